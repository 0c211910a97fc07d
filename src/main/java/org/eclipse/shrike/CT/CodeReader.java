package org.eclipse.shrike.CT;

/**
 * Reads the Code attribute of a method: its bytecode length and the attributes nested in it.
 */
public final class CodeReader {

    private final ClassReader r;
    private final int offset;
    private final int codeLength;

    private CodeReader(ClassReader r, int offset) throws InvalidClassFileException {
        this.r = r;
        this.offset = offset;
        codeLength = r.getInt(offset + 4);
        ClassReader.check(r.getBytes(), offset + 8, codeLength);
    }

    /**
     * @return the Code attribute of method m, or null if it has none
     */
    public static CodeReader getCode(ClassReader r, int m) throws InvalidClassFileException {
        int offset = r.findMethodAttribute(m, "Code");
        return offset < 0 ? null : new CodeReader(r, offset);
    }

    public ClassReader getClassReader() {
        return r;
    }

    public int getBytecodeLength() {
        return codeLength;
    }

    /**
     * @return the offset of the contents of the nested attribute called name, or -1
     */
    int findAttribute(String name) throws InvalidClassFileException {
        int exceptionTable = offset + 8 + codeLength;
        return r.findAttribute(exceptionTable + 2 + 8 * r.getUShort(exceptionTable), name);
    }
}
