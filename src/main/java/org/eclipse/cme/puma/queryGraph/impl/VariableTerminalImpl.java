package org.eclipse.cme.puma.queryGraph.impl;

import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.Terminal;

/**
 * A reference to a variable ($name).
 */
public class VariableTerminalImpl implements Terminal {

  private final String name;

  /**
   * @param name the variable's name, with or without its $
   */
  public VariableTerminalImpl(String name) {
    this.name = name.startsWith("$") ? name.substring(1) : name;
  }

  public String getName() {
    return name;
  }

  public Object evaluate(Environment env) {
    return env.lookup(name);
  }

  public String toString() {
    return "$" + name;
  }
}
