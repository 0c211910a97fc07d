package org.eclipse.cme.cat.framework.methodgraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A combined method as a graph of nodes joined by conditional edges, and the generation of its
 * body. The body declares the variables and the nodes' values, then runs the nodes as the cases
 * of a loop over the current state: each node's work, its exception edges as the catch clauses
 * around it, and its other edges as guarded transitions (or switch cases) to the next node.
 */
public abstract class CACommonMethodCombinationGraphImpl {

	/** The graph this one derives from, or null. */
	public CACommonMethodCombinationGraphImpl baseGraph;
	/** The nodes (CACommonNodeImpl) by name, in the order they were made. */
	public Map nodeDictionary = new LinkedHashMap();
	/** The variables (CACommonVariableImpl) by name, in the order they were made. */
	public Map variableDictionary = new LinkedHashMap();

	protected CACommonMethodCombinationGraphImpl(CACommonMethodCombinationGraphImpl baseGraph) {
		this.baseGraph = baseGraph;
	}

	/**
	 * Generates the method body in the context.
	 */
	protected void generateBody(CACommonGenerationContext context) {
		for (Iterator it = variableDictionary.values().iterator(); it.hasNext();) {
			((CACommonVariableImpl) it.next()).generateLocalDeclaration(context);
		}
		List nodes = new ArrayList(nodeDictionary.values());
		int start = 0;
		boolean continues = false;
		for (int i = 0; i < nodes.size(); i++) {
			CACommonNodeImpl node = (CACommonNodeImpl) nodes.get(i);
			node.generatePreTrialNodeCode(context);
			if (node.start && start == 0) {start = i + 1;}
			continues |= node.continuesProcessor();
		}
		context.println("");
		context.println("int _State = " + start + ";");
		context.println("_Loop: while (true) {");
		context.println("switch (_State) {");
		for (int i = 0; i < nodes.size(); i++) {
			generateNode((CACommonNodeImpl) nodes.get(i), i + 1, nodes, context);
		}
		context.println("}");
		context.println("}");
		if (continues) {context.println("throw new java.lang.IllegalStateException(\"no transition from the state\");");}
	}

	private void generateNode(CACommonNodeImpl node, int state, List nodes, CACommonGenerationContext context) {
		context.println("case " + state + ": {");
		List exceptional = new ArrayList();
		List normal = new ArrayList();
		CACommonEdgeImpl star = null;
		node.isSwitchableSelection = node instanceof CACommonSelectionNodeImpl && !node.outEdges.isEmpty();
		for (int e = 0; e < node.outEdges.size(); e++) {
			CACommonEdgeImpl edge = (CACommonEdgeImpl) node.outEdges.get(e);
			node.isSwitchableSelection &= edge.condition instanceof CACommonSelectionConditionImpl;
			if (edge.condition instanceof CACommonThrewConditionImpl) {
				exceptional.add(edge);
			} else {
				normal.add(edge);
				// one catch clause for the first all- or ghost condition, after those for thrown types
				if (edge.condition.isStar() && star == null) {star = edge;}
			}
		}
		if (star != null) {exceptional.add(star);}
		// a selection node declares the value its edges test, so it is not put in a try
		boolean tried = node.continuesProcessor() && !exceptional.isEmpty() && !(node instanceof CACommonSelectionNodeImpl);
		if (tried) {context.println("try {");}
		node.generateInTrialNodeCode(context);
		context.println(";");
		if (!node.continuesProcessor()) {context.println("}"); return;}
		if (tried) {
			context.print("}");
			for (int e = 0; e < exceptional.size(); e++) {
				CACommonEdgeImpl edge = (CACommonEdgeImpl) exceptional.get(e);
				context.print(" catch (");
				edge.condition.generateExceptionConditionCode(context, node, edge);
				context.println(") {");
				if (exceptional.size() > 1 && edge.variable != null) {
					edge.generateSpecialExceptionEdgeStore(context);
				} else {
					edge.generateExceptionEdgeStore(context);
				}
				goTo(edge, nodes, context);
			}
		}
		if (node.isSwitchableSelection) {context.println("switch (" + node.stateReferenceName() + ") {");}
		for (int e = 0; e < normal.size(); e++) {
			CACommonEdgeImpl edge = (CACommonEdgeImpl) normal.get(e);
			if (!node.isSwitchableSelection) {context.print("if (");}
			edge.condition.generateNormalConditionCode(context, node, edge);
			context.println(node.isSwitchableSelection ? " {" : ") {");
			edge.generateNormalEdgeStore(context);
			context.println("");
			goTo(edge, nodes, context);
		}
		if (node.isSwitchableSelection) {context.println("}");}
		context.println("break _Loop;");
		context.println("}");
	}

	private static void goTo(CACommonEdgeImpl edge, List nodes, CACommonGenerationContext context) {
		context.println("_State = " + (nodes.indexOf(edge.to) + 1) + "; continue _Loop;");
		context.println("}");
	}
}
