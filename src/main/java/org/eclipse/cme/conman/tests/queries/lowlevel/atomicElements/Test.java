package org.eclipse.cme.conman.tests.queries.lowlevel.atomicElements;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query atomicElements: the elements below a concern that are no concerns.
 */
public class Test extends LowLevelQueryTestCase {

    public void testAtomicElements() {
        assertAnswer("$s.atomicElements", new Object[] { u1, u2, r });
    }
}
