package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.LiteralNode;
import org.eclipse.cme.panther.ast.TypeUnitSpecificationNode;

/**
 * The type units of the input collection whose names match the name pattern (* wild cards).
 */
public class TypeUnitSpecificationNodeImpl extends ExpressionNodeImpl implements TypeUnitSpecificationNode {

    public TypeUnitSpecificationNodeImpl(LiteralNode context, LiteralNode name) {
        super(new Object[] { "context", context, "name", name });
    }
}
