package org.eclipse.cme.conman.tests.queries.clip;

import java.io.File;
import java.util.HashMap;

import junit.framework.Assert;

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
import org.eclipse.cme.conman.loaders.JavaLoader;
import org.eclipse.cme.conman.loaders.ShrikeCTStubLoaderImpl;
import org.eclipse.cme.conman.loaders.ShrikeClassStubImpl;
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

public class TestQueriesSimpleOnFileBasedRelationships extends FileBasedTestCase {

    public TestQueriesSimpleOnFileBasedRelationships(String url) {
        super(url);
    }

    @Override
    public void doRun() {
        boolean dumpSpace = false;
      
        ShrikeCTStubLoaderImpl.printClassName = false;
        ShrikeCTStubLoaderImpl.printLocation = false;

        // Setup test
        String root = System.getProperty("root", "bin"+File.separator);
        // The default root is "bin" relative to the working directory. directoryPrefix may be
        // unset and is then passed as null.
        String dirPath = System.getProperty("directoryPrefix");
        // Only the stub loader is used here, so unit definitions come from ShrikeClassStubImpl
        // alone.
        JavaLoader loader = new ShrikeCTStubLoaderImpl(
            "test loader",
            root,
            dirPath);

        // set up and add to loaders, concern context, concern space
        ConcernSpace space = new ConcernSpaceImpl("test space");
        space.addLoader(loader);
        
        ConcernContext unclassified = new ConcernContextImpl("Unclassified");
        space.add(unclassified);

        // These paths are relative to the loader root, with forward slashes on every platform.
        space.loadElements(
            new String[] {
                    "org/eclipse/cme/conman/loaders/test/simple/a",
                    "org/eclipse/cme/conman/loaders/test/simple/b" },
            unclassified);

        // Create the test context and concerns
        ConcernGroup componentGroup = new ConcernGroupImpl("Components", space);

        Concern a = new ConcernImpl("A", componentGroup);
        a.addAll(
            loader.allUnitsInPackage("org.eclipse.cme.conman.loaders.test.simple.a", true, unclassified));

        Concern b = new ConcernImpl("B", componentGroup);
        b.addAll(
            loader.allUnitsInPackage("org.eclipse.cme.conman.loaders.test.simple.b", true, unclassified));

        // Relationships are inferred between the components, ignoring the
        // space, the component group and the context itself.
        MapKeyed excludedElements = new MapKeyedAdapterImpl(new HashMap());
        // The space, the group and the context are excluded so inference only relates the units
        // inside A and B.
        excludedElements.add(space);
        excludedElements.add(componentGroup);
        excludedElements.add(unclassified);
        ShrikeCTStubLoaderImpl.inferRelationships(componentGroup, space, space, excludedElements);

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
        result = space.allTargetsWithSource(a, DirectedRelationship.class, componentGroup);
        System.out.println("Number of components related to A component: " + result.size());
        ConcernModelPrinter.printQueryable(result, 1);

        // Test query 3 - concern relationships between A and B
        result = space.allRelationshipsBetween(a, b);
        System.out.println("Number of relationships between concerns a and b: " + result.size());
        ConcernModelPrinter.printQueryable(result, 1);

        // Test query 4 - find relationships between class A1 and B1
        ConcernModelElement a1 = space.getElementWithNameTransitive("org.eclipse.cme.conman.loaders.test.simple.a.A1");
        ConcernModelElement b1 = space.getElementWithNameTransitive("org.eclipse.cme.conman.loaders.test.simple.b.B1");
        result = space.allRelationshipsBetween(a1, b1);
        System.out.println("Number of relationships between classes A1 and B1: " + result.size());
        ConcernModelPrinter.printQueryable(result, 1);
        // Only the first relationship is checked; an empty result throws NoSuchElementException
        // here.
        Relationship rel = (Relationship)result.iterator().next();
        // Test that the relationship between A1 and B1 has its properties
        // set.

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

        // Test query 6 - get the ShrikeClassStubImpl defining the Unit wrapping A1
        Unit u = (Unit)space.getElementWithNameTransitive("org.eclipse.cme.conman.loaders.test.simple.a.A1");
        // Throws ClassCastException if the unit's definition is anything other than a
        // ShrikeClassStubImpl.
        ShrikeClassStubImpl ar = (ShrikeClassStubImpl)u.getDefinition();
        
        // Test query 8 - all references from a1 to anything in the space. 
        result = ar.allReferencesFromThisTo(space);
        System.out.println("Number of references from " + u.getSimpleName() +
            " to units in the whole space: " + result.size());
        ConcernModelPrinter.printQueryable(result, 1);
        
        System.out.println("Done");
    }
}
