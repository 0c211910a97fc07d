package org.eclipse.cme.ccc.si;

import java.util.Enumeration;

import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeVector;

/**
   An object of this class represents a pathname stage containing a 
			"star"---a wild card---for an online search through the intelligent 
			directory.
 */

// package scope!!
abstract class CCCSearchWildStageWithMultipartMatch extends CCCSearchStage {
	// name pattern leadingString + * + followingString[first:last]

	String leadingString;
	/**
	 * Both arrays have exactly segments entries. The constructor copies them element by element,
	 * so later changes to the caller's arrays do not reach this stage.
	 */
	String[] followingString;
	int[] bindingIndex;

 	/** 
	    Create a stage object containing a "star"---a wild card---for an online 
			search through the intelligent directory.
	*/
	CCCSearchWildStageWithMultipartMatch (boolean terminal, String leadingString, int segments, String[] followingStrings, int[] bindingIndexes) {
		super( terminal );
		this.leadingString = leadingString;
		// The caller's arrays need at least segments entries. With segments 0 both arrays are
		// empty, and advanceFront takes the exact-resolve path.
		followingString = new String[segments];
		for (int i = 0; i < segments; i++) {
			followingString[i] = followingStrings[i];
			} // end for
		bindingIndex = new int[segments];
		for (int i = 0; i<segments; i++) {
			bindingIndex[i] = bindingIndexes[i];
			} // end for
		} // end constructor

	/** 
	    After an advance, the next stage refers to
	    information that resides in the advancing stage.<p>
	    
	    The next stage can be set up upon invocation of the
	    wrap-up method.  However, the next stage refers to
	    the end of a string that is resolved only when
	    the current stage is resolved.  This method saves
	    enough information about the current position of the
	    wild-card in the successor stage to enable 
	    initialization of the next stage upon return.<p>
	    
	    This implementation does nothing.  Nevertheless, subclasses can
			re-implement it to extend the generic behavior.
			
	*/
 	void wrapSearchToQueue(CCCSearch search, final int whichFront) {
		// in the abstract, this is a null operation
		} // end wrapSearchToQueue

	/** 
	    True if the current element of the search can be qualified, as in a <i>qualified simple name</i>,
			by enclosing pseudo type qualifier.
	*/
	abstract boolean hasTypeQualifier (CCCSearch search, final int whichFront);
	/** 
	    Type that qualifies the current element of the search,
			as in a <i>qualified simple name</i> having an enclosing pseudo type qualifier.<p>
			The algebraic signature character of this type is irrelevant.
			This method should check hasTypeQualifier before calling.
	*/
	abstract CIType evaluateTypeQualifier (CCCSearch search, final int whichFront);
	/** 
	    TypeVector that qualifies the current element of the search,
			as in a <i>qualified simple name</i> having an enclosing pseudo type qualifier.<p>
			The algebraic signature character of this type vector is irrelevant.
	*/
	abstract CITypeVector evaluateTypeVectorQualifier (CCCSearch search, final int whichFront);

 	/** 
	    Replace the search in stage (whichFront) by a collection of searches, via
			forward search through the Intelligent Directory.<p>
			    
			The text that matches the left hand part of the pathname pattern
			is seeded by the current search.<p>	
			
			This implementation ignores the <i>cardinality</i> of the collection.<p>

	*/
	boolean advanceFront(CCCSearch search,final int whichFront) {
		CCCSearchCommon work = search.work;
			// The qualifiers are evaluated once, before any enumeration. The type qualifier is
			// evaluated only when hasTypeQualifier is true, as evaluateTypeQualifier requires.
			CITypeVector qualifyingTypeVector = evaluateTypeVectorQualifier( search, whichFront );
			boolean hasSimpleQualifier = hasTypeQualifier( search, whichFront );
			CIType qualifyingType = hasSimpleQualifier ? evaluateTypeQualifier( search, whichFront ) : null;
			// With no binding slot the name resolves to at most one item through the kludge
			// scratch area. Nothing is queued.
			if (bindingIndex == null || bindingIndex.length == 0) {
				search.frontItemType[whichFront] . resolveItemWithin(
					leadingString, 
					search.frontItem[whichFront], 
					hasSimpleQualifier,
					qualifyingType, 
					qualifyingTypeVector, 
					work.kludge // using a scratch area of the search object
					);
				// Nothing resolved means false, with the buffered fields untouched.
				if (work.kludge.item == null) {
					return false;
					} // end  if
				work.bufferedFrontItem = work.kludge.item;
				work.bufferedFrontItemType = work.kludge.itemType;
				work.bufferedEstimate = work.kludge.itemContainsCount;
				work.bufferedBindings = null;
			} else if (bindingIndex.length > 1) {
				// multiple pattern-elements having {* | *.}'s and also literal elements 
				throw new Error( "Unimplemented: more than one wild-card per simple name" );
			} else {
				// enumerate over all occurrences in the directory
				// of a Java Object member with the name that characterizes this stage.
				Enumeration e = search.frontItemType[whichFront] . iterateWithin( search.frontItem[whichFront], work.kludge );
				while (e.hasMoreElements()) {
					CCCSearchDesignatedUnit designatedItem = (CCCSearchDesignatedUnit) e.nextElement();
					String priorString = leadingString;
					// With a single binding slot, followingString[0] is the text after the star.
					String nextString = followingString[bindingIndex.length - 1];
					String proposedBinding = null;
					// The binding is the middle of the name between prefix and suffix. For
					// example, with prefix "get", suffix "Name" and item "getFullName", 3 + 4 <=
					// 11 gives substring(3, 7) = "Full". A shorter name leaves proposedBinding
					// null and does not match.
					if (priorString.length() + nextString.length() <= designatedItem.itemName.length()) {
						proposedBinding = designatedItem.itemName.substring(
							priorString.length(),
							designatedItem.itemName.length() - nextString.length() 
							);
						} // end if
					int useBindingIndex = bindingIndex[bindingIndex.length - 1];
					String priorValueForBinding = search.bindings[useBindingIndex];
					boolean isUnbound = priorValueForBinding == null;
					boolean matchesPrior = false;
					if ( !isUnbound) {
						// A bound slot matches only when the middle text equals the prior value
						// exactly.
						matchesPrior =proposedBinding != null && proposedBinding . equals( priorValueForBinding );
						} // end if
						
					boolean startsWithPrior = false;
					startsWithPrior = designatedItem . itemName . startsWith(priorString);
					boolean endsWithNext = false;
					endsWithNext = designatedItem . itemName . endsWith(nextString);
					boolean noSimpleQualifier = false;
					noSimpleQualifier = ! hasSimpleQualifier;
					boolean qualifierMatches = false;
						// The qualifiers are compared by reference, and the result matters only
						// when a simple qualifier exists.
						qualifierMatches = qualifyingType 
							== 
							designatedItem . itemType . typeQualifiers (designatedItem);
					boolean noVectorQualifier = false;
					noVectorQualifier = qualifyingTypeVector == null;
					boolean vectorMatches = false;
					// The vector qualifier is compared with equals, and only when one exists.
					if ( !noVectorQualifier) {
						vectorMatches = qualifyingTypeVector
							.equals(designatedItem.itemType.typeVectorQualifiers (designatedItem));
						} // end if
					if (
							proposedBinding != null && (isUnbound || matchesPrior) 
							&&
							startsWithPrior && endsWithNext 
							&&
							(noSimpleQualifier || qualifierMatches) 
							&& 
							(noVectorQualifier || vectorMatches) 
							
							) {
						// The first match is buffered and continues the current search, and every
						// later match is queued as a copy. This holds only when bufferedFrontItem
						// is null on entry; otherwise every match is queued.
						if (work.bufferedFrontItem == null) {
								work.bufferedFrontItem = designatedItem.item;
								work.bufferedFrontItemType = designatedItem.itemType;
								work.bufferedEstimate = designatedItem.itemContainsCount;
								if (priorValueForBinding == null) {
									// The array is cloned, so the buffered binding does not
									// overwrite search.bindings.
									work.bufferedBindings = (String[]) search.bindings . clone();
									work.bufferedBindings[useBindingIndex] =
										designatedItem.itemName.substring( 
											priorString.length(), designatedItem.itemName.length() - nextString.length() 
											);
									} // end if
						} else { // must queue this alternative
							CCCSearch newSearch = new CCCSearch( search );
							newSearch.frontItem[whichFront] = designatedItem.item;
							newSearch.frontItemType [whichFront] = designatedItem.itemType;
							newSearch.estimate[whichFront] = designatedItem.itemContainsCount;
							if (priorValueForBinding == null) {
								// A bound slot keeps its prior value in the copy.
								newSearch.bindings[useBindingIndex] = proposedBinding;
								} // end if
							// The stage's own wrap-up runs before wrapUpStage, and only then is
							// the copy queued.
							wrapSearchToQueue( newSearch, whichFront );
							CCCSearch.wrapUpStage( newSearch, work, whichFront, terminal );
							work.searchesToDo.add( newSearch );
							} // end if
						} // end if
					} // end while
				} // end if
			// True whenever bufferedFrontItem is set, including a value already present on entry
			// when nothing matched here.
			if (work.bufferedFrontItem != null) {
				return true;
			} else {
				return false;
			} // end if
		} // end advance
	} // end class CCCSearchWildStageWithMultipartMatch
