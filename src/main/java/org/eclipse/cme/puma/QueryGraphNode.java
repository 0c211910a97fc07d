package org.eclipse.cme.puma;

/**
 * A node of a query graph: an operator, a terminal or an attribute access.
 */
public interface QueryGraphNode {

  /**
   * @return the value of this node in env
   */
  public Object evaluate(Environment env);
}
