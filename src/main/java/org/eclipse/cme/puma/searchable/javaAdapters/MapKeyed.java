package org.eclipse.cme.puma.searchable.javaAdapters;

import java.util.Map;

import org.eclipse.cme.puma.searchable.Keyed;
import org.eclipse.cme.puma.searchable.QueryableRead;

/**
 * A collection of values reached by their keys. An element added without a key is its own key.
 */
public interface MapKeyed extends Map, QueryableRead, Keyed {

  public void add(Object element);
}
