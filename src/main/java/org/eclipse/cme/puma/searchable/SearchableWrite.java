package org.eclipse.cme.puma.searchable;

/**
 * A searchable collection that elements can be added to, such as a query's results.
 */
public interface SearchableWrite extends Searchable {

  public boolean add(Object element);
}
