package org.eclipse.cme.conman.loaders;

import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.conman.Artifact;

/**
 * The details definition of a class's unit: its type in a type universe, with its members.
 */
public class CITDetailsImpl implements Artifact {

    private final CIType type;

    public CITDetailsImpl(CIType type) {
        this.type = type;
    }

    public CIType getType() {
        return type;
    }

    public String location() {
        return type.location();
    }

    public String toString() {
        return type.fullName() + " " + type.members();
    }
}
