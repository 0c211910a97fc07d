/*
 * Writes the test for a selection edge, whose fixed value is held by the base class. The node
 * decides whether the test is written as a switch case label or as a boolean equality expression.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonSelectionConditionImpl;
import org.eclipse.cme.cat.methodgraph.CAArgument;

class JSGSelectionConditionImpl extends CACommonSelectionConditionImpl {
  JSGSelectionConditionImpl (final CACommonMethodCombinationGraphImpl graph,final CAArgument conditionQualifier) { super (graph,conditionQualifier); }

  public void generateNormalConditionCode (
    final CACommonGenerationContext commonContext,
    final CACommonNodeImpl node,
    final CACommonEdgeImpl edge) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
            
    // Switchable selections become switch cases; others an equality test.
    if (node.isSwitchableSelection)
        generationContext.codeWriter.print("case "+value+":");
    else {
        // For a node named mode and a value of 3, this writes _NodeVar_Mode==3.
        generationContext.codeWriter.print(((JSGCommonNodeImpl)node).stateReferenceName() +"=="+value);
    }
  }
}
