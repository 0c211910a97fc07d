/*
 * Defines an accumulator variable whose generated declaration is kept as a reusable substitution
 * string, so a graph built on a base graph reuses the base's slot instead of allocating a new one.
 * The constructor picks the slot index, and generateLocalDeclaration then either replays the text
 * stored at that index or writes the declaration and stores it there.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.CAType;
import org.eclipse.cme.cat.framework.methodgraph.CACommonAccumulatorVariableImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;

/**
  * JSG accumulator variable definition for the Executor substitution.
  */
class JSGAccumulatorVariableImpl extends CACommonAccumulatorVariableImpl implements JSGSubstitutableItem {
	
	
	/**
	 * Slot in the graph's substitutionStrings, shared with the same-named variable of any base
	 * graph; it starts at 1 because it comes from a pre-incremented counter.
	 */
	private int variableSubstitutionIndex;
	
	JSGAccumulatorVariableImpl(CACommonMethodCombinationGraphImpl graph, String name, CAType type) {
		super(graph,name,type);
		JSGMethodCombinationGraphImpl castGraph = (JSGMethodCombinationGraphImpl) graph;
		// A root graph takes the next counter value, so a counter of 3 gives index 4; an
		// overriding graph must reuse the index of a same-named base variable and so cannot
		// introduce new variables.
		if (graph.baseGraph == null) 
			{variableSubstitutionIndex = ++ castGraph.numberOfSubstitutionElements;}
		else
			{JSGSubstitutableItem baseItem = (JSGSubstitutableItem) graph.baseGraph.variableDictionary.get(name);
			 if (baseItem == null) throw new Error("JSGAccumulatorVariableImpl: Can not define a new variable.");
			 variableSubstitutionIndex = baseItem.getSubstitutionIndex();
			 // The base entry's index is read before this check, but a base entry that is not an
			 // accumulator still fails with an Error.
			 if (!(baseItem instanceof JSGAccumulatorVariableImpl)) 
			 	{throw new Error("JSGAccumulatorVariableImpl: Overriding variable has incompatible characteristics.");}
			}
	}

	/*
	 * Compile the variable value holders.
	 */
	public void generateLocalDeclaration(CACommonGenerationContext commonContext) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		if (generationContext.tagCode) {generationContext.codeWriter.print("/*G!: DVar: */ ");}
		// The writer first flushes pending text as a skeleton string, then appends any text
		// already stored for this index and returns whether it found some.
		boolean written = generationContext.codeWriter.storeSkeletonAndPrintSubstitution(variableSubstitutionIndex);
		if (!written) {
			// Declares three locals: VPart, an array sized to the graph's call-node count; VNext,
			// the last filled position, starting at -1; and EPart, a pending Throwable.
			generationContext.codeWriter.println(""+type.getSelfIdentifyingName()+"[] "+name+"VPart = new "+type.getSelfIdentifyingName()+"["+((JSGMethodCombinationGraphImpl) graph).numberOfCallNodes+"];int "+name+"VNext = -1; java.lang.Throwable "+name+"EPart = null;");
			// Saves the text just written under this index so later generation replays it.
			generationContext.codeWriter.storeSubstitution(variableSubstitutionIndex);
		}
	}
	
	/*
	 * Substitution handling.
	 */
	public int getSubstitutionIndex() {return variableSubstitutionIndex;}
}
