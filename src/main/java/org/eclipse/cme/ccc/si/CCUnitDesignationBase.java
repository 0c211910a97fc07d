package org.eclipse.cme.ccc.si;

import java.util.Enumeration;

import org.eclipse.cme.cit.CIItem;
import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeVector;

/**
   How an item is designated (as a package, or as a type), and so what is found within it.
 */
abstract class CCUnitDesignationBase {

	/**
	    Sets kludge to the item called name within the item within (with its designation and
	    count), or its item to null if there is none.
	**/
	abstract void resolveItemWithin (String name, CIItem within, boolean hasSimpleQualifier, CIType qualifyingType,
			CITypeVector qualifyingTypeVector, CCCSearchDesignatedUnit kludge);

	/**
	    Enumerates the items (CCCSearchDesignatedUnit) directly within the item within.
	**/
	abstract Enumeration iterateWithin (CIItem within, CCCSearchDesignatedUnit kludge);

	/** The type that qualifies a designated item, or null. **/
	CIType typeQualifiers (CCCSearchDesignatedUnit designatedItem) {
		return null;
		} // end typeQualifiers

	/** The type vector that qualifies a designated item, or null. **/
	CITypeVector typeVectorQualifiers (CCCSearchDesignatedUnit designatedItem) {
		return null;
		} // end typeVectorQualifiers
	} // end CCUnitDesignationBase
