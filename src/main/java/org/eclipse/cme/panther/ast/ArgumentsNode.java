package org.eclipse.cme.panther.ast;

import java.util.List;

/**
 * An argument list; its operands are OperatorNodes.
 */
public interface ArgumentsNode extends ExpressionNode {

    public List getOperands();

    public OperatorNode getOperand(int i);
}
