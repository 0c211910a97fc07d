/*
 * Generates an argument holding a constant int by writing its decimal value into the generated
 * code.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonIntLiteralArgumentImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;

/**
  * Execute-time argument for obtaining a constant integer value.
  */
class JSGIntLiteralArgumentImpl extends CACommonIntLiteralArgumentImpl {
	
	
	JSGIntLiteralArgumentImpl(CACommonMethodCombinationGraphImpl graph,int value) {super(graph,value);}

	public void generateArgumentValueCode(CACommonGenerationContext commonContext) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		// Uses println, so a value of 7 writes "7" followed by a line separator.
		generationContext.codeWriter.println(""+value);
	}

}
