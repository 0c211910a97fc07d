package org.eclipse.cme.panther.compiler;

import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;

/**
 * What plugins share: the compiler they are registered with and its query factory.
 */
public abstract class AbstractPantherPlugin implements PantherPlugin {

    private final PantherCompiler compiler;

    protected AbstractPantherPlugin(PantherCompiler compiler) {
        this.compiler = compiler;
    }

    public PantherCompiler getCompiler() {
        return compiler;
    }

    public QueryGraphAbstractFactory getQueryFactory() {
        return compiler.getQueryFactory();
    }
}
