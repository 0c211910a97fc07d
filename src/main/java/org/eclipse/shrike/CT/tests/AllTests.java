package org.eclipse.shrike.CT.tests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * All the tests for the org.eclipse.shrike.CT package.
 */
public class AllTests {

    /**
     * Creates and returns the test suite which needs to be run.
     * 
     * @return the test suite.
     */

    public static Test suite() {
        TestSuite suite = new TestSuite("Test for org.eclipse.shrike.CT.tests");
        //$JUnit-BEGIN$
        suite.addTestSuite((classReaderTestClass == null) ? classReaderTestClass = classForName("org.eclipse.shrike.CT.tests.ClassReaderTest") : classReaderTestClass);
        suite.addTestSuite((classWriterTestClass == null) ? classWriterTestClass = classForName("org.eclipse.shrike.CT.tests.ClassWriterTest") : classWriterTestClass);
        suite.addTestSuite((attributesReaderTestClass == null) ? attributesReaderTestClass = classForName("org.eclipse.shrike.CT.tests.AttributesReaderTest") : attributesReaderTestClass);
        suite.addTestSuite((serialVersionTestClass == null) ? serialVersionTestClass = classForName("org.eclipse.shrike.CT.tests.SerialVersionTest") : serialVersionTestClass);
        //$JUnit-END$
        return suite;
    }
    /**
     * Class objects cached by the ternaries in suite(); null means the lookup has not happened
     * yet.
     */
    static Class classReaderTestClass;
    static Class classWriterTestClass;
    static Class attributesReaderTestClass;
    static Class serialVersionTestClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so suite()
     * needs no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
