package org.eclipse.cme.puma.operators;

import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.QueryGraphNode;

/**
 * What an operator does. It gets its operands unevaluated, so that it can bind variables for
 * them or leave some unevaluated.
 */
public interface OperatorDefinition {

  public Object apply(QueryGraphNode[] operands, Environment env);
}
