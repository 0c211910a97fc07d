package org.eclipse.cme.cat.framework.methodgraph;

import org.eclipse.cme.cat.methodgraph.CAArgument;

/**
 * An argument of a combination graph.
 */
public abstract class CACommonArgumentImpl implements CAArgument {

	protected CACommonMethodCombinationGraphImpl graph;

	protected CACommonArgumentImpl(CACommonMethodCombinationGraphImpl graph) {this.graph = graph;}

	/**
	 * An argument that carries no exception cannot stand for one.
	 */
	public void generateArgumentExceptionCode(CACommonGenerationContext generationContext) {
		throw new Error(getClass().getName() + ": the argument carries no exception");
	}
}
