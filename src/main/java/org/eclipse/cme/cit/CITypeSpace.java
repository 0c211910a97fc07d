package org.eclipse.cme.cit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.cme.cnari.CRRationale;
import org.eclipse.shrike.CT.ClassReader;
import org.eclipse.shrike.CT.InvalidClassFileException;

/**
 * The types of the class files below a directory.
 */
public class CITypeSpace {

    private final String name;
    private final Hashtable types = new Hashtable();
    private final Vector order = new Vector();

    /**
     * Reads the class files below root (with / as its separator), reporting to rationale each
     * file that is not a readable class file.
     */
    public CITypeSpace(String name, String root, CRRationale rationale) {
        this.name = name;
        read(new File(root.length() == 0 ? "." : root), root, rationale);
    }

    private void read(File file, String location, CRRationale rationale) {
        String[] names = file.list();
        if (names != null) {
            java.util.Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                read(new File(file, names[i]), location.length() == 0 ? names[i] : location + "/" + names[i], rationale);
            }
        } else if (file.getName().endsWith(".class")) {
            try {
                ClassReader r = new ClassReader(Files.readAllBytes(file.toPath()));
                Vector members = new Vector();
                for (int f = 0; f < r.getFieldCount(); f++) {
                    members.addElement(r.getFieldName(f) + " " + r.getFieldType(f));
                }
                for (int m = 0; m < r.getMethodCount(); m++) {
                    members.addElement(r.getMethodName(m) + " " + r.getMethodType(m));
                }
                String[] interfaces = r.getInterfaceNames();
                for (int i = 0; i < interfaces.length; i++) {
                    interfaces[i] = interfaces[i].replace('/', '.');
                }
                String superName = r.getSuperName() == null ? null : r.getSuperName().replace('/', '.');
                CIType type = new CIType(this, r.getName().replace('/', '.'), superName, interfaces, members, location);
                types.put(type.fullName(), type);
                order.addElement(type);
            } catch (IOException e) {
                rationale.report("cannot read " + location + ": " + e.getMessage());
            } catch (InvalidClassFileException e) {
                rationale.report("not a class file: " + location + ": " + e.getMessage());
            }
        }
    }

    public String getName() {
        return name;
    }

    /**
     * @param typeName the full name, a.b.C or a/b/C
     * @return the type, or null if the space has none of that name
     */
    public CIType seekTypeCI(String typeName) {
        return typeName == null ? null : (CIType) types.get(typeName.replace('/', '.'));
    }

    /**
     * @return the types (CIType), in the order of their files
     */
    public Enumeration allTypes() {
        return order.elements();
    }
}
