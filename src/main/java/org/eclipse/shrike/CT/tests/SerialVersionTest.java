package org.eclipse.shrike.CT.tests;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.eclipse.shrike.CT.ClassReader;
import org.eclipse.shrike.CT.SerialVersioning;
import org.eclipse.shrike.testclasses.InputClasses;

/**
 * Test case to compare generated serial versions to the expected value.
 */
public class SerialVersionTest extends TestCase {

    /**
     * Generates serial versions for all test classes and compares the results
     * to the expected values.
     */
    public void testSerials() throws Exception {
        String javaDir = System.getProperty("java.home");
        String[] params = new String[InputClasses.classNames.length + 3];
        // serialver is in the bin directory of java.home, which is the JDK itself since Java 9.
        params[0] = javaDir + File.separatorChar + "bin" + File.separatorChar + "serialver";
        params[1] = "-classpath";
        params[2] = System.getProperty("java.class.path");
        for (int i = 3; i < params.length; i++) {
            params[i] = InputClasses.classNames[i - 3].getName();
        }
        // The class names are passed in classNames order, and the output lines are matched back in
        // that same order.
        Process p = Runtime.getRuntime().exec(params);
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String s;
        int i = 0;
        try {
            while ((s = r.readLine()) != null) {
                int eq = s.indexOf('=');
                int L = s.indexOf('L', eq);
                // Takes the text between "= " and the trailing L. For example, "... = 123L;" yields
                // "123".
                String val = s.substring(eq + 2, L);
                long v = Long.parseLong(val);
                // i links each output line to classNames[i]. A missing or extra line misaligns every
                // later comparison.
                Assert.assertEquals(v, SerialVersioning.computeSerialVersionUID(new ClassReader(InputClasses.getClassBytes(InputClasses.classNames[i++]))));
            }
        } finally {
            r.close();
            p.destroy();
        }
    }
}
