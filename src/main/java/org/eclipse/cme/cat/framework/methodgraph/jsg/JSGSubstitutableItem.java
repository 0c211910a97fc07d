package org.eclipse.cme.cat.framework.methodgraph.jsg;

/**
 * An item whose generated text fills a substitution slot of the graph, so that a derived graph
 * can replace it.
 */
interface JSGSubstitutableItem {

	/**
	 * @return the item's slot in the substitution table (below 1 for none)
	 */
	public int getSubstitutionIndex();
}
