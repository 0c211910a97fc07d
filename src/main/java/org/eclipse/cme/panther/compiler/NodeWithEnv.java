package org.eclipse.cme.panther.compiler;

import java.util.Map;

/**
 * A syntax tree node and the environment it is compiled in: the query graph nodes (QueryGraphNode)
 * that stand for the environment's entries, by name (such as "inputCollection").
 */
public class NodeWithEnv {

    public Object node;
    public Map environment;

    public NodeWithEnv(Object node, Map environment) {
        this.node = node;
        this.environment = environment;
    }
}
