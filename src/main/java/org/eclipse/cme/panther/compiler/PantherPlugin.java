package org.eclipse.cme.panther.compiler;

import java.util.Map;

import org.eclipse.cme.puma.QueryGraphNode;

/**
 * Compiles the syntax tree nodes its registered pattern matches into query graphs.
 */
public interface PantherPlugin {

    /**
     * @param n the node and its environment
     * @param newVariables the variables made for this node (see PantherCompiler.findOrCreateNewVariable)
     * @param fringes the compiled fringe children, in pattern order: simple patterns left out, a
     *        repeating fringe giving one entry per child, an absent optional fringe null
     */
    public QueryGraphNode compile(NodeWithEnv n, Map newVariables, QueryGraphNode fringes[]);
}
