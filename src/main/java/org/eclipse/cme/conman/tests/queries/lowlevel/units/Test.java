package org.eclipse.cme.conman.tests.queries.lowlevel.units;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query units: the units below a concern.
 */
public class Test extends LowLevelQueryTestCase {

    public void testUnits() {
        assertAnswer("$g.units", new Object[] { u1, u2 });
    }
}
