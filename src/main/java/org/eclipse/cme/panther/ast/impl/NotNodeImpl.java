/*
 * Wraps one expression as the child in role "operand", to be negated.
 */
package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;

/**
 * The negation of the operand.
 */
public class NotNodeImpl extends ExpressionNodeImpl {

    public NotNodeImpl(ExpressionNode operand) {
        super(new Object[] { "operand", operand });
    }
}
