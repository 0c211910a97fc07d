package org.eclipse.cme.conman;

/**
 * A relationship from one source to one target.
 */
public interface DirectedBinaryRelationship extends DirectedRelationship {

    public ConcernModelElement getSource();

    public ConcernModelElement getTarget();
}
