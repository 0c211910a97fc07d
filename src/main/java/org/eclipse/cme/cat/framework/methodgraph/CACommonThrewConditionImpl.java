package org.eclipse.cme.cat.framework.methodgraph;

import org.eclipse.cme.cat.CAType;

/**
 * Holds when the node threw an exception of the type.
 */
public abstract class CACommonThrewConditionImpl extends CACommonConditionImpl {

	protected CAType type;

	protected CACommonThrewConditionImpl(CACommonMethodCombinationGraphImpl graph, CAType type) {
		super(graph);
		this.type = type;
	}
}
