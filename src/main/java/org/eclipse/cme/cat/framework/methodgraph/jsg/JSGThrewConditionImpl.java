/*
 * Condition for an edge that is taken when the predecessor threw an exception of a given type. It
 * writes the exception parameter declaration for that edge, and it only decides generalisation
 * against returned conditions.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.CAType;
import org.eclipse.cme.cat.framework.methodgraph.CACommonConditionImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonReturnedConditionImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonThrewConditionImpl;

class JSGThrewConditionImpl extends CACommonThrewConditionImpl {
  JSGThrewConditionImpl (final CACommonMethodCombinationGraphImpl graph,final CAType type) { super (graph,type); }

  /**
   * A thrown-exception condition never covers a returned condition. For any other kind of
   * condition the question is not decided here, and an Error stops generation.
   */
  public boolean generalizes (final CACommonConditionImpl of) {
    if (of instanceof CACommonReturnedConditionImpl) return false;
    throw new Error ("indeterminate");
  }

  public void generateExceptionConditionCode (final CACommonGenerationContext commonContext,final CACommonNodeImpl node,final CACommonEdgeImpl transition) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    // Only the exception type and the edge's variable name are written. For an edge whose variable
    // is e3, this gives java.io.IOException e3, and any surrounding syntax comes from the caller.
    generationContext.codeWriter.print(type.getSelfIdentifyingName()+" "+transition.edgeVarName());
  }
}
