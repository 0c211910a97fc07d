package org.eclipse.cme.jasco;

/**
 * A connector as JascoCodeGenerator.createConnector(Connector) reads it: its name, the code of
 * its hook instances, the code of its behaviour (Strings), and whether it is static.
 */
public class Connector
{
	private String name;
	private String[] instances;
	private Object[] behavior;
	private boolean isStatic;

	public Connector(String name, String[] instances, Object[] behavior, boolean isStatic)
	{
		this.name = name;
		this.instances = instances;
		this.behavior = behavior;
		this.isStatic = isStatic;
	}

	public String getName()
	{
		return name;
	}

	public String[] getInstances()
	{
		return instances;
	}

	public Object[] getBehavior()
	{
		return behavior;
	}

	public boolean isStatic()
	{
		return isStatic;
	}
}
