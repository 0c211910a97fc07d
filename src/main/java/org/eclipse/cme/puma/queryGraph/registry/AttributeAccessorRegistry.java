package org.eclipse.cme.puma.queryGraph.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * The attribute accessors, by the name of the type whose objects they read. A type is named by
 * its simple or its full name; an object is read by the accessor of its class, else of its
 * nearest superclass or interface that has one.
 */
public class AttributeAccessorRegistry {

  private final Map accessors = new HashMap();

  public void register(String typeName, AttributeAccessor accessor) {
    accessors.put(typeName, accessor);
  }

  public void remove(String typeName) {
    accessors.remove(typeName);
  }

  /**
   * @return the accessor for target, or null if no type of target has one
   */
  public AttributeAccessor getAccessorFor(Object target) {
    for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
      AttributeAccessor accessor = getAccessorFor(c);
      if (accessor != null) {
        return accessor;
      }
    }
    return null;
  }

  private AttributeAccessor getAccessorFor(Class c) {
    AttributeAccessor accessor = (AttributeAccessor) accessors.get(c.getName());
    if (accessor == null) {
      accessor = (AttributeAccessor) accessors.get(c.getSimpleName());
    }
    Class[] interfaces = c.getInterfaces();
    for (int i = 0; accessor == null && i < interfaces.length; i++) {
      accessor = getAccessorFor(interfaces[i]);
    }
    return accessor;
  }
}
