package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.CAType;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;

/**
 * The context of Java-source generation: the code writer, whether pieces are tagged with
 * comments, the source class the code goes into, and the graph.
 */
class JSGGenerationContext extends CACommonGenerationContext {

	JSGCodeWriter codeWriter;
	boolean tagCode;
	CAType source;
	JSGMethodCombinationGraphImpl graph;

	JSGGenerationContext(JSGCodeWriter codeWriter, boolean tagCode, CAType source, JSGMethodCombinationGraphImpl graph) {
		this.codeWriter = codeWriter;
		this.tagCode = tagCode;
		this.source = source;
		this.graph = graph;
	}

	public void print(String s) {codeWriter.print(s);}

	public void println(String s) {codeWriter.println(s);}
}
