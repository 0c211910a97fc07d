/*
 * Generates Java code for a condition that every transition satisfies. The normal test prints the
 * literal true, and the exception form declares a Throwable named after the edge's variable.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonAllConditionImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;

/**
  * Edge condition that can be satisfied in any instance.
  */
class JSGAllConditionImpl extends CACommonAllConditionImpl {
	
	
	JSGAllConditionImpl(CACommonMethodCombinationGraphImpl graph) {
		super(graph);
	}
	
	
	/**
	 * The node and transition are ignored, and the output is always true.
	 */
	public void generateNormalConditionCode(CACommonGenerationContext commonContext, CACommonNodeImpl node, CACommonEdgeImpl transition) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		generationContext.codeWriter.print("true");
	}
	
	public void generateExceptionConditionCode(CACommonGenerationContext commonContext, CACommonNodeImpl node, CACommonEdgeImpl transition) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		// Writes the declaration and a line separator with no terminator; the name comes from the
		// transition.
		generationContext.codeWriter.println("java.lang.Throwable "+transition.edgeVarName());
	}
}
