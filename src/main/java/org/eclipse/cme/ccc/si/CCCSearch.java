package org.eclipse.cme.ccc.si;

import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.cme.cit.CIItem;
import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.cit.CIUniverse;

/**
   One search through the intelligent directory: for each front, where it stands (space, type,
   item and its designation), its estimate and the stage it is on; and the names bound so far.
   A stage that finds several items continues the search with the first and queues a copy of it
   for each of the others.<p>

   A selector is a pathname of stages separated by "/": a space name, then "..**" (a sequence
   of packages, binding the package), "..@@" (a type-qualifier sequence, not implemented), "**"
   (the type before and its subtypes, binding each one's simple name), or a type name. A type
   name with one "*" matches the simple names in the package before and binds what the star
   matched; in a selector without such a name, a type name names a type by its full name. A type
   name that other stages follow is used as their qualifier.
 */
public class CCCSearch {

	CCCSearchCommon work;
	CITypeSpace[] inSpace;
	CIType[] inType;
	CIItem[] frontItem;
	CCUnitDesignationBase[] frontItemType;
	int[] estimate;
	int[] onStage;
	String[] bindings;

	private CCCSearch (CCCSearchCommon work, int fronts, int bindingCount) {
		this.work = work;
		inSpace = new CITypeSpace[fronts];
		inType = new CIType[fronts];
		frontItem = new CIItem[fronts];
		frontItemType = new CCUnitDesignationBase[fronts];
		estimate = new int[fronts];
		onStage = new int[fronts];
		bindings = new String[bindingCount];
		} // end constructor

	CCCSearch (CCCSearch search) {
		work = search.work;
		inSpace = (CITypeSpace[]) search.inSpace.clone();
		inType = (CIType[]) search.inType.clone();
		frontItem = (CIItem[]) search.frontItem.clone();
		frontItemType = (CCUnitDesignationBase[]) search.frontItemType.clone();
		estimate = (int[]) search.estimate.clone();
		onStage = (int[]) search.onStage.clone();
		bindings = (String[]) search.bindings.clone();
		} // end copy constructor

	/** The item the search designates. **/
	public CIItem getItem () {
		return frontItem[0];
		} // end getItem

	/** The names bound by the wild-card stages, in the order of the stages. **/
	public String[] getBindings () {
		return bindings;
		} // end getBindings

	/**
	    The search is done with the stage of front whichFront: it goes on to the next stage, or
	    after a terminal stage, it is complete.
	**/
	static void wrapUpStage (CCCSearch search, CCCSearchCommon work, final int whichFront, boolean terminal) {
		search.onStage[whichFront] = terminal ? work.stages.length : search.onStage[whichFront] + 1;
		} // end wrapUpStage

	/**
	    Runs the selector over the universe.
	    @return the completed searches (CCCSearch), each designating an item with its bindings
	    @exception Error for a stage of the selector that is not implemented
	**/
	public static Vector search (CIUniverse universe, String selector) {
		CCCSearchCommon work = new CCCSearchCommon();
		work.columns = 1;
		work.searchInUniverse = universe;
		work.resolvedInSpaceOf = new int[] { 0 };
		work.hasWildCard = new boolean[1];
		StringTokenizer st = new StringTokenizer( selector, "/" );
		work.stages = new CCCSearchStage[st.countTokens()];
		int bindingCount = 0;
		for (int i = 0; i < work.stages.length; i++) {
			String part = st.nextToken();
			boolean terminal = i == work.stages.length - 1;
			if (i == 0) {
				work.stages[i] = new CCCSearchSpaceStage( terminal, part );
			} else if (part.equals( "..**" )) {
				work.stages[i] = new CCCSearchPackageSequenceStage( terminal, bindingCount++ );
			} else if (part.equals( "..@@" )) {
				work.stages[i] = new CCCSearchTypeQualifierSequenceStage( terminal, bindingCount++ );
			} else if (part.equals( "**" )) {
				work.stages[i] = new CCCSearchSubclassesStage( terminal, bindingCount++ );
			} else {
				int star = part.indexOf( '*' );
				work.hasWildCard[0] |= star >= 0;
				String leading = star < 0 ? part : part.substring( 0, star );
				int segments = star < 0 ? 0 : 1;
				String[] following = { star < 0 ? "" : part.substring( star + 1 ) };
				int[] binding = { star < 0 ? -1 : bindingCount++ };
				work.stages[i] = terminal
					? new CCCSearchTypeNameStage( terminal, leading, segments, following, binding )
					: new CCCSearchTypeNameAsQualifierStage( terminal, leading, segments, following, binding );
				} // end if
			} // end for
		work.searchesToDo.add( new CCCSearch( work, 1, bindingCount ) );
		return run( work );
		} // end search

	/**
	    Takes searches from work.searchesToDo and advances each front stage by stage, taking over
	    what each stage buffers, until the search fails or its stages are done.
	    @return the searches whose stages are done
	**/
	static Vector run (CCCSearchCommon work) {
		Vector done = new Vector();
		while (!work.searchesToDo.isEmpty()) {
			CCCSearch search = (CCCSearch) work.searchesToDo.remove( 0 );
			boolean alive = true;
			for (int front = 0; alive && front < search.onStage.length; front++) {
				while (alive && search.onStage[front] < work.stages.length) {
					CCCSearchStage stage = work.stages[search.onStage[front]];
					work.bufferedFrontItem = null;
					work.bufferedBindings = null;
					alive = stage.advanceFront( search, front ) && work.bufferedFrontItem != null;
					if (alive) {
						search.frontItem[front] = work.bufferedFrontItem;
						search.frontItemType[front] = work.bufferedFrontItemType;
						search.estimate[front] = work.bufferedEstimate;
						if (work.bufferedBindings != null) {
							search.bindings = work.bufferedBindings;
							} // end if
						wrapUpStage( search, work, front, stage.terminal );
						} // end if
					} // end while
				} // end for
			if (alive) {
				done.add( search );
				} // end if
			} // end while
		return done;
		} // end run
	} // end CCCSearch
