/*
 * Checks rules that the class-file stub loaders and relationship inference keep, using the
 * compiled test packages a and b under target/test-classes. Each test builds its own loaders,
 * space or context, so no state carries over between tests except the root path. The cases cover
 * which descriptions a generic and a directory-specific loader accept, which relationships
 * inference drops when elements are excluded, references made only through an array field, how
 * concerns print, and a two-phase load that keeps the stub as the earlier definition under the
 * detailed one.
 */
package org.eclipse.cme.conman.loaders;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;

import java.util.Properties;

import junit.framework.TestCase;

import org.eclipse.cme.cat.assembler.jikesbt.CABFactory;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.cnari.CRRationaleImpl;
import org.eclipse.cme.cnari.CRReporterImpl;
import org.eclipse.cme.conman.Unit;

import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.ConcernGroup;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.Relationship;
import org.eclipse.cme.conman.impl.ConcernContextImpl;
import org.eclipse.cme.conman.impl.ConcernGroupImpl;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.ConcernSpaceImpl;
import org.eclipse.cme.conman.util.ConcernModelPrinter;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyed;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyedAdapterImpl;

/**
 * The rules the class-file stub loaders and the inference rest on.
 */
public class LoaderRulesTest extends TestCase {

    /**
     * Slash-separated directories of the two test packages, relative to root; the loaders receive
     * them as element descriptions.
     */
    private static final String A = "org/eclipse/cme/conman/loaders/test/simple/a";
    private static final String B = "org/eclipse/cme/conman/loaders/test/simple/b";

    /** The compiled test data's root, written with backslashes. */
    private final String root = new File("target/test-classes").getAbsolutePath().replace('/', '\\') + "\\";

    /**
     * The generic loader is expected to accept a package path with either separator, but not a
     * path naming no test package. The directory-specific loader accepts only the path prefixed
     * with its root.
     */
    public void testSeparatorsAndApplicability() {
        JavaLoader generic = new ShrikeCTStubLoaderImpl("generic", root, null);
        assertTrue(generic.isApplicableTo(A));
        assertTrue(generic.isApplicableTo(A.replace('/', '\\')));
        assertFalse(generic.isApplicableTo("org/eclipse/cme/conman/loaders/test/simple/none"));

        JavaLoader specific = new DirectorySpecificShrikeCTStubLoaderImpl("specific", root, null);
        assertTrue(specific.isApplicableTo(root + A));
        assertFalse(specific.isApplicableTo(A));
        // Loading through a loader that does not apply must raise an Error whose message names the
        // description; an ordinary exception would escape this catch and fail the test.
        try {
            specific.load(A, new ConcernContextImpl("c"));
            fail("a loader loaded a description it does not apply to");
        } catch (Error e) {
            assertTrue(e.getMessage().contains(A));
        }
    }

    /**
     * Test data links: A1 refers to B1 through a field, B1 refers to A2 through a parameter, and
     * B2 extends B1. Excluding concern B and the unit B2 must leave exactly the two links from A1
     * and from B1.
     */
    public void testInferenceLeavesExcludedElementsOut() {
        ConcernSpace space = new ConcernSpaceImpl("space");
        JavaLoader loader = new ShrikeCTStubLoaderImpl("loader", root, null);
        space.addLoader(loader);
        space.loadElements(new String[] { A, B });
        ConcernContext unclassified = (ConcernContext) space.elementWithName("Unclassified");
        ConcernGroup group = new ConcernGroupImpl("Components", space);
        Concern a = new ConcernImpl("A", group);
        // The package is named with dots and the directory with backslashes; both calls take their
        // units from the Unclassified context.
        a.addAll(loader.allUnitsInPackage("org.eclipse.cme.conman.loaders.test.simple.a", false, unclassified));
        Concern b = new ConcernImpl("B", group);
        b.addAll(loader.allUnitsInDirectory(B.replace('/', '\\'), false, unclassified));
        // Package b holds B1 and B2, hence 2.
        assertEquals(2, b.size());

        MapKeyed excluded = new MapKeyedAdapterImpl(new HashMap());
        excluded.add(b);
        // B2 is looked up by its dotted full name anywhere in the space, so the exclusion set
        // holds a unit as well as a concern.
        excluded.add(space.getElementWithNameTransitive("org.eclipse.cme.conman.loaders.test.simple.b.B2"));
        // The relationships it infers are read back from the space afterwards.
        ShrikeCTStubLoaderImpl.inferRelationships(group, space, space, excluded);

        // A1 -> B1 and B1 -> A2 remain; B2 -> B1 and every relationship of concern B are left out
        assertEquals(2, space.getRelationshipsTransitive().size());
        // None of the relationships that remain may involve concern B, and each must be a
        // refersTo.
        for (Iterator it = space.getRelationshipsTransitive().iterator(); it.hasNext();) {
            Relationship relationship = (Relationship) it.next();
            assertFalse(relationship.getElements().containsValue(b));
            assertEquals("refersTo", relationship.getSimpleName());
        }
    }

    /** Refers to Relationship only through the type of an array field. */
    static class ArrayHolder {
        /**
         * The class has no other member, so the stub must report the array's element type, in
         * dotted form, for this reference to be seen.
         */
        Relationship[] relationships;
    }

    /**
     * Reads the nested class's compiled file, named with $, directly from target/test-classes.
     */
    public void testArrayTypesReferToTheirElementType() {
        ShrikeClassStubImpl stub = new ShrikeClassStubImpl(
            new File("target/test-classes/org/eclipse/cme/conman/loaders/LoaderRulesTest$ArrayHolder.class"), "test");
        assertTrue(stub.getReferencedClassNames().contains("org.eclipse.cme.conman.Relationship"));
    }

    /**
     * Expected printout: the heading line, then two spaces of indent per level. The group
     * Components is at level one with A under it at level two, and A again at level one, because
     * space.getConcerns lists A as well as the group.
     */
    public void testPrintedConcernsAreNamed() {
        ConcernSpace space = new ConcernSpaceImpl("space");
        new ConcernImpl("A", new ConcernGroupImpl("Components", space));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // System.out is global, so it is put back in finally even if printing throws, and
            // later tests print normally.
            System.setOut(new PrintStream(printed, true));
            ConcernModelPrinter.getDefaultSearchablePrinter().print("All concerns:", space.getConcerns(), 0);
        } finally {
            System.setOut(out);
        }
        // Taking the platform line separator lets the expected text match on any OS.
        String nl = System.getProperty("line.separator");
        assertEquals("All concerns:" + nl + "  Components" + nl + "    A" + nl + "  A" + nl, printed.toString());
    }

    /**
     * The two-phase loader combines the stub loader with the CIT details loader. After a load,
     * A1's current definition must be the details, whose type lists the field partner with its JVM
     * descriptor, and exactly one earlier definition must remain, namely the stub.
     */
    public void testTwoPhaseLoadKeepsTheStubBehindTheDetails() {
        Properties p = new Properties();
        // The type space is configured with the compiled test root under this key.
        p.setProperty("Input*Info", root);
        CITypeSpace types = new CABFactory(false, p).factoryCI().useInputSpaceCI("INPUT", null,
            new CRRationaleImpl("test", null, new CRReporterImpl()));
        JavaLoader loader = new TwoPhaseClassLoaderImpl("two phase", null, null,
            new ShrikeCTStubLoaderImpl("stubs", root, null), new CITDetailsLoaderImpl("details", types));
        ConcernContext context = new ConcernContextImpl("c");
        loader.load(A, context);

        // The loaded unit is found in the context by its dotted full name.
        Unit a1 = (Unit) ((ConcernImpl) context).elementWithName("org.eclipse.cme.conman.loaders.test.simple.a.A1");
        assertTrue(a1.getDefinition() instanceof CITDetailsImpl);
        assertTrue(((CITDetailsImpl) a1.getDefinition()).getType().members().contains("partner Lorg/eclipse/cme/conman/loaders/test/simple/b/B1;"));
        assertEquals(1, a1.getPreviousDefinitions().size());
        assertTrue(a1.getPreviousDefinitions().iterator().next() instanceof ShrikeClassStubImpl);
    }
}
