package org.eclipse.cme.conman.loaders.test.simple.b;

/** Test data: refers to B1 in its own package. */
public class B2 extends B1 {
}
