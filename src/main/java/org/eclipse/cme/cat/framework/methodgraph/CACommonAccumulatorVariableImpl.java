package org.eclipse.cme.cat.framework.methodgraph;

import org.eclipse.cme.cat.CAType;

/**
 * A variable that gathers every value stored in it.
 */
public abstract class CACommonAccumulatorVariableImpl extends CACommonVariableImpl {

	protected CACommonAccumulatorVariableImpl(CACommonMethodCombinationGraphImpl graph, String name, CAType type) {super(graph, name, type, true);}
}
