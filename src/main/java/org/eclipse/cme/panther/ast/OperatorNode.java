package org.eclipse.cme.panther.ast;

/**
 * One position in an argument list: an expression, or a blank.
 */
public interface OperatorNode extends ExpressionNode {

    /**
     * @return the expression, or null for a blank
     */
    public ExpressionNode getExpression();
}
