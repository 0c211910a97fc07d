package org.eclipse.cme.ccc.si;

/**
   A pathname stage for a field within a <i>qualifying selector</i>: the stages from vStartQ up
   to simpleQ - 1 are those of its qualifying type vector.
 */
abstract class CCCSearchFieldStage extends CCCSearchStage {

	int vStartQ;
	int simpleQ;

	CCCSearchFieldStage (boolean terminal) {
		super( terminal );
		} // end constructor
	} // end CCCSearchFieldStage
