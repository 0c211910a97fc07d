/*
 * Condition class for the ghost edges of a combination graph.
 */
package org.eclipse.cme.cat.framework.methodgraph;

/**
 * Holds in no instance.
 */
public abstract class CACommonGhostConditionImpl extends CACommonConditionImpl {

	protected CACommonGhostConditionImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}

	/**
	 * As a star condition, its edges set neither edge flag of their node.
	 */
	boolean isStar() {return true;}
}
