/*
 * Generates an argument that reads an instance field by writing the bare field name into the
 * generated code.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonInstanceFieldArgumentImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;

public class JSGInstanceFieldArgumentImpl extends CACommonInstanceFieldArgumentImpl  {
	
	
	protected JSGInstanceFieldArgumentImpl(CACommonMethodCombinationGraphImpl graph,String fieldName) {super(graph,fieldName);}

	public void generateArgumentValueCode(CACommonGenerationContext commonContext) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		// No qualifier is added, so the name resolves wherever the generated code is placed.
		generationContext.codeWriter.print(fieldName);
	}
	
}
