package org.eclipse.cme.ccc.si;

import org.eclipse.cme.cit.CIItem;
import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeVector;

/**
   An object of this class represents a pathname stage for a <i>simple type-name</i>
   within an object-oriented <i>selector</i><p>
   for an online search through the intelligent directory.
 */

class CCCSearchTypeNameStage extends CCCSearchWildStageWithMultipartMatch {
	// pathname structure n + m(String, {bindingIndex | bindingIndexIndex})

 	/** Construct a stage object that represents a <i>simple type-name</i>
	    within an object-oriented <i>selector</i>
	    for an online search through the intelligent directory.
	*/
	CCCSearchTypeNameStage (boolean terminal, String leadingString, int segments, String[] followingStrings, int[] bindingIndexes) {
		// No state beyond the multipart wild-card stage.
		super( terminal, leadingString, segments, followingStrings, bindingIndexes );
		} // end constructor
	/** 
	    Given a pointer to a <tt>CIItem</tt> that seems to be a type, narrow the pointer.
	**/
	private void wrapUp(CCCSearch search, final int whichFront, final CIItem whichItem) {
		// The vector element named by whichFront had an ambiguous position type item.
		// It has been bound to an according-to item that is represented by whichItem.
		// However, it involves an ambiguity -- there are two possible keys in whichItem.
		// Only a column whose item is a type is narrowed.

		if (whichFront < search.work.columns && whichItem instanceof CIType) {
			// Only a column whose item is a CIType is narrowed.
			search.inType[whichFront] = (CIType) whichItem;
			} // end if
		} // end wrapUp

 	/** 
	    Upon exit, the search in stage (whichFront) is complete, and the next stage
	    must be initialized.<p> 
	    
	    In case the current stage is a wild-card, it retains the end of its <i>type signature</i>
	    in the scratch area of the search object.  Consequently, when a universe implementation
	    preempts this method to do a universe-specific wrap-up, 
	    universe-specific extension can transfer universe-specific 
	    type signatures to the scratch area of the search where they
	    can be retained for the next stage's initialization.<p>
	**/
	void wrapSearchToQueue(CCCSearch search, final int whichFront) {
		// The hook is a no-op in the base class; subclasses fill in their wrap-up here, before
		// narrowing.
		super.wrapSearchToQueue( search, whichFront ); // enable subclass to fill in gaps
		// Perform universe-specific final processing on a queued item.
		// Convert queued frontItem to type when needed, by narrowing
		// from package.

		wrapUp( search, whichFront, search.frontItem [whichFront] );

		} // end wrapSearchToQueue

	/**
	 * Without a wild card, leadingString is looked up as an exact type name. With one, the
	 * matching is delegated to the multipart enumeration.
	 */
	boolean advanceFront(CCCSearch search, final int whichFront) {
		CCCSearchCommon work = search.work;
			boolean result;
			if (! work.hasWildCard[whichFront]) {
				// The space comes through resolvedInSpaceOf, so this front searches the space
				// resolved for that other front.
				CIType foundType = (search.inSpace[work.resolvedInSpaceOf[whichFront]]) . seekTypeCI( leadingString );
				if (foundType != null) {
					work.bufferedFrontItem = foundType;
					work.bufferedFrontItemType = work.aType;
					// A literal type name gets a fixed estimate and binds nothing.
					work.bufferedEstimate = 10; // constant
					work.bufferedBindings = null; // no bindings
					result  = true;
				} else { // Stage not found.
					// On a miss, the buffered fields are left as they were.
					result = false;
					} // end if
    			} else { // wild card pattern
				result = super.advanceFront(search, whichFront);
				} // end if
			// Runs whatever the result. Only a CIType buffered item in a column changes inType.
			wrapUp( search, whichFront, search.work.bufferedFrontItem );
			return result;
		} // end advanceFront

	/** 
	    True if the current element of the search can be qualified by a non-strict <i>qualifying type name</i>,
	    as appearing in a <i>simple type-name</i> within an object-oriented <i>selector</i>.
	**/
	boolean hasTypeQualifier (CCCSearch search, final int whichFront) { 
		// overriden by subclasses 
		return false;
		} // end hasTypeQualifier

	/** 
	    Type that qualifies the current element of the search,
	    as non-strictly appearing in a <i>simple type-name</i> within an object-oriented <i>selector</i>.<p>
	    
	    The algebraic signature character of this type is irrelevant.<p>
	    
	    This method should check hasTypeQualifier before calling.<p>
	    
	**/
	CIType evaluateTypeQualifier (CCCSearch search, final int whichFront) { 
		// overriden by subclasses 
		return null;
		} // end evaluateTypeQualifier

	/** 
	    Type vector that qualifies the current element of the search,
	    as non-strictly appearing in a <i>simple type-name</i> within an object-oriented <i>selector</i>.<p>
	    
	    This method should check hasTypeQualifier before calling.<p>
	    
	**/
	CITypeVector evaluateTypeVectorQualifier (CCCSearch search, final int whichFront) { 
		// overriden by subclasses 
		return null;
		} // end evaluateTypeVectorQualifier

	} // end CCCSearchTypeNameStage
