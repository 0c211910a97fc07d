package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonConditionImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonVariableImpl;

/**
  * JSG Edge class.
  */
class JSGEdgeImpl extends CACommonEdgeImpl {
	
	JSGEdgeImpl(CACommonMethodCombinationGraphImpl graph,CACommonNodeImpl from,CACommonNodeImpl to,CACommonConditionImpl condition,CACommonVariableImpl variable) {
		super(graph,from,to,condition,variable);
	}

	/**
	  * Does this edge have a variable?
	  */
	protected boolean hasVariable() {return (variable != null);}
 
 	/**
	  * True when the source node has neither normal nor exception edges.
	  */
	public boolean isOnlyStarEdge() {return !(from.hasNormalEdges | from.hasExceptionEdges);}
	
	protected void generateNormalEdgeStore(CACommonGenerationContext commonContext) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		if (variable!=null) {
			String varName = variable.getName();
			if (variable.getType()!=null && variable.getType().getSelfIdentifyingName()!="void") {
				if (variable.isAccumulator) {
					String lengthName = varName+"VNext";
					// VNext is incremented before indexing, so the first stored value goes into
					// VPart[0].
					generationContext.codeWriter.print("{"+lengthName+" = "+lengthName+"+1;"+varName+"VPart["+lengthName+"] = "+((JSGCommonNodeImpl) this.from).stateReferenceName()+";}");
				} else {	// Simple variable: store the value in the "part" variable
					generationContext.codeWriter.print(""+varName+"VPart = "+((JSGCommonNodeImpl) this.from).stateReferenceName()+"; ");
				}
			} else if (variable.getType()!=null) {	// Adjust exception value to transition off this edge
				// A void-typed variable only clears EPart, so a normal transition discards an
				// earlier exception.
				generationContext.codeWriter.println(""+varName+"EPart = null;");
			}
		}
	}
	
	
	protected void generateExceptionEdgeStore(CACommonGenerationContext commonContext) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		if (variable!=null) {
			String varName = variable.getName();
			if (variable.getType()!=null && variable.getType().getSelfIdentifyingName()!="void") {
				// The source node has no normal or exception edges. The normal store is emitted
				// behind an "if (xEPart==null)" guard, so it runs only when no exception has been
				// recorded.
				if (this.isOnlyStarEdge()) {
					// If this is the only edge use the normal store (but check that not already combination)
					generationContext.codeWriter.println("if ("+varName+"EPart==null) ");
					this.generateNormalEdgeStore(commonContext);
				} else {	// Normal variable definition
					generationContext.codeWriter.println(""+varName+"EPart = "+edgeVarName()+";");
				}
			} else if (variable.getType()!=null) {
				// A void-typed variable emits nothing here and writes only a diagnostic to
				// standard error.
				System.err.println("Type is  void rather than null");
			}
		}	
	}
	
	
	/**
	  * Special definition for multiple catch
	  */
	protected void generateSpecialExceptionEdgeStore(CACommonGenerationContext commonContext) {
		// The variable is dereferenced without a null check, so the edge must have a variable.
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		String varName = variable.getName();
		generationContext.codeWriter.println(""+varName+"EPart = "+edgeVarName()+";");
	}
}
