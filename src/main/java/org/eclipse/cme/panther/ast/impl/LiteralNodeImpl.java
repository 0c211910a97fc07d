/*
 * Keeps the literal's text as the child in role "value"; getValue reads it back as a String.
 */
package org.eclipse.cme.panther.ast.impl;

import org.eclipse.cme.panther.ast.LiteralNode;

/**
 * A literal.
 */
public class LiteralNodeImpl extends ExpressionNodeImpl implements LiteralNode {

    public LiteralNodeImpl(String value) {
        super(new Object[] { "value", value });
    }

    public String getValue() {
        return (String) getChild("value");
    }
}
