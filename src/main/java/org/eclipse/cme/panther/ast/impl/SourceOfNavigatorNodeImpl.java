/*
 * Holds the relationships expression as its one child, in role "relationships", the same shape as
 * TargetOfNavigatorNodeImpl.
 */
package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ExpressionNode;

/**
 * The sources of the relationships.
 */
public class SourceOfNavigatorNodeImpl extends ExpressionNodeImpl {

    public SourceOfNavigatorNodeImpl(ExpressionNode relationships) {
        super(new Object[] { "relationships", relationships });
    }
}
