package org.eclipse.cme.ccc.si;

/**
   An object of this class represents a pathname stage for  a <i>selector</i>
   for an online search through the intelligent directory.<p>
   
   This is an abstract class.<p>
 */

abstract class CCCSearchStage {
	// indicates that the associated unit delivered to output by
	// a search that relies on this stage for its final designation has been seen by search
	// If terminal, seeing is enough.

	boolean terminal;

	/**
	 * Fixed at construction; the subclasses pass it to CCCSearch.wrapUpStage for every search they
	 * queue.
	 */
	CCCSearchStage(boolean terminal) {
		this.terminal = terminal;
		} // end constructor

	/**
	       Replace the search in stage (whichFront) by a collection of searches, via
	       forward search through the Intelligent Directory.<p>
	    
	       The specific algorithm depends on the stage type.
	    **/
	abstract boolean advanceFront(CCCSearch search, final int whichFront);

	} // end abstract class CCCSearchStage
