package org.eclipse.cme.panther.ast.impl;

import java.util.List;

import org.eclipse.cme.panther.ast.LiteralNode;

/**
 * The union of the operands (ExpressionNodes); the context literal, if it names an environment
 * entry, is the operands' input collection.
 */
public class UnionNodeImpl extends ExpressionNodeImpl {

    public UnionNodeImpl(LiteralNode context, List operands) {
        super(new Object[] { "context", context, "operands", operands });
    }
}
