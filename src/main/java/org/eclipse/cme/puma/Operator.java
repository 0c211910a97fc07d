package org.eclipse.cme.puma;

/**
 * A query graph node that applies the operator registered under its name to its operands.
 */
public interface Operator extends QueryGraphNode {

  public String getName();

  public QueryGraphNode[] getOperands();
}
