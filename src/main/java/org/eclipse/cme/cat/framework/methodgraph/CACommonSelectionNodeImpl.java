package org.eclipse.cme.cat.framework.methodgraph;

/**
 * A node that evaluates a value of a type for its edges' conditions to select on.
 */
public abstract class CACommonSelectionNodeImpl extends CACommonNodeImpl {

	protected CACommonArgumentImpl selectionValue;
	protected String selectionType;

	protected CACommonSelectionNodeImpl(CACommonMethodCombinationGraphImpl graph, String name, boolean start,
			CACommonArgumentImpl selectionValue, String selectionType) {
		super(graph, name, start);
		this.selectionValue = selectionValue;
		this.selectionType = selectionType;
	}
}
