/*
 * Writes a static field as an argument value, printing the field name held by the base class
 * exactly as given.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonStaticFieldArgumentImpl;

public class JSGStaticFieldArgumentImpl
        extends CACommonStaticFieldArgumentImpl
{
  protected JSGStaticFieldArgumentImpl (CACommonMethodCombinationGraphImpl graph,String fieldName) {
    super(graph,fieldName);
  }

  public void generateArgumentValueCode (CACommonGenerationContext commonContext) {
    JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
    // No class qualifier is added, so the name must resolve in the scope of the generated code or
    // already carry its own qualifier.
    generationContext.codeWriter.print (fieldName);
  }

  /**
   * Returns the same bare name that generateArgumentValueCode prints.
   */
  public String toString () { return fieldName; }
}
