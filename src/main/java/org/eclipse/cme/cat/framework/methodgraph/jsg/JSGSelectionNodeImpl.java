/*
 * A selection node of the generated code: it declares a local holding the selection value and
 * supplies that local's name to the condition classes that test it. Each node owns one
 * substitution slot in the code writer, and generation either replays that slot or writes the
 * declaration and stores it there.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonArgumentImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonSelectionNodeImpl;

public class JSGSelectionNodeImpl extends CACommonSelectionNodeImpl implements JSGCommonNodeImpl {
  /**
   * Slot number in the code writer's substitution table. When a graph overrides, this is shared
   * with the same-named node of the base graph.
   */
  private int nodeSubstitutionIndex;

  public JSGSelectionNodeImpl (
                    CACommonMethodCombinationGraphImpl  graph,
                    String name,
                    boolean start,
                    CACommonArgumentImpl selectionValue,
                    String              selectionType) {
    super (graph, name, start, selectionValue, selectionType);
    JSGMethodCombinationGraphImpl castGraph = (JSGMethodCombinationGraphImpl) graph;
            
    if (graph.baseGraph==null) {
      // Slots are numbered from 1. With 4 elements already counted, this node takes slot 5 and the
      // counter becomes 5; it also counts as one more call node.
      nodeSubstitutionIndex = castGraph.numberOfSubstitutionElements + 1;
      castGraph.numberOfSubstitutionElements = nodeSubstitutionIndex;
      castGraph.numberOfCallNodes ++;
    } else {
      // An overriding graph reuses the substitution slot of the base graph's node.
      JSGSubstitutableItem baseItem = (JSGSubstitutableItem) graph.baseGraph.nodeDictionary.get(name);
      // An overriding graph may only replace nodes that already exist by name in its base graph.
      if (baseItem==null)
        throw new Error ("JSGSelectionNodeImpl: Can not define a new node.");
      nodeSubstitutionIndex = (baseItem.getSubstitutionIndex ());
      CACommonNodeImpl baseNode = (CACommonNodeImpl) baseItem;
      // The override must match the base node's start flag, and the base node must have at least
      // one outgoing edge.
      if (start != baseNode.start  ||  baseNode.outEdges.size()==0)
        throw new Error ("JSGSelectionNodeImpl: Overriding node has incompatible characteristics.");
    }
  }
    
  public int getSubstitutionIndex () { return nodeSubstitutionIndex; }

  public boolean continuesProcessor () { return true; }
    
  public String stateReferenceName() {
    // Prefixes the node name with its first letter capitalised, so a node named color gives
    // _NodeVar_Color. An empty name makes charAt throw.
    return "_NodeVar_" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }
    
  public void generatePreTrialNodeCode (CACommonGenerationContext generationContext) { }

  public void generateInTrialNodeCode (CACommonGenerationContext commonContext) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    if (generationContext.tagCode) generationContext.codeWriter.print("/*G!: Node: */");
    // If the slot already holds text, that text is printed and nothing else is written. Otherwise
    // the declaration below, such as int _NodeVar_Color = <value>;, is written and then saved
    // under the slot.
    boolean written = generationContext.codeWriter.storeSkeletonAndPrintSubstitution (nodeSubstitutionIndex);
    if (!written) {
        generationContext.codeWriter.print(selectionType +" "+ stateReferenceName() +" =");
        selectionValue.generateArgumentValueCode(generationContext);
        generationContext.codeWriter.println(";");
        generationContext.codeWriter.storeSubstitution (nodeSubstitutionIndex);
    }
  }

}
