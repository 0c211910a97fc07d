package org.eclipse.cme.puma.test;

import org.eclipse.cme.puma.queryGraph.registry.AttributeAccessor;

/**
 * Reads the attribute blahblah of a BlahBlah: its text.
 */
public class BlahBlahAttributeAccessor implements AttributeAccessor {

  public Object getAttribute(Object target, String attributeName) {
    if (!attributeName.equals("blahblah")) {
      throw new IllegalArgumentException("BlahBlah has no attribute " + attributeName);
    }
    return target.toString();
  }
}
