package org.eclipse.shrike.CT;

/**
 * Reads the Exceptions attribute of a method.
 */
public final class ExceptionsReader {

    private ExceptionsReader() {
    }

    /**
     * @return the internal names of the exceptions method m declares
     */
    public static String[] getClasses(ClassReader r, int m) throws InvalidClassFileException {
        int offset = r.findMethodAttribute(m, "Exceptions");
        if (offset < 0) {
            return new String[0];
        }
        String[] names = new String[r.getUShort(offset)];
        for (int i = 0; i < names.length; i++) {
            names[i] = r.getCP().getCPClass(r.getUShort(offset + 2 + 2 * i));
        }
        return names;
    }
}
