/*
 * Adapts one Iterator to both Iterator and Enumeration. The two views draw from the same iterator,
 * so mixing their calls advances a single shared position.
 */
package org.eclipse.cme.puma.searchable.impl;

import java.util.Iterator;

import org.eclipse.cme.puma.searchable.Cursor;

/**
 * A cursor over an iterator.
 */
public class IteratorCursor implements Cursor {

  private final Iterator iterator;

  public IteratorCursor(Iterator iterator) {
    this.iterator = iterator;
  }

  public boolean hasNext() {
    return iterator.hasNext();
  }

  public Object next() {
    return iterator.next();
  }

  public boolean hasMoreElements() {
    return iterator.hasNext();
  }

  public Object nextElement() {
    return iterator.next();
  }
}
