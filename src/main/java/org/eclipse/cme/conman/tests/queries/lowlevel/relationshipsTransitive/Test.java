package org.eclipse.cme.conman.tests.queries.lowlevel.relationshipsTransitive;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query relationshipsTransitive: the relationships below a concern.
 */
public class Test extends LowLevelQueryTestCase {

    public void testRelationshipsTransitive() {
        assertAnswer("$s.relationshipsTransitive", new Object[] { r });
    }
}
