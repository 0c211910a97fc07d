package org.eclipse.cme.conman.tests.queries.lowlevel.relationships;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query relationships: the relationships a concern holds directly.
 */
public class Test extends LowLevelQueryTestCase {

    public void testRelationships() {
        assertAnswer("$ctx.relationships", new Object[] { r });
        assertAnswer("$s.relationships", new Object[0]);
    }
}
