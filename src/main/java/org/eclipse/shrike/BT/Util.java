package org.eclipse.shrike.BT;

/**
 * Conversions between Java classes and class-file type descriptors.
 */
public final class Util {

    private Util() {
    }

    /**
     * @return the descriptor of c: "I" for int, "[J" for long[], "Ljava/lang/String;" for String
     */
    public static String makeType(Class c) {
        if (c.isArray()) {
            return c.getName().replace('.', '/');
        }
        if (c.isPrimitive()) {
            if (c == Boolean.TYPE) return "Z";
            if (c == Byte.TYPE) return "B";
            if (c == Character.TYPE) return "C";
            if (c == Short.TYPE) return "S";
            if (c == Integer.TYPE) return "I";
            if (c == Long.TYPE) return "J";
            if (c == Float.TYPE) return "F";
            if (c == Double.TYPE) return "D";
            return "V";
        }
        return makeType(c.getName());
    }

    /**
     * @return the descriptor of the class called name (a/b/C, or a.b.C)
     */
    public static String makeType(String name) {
        return "L" + name.replace('.', '/') + ";";
    }

    /**
     * @return the method descriptor of the given parameter and return types
     */
    public static String computeSignature(Class[] params, Class result) {
        StringBuffer buf = new StringBuffer("(");
        for (int i = 0; i < params.length; i++) {
            buf.append(makeType(params[i]));
        }
        return buf.append(')').append(makeType(result)).toString();
    }
}
