package org.eclipse.cme.ccc.si;

/**
   An object of this class represents a pathname stage for a simple <i>type name</i> (identifier)
			within a specifier <i>pseudo type qualifier</i>.<p>
			    
			It is used for an online search through the intelligent directory.
			@see CCCSearchTypeNameStage
 */

class CCCSearchTypeNameAsQualifierStage extends CCCSearchTypeNameStage {
	// pathname structure is same as type name stage:  n + m(String,bindingindex)
	// The qualifiedFrontIndex indicates the stage to which the typeQualifier's 
	// simple name component is attached -- for setting priority
    /** Index into the typeSearchAs of the vector element that
	    inherits the <i>pseudoQualification</i>
	*/
	int  qualifiedFrontIndex;

	CCCSearchTypeNameAsQualifierStage (boolean terminal, String leadingString, int segments, String[] followingStrings, int[] bindingIndexes) {
		super( terminal, leadingString, segments, followingStrings, bindingIndexes );
		// -1 means no qualified front, and wrapUp then does nothing.
		qualifiedFrontIndex = -1;
		} // end constructor
		
 	/** 
	   After an advance in stage whichFront, adjust the cardinality properties of the prior stage to
	   reflect the cardinality at the current stage.<p>
	   
	   For a simple name, if the name is large, but something precedes it,
	   successful existence of the typequalifier reduces the cardinality of that prior stage.
	*/
	
	private void wrapUp(CCCSearch search, final int whichFront) {

		if (qualifiedFrontIndex > -1) {
			// all that precedes first stage of qualifying type vector
			CCCSearchFieldStage toStage = (CCCSearchFieldStage) search.work.stages [qualifiedFrontIndex];
			// The estimate of the qualified front drops to 10 only when every estimate from
			// vStartQ up to simpleQ - 1 equals 32766. Any other value leaves it alone. An empty
			// range counts as all equal, so the estimate is set.
			for (int i = toStage.vStartQ; i<toStage.simpleQ; i++) {
				if (search.estimate[i] != 32766) {
					return; // stop
					} // end if
				} // end for
			// The name qualifier itself replaces that context.  Adjust the cardinality.
			search.estimate[qualifiedFrontIndex] = 10;
			} // end if
		} // end wrapUp
			
	void wrapSearchToQueue(CCCSearch search, final int whichFront) {
		// The superclass narrowing runs first, then the estimate adjustment, for each queued copy.
		super.wrapSearchToQueue( search, whichFront );
		wrapUp( search, whichFront );
		} // end wrapSearchToQueue

	boolean advanceFront(CCCSearch search, final int whichFront) {
		boolean result = super.advanceFront( search, whichFront );
		// Only a successful advance adjusts the estimate.
		if (result) {
			wrapUp( search, whichFront );
			} // end if
		return result;
		} // end advanceFront		

	} // end CCCSearchTypeNameAsQualifierStage
