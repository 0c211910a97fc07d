/*
 * Loads the compiled classes of two test packages into a concern space and groups each package's
 * units into concerns A and B. It then infers relationships between A and B, and evaluates an
 * intensional concern C whose contents come from a CLIP pattern over references from A to B.
 * Everything runs in main, from top to bottom, and each step relies on the elements that earlier
 * steps put into the space. main itself prints nothing and asserts nothing.
 */
package org.eclipse.cme.conman.tests.queries.clip;

import java.util.HashMap;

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
import org.eclipse.cme.conman.loaders.JavaLoader;
import org.eclipse.cme.conman.loaders.ShrikeCTStubLoaderImpl;
import org.eclipse.cme.conman.loaders.query.ClipPatternImpl;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyed;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyedAdapterImpl;
import org.eclipse.cme.util.UninterruptibleMonitor;

public class TestIntensionalGroup {

    public TestIntensionalGroup() {
        super();
    }

    // create inferred rels between A and B
    // intensional concern C which refers to A and B.
    // due to implicit rels, C should contain the implicit rel
    public static void main(String[] args) {
        // set up space
        ConcernSpace space = new ConcernSpaceImpl("my space");
        // The default root is a relative path, so it resolves against the working directory; set
        // the root system property to load from elsewhere.
        String root = System.getProperty("root",
                "../conman.loader.shrike/bin/");
        // directoryPrefix has no default, so the loader receives null when the property is unset.
        String dirPath = System.getProperty("directoryPrefix");
        JavaLoader loader = new ShrikeCTStubLoaderImpl("test loader", root,
                dirPath);
        space.addLoader(loader);
        ConcernContext unclassified = new ConcernContextImpl("Unclassified");
        space.add(unclassified);
        // The paths are slash-separated package directories under root, and the loaded elements
        // are placed in the Unclassified context.
        space.loadElements(new String[] {
                "org/eclipse/cme/conman/loaders/test/simple/a",
                "org/eclipse/cme/conman/loaders/test/simple/b" },
                unclassified);
        // set up concerns
        ConcernGroup concernGroup = new ConcernGroupImpl("Components", space);
        Concern concernA = new ConcernImpl("A", concernGroup);
        concernA.addAll(loader.allUnitsInPackage(
                "org.eclipse.cme.conman.loaders.test.simple.a", true,
                unclassified));
        Concern concernB = new ConcernImpl("B", concernGroup);
        concernB.addAll(loader.allUnitsInPackage(
                "org.eclipse.cme.conman.loaders.test.simple.b", true,
                unclassified));
        // do inference
        MapKeyed excludedElements = new MapKeyedAdapterImpl(new HashMap());
        // The space, the group and the context enclose the units of both packages, so they go into
        // the excluded set passed to inference.
        excludedElements.add(space);
        excludedElements.add(concernGroup);
        excludedElements.add(unclassified);
        // This must run before C is evaluated, because C's pattern queries the references between
        // A and B that inference records.
        ShrikeCTStubLoaderImpl.inferRelationships(concernGroup,
                space, space, excludedElements);
        // set up intensional concern
        Concern myConcern = new ConcernImpl("C",
                IntensionalOrExtensionalGroup.GroupKind.INTENSIONAL, space);
        // C is contained by the space and also uses it as its evaluation context.
        myConcern.addToContextForIntensionalSpecificationEvaluation(space);
        myConcern.setEvaluationPolicy(
                new ExplicitIntensionalEvaluationPolicyImpl());
        // The pattern refers to concerns A and B by the names given above, so renaming either
        // concern changes what this query matches.
        myConcern.setSpecificationDefinition(new ClipPatternImpl(
                "allreferencesfrom concern A to concern B;"
        ));
        // now evaluate the intensional def of the intensional concern
        myConcern.evaluate(new UninterruptibleMonitor());
    }

}
