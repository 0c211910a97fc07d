package org.eclipse.cme.puma.queryGraph.registry;

/**
 * Reads the attributes of the objects of one type for queries ($v.attribute).
 */
public interface AttributeAccessor {

  public Object getAttribute(Object target, String attributeName);
}
