/*
 * Builds the constant pool as the setters are called, writing each new entry straight into a pool
 * buffer and remembering its index so a repeated name or class reuses it. makeBytes then writes
 * the header, the buffered pool, the class indices, the interfaces and the fields. The setters
 * must come before makeBytes, which only copies what was gathered; an unset name or superclass is
 * written as index 0.
 */
package org.eclipse.shrike.CT;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Writes a class file with its name, superclass, interfaces and fields (without attributes).
 */
public final class ClassWriter {

    private final ByteArrayOutputStream pool = new ByteArrayOutputStream();
    private final DataOutputStream poolOut = new DataOutputStream(pool);
    /**
     * Maps the tag followed by the key to the pool index, so a Utf8 and a Class entry with the
     * same text are kept apart.
     */
    private final HashMap entries = new HashMap();
    /**
     * Pool indices start at 1; this is always the next free index, which is also the count the
     * file format expects (entries plus one).
     */
    private int poolCount = 1;
    private int accessFlags;
    private int name;
    private int superName;
    private final ArrayList interfaces = new ArrayList();
    private final ArrayList fields = new ArrayList();

    private int add(int tag, String key, Object value) {
        Integer index = (Integer) entries.get(tag + key);
        if (index == null) {
            try {
                poolOut.writeByte(tag);
                // A Utf8 entry holds the modified UTF-8 written by writeUTF with its 2-byte
                // length; the only other kind added here holds one 2-byte index.
                if (tag == ConstantPoolParser.CONSTANT_Utf8) {
                    poolOut.writeUTF((String) value);
                } else {
                    poolOut.writeShort(((Integer) value).intValue());
                }
            } catch (IOException e) {
                // Writing to a ByteArrayOutputStream does not fail in practice, so the checked
                // exception is turned into an Error.
                throw new Error(e);
            }
            index = Integer.valueOf(poolCount++);
            entries.put(tag + key, index);
        }
        return index.intValue();
    }

    private int addUtf8(String s) {
        return add(ConstantPoolParser.CONSTANT_Utf8, s, s);
    }

    private int addClass(String internalName) {
        // The name's Utf8 entry is added first, so the Class entry can refer to its index.
        return add(ConstantPoolParser.CONSTANT_Class, internalName, Integer.valueOf(addUtf8(internalName)));
    }

    public void setAccessFlags(int flags) {
        accessFlags = flags;
    }

    /**
     * @param internalName the class's name, a/b/C
     */
    public void setName(String internalName) {
        name = addClass(internalName);
    }

    public void setSuperName(String internalName) {
        superName = addClass(internalName);
    }

    public void addInterface(String internalName) {
        interfaces.add(Integer.valueOf(addClass(internalName)));
    }

    /**
     * @param type the field's descriptor
     */
    public void addField(int flags, String fieldName, String type) {
        fields.add(new int[] { flags, addUtf8(fieldName), addUtf8(type) });
    }

    /**
     * @return the class file, for the Java 8 class-file version
     */
    public byte[] makeBytes() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(0xCAFEBABE);
            out.writeShort(0);
            // Minor version 0, major version 52.
            out.writeShort(52);
            out.writeShort(poolCount);
            pool.writeTo(out);
            out.writeShort(accessFlags);
            out.writeShort(name);
            out.writeShort(superName);
            out.writeShort(interfaces.size());
            for (int i = 0; i < interfaces.size(); i++) {
                out.writeShort(((Integer) interfaces.get(i)).intValue());
            }
            out.writeShort(fields.size());
            for (int i = 0; i < fields.size(); i++) {
                int[] f = (int[]) fields.get(i);
                out.writeShort(f[0]);
                out.writeShort(f[1]);
                out.writeShort(f[2]);
                // Each field gets an attribute count of zero.
                out.writeShort(0);
            }
            out.writeShort(0); // methods
            out.writeShort(0); // attributes
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new Error(e);
        }
    }
}
