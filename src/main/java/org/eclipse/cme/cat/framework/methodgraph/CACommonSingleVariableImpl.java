package org.eclipse.cme.cat.framework.methodgraph;

import org.eclipse.cme.cat.CAType;

/**
 * A variable that keeps the last value stored in it.
 */
public abstract class CACommonSingleVariableImpl extends CACommonVariableImpl {

	protected CACommonSingleVariableImpl(CACommonMethodCombinationGraphImpl graph, String name, CAType type) {super(graph, name, type, false);}
}
