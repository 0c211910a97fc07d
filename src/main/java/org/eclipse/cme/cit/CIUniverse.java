package org.eclipse.cme.cit;

/**
 * A universe of types in named type spaces.
 */
public interface CIUniverse {

    public CIFactory factoryCI();

    /**
     * @return the space called name, or null
     */
    public CITypeSpace seekSpaceCI(String name);
}
