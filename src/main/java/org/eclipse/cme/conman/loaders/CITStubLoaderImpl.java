package org.eclipse.cme.conman.loaders;

import java.util.Enumeration;

import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.UnitImpl;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * Loads the types of a type space as units defined by their types. A description is a package
 * (a/b or a.b), which is loaded with its subpackages, or a class (a.b.C).
 */
public class CITStubLoaderImpl extends JavaLoaderImpl {

    protected final CITypeSpace typeSpace;

    public CITStubLoaderImpl(String name, CITypeSpace typeSpace) {
        super(name, null);
        this.typeSpace = typeSpace;
    }

    /**
     * @return the types of the space the description names
     */
    protected OrderedList typesOf(String description) {
        String named = normalize(description).replace('/', '.');
        OrderedList types = new OrderedList();
        for (Enumeration e = typeSpace.allTypes(); e.hasMoreElements();) {
            CIType type = (CIType) e.nextElement();
            if (type.fullName().equals(named) || type.fullName().startsWith(named + ".")) {
                types.add(type);
            }
        }
        return types;
    }

    public boolean isApplicableTo(String description) {
        return !typesOf(description).isEmpty();
    }

    public QueryableRead load(String description, ConcernContext context) {
        OrderedList types = typesOf(description);
        if (types.isEmpty()) {
            throw new Error(name + " has no type for " + description);
        }
        OrderedList units = new OrderedList();
        for (int i = 0; i < types.size(); i++) {
            units.add(define((CIType) types.get(i), (ConcernImpl) context));
        }
        return units;
    }

    /**
     * @return the unit of type in context (made if there is none), defined by the type
     */
    protected Unit define(CIType type, ConcernImpl context) {
        Unit unit = (Unit) context.elementWithName(type.fullName());
        if (unit == null) {
            unit = new UnitImpl(type.fullName(), type);
            context.add(unit);
        }
        return unit;
    }
}
