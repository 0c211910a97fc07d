/*
 * Generates the normal-condition test for a false condition as the negation of the source node's
 * local, so the test holds when that local is false.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonFalseConditionImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;

/**
  * False condition.
  */
class JSGFalseConditionImpl extends CACommonFalseConditionImpl {
	
	JSGFalseConditionImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}
	
	/**
	  * Generate normal-condition code.
	  */
	public void generateNormalConditionCode(CACommonGenerationContext commonContext, CACommonNodeImpl node, CACommonEdgeImpl transition) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		// Casts the node to JSGCommonNodeImpl; a node named "flag" prints !_NodeVar_Flag.
		generationContext.codeWriter.print("!"+((JSGCommonNodeImpl) node).stateReferenceName());
	}
	
}
