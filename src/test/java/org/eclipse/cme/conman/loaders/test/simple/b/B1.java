package org.eclipse.cme.conman.loaders.test.simple.b;

import org.eclipse.cme.conman.loaders.test.simple.a.A2;

/** Test data: refers back to A2. */
public class B1 {
    String describe(A2 a) {
        return a.name();
    }
}
