/*
 * Writes the Java test for a null-condition edge. The generated expression compares the source
 * node's state variable with null, and no parentheses or statement syntax are added around it.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNullConditionImpl;

class JSGNullConditionImpl extends CACommonNullConditionImpl {
  JSGNullConditionImpl (final CACommonMethodCombinationGraphImpl graph) { super (graph); }

  public void generateNormalConditionCode (final CACommonGenerationContext commonContext,final CACommonNodeImpl node,final CACommonEdgeImpl transition) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    // The node must implement JSGCommonNodeImpl, or the cast fails. For a JSGSelectionNodeImpl
    // named total, this prints _NodeVar_Total==null.
    generationContext.codeWriter.print(((JSGCommonNodeImpl)node).stateReferenceName() +"==null");
  }
}
