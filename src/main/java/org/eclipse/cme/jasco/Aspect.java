package org.eclipse.cme.jasco;

import java.util.Vector;

/**
 * An aspect as JascoCodeGenerator.createAspect reads it: the package it belongs to, its name,
 * its hooks with one advice body per hook, and the kinds of behaviour (before, around, after)
 * each hook gets.
 */
public class Aspect
{
	private String parent;
	private String name;
	private Vector/*String*/ hooks;
	private Vector/*String*/ advices;
	private boolean before;
	private boolean around;
	private boolean after;

	public Aspect(String parent, String name, Vector hooks, Vector advices, boolean before, boolean around, boolean after)
	{
		this.parent = parent;
		this.name = name;
		this.hooks = hooks;
		this.advices = advices;
		this.before = before;
		this.around = around;
		this.after = after;
	}

	/**
	 * The name of the package the aspect belongs to.
	 */
	public String getParent()
	{
		return parent;
	}

	public String getName()
	{
		return name;
	}

	public Vector getHooks()
	{
		return hooks;
	}

	public Vector getAdvices()
	{
		return advices;
	}

	public boolean isBefore()
	{
		return before;
	}

	public boolean isAround()
	{
		return around;
	}

	public boolean isAfter()
	{
		return after;
	}
}
