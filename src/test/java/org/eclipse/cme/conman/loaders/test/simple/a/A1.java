package org.eclipse.cme.conman.loaders.test.simple.a;

import org.eclipse.cme.conman.loaders.test.simple.b.B1;

/** Test data: refers to B1. */
public class A1 {
    B1 partner = new B1();
}
