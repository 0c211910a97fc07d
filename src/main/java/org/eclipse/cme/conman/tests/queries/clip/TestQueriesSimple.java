package org.eclipse.cme.conman.tests.queries.clip;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import junit.framework.Assert;

import org.eclipse.cme.cat.assembler.jikesbt.CABFactory;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.cit.CIUniverse;
import org.eclipse.cme.cnari.CRRationale;
import org.eclipse.cme.cnari.CRRationaleImpl;
import org.eclipse.cme.cnari.CRReporterImpl;
import org.eclipse.cme.conman.Artifact;
import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.ConcernGroup;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.DirectedRelationship;
import org.eclipse.cme.conman.Relationship;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.impl.ConcernContextImpl;
import org.eclipse.cme.conman.impl.ConcernGroupImpl;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.ConcernSpaceImpl;
import org.eclipse.cme.conman.impl.RefersToRelationship;
import org.eclipse.cme.conman.loaders.CITDetailsLoaderImpl;
import org.eclipse.cme.conman.loaders.DirectorySpecificShrikeCTStubLoaderImpl;
import org.eclipse.cme.conman.loaders.JavaLoader;
import org.eclipse.cme.conman.loaders.ShrikeCTStubLoaderImpl;
import org.eclipse.cme.conman.loaders.ShrikeClassStubImpl;
import org.eclipse.cme.conman.loaders.TwoPhaseClassLoaderImpl;
import org.eclipse.cme.conman.util.ConcernModelPrinter;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyed;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyedAdapterImpl;
import org.eclipse.cme.tests.harness.FileBasedTestCase;
import org.eclipse.cme.util.ObjectPrinter;

/**
 * Test inter-component relationship queries. Uses the conman.loader.shrike
 * classes and the shrike class stub loader to load the classes in
 * org.eclipse.cme.conman.loaders.test.simple as Units and ShrikeClassStubs,
 * then tests a number of queries about the dependencies between the classes
 * of the components.
 */

public class TestQueriesSimple extends FileBasedTestCase {

    public TestQueriesSimple(String url) {
        super(url);
    }

    @Override
    public void doRun() {
        // Set to true to print the whole concern model after inference.
        boolean dumpSpace = false;

        // These are static flags, so turning them off here affects every later use of the loader
        // in the same JVM.
        ShrikeCTStubLoaderImpl.printClassName = false;
        ShrikeCTStubLoaderImpl.printLocation = false;

        // Setup test
        String root = System.getProperty("root",
                "..\\conman.loader.shrike\\bin\\");
        // Create and configure the loader.
        String dirPath = System.getProperty("directoryPrefix");
        JavaLoader stubLoader = new DirectorySpecificShrikeCTStubLoaderImpl(
                "TestStubLoader", root, dirPath);
        CRRationale rationale = new CRRationaleImpl("Testing CITLoader", null,
                new CRReporterImpl());
        Properties p = new Properties();
        p.setProperty("Input*Info", root);
        CIUniverse universe = new CABFactory(false, p);
        CITypeSpace typeSpace = universe.factoryCI().useInputSpaceCI(
                "INPUT", // inputSpaceID
                null, // dir root
                rationale);
        JavaLoader detailsLoader = new CITDetailsLoaderImpl("TestDetailsLoader",
                typeSpace);
        // Combines the stub loader built from root and the details loader backed by the CIT type
        // space.
        JavaLoader hybridLoader = new TwoPhaseClassLoaderImpl("HybridLoader",
                null, null, stubLoader, detailsLoader);

        // set up and add to loaders, concern context, concern space
        ConcernSpace space = new ConcernSpaceImpl("test space");
        space.addLoader(hybridLoader);

        ConcernContext unclassified = new ConcernContextImpl("Unclassified");
        space.add(unclassified);

        // These paths are built from fixed relative segments rather than from the root property.
        // They mix File.separator with forward slashes.
        space.loadElements(new String[] { ".." + File.separator
                + "conman.loader.shrike" + File.separator + "bin"
                + File.separator + "org/eclipse/cme/conman/loaders/test/simple/a",
                ".." + File.separator + "conman.loader.shrike" + File.separator
                        + "bin" + File.separator
                        + "org/eclipse/cme/conman/loaders/test/simple/b" },
                unclassified);

        // Create the test context and concerns
        ConcernGroup componentGroup = new ConcernGroupImpl("Components", space);

        Concern a = new ConcernImpl("A", componentGroup);
        a.addAll(hybridLoader.allUnitsInPackage(
                "org.eclipse.cme.conman.loaders.test.simple.a", true,
                unclassified));

        Concern b = new ConcernImpl("B", componentGroup);
        b.addAll(hybridLoader.allUnitsInPackage(
                "org.eclipse.cme.conman.loaders.test.simple.b", true,
                unclassified));

        // Relationships are inferred between the components, ignoring the
        // space, the component group and the context itself.
        MapKeyed excludedElements = new MapKeyedAdapterImpl(new HashMap());
        // The space, the component group and the context are excluded so inference only relates
        // the units inside A and B.
        excludedElements.add(space);
        excludedElements.add(componentGroup);
        excludedElements.add(unclassified);
        ShrikeCTStubLoaderImpl.inferRelationships(componentGroup,
                space, space, excludedElements);

        if (dumpSpace)
            ConcernModelPrinter.traverseAndPrint(space, true, false);

        ObjectPrinter op = ConcernModelPrinter.getDefaultSearchablePrinter();
        op.print("All concerns:", space.getConcerns(), 0);
        op.print("All units:", space.getUnits(), 0);
        op.print("All relationships:", space.getRelationshipsTransitive(), 0);

        // Test query 1 - find targets of relationships with A as source
        QueryableRead result = space.allTargetsWithSource(a, DirectedRelationship.class);
        System.out.println("Number of targets related to A component: " + result.size());
        ConcernModelPrinter.printQueryable(result, 1);

        // Test query 2 - find concerns related to A
        result = space.allTargetsWithSource(a, DirectedRelationship.class,
                componentGroup);
        System.out.println("Number of components related to A component: " + result.size());
        ConcernModelPrinter.printQueryable(result, 1);

        // Test query 3 - concern relationships between A and B
        result = space.allRelationshipsBetween(a, b);
        System.out.println("Number of relationships between concerns a and b: "
                + result.size());
        ConcernModelPrinter.printQueryable(result, 1);
        // Query 3 must yield at least two relationships, each a RefersToRelationship. Otherwise
        // next() throws NoSuchElementException or the cast fails. Which one becomes concernRel1
        // depends on iteration order.
        Iterator iterator = result.iterator();
        RefersToRelationship concernRel1 = (RefersToRelationship) iterator.next();
        RefersToRelationship concernRel2 = (RefersToRelationship) iterator.next();

        // Test query 4 - find relationships between class A1 and B1
        ConcernModelElement a1 = space.getElementWithNameTransitive(
                "org.eclipse.cme.conman.loaders.test.simple.a.A1");
        ConcernModelElement b1 = space.getElementWithNameTransitive(
                "org.eclipse.cme.conman.loaders.test.simple.b.B1");
        result = space.allRelationshipsBetween(a1, b1);
        System.out.println("Number of relationships between classes A1 and B1: "
                + result.size());
        ConcernModelPrinter.printQueryable(result, 1);
        // Only the first relationship is checked; an empty result throws NoSuchElementException
        // here.
        Relationship rel = (Relationship) result.iterator().next();

        // Test that the relationship between A1 and B1 has its properties
        // set before trying to expand it to find all the detailed
        // relationships between the ShrikeClassStubs for A1 and B1.

        Assert.assertEquals(1, rel.getNumContainingGroups());
        // The relationship belongs to the space alone, not to concern a, even though A1 is in a.
        Assert.assertEquals(1, rel.getContainedBy().size());
        Assert.assertEquals(space, rel.getContainedBy().iterator().next());
        Assert.assertTrue(rel.isContainedBy(space));
        Assert.assertTrue(rel.isContainedBy("test space"));
        Assert.assertFalse(rel.isContainedBy(a));
        // Both end classes must appear among the relationship's element values.
        Assert.assertTrue(rel.getElements().containsValue(a1));
        Assert.assertTrue(rel.getElements().containsValue(b1));

        // Test query 5 - expand that relationship to all detailed relationships
        // between the component ShrikeClassStubs for A1 and B1.

        result = ShrikeClassStubImpl.expandRelationship(rel);
        System.out.println("Number of detailed relationships between classes A1 and B1: "
                + result.size());
        ConcernModelPrinter.printQueryable(result, 1);

        // Expand the first relationship between concerns A and B.

        result = ShrikeClassStubImpl.expandRelationship(concernRel1);
        System.out.println(
                "Number of expanded relationships between concerns "
                        + concernRel1.getSource().getSimpleName() + " and "
                        + concernRel1.getTarget().getSimpleName() + ": "
                        + result.size());
        ConcernModelPrinter.printQueryable(result, 1);

        // Expand the second relationship between concerns A and B.

        result = ShrikeClassStubImpl.expandRelationship(concernRel2);
        System.out.println(
                "Number of expanded relationships between concerns "
                        + concernRel2.getSource().getSimpleName() + " and "
                        + concernRel2.getTarget().getSimpleName() + ": "
                        + result.size());
        ConcernModelPrinter.printQueryable(result, 1);

        // Test query 6 - find the ShrikeClassStubImpl defining the Unit
        // wrapping A1, current or previous definition
        ShrikeClassStubImpl ar = null;
        // Throws ClassCastException if the named element is not a Unit.
        Unit u = (Unit) space.getElementWithNameTransitive(
                "org.eclipse.cme.conman.loaders.test.simple.a.A1");
        // The current definition may be something other than the stub, so earlier definitions are
        // searched too; the last stub found wins. If none is found, ar stays null and the query
        // below throws NullPointerException.
        if (u.getDefinition() instanceof ShrikeClassStubImpl) {
            ar = (ShrikeClassStubImpl) u.getDefinition();
        } else {
            Iterator previousDefinitions = u.getPreviousDefinitions().iterator();
            while (previousDefinitions.hasNext()) {
                Artifact artifact = (Artifact) previousDefinitions.next();
                if (artifact instanceof ShrikeClassStubImpl)
                    ar = (ShrikeClassStubImpl) artifact;
            }
        }

        // Test query 8 - all references from a1 to anything in the space.
        result = ar.allReferencesFromThisTo(space);
        System.out.println("Number of references from " + u.getSimpleName()
                + " to units in the whole space: " + result.size());
        ConcernModelPrinter.printQueryable(result, 1);

        System.out.println("Done");
    }

    /**
     * Runs outside a JUnit runner, passing "test" as the url.
     */
    public static void main(String[] args) {
        new TestQueriesSimple("test").setupAndRun();
    }
}
