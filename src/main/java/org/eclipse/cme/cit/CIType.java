package org.eclipse.cme.cit;

import java.util.Vector;

import org.eclipse.cme.conman.Artifact;

/**
 * A type of a type space, read from its class file: its name, its supertypes and its members.
 */
public class CIType implements CIItem, Artifact {

    private final CITypeSpace space;
    private final String name;
    private final String superName;
    private final String[] interfaceNames;
    private final Vector members;
    private final String location;

    /**
     * @param name the full name, a.b.C
     * @param members the signatures of the fields and methods, "name descriptor"
     */
    CIType(CITypeSpace space, String name, String superName, String[] interfaceNames, Vector members, String location) {
        this.space = space;
        this.name = name;
        this.superName = superName;
        this.interfaceNames = interfaceNames;
        this.members = members;
        this.location = location;
    }

    public String fullName() {
        return name;
    }

    /**
     * @return the name without its package: C for a.b.C
     */
    public String simpleName() {
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * @return the signatures of the type's fields and methods, "name descriptor"
     */
    public Vector members() {
        return members;
    }

    public String location() {
        return location;
    }

    /**
     * @return whether this class extends other, directly or through its superclasses in its space
     */
    public boolean isExtensionOf(CIType other) {
        for (CIType t = space.seekTypeCI(superName); t != null; t = space.seekTypeCI(t.superName)) {
            if (t == other) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return whether this type implements (or as an interface extends) other, directly or
     *         through its supertypes in its space
     */
    public boolean isImplementerOf(CIType other) {
        for (int i = 0; i < interfaceNames.length; i++) {
            CIType t = space.seekTypeCI(interfaceNames[i]);
            if (t == other || (t != null && t.isImplementerOf(other))) {
                return true;
            }
        }
        CIType superType = space.seekTypeCI(superName);
        return superType != null && superType.isImplementerOf(other);
    }

    public String toString() {
        return name;
    }
}
