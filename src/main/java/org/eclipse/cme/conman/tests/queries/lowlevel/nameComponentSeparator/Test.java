package org.eclipse.cme.conman.tests.queries.lowlevel.nameComponentSeparator;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query nameComponentSeparator: the separator of the components of a name.
 */
public class Test extends LowLevelQueryTestCase {

    public void testNameComponentSeparator() {
        assertAnswer("concatenate($u1.nameComponentSeparator, $a.nameComponentSeparator)", new Object[] { "./" });
    }
}
