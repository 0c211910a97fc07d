package org.eclipse.cme.puma.queryGraph.registry;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.cme.puma.operators.OperatorDefinition;

/**
 * The operators a query may apply, by name. Other packages register their own.
 */
public class OperatorRegistry {

  private final Map operators = new HashMap();

  public void register(String name, OperatorDefinition definition) {
    operators.put(name, definition);
  }

  public OperatorDefinition lookup(String name) {
    OperatorDefinition definition = (OperatorDefinition) operators.get(name);
    if (definition == null) {
      throw new IllegalArgumentException("no query operator named " + name);
    }
    return definition;
  }
}
