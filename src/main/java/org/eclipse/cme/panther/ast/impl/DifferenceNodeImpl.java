package org.eclipse.cme.panther.ast.impl;

import java.util.List;

import org.eclipse.cme.panther.ast.LiteralNode;

/**
 * The difference of the operands (ExpressionNodes); the context literal, if it names an
 * environment entry, is the operands' input collection.
 */
public class DifferenceNodeImpl extends ExpressionNodeImpl {

    public DifferenceNodeImpl(LiteralNode context, List operands) {
        super(new Object[] { "context", context, "operands", operands });
    }
}
