package org.eclipse.cme.puma.searchable;

/**
 * A read collection that hands out cursors over its elements.
 */
public interface QueryableRead extends SearchableRead {

  public Cursor cursor();
}
