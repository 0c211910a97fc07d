package org.eclipse.shrike.CT;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the constant pool of a class file. The entries are located when the parser is made;
 * their values are decoded when asked for, and an entry of the wrong kind is reported as an
 * InvalidClassFileException.
 */
public final class ConstantPoolParser {

    public static final byte CONSTANT_Utf8 = 1;
    public static final byte CONSTANT_Integer = 3;
    public static final byte CONSTANT_Float = 4;
    public static final byte CONSTANT_Long = 5;
    public static final byte CONSTANT_Double = 6;
    public static final byte CONSTANT_Class = 7;
    public static final byte CONSTANT_String = 8;
    public static final byte CONSTANT_FieldRef = 9;
    public static final byte CONSTANT_MethodRef = 10;
    public static final byte CONSTANT_InterfaceMethodRef = 11;
    public static final byte CONSTANT_NameAndType = 12;

    private final byte[] bytes;
    private final int[] cpOffsets;
    private final int end;

    /**
     * Locates the count - 1 entries of the pool that starts at offset in bytes.
     */
    ConstantPoolParser(byte[] bytes, int offset, int count) throws InvalidClassFileException {
        this.bytes = bytes;
        if (count < 1) {
            throw new InvalidClassFileException(offset, "empty constant pool");
        }
        cpOffsets = new int[count];
        for (int i = 1; i < count; i++) {
            cpOffsets[i] = offset;
            int size;
            switch (ClassReader.readByte(bytes, offset)) {
                case CONSTANT_Utf8:
                    size = 3 + ClassReader.readUShort(bytes, offset + 1);
                    break;
                case CONSTANT_Class:
                case CONSTANT_String:
                case 16: // MethodType
                case 19: // Module
                case 20: // Package
                    size = 3;
                    break;
                case 15: // MethodHandle
                    size = 4;
                    break;
                case CONSTANT_Integer:
                case CONSTANT_Float:
                case CONSTANT_FieldRef:
                case CONSTANT_MethodRef:
                case CONSTANT_InterfaceMethodRef:
                case CONSTANT_NameAndType:
                case 17: // Dynamic
                case 18: // InvokeDynamic
                    size = 5;
                    break;
                case CONSTANT_Long:
                case CONSTANT_Double:
                    // these take two slots; the second one is unusable
                    size = 9;
                    i++;
                    break;
                default:
                    throw new InvalidClassFileException(offset, "unknown constant pool tag " + bytes[offset]);
            }
            ClassReader.check(bytes, offset, size);
            offset += size;
        }
        end = offset;
    }

    /**
     * @return the number of slots of the pool, slot 0 included
     */
    public int getCPCount() {
        return cpOffsets.length;
    }

    /**
     * @return the tag of entry i, or 0 for slot 0 and the second slot of a long or double
     */
    public byte getCPItemType(int i) throws InvalidClassFileException {
        checkIndex(i);
        return cpOffsets[i] == 0 ? 0 : bytes[cpOffsets[i]];
    }

    int getCPEnd() {
        return end;
    }

    private int entry(int i, byte tag) throws InvalidClassFileException {
        if (getCPItemType(i) != tag) {
            throw new InvalidClassFileException(cpOffsets[i], "constant pool entry " + i + " is not of kind " + tag);
        }
        return cpOffsets[i] + 1;
    }

    private void checkIndex(int i) throws InvalidClassFileException {
        if (i < 0 || i >= cpOffsets.length) {
            throw new InvalidClassFileException(0, "constant pool index " + i + " out of range");
        }
    }

    public String getCPUtf8(int i) throws InvalidClassFileException {
        int offset = entry(i, CONSTANT_Utf8);
        try {
            // the entry is a length followed by modified UTF-8, the format readUTF reads
            return new DataInputStream(new ByteArrayInputStream(bytes, offset, bytes.length - offset)).readUTF();
        } catch (IOException e) {
            throw new InvalidClassFileException(offset, "malformed UTF-8 string");
        }
    }

    /**
     * @return the internal name (a/b/C) of the Class entry i
     */
    public String getCPClass(int i) throws InvalidClassFileException {
        return getCPUtf8(ClassReader.readUShort(bytes, entry(i, CONSTANT_Class)));
    }

    public String getCPString(int i) throws InvalidClassFileException {
        return getCPUtf8(ClassReader.readUShort(bytes, entry(i, CONSTANT_String)));
    }

    public int getCPInt(int i) throws InvalidClassFileException {
        return ClassReader.readInt(bytes, entry(i, CONSTANT_Integer));
    }

    public float getCPFloat(int i) throws InvalidClassFileException {
        return Float.intBitsToFloat(ClassReader.readInt(bytes, entry(i, CONSTANT_Float)));
    }

    public long getCPLong(int i) throws InvalidClassFileException {
        return readLong(entry(i, CONSTANT_Long));
    }

    public double getCPDouble(int i) throws InvalidClassFileException {
        return Double.longBitsToDouble(readLong(entry(i, CONSTANT_Double)));
    }

    private long readLong(int offset) throws InvalidClassFileException {
        return ((long) ClassReader.readInt(bytes, offset) << 32) | (ClassReader.readInt(bytes, offset + 4) & 0xFFFFFFFFL);
    }
}
