package org.eclipse.cme.conman.loaders;

import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.UnitImpl;

/**
 * Gives the units of the types of a type space their details definitions: the types with their
 * members. A unit that exists already keeps its definition among its previous ones. Each method
 * becomes a member unit named by the type, the method and its parameter descriptors, such as
 * a.b.C.m(I); the static initializer is a.b.C.Static().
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
        for (int i = 0; i < type.members().size(); i++) {
            String member = (String) type.members().get(i);
            int blank = member.indexOf(' ');
            if (member.charAt(blank + 1) != '(') {
                continue; // a field
            }
            String methodName = member.substring(0, blank);
            String unitName = type.fullName() + "." + (methodName.equals("<clinit>") ? "Static" : methodName)
                + member.substring(blank + 1, member.indexOf(')') + 1);
            if (unit.getValueForKey(unitName) == null) {
                unit.add(new UnitImpl(unitName, null));
            }
        }
        return unit;
    }
}
