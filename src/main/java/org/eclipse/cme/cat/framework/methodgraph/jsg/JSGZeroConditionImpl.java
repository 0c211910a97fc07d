/*
 * Writes the Java test for a zero-condition edge, checking the source node's state variable for
 * equality with zero.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonZeroConditionImpl;

class JSGZeroConditionImpl extends CACommonZeroConditionImpl {
  JSGZeroConditionImpl (final CACommonMethodCombinationGraphImpl graph) { super (graph); }

  public void generateNormalConditionCode (
          final CACommonGenerationContext commonContext,
          final CACommonNodeImpl node,
          final CACommonEdgeImpl transition) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    // For a selection node named count this writes _NodeVar_Count==0. The node must be a
    // JSGCommonNodeImpl, or the cast fails, and the variable must be numeric for the text to
    // compile.
    generationContext.codeWriter.print (((JSGCommonNodeImpl)node).stateReferenceName() +"==0");
  }
}
