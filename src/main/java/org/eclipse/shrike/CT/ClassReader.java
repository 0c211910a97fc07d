/*
 * Walks the whole class-file layout once in the constructor: header, constant pool, interfaces,
 * fields, methods and class attributes. It records the start offset of each section and member.
 * The getters then read fixed positions from those offsets and resolve names and descriptors
 * through the ConstantPoolParser. Attribute lookups walk a list from its start offset, comparing
 * names through the pool. Every read goes through check, so an offset out of range raises
 * InvalidClassFileException, not an array index error.
 */
package org.eclipse.shrike.CT;

/**
 * Reads a class file held in a byte array. The structure is checked when the reader is made;
 * names and types are decoded from the constant pool when asked for. Every malformed input is
 * reported as an InvalidClassFileException.
 */
public final class ClassReader {

    private final byte[] bytes;
    private final ConstantPoolParser cp;
    private final int accessFlagsOffset;
    private final int interfaceCount;
    private final int[] fieldOffsets;
    private final int[] methodOffsets;
    private final int classAttributesOffset;

    public ClassReader(byte[] bytes) throws InvalidClassFileException {
        this.bytes = bytes;
        if (readInt(bytes, 0) != 0xCAFEBABE) {
            throw new InvalidClassFileException(0, "bad magic number");
        }
        // The pool entry count is the 2-byte value at offset 8, after the 4-byte magic and two
        // 2-byte version numbers; the entries begin at offset 10.
        cp = new ConstantPoolParser(bytes, 10, readUShort(bytes, 8));
        // The pool has variable length, so later offsets count from its end: access flags,
        // this-class index at +2, superclass index at +4, interface count at +6, interface indices
        // from +8.
        accessFlagsOffset = cp.getCPEnd();
        interfaceCount = readUShort(bytes, accessFlagsOffset + 6);
        int offset = accessFlagsOffset + 8;
        check(bytes, offset, interfaceCount * 2);
        offset += interfaceCount * 2;
        // Each member list is a 2-byte count followed by the members; readMembers returns the
        // offset just past the last one, where the next section starts.
        fieldOffsets = new int[readUShort(bytes, offset)];
        offset = readMembers(offset + 2, fieldOffsets);
        methodOffsets = new int[readUShort(bytes, offset)];
        offset = readMembers(offset + 2, methodOffsets);
        classAttributesOffset = offset;
        // The class attributes must end exactly at the end of the array; trailing bytes are
        // rejected.
        if (skipAttributes(offset) != bytes.length) {
            throw new InvalidClassFileException(offset, "bytes left after the class attributes");
        }
    }

    private int readMembers(int offset, int[] offsets) throws InvalidClassFileException {
        for (int i = 0; i < offsets.length; i++) {
            // A member starts with three 2-byte fields (access flags, name index, descriptor
            // index), so its attribute list begins 6 bytes in.
            offsets[i] = offset;
            offset = skipAttributes(offset + 6);
        }
        return offset;
    }

    /**
     * @return the offset just past the attribute list that starts at offset
     */
    private int skipAttributes(int offset) throws InvalidClassFileException {
        int count = readUShort(bytes, offset);
        offset += 2;
        for (int i = 0; i < count; i++) {
            // Each attribute has a 2-byte name index and a 4-byte length; readInt returns a signed
            // int, so a length with its top bit set comes back negative.
            int length = readInt(bytes, offset + 2);
            if (length < 0) {
                throw new InvalidClassFileException(offset, "negative attribute length");
            }
            check(bytes, offset + 6, length);
            offset += 6 + length;
        }
        return offset;
    }

    /**
     * @return the offset of the contents of the attribute called name in the list that starts at
     *         offset, or -1 if there is none
     */
    int findAttribute(int offset, String name) throws InvalidClassFileException {
        int count = readUShort(bytes, offset);
        offset += 2;
        for (int i = 0; i < count; i++) {
            // The name is resolved through the pool; the result skips the 6-byte header to the
            // attribute body.
            if (cp.getCPUtf8(readUShort(bytes, offset)).equals(name)) {
                return offset + 6;
            }
            offset += 6 + readInt(bytes, offset + 2);
        }
        return -1;
    }

    int findFieldAttribute(int f, String name) throws InvalidClassFileException {
        // The field's attribute list begins past its three 2-byte header fields.
        return findAttribute(fieldOffsets[f] + 6, name);
    }

    int findMethodAttribute(int m, String name) throws InvalidClassFileException {
        return findAttribute(methodOffsets[m] + 6, name);
    }

    int findClassAttribute(String name) throws InvalidClassFileException {
        return findAttribute(classAttributesOffset, name);
    }

    static void check(byte[] bytes, int offset, int length) throws InvalidClassFileException {
        if (offset < 0 || length < 0 || offset + length > bytes.length) {
            throw new InvalidClassFileException(offset, "past the end of the class file");
        }
    }

    static int readByte(byte[] bytes, int offset) throws InvalidClassFileException {
        check(bytes, offset, 1);
        // Masking makes the byte unsigned: 0xFF reads as 255, not -1.
        return bytes[offset] & 0xFF;
    }

    static int readUShort(byte[] bytes, int offset) throws InvalidClassFileException {
        check(bytes, offset, 2);
        // Big-endian, as in class files: bytes 0x01 0x02 give 258.
        return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }

    static int readInt(byte[] bytes, int offset) throws InvalidClassFileException {
        check(bytes, offset, 4);
        // The high half shifted 16 places can set the sign bit, so values from 0x80000000 up come
        // back negative.
        return (readUShort(bytes, offset) << 16) | readUShort(bytes, offset + 2);
    }

    int getUShort(int offset) throws InvalidClassFileException {
        return readUShort(bytes, offset);
    }

    int getInt(int offset) throws InvalidClassFileException {
        return readInt(bytes, offset);
    }

    byte[] getBytes() {
        return bytes;
    }

    public ConstantPoolParser getCP() {
        return cp;
    }

    public int getAccessFlags() throws InvalidClassFileException {
        return readUShort(bytes, accessFlagsOffset);
    }

    /**
     * @return the internal name (a/b/C) of the class
     */
    public String getName() throws InvalidClassFileException {
        // The this-class index sits 2 bytes after the access flags and names a Class constant.
        return cp.getCPClass(readUShort(bytes, accessFlagsOffset + 2));
    }

    /**
     * @return the internal name of the superclass, or null for a class without one
     */
    public String getSuperName() throws InvalidClassFileException {
        int index = readUShort(bytes, accessFlagsOffset + 4);
        // Index 0 means no superclass entry in the pool.
        return index == 0 ? null : cp.getCPClass(index);
    }

    public int getInterfaceCount() {
        return interfaceCount;
    }

    public String[] getInterfaceNames() throws InvalidClassFileException {
        String[] names = new String[interfaceCount];
        for (int i = 0; i < interfaceCount; i++) {
            // Interface indices are consecutive 2-byte entries starting 8 bytes past the access
            // flags.
            names[i] = cp.getCPClass(readUShort(bytes, accessFlagsOffset + 8 + 2 * i));
        }
        return names;
    }

    public int getFieldCount() {
        return fieldOffsets.length;
    }

    public int getFieldAccessFlags(int f) throws InvalidClassFileException {
        return readUShort(bytes, fieldOffsets[f]);
    }

    public String getFieldName(int f) throws InvalidClassFileException {
        return cp.getCPUtf8(readUShort(bytes, fieldOffsets[f] + 2));
    }

    /**
     * @return the descriptor of field f
     */
    public String getFieldType(int f) throws InvalidClassFileException {
        return cp.getCPUtf8(readUShort(bytes, fieldOffsets[f] + 4));
    }

    public int getMethodCount() {
        return methodOffsets.length;
    }

    public int getMethodAccessFlags(int m) throws InvalidClassFileException {
        return readUShort(bytes, methodOffsets[m]);
    }

    public String getMethodName(int m) throws InvalidClassFileException {
        return cp.getCPUtf8(readUShort(bytes, methodOffsets[m] + 2));
    }

    /**
     * @return the descriptor of method m
     */
    public String getMethodType(int m) throws InvalidClassFileException {
        return cp.getCPUtf8(readUShort(bytes, methodOffsets[m] + 4));
    }
}
