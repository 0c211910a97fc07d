/*
 * Generates the Java statement that ends a combination path, chosen by kind. Kind 1 writes a
 * return of the value and kind 2 writes a throw. Any other kind tests the value's exception part:
 * it returns the value when that part is null and throws it otherwise. Exit nodes report
 * substitution index -1 and write nothing before the trial block, and their in-trial text goes
 * straight to the writer without being stored in a slot.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonExitNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.methodgraph.CAArgument;

/**
  * JSG node for returning values.
  */
public class JSGExitNodeImpl extends CACommonExitNodeImpl implements JSGCommonNodeImpl {
	
	JSGExitNodeImpl(CACommonMethodCombinationGraphImpl graph,String name,short kind,CAArgument value) {super(graph,name,kind,value);}
	JSGExitNodeImpl(CACommonMethodCombinationGraphImpl graph,String name,short kind,CAArgument value,CAArgument returnValue,CAArgument throwValue) {super(graph,name,kind,value,returnValue,throwValue);}
	
	/**
	 * Same naming as call nodes, so a node named "done" gives _NodeVar_Done.
	 */
	public String stateReferenceName() {return "_NodeVar_"+Character.toUpperCase(name.charAt(0))+name.substring(1);}

	/**
	  * Substitution handling.
	  */
	public int getSubstitutionIndex() {return -1;}

	
	/**
	 * Returns false, unlike call nodes, which return true.
	 */
	public boolean continuesProcessor() {return false;}


	public void generatePreTrialNodeCode(CACommonGenerationContext generationContext) {}
	
	public void generateInTrialNodeCode(CACommonGenerationContext commonContext) { 
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
	
		// A return with a null value prints a bare return.
		if (kind == 1) {	// return
			if (generationContext.tagCode) {generationContext.codeWriter.print("/*G!: Node: */");}
			generationContext.codeWriter.print(" return ");if (value!=null) {value.generateArgumentValueCode(generationContext);}
		} else {
			if (kind == 2) {	// throw
				if (generationContext.tagCode) {generationContext.codeWriter.print("/*G!: Node: */");}
				generationContext.codeWriter.print(" throw ");
			} else {
				if (generationContext.tagCode) {generationContext.codeWriter.print("/*G!: Node: */");}
				generationContext.codeWriter.print(" if (null==");
					value.generateArgumentExceptionCode(generationContext);
				generationContext.codeWriter.print(") return ");
					value.generateArgumentValueCode(generationContext);
				generationContext.codeWriter.print("; else throw ");
			}

			// The thrown expression is the value's exception part, optionally wrapped in a new
			// instance of wrap, with args as a second constructor argument when set; wrap E with
			// args a gives new E(exception,a).
			if (wrap == null) {
				value.generateArgumentExceptionCode(generationContext);
			} else {
				generationContext.codeWriter.print(" new "+wrap+"(");
					value.generateArgumentExceptionCode(generationContext);
					if (args != null) {
						generationContext.codeWriter.print(",");
						args.generateArgumentValueCode(generationContext);
					}
				generationContext.codeWriter.print(")");
			}
		}
	}
}
