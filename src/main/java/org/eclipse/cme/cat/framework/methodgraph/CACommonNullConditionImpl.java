package org.eclipse.cme.cat.framework.methodgraph;

/**
 * Holds when the node's value is null.
 */
public abstract class CACommonNullConditionImpl extends CACommonConditionImpl {

	protected CACommonNullConditionImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}
}
