/*
 * Builds the nodes of query graphs and keeps no state, so one instance can serve any number of
 * graphs. Operators become QueryOperatorImpl with their operands in order, and terminals and
 * attribute reads wrap their values.
 */
package org.eclipse.cme.puma.queryGraph.impl;

import java.util.ArrayList;

import org.eclipse.cme.puma.Operator;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.Terminal;
import org.eclipse.cme.puma.operators.QueryOperatorImpl;

/**
 * Makes the nodes of query graphs.
 */
public class QueryGraphAbstractFactory {

  public Operator createOperator(String name, QueryGraphNode... operands) {
    return new QueryOperatorImpl(name, operands);
  }

  /**
   * With dropNulls, the null operands (absent optional parts) are left out.
   */
  public Operator createOperator(String name, QueryGraphNode op1, QueryGraphNode op2, QueryGraphNode op3, QueryGraphNode op4, boolean dropNulls) {
    QueryGraphNode[] all = new QueryGraphNode[] { op1, op2, op3, op4 };
    // Without dropNulls the four slots pass through as they are, nulls included, so the operator
    // always gets four operands.
    if (!dropNulls) {
      return createOperator(name, all);
    }
    // E.g. (a, null, c, null) with dropNulls yields an operator over the two operands a and c, in
    // their order.
    ArrayList present = new ArrayList();
    for (int i = 0; i < all.length; i++) {
      if (all[i] != null) {
        present.add(all[i]);
      }
    }
    return createOperator(name, (QueryGraphNode[]) present.toArray(new QueryGraphNode[present.size()]));
  }

  public Terminal createVariableTerminal(String name) {
    return new VariableTerminalImpl(name);
  }

  public Terminal createStringLiteral(String value) {
    return new LiteralTerminalImpl(value);
  }

  public Terminal createTrueLiteral() {
    return new LiteralTerminalImpl(Boolean.TRUE);
  }

  public Terminal createFalseLiteral() {
    return new LiteralTerminalImpl(Boolean.FALSE);
  }

  public QueryGraphNode createAttributeAccess(QueryGraphNode target, String attributeName) {
    return new AttributeAccessImpl(target, attributeName);
  }
}
