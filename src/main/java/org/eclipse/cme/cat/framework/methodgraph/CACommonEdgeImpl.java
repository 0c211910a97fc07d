package org.eclipse.cme.cat.framework.methodgraph;

/**
 * A transition from one node to another, taken when its condition holds; the from node's value
 * (or exception) is stored in the edge's variable, if it has one.
 */
public abstract class CACommonEdgeImpl {

	protected CACommonMethodCombinationGraphImpl graph;
	public CACommonNodeImpl from;
	public CACommonNodeImpl to;
	public CACommonConditionImpl condition;
	public CACommonVariableImpl variable;
	private final int number;

	protected CACommonEdgeImpl(CACommonMethodCombinationGraphImpl graph, CACommonNodeImpl from, CACommonNodeImpl to,
			CACommonConditionImpl condition, CACommonVariableImpl variable) {
		this.graph = graph;
		this.from = from;
		this.to = to;
		this.condition = condition;
		this.variable = variable;
		number = from.outEdges.size();
		from.outEdges.add(this);
		if (condition instanceof CACommonThrewConditionImpl) {
			from.hasExceptionEdges = true;
		} else if (!condition.isStar()) {
			from.hasNormalEdges = true;
		}
	}

	/**
	 * The name of the local that holds the exception this edge is taken on.
	 */
	public String edgeVarName() {return "_EdgeVar_" + from.name + "_" + number;}

	/** Generates the store of the from node's value when the edge is taken normally. */
	protected abstract void generateNormalEdgeStore(CACommonGenerationContext generationContext);

	/** Generates the store of the exception when the edge is taken on an exception. */
	protected abstract void generateExceptionEdgeStore(CACommonGenerationContext generationContext);

	/** Generates the exception store of one of several exception edges of a node. */
	protected abstract void generateSpecialExceptionEdgeStore(CACommonGenerationContext generationContext);
}
