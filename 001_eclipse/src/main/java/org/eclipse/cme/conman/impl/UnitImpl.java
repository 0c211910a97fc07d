package org.eclipse.cme.conman.impl;

import org.eclipse.cme.conman.Artifact;
import org.eclipse.cme.conman.Unit;

/**
 * A unit, named by the full name of what it stands for, and its definition.
 */
public class UnitImpl extends ConcernModelElementImpl implements Unit {

    private Artifact definition;

    public UnitImpl(String name, Artifact definition) {
        super(name);
        this.definition = definition;
    }

    public Artifact getDefinition() {
        return definition;
    }
}
