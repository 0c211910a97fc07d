/*
 * Keeps a node's children in a map by role, filled from alternating role and child pairs; toString
 * shows the simple class name, then that map.
 */
package org.eclipse.cme.panther.ast.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.cme.panther.ast.ExpressionNode;

/**
 * A node with its children by role.
 */
public abstract class ExpressionNodeImpl implements ExpressionNode {

    /**
     * Insertion order keeps the children in constructor order when toString prints them.
     */
    private final Map children = new LinkedHashMap();

    /**
     * @param rolesAndChildren role, child, role, child ...
     */
    protected ExpressionNodeImpl(Object[] rolesAndChildren) {
        for (int i = 0; i < rolesAndChildren.length; i += 2) {
            // A repeated role keeps only its later child.
            children.put(rolesAndChildren[i], rolesAndChildren[i + 1]);
        }
    }

    public Object getChild(String role) {
        return children.get(role);
    }

    public String toString() {
        String name = getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1) + children;
    }
}
