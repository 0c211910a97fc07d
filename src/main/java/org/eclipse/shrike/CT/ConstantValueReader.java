package org.eclipse.shrike.CT;

/**
 * Reads the ConstantValue attribute of a field.
 */
public final class ConstantValueReader {

    private ConstantValueReader() {
    }

    /**
     * @return the constant of field f: an Integer (for byte, char, short, int and boolean fields),
     *         Long, Float, Double or String; null if the field has no constant
     */
    public static Object getValue(ClassReader r, int f) throws InvalidClassFileException {
        int offset = r.findFieldAttribute(f, "ConstantValue");
        if (offset < 0) {
            return null;
        }
        ConstantPoolParser cp = r.getCP();
        int index = r.getUShort(offset);
        switch (cp.getCPItemType(index)) {
            case ConstantPoolParser.CONSTANT_Integer:
                return Integer.valueOf(cp.getCPInt(index));
            case ConstantPoolParser.CONSTANT_Long:
                return Long.valueOf(cp.getCPLong(index));
            case ConstantPoolParser.CONSTANT_Float:
                return Float.valueOf(cp.getCPFloat(index));
            case ConstantPoolParser.CONSTANT_Double:
                return Double.valueOf(cp.getCPDouble(index));
            case ConstantPoolParser.CONSTANT_String:
                return cp.getCPString(index);
            default:
                throw new InvalidClassFileException(offset, "constant value of unknown kind");
        }
    }
}
