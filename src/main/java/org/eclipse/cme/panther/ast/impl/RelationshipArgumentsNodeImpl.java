package org.eclipse.cme.panther.ast.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cme.panther.ast.ArgumentsNode;
import org.eclipse.cme.panther.ast.OperatorNode;

/**
 * The argument list of a relationship signature: one OperatorNode a related element, in order.
 * Its child "arguments" is the list of their expressions (null for a blank).
 */
public class RelationshipArgumentsNodeImpl extends ExpressionNodeImpl implements ArgumentsNode {

    private final List operands;

    public RelationshipArgumentsNodeImpl(List operands) {
        super(new Object[] { "arguments", expressionsOf(operands) });
        this.operands = operands;
    }

    private static List expressionsOf(List operands) {
        List expressions = new ArrayList();
        for (int i = 0; i < operands.size(); i++) {
            expressions.add(((OperatorNode) operands.get(i)).getExpression());
        }
        return expressions;
    }

    public List getOperands() {
        return operands;
    }

    public OperatorNode getOperand(int i) {
        return (OperatorNode) operands.get(i);
    }
}
