/*
 * Declares a plain local variable of the generated code as two locals, a value part and an
 * exception part, and ties that declaration to a substitution slot in the code writer. The
 * defining graph allocates a new slot. An overriding graph reuses the slot of the same-named
 * variable in its base graph, which must also be a single variable.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.CAType;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonSingleVariableImpl;

/**
 * For non-data-accumulating local variables.
 */

class JSGSingleVariableImpl
        extends CACommonSingleVariableImpl
        implements JSGSubstitutableItem
{
  /**
   * Slot number in the code writer's substitution table; it is shared with the base graph's
   * variable when a graph overrides.
   */
  private int variableSubstitutionIndex;

  JSGSingleVariableImpl(CACommonMethodCombinationGraphImpl  graph,String name,CAType type) {
    super (graph, name, type);
    JSGMethodCombinationGraphImpl castGraph = (JSGMethodCombinationGraphImpl) graph;
            
    if (graph.baseGraph==null) {
      // Nodes and variables draw from the same numberOfSubstitutionElements counter, so within one
      // graph their slots are distinct.
      variableSubstitutionIndex = castGraph.numberOfSubstitutionElements + 1;
      castGraph.numberOfSubstitutionElements = variableSubstitutionIndex;
    } else {
      JSGSubstitutableItem baseItem = (JSGSubstitutableItem) graph.baseGraph.variableDictionary.get(name);
      if (baseItem==null)
        throw new Error ("JSGSingleVariableImpl: Can not define a new variable.");
      this.variableSubstitutionIndex = baseItem.getSubstitutionIndex ();
      if (!(baseItem instanceof JSGSingleVariableImpl))
        throw new Error ("JSGSingleVariableImpl: Overriding variable has incompatible characteristics.");
    }
  }
    
  public void generateLocalDeclaration (CACommonGenerationContext commonContext) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    if (generationContext.tagCode) generationContext.codeWriter.print("/*G!: DVar: */ ");

    // If the slot already holds text it is replayed; otherwise both declarations are written
    // below.
    boolean written = generationContext.codeWriter.storeSkeletonAndPrintSubstitution (variableSubstitutionIndex);
    if (!written) {
      // A null type, or a type whose name is the literal void, gets no value part. For a variable
      // sum of type int, this writes int sumVPart = <default for int>; followed by
      // java.lang.Throwable sumEPart = null;.
      if (type!=null && type.getSelfIdentifyingName()!="void")
        generationContext.codeWriter.println(
          type.getSelfIdentifyingName()+ " " +name+"VPart = "
          +( (JSGMethodCombinationGraphImpl) graph).defaultInitializationFor(type) +";"
        );
      generationContext.codeWriter.println("java.lang.Throwable " +name+ "EPart = null;");
      // The text just written is saved under the slot, so later generations replay it instead of
      // rebuilding it.
      generationContext.codeWriter.storeSubstitution (variableSubstitutionIndex);
    }
  }

  public int getSubstitutionIndex () { return variableSubstitutionIndex; }
}
