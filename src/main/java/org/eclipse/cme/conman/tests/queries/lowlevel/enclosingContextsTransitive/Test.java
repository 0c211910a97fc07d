package org.eclipse.cme.conman.tests.queries.lowlevel.enclosingContextsTransitive;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query enclosingContextsTransitive: the contexts above an element.
 */
public class Test extends LowLevelQueryTestCase {

    public void testEnclosingContextsTransitive() {
        assertAnswer("$u1.enclosingContextsTransitive", new Object[] { ctx, s });
    }
}
