package org.eclipse.cme.conman.loaders.test.simple.a;

/** Test data: referred to from package b; it has a static initializer. */
public class A2 {
    static final StringBuffer LOG = new StringBuffer();

    public String name() {
        return "A2";
    }
}
