package org.eclipse.cme.conman.loaders;

import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.UnitImpl;

/**
 * Gives the units of the types of a type space their details definitions: the types with their
 * members. A unit that exists already keeps its definition among its previous ones.
 */
public class CITDetailsLoaderImpl extends CITStubLoaderImpl {

    public CITDetailsLoaderImpl(String name, CITypeSpace typeSpace) {
        super(name, typeSpace);
    }

    protected Unit define(CIType type, ConcernImpl context) {
        UnitImpl unit = (UnitImpl) context.elementWithName(type.fullName());
        if (unit == null) {
            unit = new UnitImpl(type.fullName(), new CITDetailsImpl(type));
            context.add(unit);
        } else {
            unit.setDefinition(new CITDetailsImpl(type));
        }
        return unit;
    }
}
