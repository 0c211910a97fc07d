package org.eclipse.cme.conman.loaders;

import java.util.Iterator;

import org.eclipse.cme.conman.Artifact;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;
import org.eclipse.cme.util.Util;

/**
 * What the class-file loaders share: a name, a root directory and the searches for the units
 * they loaded. Paths may be written with \ or /; both stand for the separator.
 */
public abstract class JavaLoaderImpl implements JavaLoader {

    protected final String name;
    protected final String root;

    /**
     * @param root the directory the descriptions are relative to (null or "" for the working
     *        directory)
     */
    protected JavaLoaderImpl(String name, String root) {
        this.name = name;
        this.root = normalize(root);
    }

    /**
     * @see Util#normalizePath(String)
     */
    public static String normalize(String path) {
        return Util.normalizePath(path);
    }

    /**
     * @return path below directory (both normalized); "" as directory stands for the working
     *         directory
     */
    public static String join(String directory, String path) {
        path = normalize(path);
        return directory.length() == 0 || path.length() == 0 ? directory + path : directory + "/" + path;
    }

    public QueryableRead allUnitsInPackage(String packageName, boolean recursive, ConcernContext context) {
        OrderedList units = new OrderedList();
        for (Iterator it = context.elements().iterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof Unit) {
                String unitName = ((Unit) element).getSimpleName();
                String unitPackage = unitName.lastIndexOf('.') < 0 ? "" : unitName.substring(0, unitName.lastIndexOf('.'));
                if (unitPackage.equals(packageName) || (recursive && unitPackage.startsWith(packageName + "."))) {
                    units.add(element);
                }
            }
        }
        return units;
    }

    public QueryableRead allUnitsInDirectory(String directory, boolean includeSubdirectories, ConcernContext context) {
        String prefix = join(root, directory);
        prefix = prefix.length() == 0 ? "" : prefix + "/";
        OrderedList units = new OrderedList();
        for (Iterator it = context.elements().iterator(); it.hasNext();) {
            Object element = it.next();
            Artifact definition = element instanceof Unit ? ((Unit) element).getDefinition() : null;
            String location = definition == null ? null : normalize(definition.location());
            if (location != null && location.startsWith(prefix)
                && (includeSubdirectories || location.indexOf('/', prefix.length()) < 0)) {
                units.add(element);
            }
        }
        return units;
    }

    public String toString() {
        return name;
    }
}
