/*
 * Runs CCCSearch selectors over a type space loaded from the compiled test classes. setUp
 * registers that space under the name INPUT, and run flattens each result into its type's full
 * name followed by its bindings. The tests compare those strings in order, so the order of the
 * search results matters.
 */
package org.eclipse.cme.ccc.si;

import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import junit.framework.TestCase;

import org.eclipse.cme.cat.assembler.jikesbt.CABFactory;
import org.eclipse.cme.cit.CIType;
import org.eclipse.cme.cit.CIUniverse;
import org.eclipse.cme.cnari.CRRationaleImpl;
import org.eclipse.cme.cnari.CRReporterImpl;

/**
 * Selectors run over the type space of the compiled test classes.
 */
public class CCCSearchTest extends TestCase {

    private static final String SIMPLE = "org.eclipse.cme.conman.loaders.test.simple.";
    private CIUniverse universe;

    protected void setUp() {
        Properties p = new Properties();
        // The input space is read from target/test-classes. The classes there must be compiled
        // before the tests run.
        p.setProperty("Input*Info", "target/test-classes");
        CABFactory factory = new CABFactory(false, p);
        factory.useInputSpaceCI("INPUT", null, new CRRationaleImpl("test", null, new CRReporterImpl()));
        universe = factory;
    }

    /** Each result as the full name of its type and its bindings. */
    private Vector run(String selector) {
        Vector results = CCCSearch.search(universe, selector);
        Vector described = new Vector();
        for (int i = 0; i < results.size(); i++) {
            CCCSearch search = (CCCSearch) results.get(i);
            described.add(((CIType) search.getItem()).fullName() + " " + Arrays.asList(search.getBindings()));
        }
        return described;
    }

    public void testPackageSequenceAndWildCardTypeName() {
        // The package sequence "..**" binds the package, and the star in "A*" binds the rest of
        // the type name. A1 therefore gives the bindings package and "1".
        assertEquals(Arrays.asList(SIMPLE + "a.A1 [" + SIMPLE + "a, 1]", SIMPLE + "a.A2 [" + SIMPLE + "a, 2]"),
            run("INPUT/..**/A*"));
        // Prefix "A1" and suffix "1" overlap in A1, so the star has nothing to match.
        assertEquals(0, run("INPUT/..**/A1*1").size());
    }

    public void testSubclassStageGivesTheTypeAndItsSubtypes() {
        assertEquals(Arrays.asList(SIMPLE + "b.B1 [B1]", SIMPLE + "b.B2 [B2]"), run("INPUT/" + SIMPLE + "b.B1/**"));
        assertEquals(Arrays.asList(SIMPLE + "b.B2 [B2]"), run("INPUT/" + SIMPLE + "b.B2/**"));
    }

    public void testUnknownSpaceOrTypeGivesNoResult() {
        // Both an unknown space name and an unknown type give an empty result rather than an
        // exception.
        assertEquals(0, run("NOPE/..**/A*").size());
        assertEquals(0, run("INPUT/no.such.Type").size());
    }
}
