/*
 * ArrayList's add, size and iterator make the list searchable and writable. getValueAt is plain
 * get, so an out-of-range index throws, and each cursor starts at the first element.
 */
package org.eclipse.cme.puma.searchable.javaAdapters;

import java.util.ArrayList;

import org.eclipse.cme.puma.searchable.Cursor;
import org.eclipse.cme.puma.searchable.SearchableWrite;
import org.eclipse.cme.puma.searchable.Sequential;
import org.eclipse.cme.puma.searchable.impl.IteratorCursor;

/**
 * A list kept in the order its elements were added.
 */
public class OrderedList extends ArrayList implements Sequential, SearchableWrite {

  public Object getValueAt(int index) {
    return get(index);
  }

  public Cursor cursor() {
    return new IteratorCursor(iterator());
  }
}
