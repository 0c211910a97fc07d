package org.eclipse.cme.conman.tests.queries.lowlevel.nameQualifier;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query nameQualifier: what qualifies the simple name: a unit's package, a concern's containers.
 */
public class Test extends LowLevelQueryTestCase {

    public void testNameQualifier() {
        assertAnswer("$u1.nameQualifier", new Object[] { "p.q" });
        assertAnswer("$a.nameQualifier", new Object[] { "s/G" });
    }
}
