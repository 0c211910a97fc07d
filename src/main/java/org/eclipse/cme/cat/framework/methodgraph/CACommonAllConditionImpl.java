package org.eclipse.cme.cat.framework.methodgraph;

/**
 * Holds in any instance, on a value or an exception.
 */
public abstract class CACommonAllConditionImpl extends CACommonConditionImpl {

	protected CACommonAllConditionImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}

	boolean isStar() {return true;}
}
