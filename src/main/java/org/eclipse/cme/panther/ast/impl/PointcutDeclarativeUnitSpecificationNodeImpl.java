package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.LiteralNode;

/**
 * The units of the input collection whose names match the name (a pattern with * wild cards, or
 * the constructor literal) and that pass the optional classifier and modifier tests (expressions
 * over the variable unit).
 */
public class PointcutDeclarativeUnitSpecificationNodeImpl extends ExpressionNodeImpl {

    public PointcutDeclarativeUnitSpecificationNodeImpl(LiteralNode context, ExpressionNode classifiers, ExpressionNode modifiers, LiteralNode name, ExpressionNode definingType) {
        super(new Object[] { "context", context, "classifiers", classifiers, "modifiers", modifiers, "name", name, "definingType", definingType });
    }

    public LiteralNode getName() {
        return (LiteralNode) getChild("name");
    }
}
