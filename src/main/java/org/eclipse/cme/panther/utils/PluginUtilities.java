package org.eclipse.cme.panther.utils;

import org.eclipse.cme.panther.ast.OperatorNode;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;

/**
 * Helpers for plugins.
 */
public class PluginUtilities {

    /** The wild card of a signature: a pattern that any element name matches. */
    public static final String WILDCARD = ".*";

    /**
     * Makes fringe i a wild card where the operator node in its place is a blank.
     */
    public static void changeFringeNodeForWildcard(QueryGraphNode[] fringes, int i, OperatorNode operand, QueryGraphAbstractFactory f) {
        if (operand.getExpression() == null) {
            fringes[i] = f.createStringLiteral(WILDCARD);
        }
    }
}
