package org.eclipse.cme.conman.loaders.test.simple.c;

/** Test data: a class laid out apart from packages a and b. */
public class C1 {
}
