package org.eclipse.cme.cat.framework.methodgraph;

/**
 * Holds when the node's value is zero.
 */
public abstract class CACommonZeroConditionImpl extends CACommonConditionImpl {

	protected CACommonZeroConditionImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}
}
