package org.eclipse.cme.conman.tests.queries.lowlevel.concerns;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query concerns: all concerns of a space; the concerns above another element, contexts aside.
 */
public class Test extends LowLevelQueryTestCase {

    public void testConcerns() {
        assertAnswer("$s.concerns", new Object[] { ctx, g, a, b });
        assertAnswer("$u1.concerns", new Object[] { a, g });
    }
}
