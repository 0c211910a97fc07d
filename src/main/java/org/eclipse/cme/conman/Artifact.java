package org.eclipse.cme.conman;

/**
 * What defines a unit, such as a class file.
 */
public interface Artifact {

    /**
     * @return where the artifact was read from
     */
    public String location();
}
