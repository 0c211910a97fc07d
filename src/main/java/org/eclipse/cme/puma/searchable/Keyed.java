package org.eclipse.cme.puma.searchable;

/**
 * A collection whose values are reached by their keys (findkeyedelement).
 */
public interface Keyed {

  /**
   * @return the value with the key, or null
   */
  public Object getValueForKey(Object key);
}
