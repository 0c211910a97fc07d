package org.eclipse.cme.panther.compiler;

/**
 * A plugin whose node's "context" literal, when it names an entry of the environment, makes that
 * entry the input collection of the node's operands.
 */
public abstract class AbstractContextPropagatingPlugin extends AbstractPantherPlugin {

    protected AbstractContextPropagatingPlugin(PantherCompiler compiler) {
        super(compiler);
    }
}
