package org.eclipse.cme.cat.framework.methodgraph;

import org.eclipse.cme.cat.methodgraph.CAArgument;

/**
 * A node that ends the combined method. Kind 1 returns the value, kind 2 throws its exception,
 * any other kind returns the value unless it carries an exception, which is thrown. An exception
 * is thrown wrapped in a new instance of the class wrap (with args) when wrap is set.
 */
public abstract class CACommonExitNodeImpl extends CACommonNodeImpl {

	protected short kind;
	protected CAArgument value;
	protected String wrap;
	protected CAArgument args;

	protected CACommonExitNodeImpl(CACommonMethodCombinationGraphImpl graph, String name, short kind, CAArgument value) {
		super(graph, name, false);
		this.kind = kind;
		this.value = value;
	}

	/**
	 * The returned and thrown values are those of value: returnValue and throwValue are not kept.
	 */
	protected CACommonExitNodeImpl(CACommonMethodCombinationGraphImpl graph, String name, short kind, CAArgument value,
			CAArgument returnValue, CAArgument throwValue) {
		this(graph, name, kind, value);
	}
}
