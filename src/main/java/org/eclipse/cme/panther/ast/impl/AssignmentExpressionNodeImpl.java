package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;

/**
 * The body, with the variable standing for the value.
 */
public class AssignmentExpressionNodeImpl extends ExpressionNodeImpl {

    public AssignmentExpressionNodeImpl(VariableReferenceNodeImpl variable, ExpressionNode value, ExpressionNode body) {
        super(new Object[] { "variable", variable, "value", value, "body", body });
    }
}
