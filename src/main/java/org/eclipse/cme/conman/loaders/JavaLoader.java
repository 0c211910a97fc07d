package org.eclipse.cme.conman.loaders;

import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.puma.searchable.QueryableRead;

/**
 * Loads Java units into a concern model from element descriptions (paths of class directories
 * or class files), and finds the units it has loaded.
 */
public interface JavaLoader {

    public boolean isApplicableTo(String description);

    /**
     * Loads the units the description names into context.
     *
     * @return the units loaded
     * @exception Error if the loader does not apply to the description
     */
    public QueryableRead load(String description, ConcernContext context);

    /**
     * @return the units of context whose classes are in the package (or, if recursive, in it or
     *         its subpackages)
     */
    public QueryableRead allUnitsInPackage(String packageName, boolean recursive, ConcernContext context);

    /**
     * @return the units of context defined by files in the directory (relative to the loader's
     *         root), or in its subdirectories too
     */
    public QueryableRead allUnitsInDirectory(String directory, boolean includeSubdirectories, ConcernContext context);
}
