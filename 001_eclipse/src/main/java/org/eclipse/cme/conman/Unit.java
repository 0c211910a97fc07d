package org.eclipse.cme.conman;

/**
 * A unit of software, such as a class, defined by an artifact.
 */
public interface Unit extends RenameableEntity {

    public Artifact getDefinition();
}
