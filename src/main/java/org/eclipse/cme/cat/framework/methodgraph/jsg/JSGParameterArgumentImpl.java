/*
 * Writes a reference to one of the generated method's parameters as an argument value.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonParameterArgumentImpl;

class JSGParameterArgumentImpl extends CACommonParameterArgumentImpl {
  JSGParameterArgumentImpl (CACommonMethodCombinationGraphImpl graph,int parameterNumber) { super (graph,parameterNumber); }

  public void generateArgumentValueCode (CACommonGenerationContext commonContext) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    // No declaration is written here, so the name only resolves if the generated method declares
    // it. Parameter number 2 prints _P2.
    generationContext.codeWriter.print ("_P"+parameterNumber);
  }
}
