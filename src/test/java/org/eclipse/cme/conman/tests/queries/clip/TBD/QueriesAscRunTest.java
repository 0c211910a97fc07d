/*
 * Lays packages a and b of the compiled test data out in a temporary directory as the ejbcontainer
 * and debug build folders. It then runs TestQueries_asc.main over those two folders, with the root
 * system property naming the directory, and checks the printed answers. System.out and the root
 * property are process-wide, so both are restored in finally.
 */
package org.eclipse.cme.conman.tests.queries.clip.TBD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * Runs TestQueries_asc on a small tree of class directories made from the test data: package a
 * as the ejbcontainer component, package b as the debug component.
 */
public class QueriesAscRunTest extends TestCase {

    /**
     * Copies every file of one test package into the same relative package path under to. The
     * temporary root is new on each run, so Files.copy never meets an existing target.
     */
    private static void copy(String pkg, File to) throws Exception {
        File from = new File("target/test-classes/org/eclipse/cme/conman/loaders/test/simple/" + pkg);
        File dir = new File(to, "org/eclipse/cme/conman/loaders/test/simple/" + pkg);
        dir.mkdirs();
        File[] files = from.listFiles();
        for (int i = 0; i < files.length; i++) {
            Files.copy(files[i].toPath(), new File(dir, files[i].getName()).toPath());
        }
    }

    /**
     * Package a holds A1 and A2, so ejbcontainer has 2 units. Each related count is expected to be
     * 1, and the count for connectionTo relationships is expected to be 0.
     */
    public void testPrintsTheFourQueryAnswers() throws Exception {
        File root = Files.createTempDirectory("asc").toFile();
        copy("a", new File(root, "ejbcontainer/build/classes"));
        copy("b", new File(root, "debug/build/classes"));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setProperty("root", root.getPath());
        try {
            System.setOut(new PrintStream(printed, true));
            TestQueries_asc.main(new String[] { "ejbcontainer/build/classes", "debug/build/classes" });
        } finally {
            System.setOut(out);
            System.clearProperty("root");
        }
        String text = printed.toString();
        assertTrue(text, text.contains("Units in ejbcontainer: 2"));
        assertTrue(text, text.contains("Number of targets related to ejb container component: 1"));
        assertTrue(text, text.contains("Number of sources related to ejb container component: 1"));
        assertTrue(text, text.contains("Number of targets related to ejb container with connectionTo relationship: 0"));
        assertTrue(text, text.contains("Number of components related to ejb container component: 1"));
    }
}
