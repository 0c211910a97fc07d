package org.eclipse.cme.tests.harness;

import junit.framework.TestCase;

/**
 * A test that works on files laid out where it runs. Subclasses write doRun; JUnit runs it as the
 * test testFileBased, and a main can run it by setupAndRun.
 */
public abstract class FileBasedTestCase extends TestCase {

    /**
     * @param url the name of the test
     */
    public FileBasedTestCase(String url) {
        super(url);
    }

    public abstract void doRun();

    /**
     * Sets the test up, runs doRun and tears the test down.
     */
    public void setupAndRun() {
        try {
            setUp();
            try {
                doRun();
            } finally {
                tearDown();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    public void testFileBased() {
        doRun();
    }
}
