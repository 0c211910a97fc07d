package org.eclipse.cme.conman.loaders;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.cme.conman.Artifact;
import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.DirectedBinaryRelationship;
import org.eclipse.cme.conman.Relationship;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;
import org.eclipse.shrike.CT.ClassReader;
import org.eclipse.shrike.CT.ConstantPoolParser;
import org.eclipse.shrike.CT.InvalidClassFileException;

/**
 * The stub of a class: its name and the classes its class file refers to, read through the
 * class-file reader. It defines the class's unit.
 */
public class ShrikeClassStubImpl implements Artifact {

    private final String location;
    private final String className;
    private final Set referencedClassNames = new LinkedHashSet();

    /**
     * @exception Error if the file cannot be read or is not a class file
     */
    public ShrikeClassStubImpl(File classFile, String location) {
        this.location = location;
        try {
            ClassReader reader = new ClassReader(Files.readAllBytes(classFile.toPath()));
            className = reader.getName().replace('/', '.');
            ConstantPoolParser cp = reader.getCP();
            for (int i = 1; i < cp.getCPCount(); i++) {
                if (cp.getCPItemType(i) == ConstantPoolParser.CONSTANT_Class) {
                    addTypeNames(cp.getCPClass(i));
                } else if (cp.getCPItemType(i) == ConstantPoolParser.CONSTANT_Utf8) {
                    String text = cp.getCPUtf8(i);
                    if (text.startsWith("(") || ((text.startsWith("L") || text.startsWith("[")) && text.endsWith(";"))) {
                        addTypeNames(text); // a descriptor
                    }
                }
            }
            referencedClassNames.remove(className);
        } catch (IOException e) {
            throw new Error("Cannot read class file " + classFile + ": " + e.getMessage());
        } catch (InvalidClassFileException e) {
            throw new Error("Not a class file: " + classFile + ": " + e.getMessage());
        }
    }

    /**
     * Adds the class names in a class entry (a/b/C, or an array descriptor) or a descriptor.
     */
    private void addTypeNames(String text) {
        if (!text.startsWith("[") && !text.startsWith("(") && !text.startsWith("L")) {
            referencedClassNames.add(text.replace('/', '.'));
            return;
        }
        for (int start = text.indexOf('L'); start >= 0; start = text.indexOf('L', start + 1)) {
            int end = text.indexOf(';', start);
            if (end < 0) {
                return;
            }
            referencedClassNames.add(text.substring(start + 1, end).replace('/', '.'));
            start = end;
        }
    }

    public String getClassName() {
        return className;
    }

    /**
     * @return the names of the classes this class refers to, itself left out
     */
    public Set getReferencedClassNames() {
        return referencedClassNames;
    }

    public String location() {
        return location;
    }

    /**
     * @return the units within scope (transitively) whose classes this class refers to
     */
    public QueryableRead allReferencesFromThisTo(ConcernModelElement scope) {
        OrderedList references = new OrderedList();
        QueryableRead candidates = scope instanceof ConcernImpl ? ((ConcernImpl) scope).elementsTransitive() : new OrderedList();
        for (Iterator it = candidates.iterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof Unit && referencedClassNames.contains(((Unit) element).getSimpleName())
                && !references.contains(element)) {
                references.add(element);
            }
        }
        return references;
    }

    /**
     * @return the detailed references behind a relationship: for a relationship between units,
     *         itself; for one between concerns, the relationships from units of the source to
     *         units of the target held where the relationship is held
     */
    public static QueryableRead expandRelationship(Relationship relationship) {
        OrderedList details = new OrderedList();
        if (!(relationship instanceof DirectedBinaryRelationship)) {
            return details;
        }
        DirectedBinaryRelationship directed = (DirectedBinaryRelationship) relationship;
        if (!(directed.getSource() instanceof Concern) || !(directed.getTarget() instanceof Concern)) {
            details.add(relationship);
            return details;
        }
        OrderedList sources = (OrderedList) ((ConcernImpl) directed.getSource()).elementsTransitive();
        OrderedList targets = (OrderedList) ((ConcernImpl) directed.getTarget()).elementsTransitive();
        for (Iterator it = relationship.getContainedBy().iterator(); it.hasNext();) {
            for (Iterator jt = ((Concern) it.next()).elements().iterator(); jt.hasNext();) {
                Object element = jt.next();
                if (element instanceof DirectedBinaryRelationship && element != relationship) {
                    DirectedBinaryRelationship detail = (DirectedBinaryRelationship) element;
                    if (sources.contains(detail.getSource()) && targets.contains(detail.getTarget()) && !details.contains(detail)) {
                        details.add(detail);
                    }
                }
            }
        }
        return details;
    }

    public String toString() {
        return className + " (" + location + ")";
    }
}
