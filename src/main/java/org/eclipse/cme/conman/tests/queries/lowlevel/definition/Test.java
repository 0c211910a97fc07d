package org.eclipse.cme.conman.tests.queries.lowlevel.definition;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query definition: the definition of a unit.
 */
public class Test extends LowLevelQueryTestCase {

    public void testDefinition() {
        assertAnswer("$u1.definition", new Object[] { definition });
    }
}
