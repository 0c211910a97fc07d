package org.eclipse.cme.panther.ast.impl;

import java.util.List;

import org.eclipse.cme.panther.ast.LiteralNode;

/**
 * The intersection of the operands (ExpressionNodes); the context literal, if it names an
 * environment entry, is the operands' input collection.
 */
public class IntersectionNodeImpl extends ExpressionNodeImpl {

    public IntersectionNodeImpl(LiteralNode context, List operands) {
        super(new Object[] { "context", context, "operands", operands });
    }
}
