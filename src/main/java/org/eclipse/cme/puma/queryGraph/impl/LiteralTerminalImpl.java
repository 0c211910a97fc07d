/*
 * Holds one constant, which evaluate returns unchanged without reading the environment.
 */
package org.eclipse.cme.puma.queryGraph.impl;

import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.Terminal;

/**
 * A constant: a string or a boolean.
 */
public class LiteralTerminalImpl implements Terminal {

  private final Object value;

  public LiteralTerminalImpl(Object value) {
    this.value = value;
  }

  public Object evaluate(Environment env) {
    return value;
  }

  public String toString() {
    // Strings print in quotes, as the parser reads them; Boolean.TRUE prints as true.
    return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
  }
}
