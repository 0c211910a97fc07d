package org.eclipse.cme.cit;

import org.eclipse.cme.cnari.CRRationale;

/**
 * Makes the type spaces of a universe.
 */
public interface CIFactory {

    /**
     * Reads the classes below directoryRoot (the universe's input class path if null) into a
     * type space called spaceId, which the universe then finds by that name.
     */
    public CITypeSpace useInputSpaceCI(String spaceId, String directoryRoot, CRRationale rationale);
}
