package org.eclipse.cme.puma.searchable;

/**
 * A searchable collection that is read, not changed, by those it is handed to.
 */
public interface SearchableRead extends Searchable {
}
