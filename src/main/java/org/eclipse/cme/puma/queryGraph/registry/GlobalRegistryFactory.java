package org.eclipse.cme.puma.queryGraph.registry;

import org.eclipse.cme.puma.operators.StandardOperators;

/**
 * The registries that all query contexts share.
 */
public class GlobalRegistryFactory {

  private static AttributeAccessorRegistry attributeAccessors = new AttributeAccessorRegistry();
  private static OperatorRegistry operators;

  public static AttributeAccessorRegistry getAttributeAccessorRegistry() {
    return attributeAccessors;
  }

  /**
   * @return the operator registry, holding the standard operators and those registered since
   */
  public static synchronized OperatorRegistry getOperatorRegistry() {
    if (operators == null) {
      operators = new OperatorRegistry();
      StandardOperators.registerWith(operators);
    }
    return operators;
  }
}
