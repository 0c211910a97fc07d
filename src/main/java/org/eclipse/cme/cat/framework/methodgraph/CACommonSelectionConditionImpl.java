package org.eclipse.cme.cat.framework.methodgraph;

import org.eclipse.cme.cat.methodgraph.CAArgument;

/**
 * Holds when a selection node's value equals the value (an argument whose text is a constant).
 */
public abstract class CACommonSelectionConditionImpl extends CACommonConditionImpl {

	protected CAArgument value;

	protected CACommonSelectionConditionImpl(CACommonMethodCombinationGraphImpl graph, CAArgument conditionQualifier) {
		super(graph);
		value = conditionQualifier;
	}
}
