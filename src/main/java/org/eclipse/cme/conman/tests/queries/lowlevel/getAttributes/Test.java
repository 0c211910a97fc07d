package org.eclipse.cme.conman.tests.queries.lowlevel.getAttributes;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query getAttributes: the names of the attributes an element answers.
 */
public class Test extends LowLevelQueryTestCase {

    public void testGetAttributes() {
        Object[] names = query("$u1.getAttributes");
        assertEquals(25, names.length);
        assertTrue(java.util.Arrays.asList(names).contains("containingSpace"));
    }
}
