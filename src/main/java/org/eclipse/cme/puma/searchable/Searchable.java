package org.eclipse.cme.puma.searchable;

import java.util.Iterator;

/**
 * A collection that queries range over.
 */
public interface Searchable {

  public Iterator iterator();

  public int size();
}
