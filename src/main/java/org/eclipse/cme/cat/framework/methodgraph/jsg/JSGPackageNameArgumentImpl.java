/*
 * Writes the package name of the context's source as a quoted Java string argument, asking the JSG
 * graph to compute that name.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonPackageNameArgumentImpl;

class JSGPackageNameArgumentImpl extends CACommonPackageNameArgumentImpl {
  JSGPackageNameArgumentImpl (final CACommonMethodCombinationGraphImpl graph) { super(graph); }
    
  public void generateArgumentValueCode (final CACommonGenerationContext commonContext) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    // The context's graph must be a JSGMethodCombinationGraphImpl, or the cast fails. The name is
    // placed between double quotes exactly as returned, with no escaping.
    generationContext.codeWriter.print ("\"" + ((JSGMethodCombinationGraphImpl) generationContext.graph).packageNameOf (generationContext.source) + '"');
  }
}
