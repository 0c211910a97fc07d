package org.eclipse.cme.cat.framework.methodgraph.jsg;

/**
 * A node of a Java-source combination graph.
 */
interface JSGCommonNodeImpl extends JSGSubstitutableItem {

	/**
	 * The name of the local that holds the node's value.
	 */
	public String stateReferenceName();
}
