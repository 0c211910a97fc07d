/*
 * Runs TestIndividualLoadersSimply in a separate JVM from the current java.home, with
 * target/classes as the classpath and target/conman.loader.shrike as the working directory, and
 * checks the combined output.
 */
package org.eclipse.cme.conman.tests.loaders;

import java.io.File;

import junit.framework.TestCase;

/**
 * Runs TestIndividualLoadersSimply in the folder the build lays out, as the README starts it.
 */
public class IndividualLoadersRunTest extends TestCase {

    /**
     * Stderr is merged into stdout, and the output is read fully before waitFor, so the child
     * cannot stall on a full pipe. With limit -1, split keeps trailing empty parts, so the number
     * of pieces minus one is the number of occurrences: 8 of "--good" and 7 of "Caught expected
     * error".
     */
    public void testEightGoodVerdictsAndTheExpectedErrors() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            new File("target/classes").getAbsolutePath(), TestIndividualLoadersSimply.class.getName())
            .directory(new File("target/conman.loader.shrike")).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        assertEquals(out, 8, out.split("--good", -1).length - 1);
        assertFalse(out, out.contains("--bad"));
        assertEquals(out, 7, out.split("Caught expected error", -1).length - 1);
        assertTrue(out, out.trim().endsWith("Done"));
    }
}
