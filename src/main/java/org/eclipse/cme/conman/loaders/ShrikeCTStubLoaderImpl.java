package org.eclipse.cme.conman.loaders;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.cme.conman.Artifact;
import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.ConcernGroup;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.ConnectionToRelationship;
import org.eclipse.cme.conman.impl.RefersToRelationship;
import org.eclipse.cme.conman.impl.UnitImpl;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyed;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * Loads the classes of class directories as units defined by ShrikeClassStubImpls. A description
 * is a directory (searched with its subdirectories) or a class file, relative to the loader's
 * root unless it is absolute.
 */
public class ShrikeCTStubLoaderImpl extends JavaLoaderImpl {

    /** Print the name of each class as it is loaded. */
    public static boolean printClassName = false;
    /** Print the location of each class as it is loaded. */
    public static boolean printLocation = false;

    protected final String directoryPrefix;

    /**
     * @param directoryPrefix a directory put between the root and each description, or null
     */
    public ShrikeCTStubLoaderImpl(String name, String root, String directoryPrefix) {
        super(name, root);
        this.directoryPrefix = normalize(directoryPrefix);
    }

    /**
     * @return the path of the directory or class file a description names
     */
    protected String pathOf(String description) {
        String path = join(directoryPrefix, description);
        return new File(path).isAbsolute() ? path : join(root, path);
    }

    public boolean isApplicableTo(String description) {
        File file = new File(pathOf(description));
        return file.isDirectory() || (file.isFile() && file.getName().endsWith(".class"));
    }

    public QueryableRead load(String description, ConcernContext context) {
        if (!isApplicableTo(description)) {
            throw new Error(name + " (root " + root + ") does not apply to " + description);
        }
        OrderedList units = new OrderedList();
        loadFrom(new File(pathOf(description)), pathOf(description), context, units);
        return units;
    }

    private void loadFrom(File file, String location, ConcernContext context, OrderedList units) {
        if (file.isDirectory()) {
            String[] names = file.list();
            java.util.Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                loadFrom(new File(file, names[i]), location + "/" + names[i], context, units);
            }
        } else if (file.getName().endsWith(".class")) {
            Unit unit = loadUnit(file, location, context);
            if (printClassName) {
                System.out.println("Loaded " + unit.getSimpleName());
            }
            if (printLocation) {
                System.out.println("  from " + location);
            }
            units.add(unit);
        }
    }

    /**
     * @return the unit of the class file, made and added to context unless context has it
     */
    protected Unit loadUnit(File classFile, String location, ConcernContext context) {
        Artifact stub = new ShrikeClassStubImpl(classFile, location);
        String className = ((ShrikeClassStubImpl) stub).getClassName();
        Unit unit = (Unit) ((ConcernImpl) context).elementWithName(className);
        if (unit == null) {
            unit = new UnitImpl(className, stub);
            ((ConcernImpl) context).add(unit);
        }
        return unit;
    }

    /**
     * Relates the units of space whose class files refer to each other (RefersToRelationships),
     * and through them the concerns of group (ConnectionToRelationships from a concern to each
     * concern whose units its units refer to). The relationships are put in relationshipContext;
     * the excluded elements are left out.
     */
    public static void inferRelationships(ConcernGroup group, ConcernSpace space, ConcernContext relationshipContext, MapKeyed excludedElements) {
        Map unitsByName = new LinkedHashMap();
        for (Iterator it = space.getUnits().iterator(); it.hasNext();) {
            Unit unit = (Unit) it.next();
            if (!excludedElements.containsKey(unit)) {
                unitsByName.put(unit.getSimpleName(), unit);
            }
        }
        OrderedList references = new OrderedList();
        for (Iterator it = unitsByName.values().iterator(); it.hasNext();) {
            Unit source = (Unit) it.next();
            ShrikeClassStubImpl stub = stubOf(source);
            if (stub == null) {
                continue;
            }
            for (Iterator jt = stub.getReferencedClassNames().iterator(); jt.hasNext();) {
                Unit target = (Unit) unitsByName.get(jt.next());
                if (target != null) {
                    RefersToRelationship reference = new RefersToRelationship(source, target);
                    ((ConcernImpl) relationshipContext).add(reference);
                    references.add(reference);
                }
            }
        }
        for (Iterator it = group.elements().iterator(); it.hasNext();) {
            ConcernModelElement from = (ConcernModelElement) it.next();
            for (Iterator jt = group.elements().iterator(); jt.hasNext();) {
                ConcernModelElement to = (ConcernModelElement) jt.next();
                if (from != to && from instanceof Concern && to instanceof Concern && !excludedElements.containsKey(from)
                    && !excludedElements.containsKey(to) && connects(references, (Concern) from, (Concern) to)) {
                    ((ConcernImpl) relationshipContext).add(new ConnectionToRelationship(from, to));
                }
            }
        }
    }

    private static boolean connects(OrderedList references, Concern from, Concern to) {
        QueryableRead sources = ((ConcernImpl) from).elementsTransitive();
        QueryableRead targets = ((ConcernImpl) to).elementsTransitive();
        for (Iterator it = references.iterator(); it.hasNext();) {
            RefersToRelationship reference = (RefersToRelationship) it.next();
            if (((OrderedList) sources).contains(reference.getSource()) && ((OrderedList) targets).contains(reference.getTarget())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the stub that defines unit, now or (the latest) before, or null
     */
    static ShrikeClassStubImpl stubOf(Unit unit) {
        if (unit.getDefinition() instanceof ShrikeClassStubImpl) {
            return (ShrikeClassStubImpl) unit.getDefinition();
        }
        ShrikeClassStubImpl stub = null;
        for (Iterator it = unit.getPreviousDefinitions().iterator(); it.hasNext();) {
            Object definition = it.next();
            if (definition instanceof ShrikeClassStubImpl) {
                stub = (ShrikeClassStubImpl) definition;
            }
        }
        return stub;
    }
}
