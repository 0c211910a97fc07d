/*
 * Argument that names a static field, whose text is that field name.
 */
package org.eclipse.cme.cat.framework.methodgraph;

/**
 * A static field.
 */
public abstract class CACommonStaticFieldArgumentImpl extends CACommonArgumentImpl {

	protected String fieldName;

	protected CACommonStaticFieldArgumentImpl(CACommonMethodCombinationGraphImpl graph, String fieldName) {
		super(graph);
		this.fieldName = fieldName;
	}

	/**
	 * The name is returned unqualified, exactly as it was passed in.
	 */
	public String toString() {return fieldName;}
}
