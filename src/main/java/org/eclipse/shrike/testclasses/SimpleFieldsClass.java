package org.eclipse.shrike.testclasses;

/**
 * Fields named p... have no constant; the others are a type letter and the constant's value.
 */
public class SimpleFieldsClass implements java.io.Serializable {
    public int p1;
    protected static String p2 = "not constant";
    private transient long p3;
    public static final byte b5 = 5;
    public static final char c5 = 5;
    public static final int i5 = 5;
    protected static final short s5 = 5;
    static final boolean z1 = true;
    private static final long l5 = 5L;
    public static final double d5 = 5.0;
    public static final float f5 = 5.0f;
    public static final String o5 = "object";
}
