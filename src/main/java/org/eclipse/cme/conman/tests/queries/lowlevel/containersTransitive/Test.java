package org.eclipse.cme.conman.tests.queries.lowlevel.containersTransitive;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query containersTransitive: the concerns that hold an element, directly or not.
 */
public class Test extends LowLevelQueryTestCase {

    public void testContainersTransitive() {
        assertAnswer("$u1.containersTransitive", new Object[] { ctx, a, s, g });
    }
}
