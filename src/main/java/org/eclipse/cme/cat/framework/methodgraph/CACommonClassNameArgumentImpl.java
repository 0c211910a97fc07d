package org.eclipse.cme.cat.framework.methodgraph;

/**
 * The name of the source class.
 */
public abstract class CACommonClassNameArgumentImpl extends CACommonArgumentImpl {

	protected CACommonClassNameArgumentImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}
}
