package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;

/**
 * Whether the left or the right operand holds.
 */
public class OrNodeImpl extends ExpressionNodeImpl {

    public OrNodeImpl(ExpressionNode left, ExpressionNode right) {
        super(new Object[] { "left", left, "right", right });
    }
}
