package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.LiteralNode;

/**
 * The static initializers of the types the type specification selects.
 */
public class StaticInitializationSelectorNodeImpl extends ExpressionNodeImpl {

    public StaticInitializationSelectorNodeImpl(LiteralNode context, ExpressionNode type) {
        super(new Object[] { "context", context, "type", type });
    }
}
