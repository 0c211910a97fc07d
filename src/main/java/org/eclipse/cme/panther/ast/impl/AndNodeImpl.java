package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;

/**
 * Whether the left and the right operand hold.
 */
public class AndNodeImpl extends ExpressionNodeImpl {

    public AndNodeImpl(ExpressionNode left, ExpressionNode right) {
        super(new Object[] { "left", left, "right", right });
    }
}
