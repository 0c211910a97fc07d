package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.OperatorNode;

/**
 * One position in an argument list: an expression, or a blank (null).
 */
public class OperatorNodeImpl extends ExpressionNodeImpl implements OperatorNode {

    public OperatorNodeImpl(ExpressionNode expression) {
        super(new Object[] { "expression", expression });
    }

    public ExpressionNode getExpression() {
        return (ExpressionNode) getChild("expression");
    }
}
