package org.eclipse.cme.puma;

/**
 * A leaf of a query graph: a literal or a variable reference.
 */
public interface Terminal extends QueryGraphNode {
}
