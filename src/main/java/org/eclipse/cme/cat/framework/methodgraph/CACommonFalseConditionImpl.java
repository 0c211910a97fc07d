package org.eclipse.cme.cat.framework.methodgraph;

/**
 * Holds when the node's value is false.
 */
public abstract class CACommonFalseConditionImpl extends CACommonConditionImpl {

	protected CACommonFalseConditionImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}
}
