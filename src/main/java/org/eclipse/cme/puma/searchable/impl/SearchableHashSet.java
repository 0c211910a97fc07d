/*
 * Makes a HashSet usable as query input and results: HashSet supplies iterator, size and add, and
 * cursor wraps a fresh iterator over the current elements.
 */
package org.eclipse.cme.puma.searchable.impl;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.cme.puma.searchable.Cursor;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.SearchableWrite;

/**
 * A hash set that queries can range over.
 */
public class SearchableHashSet extends HashSet implements QueryableRead, SearchableWrite {

  public SearchableHashSet(Set elements) {
    super(elements);
  }

  public Cursor cursor() {
    return new IteratorCursor(iterator());
  }
}
