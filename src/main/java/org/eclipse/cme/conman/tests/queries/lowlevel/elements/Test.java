package org.eclipse.cme.conman.tests.queries.lowlevel.elements;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query elements: the elements a concern holds directly.
 */
public class Test extends LowLevelQueryTestCase {

    public void testElements() {
        assertAnswer("$g.elements", new Object[] { a, b });
    }
}
