package org.eclipse.cme.conman;

/**
 * A relationship that leads from sources to targets.
 */
public interface DirectedRelationship extends Relationship {
}
