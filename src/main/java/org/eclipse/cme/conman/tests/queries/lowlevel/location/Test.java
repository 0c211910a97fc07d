package org.eclipse.cme.conman.tests.queries.lowlevel.location;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query location: where a unit's definition was read from.
 */
public class Test extends LowLevelQueryTestCase {

    public void testLocation() {
        assertAnswer("$u1.location", new Object[] { "bin/p/q/C1.class" });
        assertAnswer("$u2.location", new Object[0]);
    }
}
