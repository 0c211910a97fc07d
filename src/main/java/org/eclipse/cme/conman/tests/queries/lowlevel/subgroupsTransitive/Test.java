package org.eclipse.cme.conman.tests.queries.lowlevel.subgroupsTransitive;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query subgroupsTransitive: the concerns below a concern.
 */
public class Test extends LowLevelQueryTestCase {

    public void testSubgroupsTransitive() {
        assertAnswer("$s.subgroupsTransitive", new Object[] { ctx, g, a, b });
    }
}
