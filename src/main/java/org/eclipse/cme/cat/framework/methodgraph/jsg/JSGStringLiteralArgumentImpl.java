/*
 * Writes a string literal argument as a Java string constant in the generated code.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonStringLiteralArgumentImpl;

class JSGStringLiteralArgumentImpl extends CACommonStringLiteralArgumentImpl {
  JSGStringLiteralArgumentImpl (final CACommonMethodCombinationGraphImpl graph,final String literal) { super (graph,literal); }

  public void generateArgumentValueCode (final CACommonGenerationContext commonContext) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    // The value goes between double quotes with its characters copied and not escaped, so hello is
    // written as "hello".
    generationContext.codeWriter.print ("\""+value+'"');
  }
}
