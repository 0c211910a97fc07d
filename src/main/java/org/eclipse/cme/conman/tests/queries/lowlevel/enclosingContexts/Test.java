package org.eclipse.cme.conman.tests.queries.lowlevel.enclosingContexts;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query enclosingContexts: the contexts that hold an element directly.
 */
public class Test extends LowLevelQueryTestCase {

    public void testEnclosingContexts() {
        assertAnswer("$u1.enclosingContexts", new Object[] { ctx });
    }
}
