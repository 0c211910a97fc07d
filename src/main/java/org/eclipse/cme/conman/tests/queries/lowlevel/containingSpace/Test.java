package org.eclipse.cme.conman.tests.queries.lowlevel.containingSpace;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query containingSpace: the space above an element.
 */
public class Test extends LowLevelQueryTestCase {

    public void testContainingSpace() {
        assertAnswer("$a.containingSpace.simpleName", new Object[] { "s" });
    }
}
