package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.LiteralNode;

/**
 * The relationships of the input concern space whose name matches the name pattern and whose
 * elements match the optional signature.
 */
public class RelationshipUnitSpecificationNodeImpl extends ExpressionNodeImpl {

    public RelationshipUnitSpecificationNodeImpl(LiteralNode context, ExpressionNode classifiers, ExpressionNode modifiers, LiteralNode name, RelationshipArgumentsNodeImpl signature) {
        super(new Object[] { "context", context, "classifiers", classifiers, "modifiers", modifiers, "name", name, "signature", signature });
    }

    public LiteralNode getName() {
        return (LiteralNode) getChild("name");
    }
}
