/*
 * Generates the Java code for one method call in a combination graph, split into a declaration
 * written before the trial block and the call itself written inside it. Each part has its own
 * substitution slot: nodeSubstitutionIndex and the one after it. A root graph therefore allocates
 * two slots per node and counts the node toward the call-node total that sizes accumulator arrays.
 * An overriding graph reuses the slots of the same-named base node, and the writer replays stored
 * text when present instead of regenerating it.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import java.util.Vector;

import org.eclipse.cme.cat.CAMethod;
import org.eclipse.cme.cat.CAType;
import org.eclipse.cme.cat.framework.methodgraph.CACommonArgumentImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonCallNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;

/**
  * JSG Executor method call node.
  */
public class JSGCallNodeImpl extends CACommonCallNodeImpl implements JSGCommonNodeImpl {
	
	
	/**
	 * First of two consecutive slots: this index holds the pre-trial declaration and the next
	 * holds the in-trial call.
	 */
	private int nodeSubstitutionIndex;
	
	public JSGCallNodeImpl(CACommonMethodCombinationGraphImpl graph,String name,boolean start,boolean inlinePreferred,CACommonArgumentImpl target,CAMethod method,Vector args) {
		super(graph,name,start,inlinePreferred,target,method,args);
		JSGMethodCombinationGraphImpl castGraph = (JSGMethodCombinationGraphImpl) graph;
		// A counter of 4 yields slot 5 for the declaration and slot 6 for the call, leaving the
		// counter at 6.
		if (graph.baseGraph == null) 
			{nodeSubstitutionIndex = ++ castGraph.numberOfSubstitutionElements;
			 ++ castGraph.numberOfSubstitutionElements; 	// Two sub items.
			 ++ castGraph.numberOfCallNodes;
			}
		else
			{JSGSubstitutableItem baseItem = (JSGSubstitutableItem) graph.baseGraph.nodeDictionary.get(name);
			 // An overriding graph may only redefine nodes that its base graph already has.
			 if (baseItem == null) throw new Error("JSGCallNodeImpl: Can not define a new node.");
			 nodeSubstitutionIndex = baseItem.getSubstitutionIndex();
			 CACommonNodeImpl baseNode = (CACommonNodeImpl) baseItem;
			 // The override must match the base node's start flag, and the base node must have at
			 // least one outgoing edge.
			 if (start != baseNode.start || baseNode.outEdges.size() == 0) 
			 	{throw new Error("JSGCallNodeImpl: Overriding node has incompatible characteristics.");}
			}
	}
	
	/**
	  * Substitution handling.
	  */
	public int getSubstitutionIndex() {return nodeSubstitutionIndex;}
	
	
	/**
	 * Returns true, whereas exit nodes return false.
	 */
	public boolean continuesProcessor() {return true;}
	
	/**
	 * Capitalises the first letter of the node name, so node "log" becomes _NodeVar_Log; an empty
	 * name throws.
	 */
	public String stateReferenceName() {return "_NodeVar_"+Character.toUpperCase(name.charAt(0))+name.substring(1);}
	
	public void generatePreTrialNodeCode(CACommonGenerationContext commonContext) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		JSGMethodCombinationGraphImpl castGraph = (JSGMethodCombinationGraphImpl) graph;

		if (generationContext.tagCode) {generationContext.codeWriter.print("/*G!: Node: */");}

		boolean written = generationContext.codeWriter.storeSkeletonAndPrintSubstitution(nodeSubstitutionIndex);
		if (!written) {
			// A null return type writes nothing, yet the empty text is still stored, so later
			// replays also write nothing.
			CAType assignType = castGraph.returnTypeOf(method);
			// Declares the node's local and initialises it with the graph's default for the
			// method's return type.
			generationContext.codeWriter.print(assignType != null ? ""+assignType.getSelfIdentifyingName()+" "+stateReferenceName()+" ="+castGraph.defaultInitializationFor(castGraph.returnTypeOf(method))+";" : "");
			generationContext.codeWriter.storeSubstitution(nodeSubstitutionIndex);
		}
	}
	
	
	public void generateInTrialNodeCode(CACommonGenerationContext commonContext) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		
		if (generationContext.tagCode) {generationContext.codeWriter.print("/*G!: Node: */");}
		
		// Uses the second slot so the call text is stored apart from the declaration.
		boolean written = generationContext.codeWriter.storeSkeletonAndPrintSubstitution(nodeSubstitutionIndex+1);
		if (!written) {
			CAType assignType = ((JSGMethodCombinationGraphImpl) graph).returnTypeOf(method);
			// When the method returns a value, the call result is assigned to the node's local.
			generationContext.codeWriter.print(assignType != null ? ""+stateReferenceName()+" =" : "");
			// A null target prints the method's qualified name; otherwise the target expression is
			// parenthesised and the simple name follows. With no arguments the parenthesis closes
			// at once.
			if (target == null) 
				{generationContext.codeWriter.print(""+((JSGMethodCombinationGraphImpl) graph).qualifiedNameOf(method)+"("+(args.length==0 ? ")" : ""));}
			else
				{generationContext.codeWriter.print(" (");target.generateArgumentValueCode(generationContext);generationContext.codeWriter.print(").")
					;generationContext.codeWriter.print(method.getSimpleName())
					;generationContext.codeWriter.print("("+(args.length==0 ? ")" : ""));
				}
			// Arguments are separated by commas, so args x and y give foo(x,y before the closing
			// step.
			for (int i=0;i<args.length;i++)
				{if (i>0) {generationContext.codeWriter.print(",");}
				 args[i].generateArgumentValueCode(generationContext);
			}
			// Closes the argument list only when it was left open above, then ends the line.
			if (args.length != 0) {generationContext.codeWriter.println(")");}
			generationContext.codeWriter.storeSubstitution(nodeSubstitutionIndex+1);
		}
	}
	
}
