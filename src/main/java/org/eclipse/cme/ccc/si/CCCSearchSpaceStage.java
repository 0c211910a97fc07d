package org.eclipse.cme.ccc.si;

import org.eclipse.cme.cit.CITypeSpace;

/**
   An object of this class represents a pathname stage for a <i>name-of-space simple name</i>
			appearing as the start of a <i>selector</i><p>
			    
			for an online search through the intelligent directory.
			@see CCCSearchTypeNameStage
 */

class CCCSearchSpaceStage extends CCCSearchStage {
	// pathname structure:  spaceName

	/** name of the space or alias whose types are searched */
	String spaceName;

	/** Create a new stage object representing a <i>name-of-space simple name</i>
	    appearing as the start of a <i>selector</i>
	    for an online search through the intelligent directory.
	**/
	CCCSearchSpaceStage (boolean terminal, String spaceName) {
		super( terminal );
		this.spaceName = spaceName;
		} // end constructor
		
	/**
	 * A column looks its space up by literal name and records it in inSpace. A later front reuses
	 * the space of the front named by resolvedInSpaceOf. Always returns true.
	 */
	boolean advanceFront(CCCSearch search, final int whichFront) {
		CCCSearchCommon work = search.work;
			CITypeSpace theSpace;
			if (whichFront < work.columns) {
				if (spaceName == null) {
					throw new Error( "columns without literal spaces not supported yet" );
					} // end if
				theSpace = work.searchInUniverse . seekSpaceCI( spaceName );
				search.inSpace[whichFront] = theSpace;
			} else {
				theSpace = search.inSpace[work.resolvedInSpaceOf[whichFront]];
				} // end if
			
			work.bufferedFrontItem = CCCSearchPackageIndexWrapper.getPackageIndex(
				work.root, 
				work.searchInUniverse,
				theSpace,
				work.indexedSpaces,
				work.useReporter 
				);
			work.bufferedFrontItemType = work.aPackage;
			// The value is fixed and is not taken from the package index.
			work.bufferedEstimate = 1000; // pathname has rather fixed structure
			// This stage binds no name.
			work.bufferedBindings = null;
			return true;
		} // end advanceFront		

	} // end CCCSearchSpaceStage
