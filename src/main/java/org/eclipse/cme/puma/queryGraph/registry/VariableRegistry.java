package org.eclipse.cme.puma.queryGraph.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables a query context defines before its query is evaluated; a query reads the one
 * called v as $v.
 */
public class VariableRegistry {

  private final Map variables = new HashMap();

  public void createVariable(String name, Object value) {
    variables.put(name, value);
  }

  public boolean isDefined(String name) {
    return variables.containsKey(name);
  }

  public Object getValue(String name) {
    return variables.get(name);
  }
}
