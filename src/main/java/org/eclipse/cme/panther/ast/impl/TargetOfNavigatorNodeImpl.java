/*
 * Holds the relationships expression as its one child, in role "relationships", the same shape as
 * SourceOfNavigatorNodeImpl.
 */
package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;

/**
 * The targets of the relationships.
 */
public class TargetOfNavigatorNodeImpl extends ExpressionNodeImpl {

    public TargetOfNavigatorNodeImpl(ExpressionNode relationships) {
        super(new Object[] { "relationships", relationships });
    }
}
