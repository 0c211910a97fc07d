/*
 * Argument that carries an int constant, whose text is that constant in decimal.
 */
package org.eclipse.cme.cat.framework.methodgraph;

/**
 * An int constant.
 */
public abstract class CACommonIntLiteralArgumentImpl extends CACommonArgumentImpl {

	protected int value;

	protected CACommonIntLiteralArgumentImpl(CACommonMethodCombinationGraphImpl graph, int value) {
		super(graph);
		this.value = value;
	}

	/**
	 * For example, 42 gives "42" and -5 gives "-5".
	 */
	public String toString() {return String.valueOf(value);}
}
