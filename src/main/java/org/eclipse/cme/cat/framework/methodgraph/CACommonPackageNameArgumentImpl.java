package org.eclipse.cme.cat.framework.methodgraph;

/**
 * The name of the source class's package.
 */
public abstract class CACommonPackageNameArgumentImpl extends CACommonArgumentImpl {

	protected CACommonPackageNameArgumentImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}
}
