package org.eclipse.cme.conman.tests.queries.lowlevel.concern;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query concern: the concern of an element: a concern itself, else the first concern that holds it.
 */
public class Test extends LowLevelQueryTestCase {

    public void testConcern() {
        assertAnswer("$u1.concern.simpleName", new Object[] { "A" });
        assertAnswer("$b.concern.simpleName", new Object[] { "B" });
    }
}
