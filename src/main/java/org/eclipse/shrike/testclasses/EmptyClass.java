package org.eclipse.shrike.testclasses;

/**
 * A class with no fields or methods.
 */
public class EmptyClass implements java.io.Serializable {
}
