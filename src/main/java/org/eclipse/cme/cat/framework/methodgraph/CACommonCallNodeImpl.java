package org.eclipse.cme.cat.framework.methodgraph;

import java.util.Vector;

import org.eclipse.cme.cat.CAMethod;

/**
 * A node that calls a method on a target (or a static method when the target is null).
 */
public abstract class CACommonCallNodeImpl extends CACommonNodeImpl {

	protected boolean inlinePreferred;
	protected CACommonArgumentImpl target;
	protected CAMethod method;
	protected CACommonArgumentImpl[] args;

	protected CACommonCallNodeImpl(CACommonMethodCombinationGraphImpl graph, String name, boolean start, boolean inlinePreferred,
			CACommonArgumentImpl target, CAMethod method, Vector args) {
		super(graph, name, start);
		this.inlinePreferred = inlinePreferred;
		this.target = target;
		this.method = method;
		this.args = (CACommonArgumentImpl[]) args.toArray(new CACommonArgumentImpl[args.size()]);
	}
}
