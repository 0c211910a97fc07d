package org.eclipse.cme.cat.framework.methodgraph;

/**
 * The value (or exception) held by a variable.
 */
public abstract class CACommonVariableArgumentImpl extends CACommonArgumentImpl {

	protected CACommonVariableImpl variable;

	protected CACommonVariableArgumentImpl(CACommonMethodCombinationGraphImpl graph, CACommonVariableImpl variable) {
		super(graph);
		this.variable = variable;
	}
}
