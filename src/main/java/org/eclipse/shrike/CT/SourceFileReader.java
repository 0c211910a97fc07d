package org.eclipse.shrike.CT;

/**
 * Reads the SourceFile attribute of a class.
 */
public final class SourceFileReader {

    private SourceFileReader() {
    }

    /**
     * @return the name of the source file the class was compiled from, or null if not recorded
     */
    public static String getName(ClassReader r) throws InvalidClassFileException {
        int offset = r.findClassAttribute("SourceFile");
        return offset < 0 ? null : r.getCP().getCPUtf8(r.getUShort(offset));
    }
}
