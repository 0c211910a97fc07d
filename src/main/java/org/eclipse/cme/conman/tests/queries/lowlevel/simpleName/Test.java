package org.eclipse.cme.conman.tests.queries.lowlevel.simpleName;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query simpleName: the simple name of an element.
 */
public class Test extends LowLevelQueryTestCase {

    public void testSimpleName() {
        assertAnswer("$a.simpleName", new Object[] { "A" });
    }
}
