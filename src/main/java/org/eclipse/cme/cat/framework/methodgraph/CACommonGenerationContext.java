package org.eclipse.cme.cat.framework.methodgraph;

/**
 * Where a combination graph generates its code.
 */
public abstract class CACommonGenerationContext {

	public abstract void print(String s);

	public abstract void println(String s);
}
