package org.eclipse.cme.ccc.si;

import java.util.Enumeration;

import org.eclipse.cme.cit.CIItem;
import org.eclipse.cme.cit.CIType;

/**
   An object of this class represents a pathname stage for a  
			"star star" pathname pattern in a
			<i>selection set specifier</i> for an online search through the intelligent directory, where the
			path is in the name-space of the classes and interfaces.<p>
			    
 */

class CCCSearchSubclassesStage extends CCCSearchWildStageWithSinglePartMatch {
	// pathname is:  starstar<n:bindingIndex>

 	/** Create a new stage object representing a  "star star" pathname pattern in a 
	    <i>selection set specifier</i> for an online search through the intelligent directory.
	**/
	CCCSearchSubclassesStage (boolean terminal, int bindingIndex) {
		// Only the terminal flag and the binding slot are kept.
		super( terminal, bindingIndex );
		} // end constructor
		
 	/** 
	    Given a pointer to a <tt>CIItem</tt> that seems to be a type, narrow the pointer.
	**/
	private void wrapUp (CCCSearch search, final int whichFront, final CIItem whichItem) {
		// The vector element named by whichFront had an ambiguous position type item.
		// It has been bound to an according-to item that is represented by whichItem.
		// For a column, whichItem is taken to be a type.

		if (whichFront < search.work.columns) {
			// Unlike the other stages there is no instanceof test, so a column's front item must
			// already be a CIType.
			search.inType [whichFront] = (CIType) whichItem;
			} // end if
		} // end wrapUp

 	/** 
	    Upon exit, the current search is complete, and the
	    next stage must be initialized.<p>
	    
	    For a "star star.class" pathname pattern, it is possible to
	    initialize the next stage. <p>
	**/
	void wrapSearchToQueue(CCCSearch search, final int whichFront) {
		// Perform universe-specific final processing on a queued item.
		// Convert queued frontItem to type when needed, by narrowing
		// from package.

		wrapUp( search, whichFront, search.frontItem [whichFront] );

		} // end wrapSearchToQueue

	boolean advanceFront(CCCSearch search, final int whichFront) {
		CCCSearchCommon work = search.work;

			// The type already narrowed for this front. Candidates are tested against it, and its
			// simple name becomes the buffered binding.
			CIType t = search.inType[whichFront];
			
			// The current search keeps its own front unchanged. Every matching type is queued as a
			// separate search.
			work.bufferedFrontItem = search.frontItem[whichFront];
			CCUnitDesignationBase typeType = search.frontItemType[whichFront];
			work.bufferedFrontItemType = typeType;
			work.bufferedEstimate = search.estimate[whichFront];
			String priorValueForBinding = search.bindings[bindingIndex];
			if (priorValueForBinding == null) {
				work.bufferedBindings = (String[]) search.bindings . clone();
				work.bufferedBindings[bindingIndex] = t.simpleName();
				} // end if
			// Every type in the front's space is scanned, so the cost grows with the size of the
			// space. A type qualifies when it extends or implements t.
			for (Enumeration e = search.inSpace[whichFront].allTypes(); e.hasMoreElements();) {
				CIType it = (CIType) e.nextElement();
				if (it.isExtensionOf(t) || it.isImplementerOf(t)) {
					// matches by semantics
					CCCSearch newSearch = new CCCSearch( search );
					newSearch.frontItem[whichFront] = it;
					newSearch.frontItemType [whichFront] = typeType;
					// The same fixed estimate is used for every queued candidate.
					newSearch.estimate[whichFront] = 17; // constant
					// A slot that is already bound keeps its value, even when it differs from
					// it.simpleName().
					if (priorValueForBinding == null) {
						newSearch.bindings[bindingIndex] = it.simpleName();
						} // end if
					wrapSearchToQueue( newSearch, whichFront );
					CCCSearch.wrapUpStage( newSearch, work, whichFront, terminal );
					work.searchesToDo.add( newSearch );
					} // end if
				} // end for all types in the space
			// The current search is narrowed too, from the buffered front item.
			wrapUp( search, whichFront, search.work.bufferedFrontItem );
			// Always true, even when no type in the space qualified.
			return true;
		} // end advanceFront
	} // end CCCSearchSubclassesStage
