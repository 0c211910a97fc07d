package org.eclipse.cme.panther.ast.impl;

/**
 * A reference to a variable.
 */
public class VariableReferenceNodeImpl extends ExpressionNodeImpl {

    public VariableReferenceNodeImpl(String name) {
        super(new Object[] { "name", name });
    }

    /**
     * @return the variable's name
     */
    public String getValue() {
        return (String) getChild("name");
    }
}
