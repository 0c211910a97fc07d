package org.eclipse.shrike.CT.tests;

import java.io.IOException;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.eclipse.shrike.BT.CT.CTCompiler;
import org.eclipse.shrike.BT.Util;
import org.eclipse.shrike.CT.ClassReader;
import org.eclipse.shrike.CT.CodeReader;
import org.eclipse.shrike.CT.ConstantPoolParser;
import org.eclipse.shrike.CT.ExceptionsReader;
import org.eclipse.shrike.CT.LineNumberTableReader;
import org.eclipse.shrike.CT.LocalVariableTableReader;
import org.eclipse.shrike.CT.SourceFileReader;
import org.eclipse.shrike.testclasses.InputClasses;
import org.eclipse.shrike.testclasses.SimpleMethodsClass;

/**
 * Test case for the AttributeReaders. Method and field attributes are tested.
 * Class attributes are tested in the ClassReader test case.
 */
public class AttributesReaderTest extends TestCase {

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
     * Checks if the attributes of method f are retrieved successfully.
     */
    public void testSingleMethodAttributes() throws Exception {
        ClassReader r = readClass(SimpleMethodsClass.class);
        Assert.assertEquals(SourceFileReader.getName(r), "SimpleMethodsClass.java");
        boolean foundMethodF = false;
        ConstantPoolParser cp = r.getCP();
        for (int m = 0; m < r.getMethodCount(); m++) {
            // look for method f()
            if (r.getMethodName(m).equals("f")) {
                CodeReader code = CodeReader.getCode(r, m);
                Assert.assertNotNull(code);
                // locals[0] alternates name and type constant-pool indices for each local slot:
                // this, x, y give 3 × 2 = 6 entries, with names at even positions and types at odd
                // ones.
                int[][] locals = LocalVariableTableReader.makeVarMap(code);
                Assert.assertEquals(6, locals[0].length);
                Assert.assertEquals("this", cp.getCPUtf8(locals[0][0]));
                Assert.assertEquals("x", cp.getCPUtf8(locals[0][2]));
                Assert.assertEquals("y", cp.getCPUtf8(locals[0][4]));
                Assert.assertEquals(Util.makeType(r.getName()), cp.getCPUtf8(locals[0][1]));
                Assert.assertEquals("I", cp.getCPUtf8(locals[0][3]));
                Assert.assertEquals("I", cp.getCPUtf8(locals[0][5]));
                int[] sourceMap = LineNumberTableReader.makeBytecodeToSourceMap(code);
                boolean foundLine = false;
                for (int i = 0; i < sourceMap.length; i++) {
                    // The test only needs the expected line to appear at some bytecode offset; its
                    // position in the map is not checked.
                    if (sourceMap[i] == 36) {
                        foundLine = true;
                    }
                }
                Assert.assertTrue(foundLine);
                String[] exceptions = ExceptionsReader.getClasses(r, m);
                Assert.assertEquals(1, exceptions.length);
                // f must declare exactly one exception. It is compared in the class-name form that
                // convertTypeToClass produces, not as a type descriptor.
                Assert.assertEquals(CTCompiler.convertTypeToClass(Util.makeType(IOException.class)), exceptions[0]);
                foundMethodF = true;
            }
        }
        // Fails if the test class has no method named f, so renaming f breaks this test.
        Assert.assertTrue(foundMethodF);
    }
}
