package org.eclipse.cme.ccc.si;

import java.util.Enumeration;

import org.eclipse.cme.cit.CIItem;
import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeVector;

/**
   The designation of a package: within it are its subpackages and its types.
 */
class CCUnitDesignationPackage extends CCUnitDesignationBase {

	void resolveItemWithin (String name, CIItem within, boolean hasSimpleQualifier, CIType qualifyingType,
			CITypeVector qualifyingTypeVector, CCCSearchDesignatedUnit kludge) {
		kludge.item = null;
		for (Enumeration e = iterateWithin( within, kludge ); e.hasMoreElements();) {
			CCCSearchDesignatedUnit member = (CCCSearchDesignatedUnit) e.nextElement();
			if (member.itemName.equals( name )) {
				kludge.item = member.item;
				kludge.itemType = member.itemType;
				kludge.itemContainsCount = member.itemContainsCount;
				kludge.itemName = member.itemName;
				return;
				} // end if
			} // end for
		} // end resolveItemWithin

	Enumeration iterateWithin (CIItem within, CCCSearchDesignatedUnit kludge) {
		return ((CCCSearchPackageIndexWrapper) within) . iterateWithin( within, kludge );
		} // end iterateWithin
	} // end CCUnitDesignationPackage
