package org.eclipse.cme.conman.tests.queries.lowlevel.fullName;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query fullName: the full name: a unit's class name, a concern's path from its space.
 */
public class Test extends LowLevelQueryTestCase {

    public void testFullName() {
        assertAnswer("$a.fullName", new Object[] { "s/G/A" });
        assertAnswer("$u1.fullName", new Object[] { "p.q.C1" });
    }
}
