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
	protected CAArgument returnValue;
	protected CAArgument throwValue;

	protected CACommonExitNodeImpl(CACommonMethodCombinationGraphImpl graph, String name, short kind, CAArgument value) {
		super(graph, name, false);
		this.kind = kind;
		this.value = value;
	}

	/**
	 * @param returnValue the value returned, and throwValue the exception thrown, as far as they
	 *        are known apart from value
	 */
	protected CACommonExitNodeImpl(CACommonMethodCombinationGraphImpl graph, String name, short kind, CAArgument value,
			CAArgument returnValue, CAArgument throwValue) {
		this(graph, name, kind, value);
		this.returnValue = returnValue;
		this.throwValue = throwValue;
	}
}
