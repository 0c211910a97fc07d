package org.eclipse.cme.ccc.si;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.cme.cit.CIItem;
import org.eclipse.cme.cit.CIUniverse;
import org.eclipse.cme.cnari.CRRationale;

/**
   The work area that all searches of one selector share: the selector's stages, the universe,
   the queue of searches, and the results a stage buffers for the search it advances.
 */
class CCCSearchCommon {

	/** The designations of packages and of types. **/
	static final CCUnitDesignationBase aPackage = new CCUnitDesignationPackage();
	static final CCUnitDesignationBase aType = new CCUnitDesignationType();

	/** The number of fronts that are columns of the result (the others qualify them). **/
	int columns;
	CIUniverse searchInUniverse;
	/** For each front, the front whose space it searches. **/
	int[] resolvedInSpaceOf;
	/** For each front, whether its type name has a wild card. **/
	boolean[] hasWildCard;
	/** The package the space stage starts from ("" for all). **/
	String root = "";
	/** The package indexes of the spaces searched so far. **/
	Hashtable indexedSpaces = new Hashtable();
	/** Where indexing is reported, or null. **/
	CRRationale useReporter;
	/** Scratch area for resolving a name. **/
	CCCSearchDesignatedUnit kludge = new CCCSearchDesignatedUnit( null, null, 0, null );
	/** The searches (CCCSearch) waiting to be advanced. **/
	Vector searchesToDo = new Vector();
	/** The stages of the selector, in order. **/
	CCCSearchStage[] stages;

	CIItem bufferedFrontItem;
	CCUnitDesignationBase bufferedFrontItemType;
	int bufferedEstimate;
	String[] bufferedBindings;
	} // end CCCSearchCommon
