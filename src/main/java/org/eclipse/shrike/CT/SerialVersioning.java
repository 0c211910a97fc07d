/*
 * Builds the default serialVersionUID of a class straight from its class file, with no class
 * loading. computeSerialVersionUID writes a stream in a fixed order: the dotted class name, the
 * masked class modifiers, the sorted interface names, the kept fields, a static initializer record
 * if there is one, then the non-private constructors and methods. member packs each member into a
 * small string array, and writeSorted orders those arrays and writes them out. The SHA hash of the
 * stream is then folded into a long. Changing any written item or its order changes every
 * resulting UID.
 */
package org.eclipse.shrike.CT;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Computes the default serialVersionUID of a class from its class file, by the algorithm of the
 * Java Object Serialization Specification (section 4.6): a SHA-1 hash over the class name and
 * modifiers, the sorted interface names, and the sorted non-private members.
 */
public final class SerialVersioning {

    private SerialVersioning() {
    }

    public static long computeSerialVersionUID(ClassReader r) throws InvalidClassFileException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(r.getName().replace('/', '.'));

            // Starts from the class file's access flags. For a member class, the matching
            // InnerClasses entry may replace these.
            int classMods = r.getAccessFlags();
            // A member class hashes its modifiers as declared, which its InnerClasses entry keeps.
            int inner = r.findClassAttribute("InnerClasses");
            // Each InnerClasses entry is 8 bytes long, after a 2-byte count. Its class index is at
            // +2 within the stream and its flags are at +8. If several entries name this class,
            // the last one wins.
            for (int i = 0; inner >= 0 && i < r.getUShort(inner); i++) {
                if (r.getCP().getCPClass(r.getUShort(inner + 2 + 8 * i)).equals(r.getName())) {
                    classMods = r.getUShort(inner + 8 + 8 * i);
                }
            }
            // Only public, final, interface and abstract take part in the hash. Other bits, such
            // as the 0x20 class flag, are dropped.
            classMods &= Modifier.PUBLIC | Modifier.FINAL | Modifier.INTERFACE | Modifier.ABSTRACT;
            String[][] fields = new String[r.getFieldCount()][];
            String[][] constructors = new String[r.getMethodCount()][];
            String[][] methods = new String[r.getMethodCount()][];
            int fieldCount = 0, constructorCount = 0, methodCount = 0, declaredMethods = 0;
            boolean hasStaticInitializer = false;
            for (int f = 0; f < r.getFieldCount(); f++) {
                int mods = r.getFieldAccessFlags(f);
                // A field is kept unless it is private and also static or transient. For example,
                // a private transient long is dropped, while a private final String is kept.
                if ((mods & Modifier.PRIVATE) == 0 || (mods & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    fields[fieldCount++] = member(r.getFieldName(f), mods & (Modifier.PUBLIC | Modifier.PRIVATE | Modifier.PROTECTED
                        | Modifier.STATIC | Modifier.FINAL | Modifier.VOLATILE | Modifier.TRANSIENT), r.getFieldType(f));
                }
            }
            for (int m = 0; m < r.getMethodCount(); m++) {
                String name = r.getMethodName(m);
                int mods = r.getMethodAccessFlags(m) & (Modifier.PUBLIC | Modifier.PRIVATE | Modifier.PROTECTED | Modifier.STATIC
                    | Modifier.FINAL | Modifier.SYNCHRONIZED | Modifier.NATIVE | Modifier.ABSTRACT | Modifier.STRICT);
                // Descriptors are hashed with dots in place of slashes, so "(Ljava/lang/String;)V"
                // is written as "(Ljava.lang.String;)V".
                String type = r.getMethodType(m).replace('/', '.');
                if (name.equals("<clinit>")) {
                    hasStaticInitializer = true;
                } else if (name.equals("<init>")) {
                    if ((mods & Modifier.PRIVATE) == 0) {
                        // The sort key of a constructor is its descriptor alone. writeSorted is
                        // given "<init>" as the name to write.
                        constructors[constructorCount++] = member(type, mods, type);
                    }
                } else {
                    // Private methods are counted here too. This count decides the abstract bit of
                    // an interface below.
                    declaredMethods++;
                    if ((mods & Modifier.PRIVATE) == 0) {
                        // A key of name, space and descriptor sorts by name first and then by
                        // signature. writeSorted writes back only the part before the space.
                        methods[methodCount++] = member(name + " " + type, mods, type);
                    }
                }
            }
            if ((classMods & Modifier.INTERFACE) != 0) {
                // An interface with at least one declared method is hashed as abstract. An
                // interface with no methods has the abstract bit cleared.
                classMods = (declaredMethods > 0) ? (classMods | Modifier.ABSTRACT) : (classMods & ~Modifier.ABSTRACT);
            }
            out.writeInt(classMods);

            String[] interfaces = r.getInterfaceNames();
            for (int i = 0; i < interfaces.length; i++) {
                interfaces[i] = interfaces[i].replace('/', '.');
            }
            Arrays.sort(interfaces);
            for (int i = 0; i < interfaces.length; i++) {
                out.writeUTF(interfaces[i]);
            }

            writeSorted(out, fields, fieldCount, null);
            // The static initializer is never written with its real flags. When present, it always
            // appears as static "<clinit>" "()V".
            if (hasStaticInitializer) {
                out.writeUTF("<clinit>");
                out.writeInt(Modifier.STATIC);
                out.writeUTF("()V");
            }
            writeSorted(out, constructors, constructorCount, "<init>");
            writeSorted(out, methods, methodCount, null);
            out.flush();

            byte[] hash = MessageDigest.getInstance("SHA").digest(bytes.toByteArray());
            long uid = 0;
            // The first eight hash bytes are taken with byte 0 as the lowest. For example, bytes
            // 01 02 … 08 give 0x0807060504030201.
            for (int i = Math.min(hash.length, 8) - 1; i >= 0; i--) {
                uid = (uid << 8) | (hash[i] & 0xFF);
            }
            return uid;
        } catch (IOException e) {
            // The stream is in memory and SHA is a standard JDK digest. Both failures are turned
            // into an unchecked Error, so InvalidClassFileException stays the only checked
            // exception callers see.
            throw new Error(e);
        } catch (NoSuchAlgorithmException e) {
            throw new Error(e);
        }
    }

    /**
     * A member as { sort key, modifiers, descriptor }; the sort key starts with the name.
     */
    private static String[] member(String key, int mods, String type) {
        return new String[] { key, String.valueOf(mods), type };
    }

    /**
     * Writes the first count members sorted by key: the name (given, or the key's first word),
     * the modifiers and the descriptor of each.
     */
    private static void writeSorted(DataOutputStream out, String[][] members, int count, String name) throws IOException {
        // The copy holds only the filled slots. The caller's arrays are sized for all members and
        // have null tails, which the comparator could not compare.
        String[][] sorted = new String[count][];
        System.arraycopy(members, 0, sorted, 0, count);
        Arrays.sort(sorted, (a, b) -> a[0].compareTo(b[0]));
        for (int i = 0; i < count; i++) {
            String key = sorted[i][0];
            out.writeUTF(name != null ? name : (key.indexOf(' ') < 0 ? key : key.substring(0, key.indexOf(' '))));
            out.writeInt(Integer.parseInt(sorted[i][1]));
            out.writeUTF(sorted[i][2]);
        }
    }
}
