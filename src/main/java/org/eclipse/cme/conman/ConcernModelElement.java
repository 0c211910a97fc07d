package org.eclipse.cme.conman;

/**
 * An element of a concern model: a concern, a unit or a relationship.
 */
public interface ConcernModelElement {

    /**
     * @return the element's name; a unit is named by the full name of what it stands for
     */
    public String getSimpleName();

    /**
     * @return the name that tells this element apart in queries and printouts
     */
    public String selfIdentifyingName();
}
