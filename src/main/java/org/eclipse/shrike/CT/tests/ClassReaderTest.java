package org.eclipse.shrike.CT.tests;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

import org.eclipse.shrike.BT.CT.CTCompiler;
import org.eclipse.shrike.BT.Util;
import org.eclipse.shrike.CT.ClassReader;
import org.eclipse.shrike.CT.ConstantValueReader;
import org.eclipse.shrike.CT.InvalidClassFileException;
import org.eclipse.shrike.testclasses.EmptyClass;
import org.eclipse.shrike.testclasses.InputClasses;
import org.eclipse.shrike.testclasses.RichClass;
import org.eclipse.shrike.testclasses.SimpleFieldsClass;
import org.eclipse.shrike.testclasses.SimpleMethodsClass;

/**
 * Test cases for the ClassReader.
 */
public class ClassReaderTest extends TestCase {

    /**
     * Reads the class file bytes of the specified class.
     *
     * @param c the specified class.
     * @return a ClassReader object for the specified class.
     */

    private static ClassReader readClass(Class c) throws Exception {
        return new ClassReader(InputClasses.getClassBytes(c));
    }

    /**
     * Verifies if a class is parsed successfully.
     *
     * @param c the specified class.
     * @exception Exception if there is an exception during class verification.
     */
    private static void verifyClass(Class c) throws Exception {
        verifyClass(c, readClass(c));
    }

    /**
     * Verifies if a class is parsed successfully. Checks if the access flags,
     * the class name, the superclass name, the implemented interfaces are
     * correct. Checks if all the methods, constructors and fields declared are
     * read properly.
     *
     * @param c the specified class.
     * @param r the ClassReader object for a specified class.
     * @exception Exception if there is an exception during class verification.
     */
    private static void verifyClass(Class c, ClassReader r) throws Exception {
        // check modifiers, ignoring ACC_SUPER (0x20)
        Assert.assertEquals(r.getAccessFlags() & ~0x20, c.getModifiers());
        Assert.assertEquals(r.getName(), CTCompiler.convertTypeToClass(Util.makeType(c)));
        // Reflection returns no superclass for Object and for interfaces, so the reader must
        // return null in exactly those cases.
        Assert.assertEquals(r.getSuperName(), (c.getSuperclass() != null) ? CTCompiler.convertTypeToClass(Util.makeType(c.getSuperclass())) : null);
        Class[] interfaces = c.getInterfaces();
        Assert.assertEquals(r.getInterfaceCount(), interfaces.length);
        String[] interfaceNames = r.getInterfaceNames();
        Assert.assertEquals(interfaceNames.length, interfaces.length);
        // Interfaces are compared by position, so the class-file order must match getInterfaces().
        for (int i = 0; i < interfaces.length; i++) {
            Assert.assertEquals(interfaceNames[i], CTCompiler.convertTypeToClass(Util.makeType(interfaces[i])));
        }
        int methodCount = 0;
        int constructorCount = 0;
        for (int m = 0; m < r.getMethodCount(); m++) {
            String name = r.getMethodName(m);
            // <clinit> is skipped because reflection never reports static initializers. <init>
            // entries are counted apart from methods because they appear only in
            // getDeclaredConstructors().
            if (!name.equals("<clinit>")) {
                if (name.equals("<init>")) {
                    ++constructorCount;
                } else {
                    ++methodCount;
                }
            }
        }
        Constructor[] cons = c.getDeclaredConstructors();
        // The counts must match, and each reflected constructor must also be found by descriptor
        // below.
        Assert.assertEquals(constructorCount, cons.length);
        for (int i = 0; i < cons.length; i++) {
            Assert.assertTrue(foundConstructor(r, cons[i]));
        }
        Method[] methods = c.getDeclaredMethods();
        Assert.assertEquals(methodCount, methods.length);
        for (int i = 0; i < methods.length; i++) {
            Assert.assertTrue(foundMethod(r, methods[i]));
        }
        Field[] fields = c.getDeclaredFields();
        Assert.assertEquals(r.getFieldCount(), fields.length);
        for (int i = 0; i < fields.length; i++) {
            Assert.assertTrue(foundField(r, fields[i]));
        }
    }

    /**
     * Gets the information about a specified method and verifies if the method
     * information can be read properly.
     *
     * @param r the ClassReader for the given class.
     * @param method the Method object for the method.
     * @return true if the method is successfully found, false otherwise.
     */

    private static boolean foundMethod(ClassReader r, Method method) throws Exception {
        int methodCount = r.getMethodCount();
        String name = method.getName();
        String type = Util.computeSignature(method.getParameterTypes(), method.getReturnType());
        for (int i = 0; i < methodCount; i++) {
            // Name and descriptor are both matched because overloads share a name.
            if (r.getMethodName(i).equals(name) && r.getMethodType(i).equals(type)) {
                // Flags are compared as raw integers, so a bit set on only one side fails the
                // test.
                Assert.assertEquals(r.getMethodAccessFlags(i), method.getModifiers());
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the information about a specified constructor and verifies if the
     * constructor information can be read properly.
     *
     * @param r the ClassReader for the given class.
     * @param con the Constructor object for the constructor.
     * @return true if the constructor is successfully found, false otherwise.
     */

    private static boolean foundConstructor(ClassReader r, Constructor con) throws Exception {
        int methodCount = r.getMethodCount();
        // <init> descriptors always have a void return, so Void.TYPE is used to build the expected
        // descriptor.
        String type = Util.computeSignature(con.getParameterTypes(), Void.TYPE);
        for (int i = 0; i < methodCount; i++) {
            if (r.getMethodName(i).equals("<init>") && r.getMethodType(i).equals(type)) {
                Assert.assertEquals(r.getMethodAccessFlags(i), con.getModifiers());
                return true;
            }
        }
        return false;
    }

    /**
     * Tests the class reader on a class with no fields or methods.
     */
    public void testEmpty() throws Exception {
        verifyClass(EmptyClass.class);
    }

    /**
     * Tests the class reader on a simple class with several fields.
     */
    public void testSimpleFields() throws Exception {
        verifyClass(SimpleFieldsClass.class);
    }

    /**
     * Tests the class reader on a simple class with several methods.
     */
    public void testSimpleMethods() throws Exception {
        verifyClass(SimpleMethodsClass.class);
    }

    /**
     * Verifies if a field information is read properly. This includes verifying
     * if the name, type and access flags of the field are discovered properly.
     *
     * @param r the classReader for the given class.
     * @param field the Field object that corresponds to a specified field.
     * @return true if the field information is successfully found, false
     * otherwise.
     */

    private static boolean foundField(ClassReader r, Field field) throws Exception {
        int fieldCount = r.getFieldCount();
        String name = field.getName();
        String type = Util.makeType(field.getType());
        for (int i = 0; i < fieldCount; i++) {
            if (r.getFieldName(i).equals(name) && r.getFieldType(i).equals(type)) {
                Assert.assertEquals(r.getFieldAccessFlags(i), field.getModifiers());
                return true;
            }
        }
        return false;
    }

    /**
     * Tests the class reader on a simple class with several fields with
     * differing attributes.
     */
    public void testFieldAttributes() throws Exception {
        ClassReader r = readClass(SimpleFieldsClass.class);
        for (int i = 0; i < r.getFieldCount(); i++) {
            // Null means the field has no ConstantValue attribute.
            Object cv = ConstantValueReader.getValue(r, i);
            // Fields named with a leading p must have no constant. Every other field name is a
            // type letter followed by the expected value. For example, i5 must hold the integer 5.
            if (r.getFieldName(i).startsWith("p")) {
                Assert.assertNull(cv);
            } else {
                Assert.assertNotNull(cv);
                // parseInt runs before the switch, so even the o field needs an integer suffix, or
                // a NumberFormatException is thrown.
                int val = Integer.parseInt(r.getFieldName(i).substring(1));
                // test each type
                switch (r.getFieldName(i).charAt(0)) {
                    // byte, char, int, short and boolean constants all come back as Integer.
                    case 'b':
                    case 'c':
                    case 'i':
                    case 's':
                    case 'z':
                        Assert.assertEquals(((Integer) cv).intValue(), val);
                        break;

                    // Long, double and float values are compared via intValue(), so the expected
                    // values must be whole numbers.
                    case 'l':
                        Assert.assertEquals(((Long) cv).intValue(), val);
                        break;

                    case 'd':
                        Assert.assertEquals(((Double) cv).intValue(), val);
                        break;

                    case 'f':
                        Assert.assertEquals(((Float) cv).intValue(), val);
                        break;

                    case 'o':
                        // check a string
                        Assert.assertEquals(cv, "object");
                        break;

                    default:
                        // error
                        Assert.fail("Incorrect field name");
                }
            }
        }
    }

    public void testErrorHandling() throws Exception {
        byte[] bytes = InputClasses.getClassBytes(RichClass.class);
        // For each offset i, every byte from i to the end is overwritten with (byte) i. For
        // example, i = 10 fills bytes 10 onward with 10. Each pass reparses the whole class, so
        // the cost grows with the square of the class size.
        for (int i = 0; i < bytes.length; i++) {
            // Clone the bytes so each pass starts from the unmodified class bytes.
            byte[] test = (byte[]) bytes.clone();
            Arrays.fill(test, i, test.length, (byte) i);
            // Any exception other than the two caught below fails the test, so the reader must
            // report corrupt input as InvalidClassFileException.
            try {
                verifyClass(RichClass.class, new ClassReader(test));
            } catch (InvalidClassFileException ex) {
                // this is OK
            } catch (AssertionFailedError ex) {
                // can happen when we lose data.
            }
        }
    }
}
