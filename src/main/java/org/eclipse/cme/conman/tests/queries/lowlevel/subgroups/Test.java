package org.eclipse.cme.conman.tests.queries.lowlevel.subgroups;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query subgroups: the concerns a concern holds directly.
 */
public class Test extends LowLevelQueryTestCase {

    public void testSubgroups() {
        assertAnswer("$s.subgroups", new Object[] { ctx, g });
    }
}
