/*
 * Writes the Java test for a positive-condition edge, comparing the source node's state variable
 * against zero with a strict greater-than.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonPositiveConditionImpl;

class JSGPositiveConditionImpl extends CACommonPositiveConditionImpl {
  JSGPositiveConditionImpl (final CACommonMethodCombinationGraphImpl graph) { super (graph); }

  public void generateNormalConditionCode (
          final CACommonGenerationContext commonContext,
          final CACommonNodeImpl node,
          final CACommonEdgeImpl transition) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    // Zero fails this test. For a node named count the text is _NodeVar_Count>0, so the node's
    // selection type must be numeric for the generated code to compile.
    generationContext.codeWriter.print (((JSGCommonNodeImpl)node).stateReferenceName() +">0");
  }
}
