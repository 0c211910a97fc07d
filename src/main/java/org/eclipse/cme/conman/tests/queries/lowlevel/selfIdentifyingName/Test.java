package org.eclipse.cme.conman.tests.queries.lowlevel.selfIdentifyingName;

import org.eclipse.cme.conman.tests.queries.lowlevel.LowLevelQueryTestCase;

/**
 * The query selfIdentifyingName: the name that tells an element apart.
 */
public class Test extends LowLevelQueryTestCase {

    public void testSelfIdentifyingName() {
        assertAnswer("$r.selfIdentifyingName", new Object[] { "refersTo(p.q.C1 -> p.q.C2)" });
    }
}
