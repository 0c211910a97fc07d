package org.eclipse.shrike.testclasses;

import java.io.IOException;

/**
 * A class with a few methods. The statement of f stands on source line 36, which the
 * attribute reader test looks for: keep the lines above it as they are.
 *
 *
 *
 *
 *
 *
 *
 *
 *
 *
 *
 *
 *
 *
 */
public class SimpleMethodsClass implements java.io.Serializable {

    public SimpleMethodsClass() {
    }

    protected static int g(long a) {
        return (int) a;
    }

    private void h() {
    }

    public int f(int x, int y) throws IOException {
        return x + y;
    }
}
