package org.eclipse.cme.conman.loaders.test.simple.a;

/** Test data: referred to from package b. */
public class A2 {
    public String name() {
        return "A2";
    }
}
