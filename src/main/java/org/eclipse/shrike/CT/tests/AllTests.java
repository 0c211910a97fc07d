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
        suite.addTestSuite(ClassReaderTest.class);
        suite.addTestSuite(ClassWriterTest.class);
        suite.addTestSuite(AttributesReaderTest.class);
        suite.addTestSuite(SerialVersionTest.class);
        //$JUnit-END$
        return suite;
    }
}
