package org.eclipse.cme.panther.ast;

/**
 * A literal: a name or a name pattern.
 */
public interface LiteralNode extends ExpressionNode {

    public String getValue();
}
