/*
 * Passes a graph variable as an argument to generated calls, using the VPart and EPart locals that
 * the variable declarations create. One method writes the exception part and the other writes the
 * value part, and accumulators also pass a next index.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import org.eclipse.cme.cat.framework.methodgraph.CACommonAccumulatorVariableImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonVariableArgumentImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonVariableImpl;

class JSGVariableArgumentImpl extends CACommonVariableArgumentImpl {
    JSGVariableArgumentImpl (final CACommonMethodCombinationGraphImpl graph,final CACommonVariableImpl variable) { super (graph,variable); }

    public void generateArgumentExceptionCode (final CACommonGenerationContext commonContext) {
        JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;
        // For a variable named sum this prints sumEPart.
        generationContext.codeWriter.print(variable.getName()+"EPart");
    }

    public void generateArgumentValueCode (final CACommonGenerationContext commonContext) {
        JSGGenerationContext generationContext = (JSGGenerationContext) commonContext;

        String vN = variable.getName();

        // The type is read from this graph's own dictionary entry under the same name. That entry
        // must exist, or the getType call below throws.
        CACommonVariableImpl lVar =
            (CACommonVariableImpl) graph
            .variableDictionary.get(vN);

        if (lVar.getType() != null) {

            // Untyped and void-typed variables print nothing here, matching declarations that give
            // them no VPart local.
            if (lVar.getType().getSelfIdentifyingName()!="void") {
                // Accumulator variables also pass the next index.
                generationContext.codeWriter.print(
                    vN+"VPart"+
                    (
                     (variable instanceof CACommonAccumulatorVariableImpl) ? ","+vN+"VNext+1" : ""
                    )
                );
            }
        }
    }
}
