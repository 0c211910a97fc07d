package org.eclipse.cme.cat.framework.methodgraph;

import org.eclipse.cme.cat.CAType;

/**
 * A local of the combined method that edges store node values in; it registers itself in the
 * graph's variable dictionary.
 */
public abstract class CACommonVariableImpl {

	protected CACommonMethodCombinationGraphImpl graph;
	protected String name;
	protected CAType type;
	/** Whether the variable gathers the values stored in it, rather than keeping the last. */
	public boolean isAccumulator;

	protected CACommonVariableImpl(CACommonMethodCombinationGraphImpl graph, String name, CAType type, boolean isAccumulator) {
		this.graph = graph;
		this.name = name;
		this.type = type;
		this.isAccumulator = isAccumulator;
		graph.variableDictionary.put(name, this);
	}

	public String getName() {return name;}

	/**
	 * @return the type of the values, void for a variable that only keeps an exception, or null
	 */
	public CAType getType() {return type;}

	/**
	 * Generates the declarations of the variable's holders.
	 */
	public abstract void generateLocalDeclaration(CACommonGenerationContext generationContext);
}
