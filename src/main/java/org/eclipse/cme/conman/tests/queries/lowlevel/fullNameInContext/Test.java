package org.eclipse.cme.conman.tests.queries.lowlevel.fullNameInContext;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query fullNameInContext: the full name up to the nearest enclosing context.
 */
public class Test extends LowLevelQueryTestCase {

    public void testFullNameInContext() {
        assertAnswer("$a.fullNameInContext", new Object[] { "G/A" });
    }
}
