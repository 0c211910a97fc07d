package org.eclipse.cme.puma.operators;

import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.Operator;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.queryGraph.registry.GlobalRegistryFactory;

/**
 * An operator node: applies the operator registered under its name, and keeps the value of its
 * last evaluation.
 */
public class QueryOperatorImpl implements Operator {

  private final String name;
  private final QueryGraphNode[] operands;
  private Object value;

  public QueryOperatorImpl(String name, QueryGraphNode[] operands) {
    this.name = name;
    this.operands = operands;
  }

  public String getName() {
    return name;
  }

  public QueryGraphNode[] getOperands() {
    return operands;
  }

  public Object evaluate(Environment env) {
    value = GlobalRegistryFactory.getOperatorRegistry().lookup(name).apply(operands, env);
    return value;
  }

  /**
   * @return the value of the last evaluation
   */
  public Object getValue() {
    return value;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer(name).append('(');
    for (int i = 0; i < operands.length; i++) {
      buf.append(i > 0 ? ", " : "").append(operands[i]);
    }
    return buf.append(')').toString();
  }
}
