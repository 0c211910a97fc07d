/*
 * Wraps the caller's map without copying it, so puts and adds go through to that map; AbstractMap
 * derives the remaining Map methods from entrySet.
 */
package org.eclipse.cme.puma.searchable.javaAdapters;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.cme.puma.searchable.Cursor;
import org.eclipse.cme.puma.searchable.impl.IteratorCursor;

/**
 * A MapKeyed over a Java map. Iterating it gives the values.
 */
public class MapKeyedAdapterImpl extends AbstractMap implements MapKeyed {

  private final Map map;

  public MapKeyedAdapterImpl(Map map) {
    this.map = map;
  }

  public void add(Object element) {
    // The element is its own key, so adding an equal element again replaces the entry rather than
    // growing the map.
    map.put(element, element);
  }

  public Object put(Object key, Object value) {
    return map.put(key, value);
  }

  public Object get(Object key) {
    return map.get(key);
  }

  public Object getValueForKey(Object key) {
    return map.get(key);
  }

  public boolean containsKey(Object key) {
    return map.containsKey(key);
  }

  public Set entrySet() {
    return map.entrySet();
  }

  /**
   * Ranges over the values, not the keys.
   */
  public Iterator iterator() {
    return map.values().iterator();
  }

  public Cursor cursor() {
    return new IteratorCursor(iterator());
  }
}
