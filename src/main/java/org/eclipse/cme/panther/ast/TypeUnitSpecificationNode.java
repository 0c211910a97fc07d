package org.eclipse.cme.panther.ast;

/**
 * A specification of type units (a type declaration selector).
 */
public interface TypeUnitSpecificationNode extends ExpressionNode {
}
