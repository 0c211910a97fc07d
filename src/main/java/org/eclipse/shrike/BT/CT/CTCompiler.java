package org.eclipse.shrike.BT.CT;

/**
 * The conversions the class-file tools share between descriptors and class-file names.
 */
public final class CTCompiler {

    private CTCompiler() {
    }

    /**
     * @return the name a class file uses for the type: a/b/C for "La/b/C;"; an array descriptor
     *         stays as it is
     */
    public static String convertTypeToClass(String type) {
        if (type.startsWith("L") && type.endsWith(";")) {
            return type.substring(1, type.length() - 1);
        }
        return type;
    }
}
