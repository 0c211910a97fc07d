package org.eclipse.cme.cat.framework.methodgraph;

/**
 * A parameter of the combined method, by its number.
 */
public abstract class CACommonParameterArgumentImpl extends CACommonArgumentImpl {

	protected int parameterNumber;

	protected CACommonParameterArgumentImpl(CACommonMethodCombinationGraphImpl graph, int parameterNumber) {
		super(graph);
		this.parameterNumber = parameterNumber;
	}
}
