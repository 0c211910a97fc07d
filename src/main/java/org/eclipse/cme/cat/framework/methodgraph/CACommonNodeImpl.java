package org.eclipse.cme.cat.framework.methodgraph;

import java.util.Vector;

/**
 * A node of a combination graph; it registers itself in the graph's node dictionary.
 */
public abstract class CACommonNodeImpl {

	protected CACommonMethodCombinationGraphImpl graph;
	public String name;
	/** Whether processing starts at this node. */
	public boolean start;
	/** The edges (CACommonEdgeImpl) that leave this node, in the order they were made. */
	public Vector outEdges = new Vector();
	/** Whether an edge on a normal condition (other than the all-condition) leaves this node. */
	public boolean hasNormalEdges;
	/** Whether an edge on a thrown exception leaves this node. */
	public boolean hasExceptionEdges;
	/** Whether the node's normal edges are the cases of a switch on its value. */
	public boolean isSwitchableSelection;

	protected CACommonNodeImpl(CACommonMethodCombinationGraphImpl graph, String name, boolean start) {
		this.graph = graph;
		this.name = name;
		this.start = start;
		graph.nodeDictionary.put(name, this);
	}

	/**
	 * The name of the local that holds the node's value.
	 */
	public abstract String stateReferenceName();

	/**
	 * Generates what precedes all processing, such as the declaration of the node's value.
	 */
	public abstract void generatePreTrialNodeCode(CACommonGenerationContext generationContext);

	/**
	 * Generates the node's work, as an expression or statement without its closing semicolon.
	 */
	public abstract void generateInTrialNodeCode(CACommonGenerationContext generationContext);

	/**
	 * Whether processing goes on along an edge after the node (false for an exit).
	 */
	public abstract boolean continuesProcessor();
}
