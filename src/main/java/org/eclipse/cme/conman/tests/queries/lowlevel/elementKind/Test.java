/*
 * Checks the elementKind query on six fixture elements at once.
 */
package org.eclipse.cme.conman.tests.queries.lowlevel.elementKind;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query elementKind: the kind of an element.
 */
public class Test extends LowLevelQueryTestCase {

    public void testElementKind() {
        // The kinds are joined with spaces in this order into one string, which the expected
        // answer must match exactly.
        assertAnswer("concatenate($s.elementKind, \" \", $ctx.elementKind, \" \", $g.elementKind, \" \", $a.elementKind, \" \", $u1.elementKind, \" \", $r.elementKind)",
            new Object[] { "space context group concern unit relationship" });
    }
}
