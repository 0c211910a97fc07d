package org.eclipse.shrike.testclasses;

import java.util.Vector;

/**
 * A class with fields, constructors, methods and a static initializer.
 */
public final class RichClass extends Vector implements Runnable, Comparable {
    static int count;
    private final String name;

    static {
        count = 1;
    }

    public RichClass(String name) {
        this.name = name;
    }

    RichClass() {
        this("none");
    }

    public void run() {
        count++;
    }

    public int compareTo(Object o) {
        return name.compareTo(((RichClass) o).name);
    }

    /**
     * A member class, whose declared modifiers differ from its class file's access flags.
     */
    protected static class Note implements java.io.Serializable {
    }
}
