package org.eclipse.cme.conman.tests.queries.lowlevel.elementsTransitive;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query elementsTransitive: the elements a concern holds, directly or not.
 */
public class Test extends LowLevelQueryTestCase {

    public void testElementsTransitive() {
        assertAnswer("$g.elementsTransitive", new Object[] { a, u1, b, u2 });
    }
}
