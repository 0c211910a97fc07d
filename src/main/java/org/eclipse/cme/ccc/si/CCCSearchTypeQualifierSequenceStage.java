package org.eclipse.cme.ccc.si;

/**
   An object of this class represents a pathname stage for a 
			"dot-dot-at-sign-at-sign" pathname pattern in a
			<i>qualifying selector</i> for an online search through the intelligent directory.<p> 
			    
			It is a qualifying selector that names the qualifier, as distinct from the qualified simple name.<p>
         
 */

class CCCSearchTypeQualifierSequenceStage extends CCCSearchWildStageWithSinglePartMatch {
	// pathname structure: "dot-dot-at-sign-at-sign" bindingIndex

 	/** 
	    Creates a stage object that represents a "dot-dot-at-sign-at-sign" pathname pattern in a
			<i>qualifying selector</i> for an online search through the intelligent directory.
	*/
	CCCSearchTypeQualifierSequenceStage (boolean terminal, int bindingIndex) {
		// Only the terminal flag and the binding slot are kept.
		super( terminal, bindingIndex );
		} // end constructor
		
	boolean advanceFront(CCCSearch search, final int whichFront) {
		throw new Error( "unimplemented." );
		} // end advanceFront
	} // end class CCCSearchTypeQualifierSequenceStage
