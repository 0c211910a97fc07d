package org.eclipse.shrike.testclasses;

import java.io.IOException;
import java.io.InputStream;

/**
 * The classes the class-file reader tests read, and the bytes of their class files.
 */
public class InputClasses {

    /**
     * The input classes; each is Serializable, since serialver reads them.
     */
    public static final Class[] classNames = { EmptyClass.class, SimpleFieldsClass.class, SimpleMethodsClass.class, RichClass.class, RichClass.Note.class };

    /**
     * @return the bytes of the class file of c, read from the class path
     */
    public static byte[] getClassBytes(Class c) throws IOException {
        String name = c.getName();
        InputStream in = c.getResourceAsStream(name.substring(name.lastIndexOf('.') + 1) + ".class");
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
