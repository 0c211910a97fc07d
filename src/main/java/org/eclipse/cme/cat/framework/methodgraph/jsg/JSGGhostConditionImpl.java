package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGhostConditionImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;

/**
  * Edge condition that can be never be satisfied in any instance.
  */
class JSGGhostConditionImpl extends CACommonGhostConditionImpl {
	
	
	JSGGhostConditionImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}
	
	/*
	  * Generate the output code for satisfaction of the "normal" condition.
	  * (The exceptional condition is covered by the appropriate generateExceptionConditionCode method.)
	  */
	public void generateNormalConditionCode(CACommonGenerationContext commonContext, CACommonNodeImpl node, CACommonEdgeImpl transition) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		generationContext.codeWriter.print("false");
	}
	
	
	/*
	  * Generate the output code for exceptional variables. (What kind of variable is dependent on the subclass.)
	  */
	public void generateExceptionConditionCode(CACommonGenerationContext commonContext, CACommonNodeImpl node, CACommonEdgeImpl transition) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		generationContext.codeWriter.println("java.lang.Throwable "+transition.edgeVarName());
	}
	
}
