package org.eclipse.cme.cat.framework.methodgraph;

/**
 * Holds when the node's value is positive.
 */
public abstract class CACommonPositiveConditionImpl extends CACommonConditionImpl {

	protected CACommonPositiveConditionImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}
}
