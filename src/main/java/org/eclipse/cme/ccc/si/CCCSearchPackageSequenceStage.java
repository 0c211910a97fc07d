package org.eclipse.cme.ccc.si;

import java.util.Enumeration;

import org.eclipse.cme.cit.CIItem;
import org.eclipse.cme.cit.CIType;

/**
   An object of this class represents a pathname stage for a 
   "dot-dot star star" pathname pattern in a
   <i>selector</i> for an online search through the intelligent directory, where the
   path is in the name-space of the packages.<p>

 */

class CCCSearchPackageSequenceStage extends CCCSearchWildStageWithSinglePartMatch {
	// pathname structure:  ... "dot-dot star star" bindingIndex
	
 	/** Create a new stage object representing a "dot-dot star star" pathname pattern in a <i>selector</i>
	    for an online search through the intelligent directory.
	**/
	CCCSearchPackageSequenceStage (boolean terminal, int bindingIndex) {
		// Only the terminal flag and the binding slot are kept; this stage adds no state of its
		// own.
		super( terminal, bindingIndex );
		} // end constructor
		
 	/** 
	    Given a pointer to a <tt>CIItem</tt> that seems to be a type, narrow the pointer.
	**/
	private void wrapUp (CCCSearch search, final int whichFront, final CIItem whichItem) {
		// The vector element named by whichFront had an ambiguous position type item.
		// It has been bound to an according-to item that is represented by whichItem.
		// However, it involves an ambiguity -- there are two possible keys in whichItem.
		// Only a column whose item is a type is narrowed.

		if (whichFront < search.work.columns && whichItem instanceof CIType) {
			// Only a column whose front item is a CIType is narrowed; any other item leaves inType
			// unchanged.
			search.inType[whichFront] = (CIType) whichItem;
			} // end if
		} // end wrapUp

 	/** 
	    Upon exit, the search in stage (whichFront) is complete, and the
	    next stage must be initialized.<p>
	    
	    For a "dot-dot star star" pathname pattern, it is possible to
	    initialize the next stage. <p>
	**/
	void wrapSearchToQueue(CCCSearch search,final int whichFront) {
		// Perform universe-specific final processing on a queued item.
		// Convert queued frontItem to type when needed, by narrowing
		// from package.

		wrapUp(search, whichFront, search.frontItem[whichFront]);
		} // end wrapSearchToQueue


 	/**
	    Replace the search in stage (whichFront) by a collection of searches, via
	    forward search through the Intelligent Directory.<p>
	    
	    This implementation ignores the <i>cardinality</i> of the collection.<p>
	**/
	boolean advanceFront(CCCSearch search,final int whichFront) {
		// Returns false and leaves every buffered field untouched when the front is not a package
		// index wrapper.
		CCCSearchCommon work = search.work;
	 		if (search.frontItem[whichFront] instanceof CCCSearchPackageIndexWrapper ) {
				CCCSearchPackageIndexWrapper thePackage = (CCCSearchPackageIndexWrapper) search.frontItem [whichFront];
				// enumerate over all occurrences in the directory
				// of a Java Object member with the name that characterizes this stage.
				String priorValueForBinding = search.bindings[bindingIndex];
				// Members are queued only while the binding slot is unbound; a bound slot leaves
				// just the package itself as the result.
				if (priorValueForBinding == null) {
					Enumeration e = thePackage.iterateWithin( search.frontItem[whichFront], work.kludge );
					while (e.hasMoreElements()) {
						CCCSearchDesignatedUnit designatedItem = (CCCSearchDesignatedUnit) e.nextElement();
						// Each designated unit gets its own copy of the search, so the original
						// search keeps the package as its front.
						CCCSearch newSearch = new CCCSearch( search );
						// Read before wrapUpStage can move the copy to another stage.
						int saveStage = newSearch.onStage[whichFront];
						newSearch.frontItem[whichFront] = designatedItem.item;
						newSearch.frontItemType [whichFront] = designatedItem.itemType;
						newSearch.estimate[whichFront] = designatedItem.itemContainsCount;
						wrapSearchToQueue( newSearch, whichFront );
						CCCSearch.wrapUpStage( newSearch, work, whichFront, terminal );
						work.searchesToDo.add( newSearch );
						newSearch.onStage[whichFront] = saveStage; // allows re-entry, from beginning, of buffered responses
						} // end while
					} // end if
				// The buffered result is the package itself, not a member, so the current search
				// stays on the package and only the queued copies move into it.
				work.bufferedFrontItem = thePackage;
				work.bufferedFrontItemType = search.frontItemType[whichFront];
				work.bufferedEstimate = search.estimate[whichFront];
				if (priorValueForBinding == null) {
					// The array is cloned, so writing the package name into the buffered bindings
					// leaves search.bindings unchanged.
					work.bufferedBindings = (String[]) search.bindings . clone();
					work.bufferedBindings[bindingIndex] = thePackage . selfIdentifyingNameWithoutSignature();
					} // end if
				// Always true for a package front, even when the enumeration yields nothing.
				return true;
			} else {
				return false;
			} // end if
		} // end advanceFront
	} // end CCCSearchPackageSequenceStage
