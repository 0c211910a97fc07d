package org.eclipse.cme.cat.framework.methodgraph;

/**
 * The condition on which an edge is taken.
 */
public abstract class CACommonConditionImpl {

	protected CACommonMethodCombinationGraphImpl graph;

	protected CACommonConditionImpl(CACommonMethodCombinationGraphImpl graph) {this.graph = graph;}

	/**
	 * Generates the test of the condition on the node's value (or a case label).
	 */
	public void generateNormalConditionCode(CACommonGenerationContext generationContext, CACommonNodeImpl node, CACommonEdgeImpl transition) {
		throw new Error(getClass().getName() + ": not a condition on a value");
	}

	/**
	 * Generates the declaration of the exception caught on the condition.
	 */
	public void generateExceptionConditionCode(CACommonGenerationContext generationContext, CACommonNodeImpl node, CACommonEdgeImpl transition) {
		throw new Error(getClass().getName() + ": not a condition on an exception");
	}

	/**
	 * Whether the condition holds wherever the other one does.
	 */
	public boolean generalizes(CACommonConditionImpl of) {return false;}

	/**
	 * Whether the condition is decided on both the value and the exception of a node (the all- and
	 * ghost conditions), not on one of them.
	 */
	boolean isStar() {return false;}
}
