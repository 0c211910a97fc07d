package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonClassNameArgumentImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;

/**
  * Execute-time argument for obtaining a string representation of the class name of the source class wrapper.
  */
class JSGClassNameArgumentImpl extends CACommonClassNameArgumentImpl {
	
	
	public JSGClassNameArgumentImpl(CACommonMethodCombinationGraphImpl graph) {super(graph);}

	/**
	 * Emits the source's name as a Java string literal without escaping, e.g. Foo becomes "Foo".
	 */
	public void generateArgumentValueCode(CACommonGenerationContext commonContext) {
		JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
		generationContext.codeWriter.print("\""+generationContext.source.getSelfIdentifyingName()+'"');
	}

}
