/*
 * Builds a concern space from test packages a and b, with concerns A and B in group Components,
 * and infers references between their units. It then checks an intensional concern C whose
 * elements come only from evaluating a CLIP pattern over that space. JUnit runs setUp before each
 * test on a fresh instance, so every test starts with a new space whose relationships are already
 * inferred. intensional() relies on that state and builds C over the space.
 */
package org.eclipse.cme.conman.loaders.query;

import java.io.File;
import java.util.HashMap;

import junit.framework.TestCase;

import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.ConcernGroup;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.IntensionalOrExtensionalGroup;
import org.eclipse.cme.conman.impl.ConcernContextImpl;
import org.eclipse.cme.conman.impl.ConcernGroupImpl;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.ConcernSpaceImpl;
import org.eclipse.cme.conman.impl.ExplicitIntensionalEvaluationPolicyImpl;
import org.eclipse.cme.conman.impl.RefersToRelationship;
import org.eclipse.cme.conman.loaders.JavaLoader;
import org.eclipse.cme.conman.loaders.ShrikeCTStubLoaderImpl;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyed;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyedAdapterImpl;
import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * What TestIntensionalGroup does: concern C defined by a CLIP pattern over inferred references.
 */
public class ClipPatternTest extends TestCase {

    /**
     * Each test method gets its own instance, so this space is never shared between tests.
     */
    private ConcernSpace space = new ConcernSpaceImpl("my space");

    protected void setUp() {
        JavaLoader loader = new ShrikeCTStubLoaderImpl("test loader", new File("target/test-classes").getPath(), null);
        space.addLoader(loader);
        // The context is added to the space first, then passed both to loadElements and to
        // allUnitsInPackage, which takes A's and B's units from it.
        ConcernContext unclassified = new ConcernContextImpl("Unclassified");
        space.add(unclassified);
        space.loadElements(new String[] { "org/eclipse/cme/conman/loaders/test/simple/a", "org/eclipse/cme/conman/loaders/test/simple/b" },
            unclassified);
        ConcernGroup group = new ConcernGroupImpl("Components", space);
        new ConcernImpl("A", group).addAll(loader.allUnitsInPackage("org.eclipse.cme.conman.loaders.test.simple.a", true, unclassified));
        new ConcernImpl("B", group).addAll(loader.allUnitsInPackage("org.eclipse.cme.conman.loaders.test.simple.b", true, unclassified));
        // The space, the group and the Unclassified context are excluded from inference; the
        // A-to-B test below expects a single reference afterwards.
        MapKeyed excluded = new MapKeyedAdapterImpl(new HashMap());
        excluded.add(space);
        excluded.add(group);
        excluded.add(unclassified);
        ShrikeCTStubLoaderImpl.inferRelationships(group, space, space, excluded);
    }

    private Concern intensional(String pattern) {
        // C is intensional and is evaluated explicitly with the space as its context, so it stays
        // empty until evaluate is called.
        Concern c = new ConcernImpl("C", IntensionalOrExtensionalGroup.GroupKind.INTENSIONAL, space);
        c.addToContextForIntensionalSpecificationEvaluation(space);
        c.setEvaluationPolicy(new ExplicitIntensionalEvaluationPolicyImpl());
        c.setSpecificationDefinition(new ClipPatternImpl(pattern));
        return c;
    }

    /**
     * Only A1 -> B1 runs from A to B; B1 -> A2 runs the other way, so exactly one reference is
     * expected.
     */
    public void testHoldsTheReferencesFromAToB() {
        Concern c = intensional("allreferencesfrom concern A to concern B;");
        assertEquals(0, c.size());
        c.evaluate(new UninterruptibleMonitor());
        assertEquals(1, c.size());
        RefersToRelationship reference = (RefersToRelationship) c.elements().iterator().next();
        assertEquals("org.eclipse.cme.conman.loaders.test.simple.a.A1", reference.getSource().getSimpleName());
        assertEquals("org.eclipse.cme.conman.loaders.test.simple.b.B1", reference.getTarget().getSimpleName());
    }

    /**
     * A pattern naming an unknown concern fails only at evaluation, with a message naming Z. Text
     * of an unknown form fails already in the ClipPatternImpl constructor.
     */
    public void testUnknownConcernAndOtherText() {
        Concern c = intensional("allreferencesfrom concern A to concern Z;");
        try {
            c.evaluate(new UninterruptibleMonitor());
            fail("a pattern naming no concern evaluated");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("Z"));
        }
        try {
            new ClipPatternImpl("allreferencesto concern A;");
            fail("text of no known form parsed");
        } catch (IllegalArgumentException e) {
        }
    }
}
