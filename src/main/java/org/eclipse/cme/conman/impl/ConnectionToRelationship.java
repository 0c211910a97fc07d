package org.eclipse.cme.conman.impl;

import org.eclipse.cme.conman.ConcernModelElement;

/**
 * A connection from one concern to another: units of the source refer to units of the target.
 */
public class ConnectionToRelationship extends RefersToRelationship {

    public ConnectionToRelationship(ConcernModelElement source, ConcernModelElement target) {
        super("connectionTo", source, target);
    }
}
