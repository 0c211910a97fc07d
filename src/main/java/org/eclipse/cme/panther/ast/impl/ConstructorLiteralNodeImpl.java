package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.ConstructorLiteralNode;

/**
 * The literal that stands for the constructors.
 */
public class ConstructorLiteralNodeImpl extends LiteralNodeImpl implements ConstructorLiteralNode {

    public ConstructorLiteralNodeImpl() {
        super("new");
    }
}
