package org.eclipse.cme.ccc.si;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.cme.cit.CIItem;
import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeVector;

/**
   The designation of a type. The type universe holds no items within a type.
 */
class CCUnitDesignationType extends CCUnitDesignationBase {

	void resolveItemWithin (String name, CIItem within, boolean hasSimpleQualifier, CIType qualifyingType,
			CITypeVector qualifyingTypeVector, CCCSearchDesignatedUnit kludge) {
		kludge.item = null;
		} // end resolveItemWithin

	Enumeration iterateWithin (CIItem within, CCCSearchDesignatedUnit kludge) {
		return new Vector().elements();
		} // end iterateWithin
	} // end CCUnitDesignationType
