package org.eclipse.cme.cat.framework.methodgraph;

/**
 * Holds when the node returned normally, whatever its value.
 */
public abstract class CACommonReturnedConditionImpl extends CACommonConditionImpl {

	protected CACommonReturnedConditionImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}
}
