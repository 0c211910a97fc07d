/*
 * Argument that carries a string constant, whose text is that string in double quotes.
 */
package org.eclipse.cme.cat.framework.methodgraph;

/**
 * A string constant.
 */
public abstract class CACommonStringLiteralArgumentImpl extends CACommonArgumentImpl {

	protected String value;

	protected CACommonStringLiteralArgumentImpl(CACommonMethodCombinationGraphImpl graph, String literal) {
		super(graph);
		this.value = literal;
	}

	/**
	 * Wraps the value in double quotes as it stands, so ab gives "ab".
	 */
	public String toString() {return '"' + value + '"';}
}
