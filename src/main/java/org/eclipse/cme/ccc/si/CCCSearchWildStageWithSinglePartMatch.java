package org.eclipse.cme.ccc.si;

/**
   An object of this class represents a pathname stage containing any of several 
   wild-card forms for an online search through the intelligent directory.<p>
 */

// package scope
abstract class CCCSearchWildStageWithSinglePartMatch extends CCCSearchStage {
	// simple name bindingIndex.  No * or *.

	int bindingIndex;

 	/** Create a stage object for an online 
	    search through the intelligent directory.<p>
	    
	    This is an abstract class.
	**/
	CCCSearchWildStageWithSinglePartMatch (boolean terminal, int bindingIndex) {
		super( terminal );
		// The one slot in search.bindings this stage fills. Subclasses write it only while it is
		// null.
		this.bindingIndex = bindingIndex;
		} // end constructor
	} // end CCCSearchWildStageWithSinglePartMatch
