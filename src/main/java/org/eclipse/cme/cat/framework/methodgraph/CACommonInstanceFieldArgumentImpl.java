/*
 * Argument that names a field of the instance, for subclasses to generate from.
 */
package org.eclipse.cme.cat.framework.methodgraph;

/**
 * A field of the instance.
 */
public abstract class CACommonInstanceFieldArgumentImpl extends CACommonArgumentImpl {

	protected String fieldName;

	protected CACommonInstanceFieldArgumentImpl(CACommonMethodCombinationGraphImpl graph, String fieldName) {
		super(graph);
		this.fieldName = fieldName;
	}
}
