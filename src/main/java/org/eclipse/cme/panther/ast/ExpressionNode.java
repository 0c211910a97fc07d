package org.eclipse.cme.panther.ast;

/**
 * A node of a Panther syntax tree. Its children are reached by their roles (such as "left",
 * "operands" or "context"); a repeated child is a List.
 */
public interface ExpressionNode {

    /**
     * @return the child in the role, or null
     */
    public Object getChild(String role);
}
