package org.eclipse.cme.conman.tests.queries.lowlevel.containers;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query containers: the concerns that hold an element directly.
 */
public class Test extends LowLevelQueryTestCase {

    public void testContainers() {
        assertAnswer("$u1.containers", new Object[] { ctx, a });
    }
}
