package org.eclipse.cme.conman.loaders;

import java.util.Iterator;

import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.puma.searchable.QueryableRead;

/**
 * Loads in two phases: the stub loader makes the units, then the details loader gives each of
 * them its details definition; the stub stays among the unit's previous definitions.
 */
public class TwoPhaseClassLoaderImpl extends JavaLoaderImpl {

    private final JavaLoader stubLoader;
    private final JavaLoader detailsLoader;

    /**
     * @param root the root of the directories of allUnitsInDirectory (null: the working directory)
     * @param directoryPrefix not used: the stub loader resolves the descriptions
     */
    public TwoPhaseClassLoaderImpl(String name, String root, String directoryPrefix, JavaLoader stubLoader, JavaLoader detailsLoader) {
        super(name, root);
        this.stubLoader = stubLoader;
        this.detailsLoader = detailsLoader;
    }

    public boolean isApplicableTo(String description) {
        return stubLoader.isApplicableTo(description);
    }

    public QueryableRead load(String description, ConcernContext context) {
        QueryableRead units = stubLoader.load(description, context);
        for (Iterator it = units.iterator(); it.hasNext();) {
            detailsLoader.load(((Unit) it.next()).getSimpleName(), context);
        }
        return units;
    }
}
