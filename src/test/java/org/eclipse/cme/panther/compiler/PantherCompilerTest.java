/*
 * Compiles Panther expression trees with the PantherCompiler singleton and evaluates them through
 * a QueryContext. Most tests query the space built by space(): packages a and b loaded in two
 * phases, stubs then CIT details, with relationships inferred. Results are reduced to the simple
 * names of the returned elements, in iteration order. compile takes the tree and the class of the
 * input it will run over, ConcernSpace or null. The last test shows that a tree whose plugin needs
 * an input collection fails to compile without one.
 */
package org.eclipse.cme.panther.compiler;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import junit.framework.TestCase;

import org.eclipse.cme.cat.assembler.jikesbt.CABFactory;
import org.eclipse.cme.cit.CITypeSpace;
import org.eclipse.cme.cnari.CRRationaleImpl;
import org.eclipse.cme.cnari.CRReporterImpl;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.impl.ConcernGroupImpl;
import org.eclipse.cme.conman.impl.ConcernSpaceImpl;
import org.eclipse.cme.conman.loaders.CITDetailsLoaderImpl;
import org.eclipse.cme.conman.loaders.ShrikeCTStubLoaderImpl;
import org.eclipse.cme.conman.loaders.TwoPhaseClassLoaderImpl;
import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.impl.LiteralNodeImpl;
import org.eclipse.cme.panther.ast.impl.NotNodeImpl;
import org.eclipse.cme.panther.ast.impl.OperatorNodeImpl;
import org.eclipse.cme.panther.ast.impl.OrNodeImpl;
import org.eclipse.cme.panther.ast.impl.PointcutDeclarativeUnitSpecificationNodeImpl;
import org.eclipse.cme.panther.ast.impl.RelationshipArgumentsNodeImpl;
import org.eclipse.cme.panther.ast.impl.RelationshipUnitSpecificationNodeImpl;
import org.eclipse.cme.panther.ast.impl.SourceOfNavigatorNodeImpl;
import org.eclipse.cme.panther.ast.impl.StaticInitializationSelectorNodeImpl;
import org.eclipse.cme.panther.ast.impl.TargetOfNavigatorNodeImpl;
import org.eclipse.cme.panther.ast.impl.TypeUnitSpecificationNodeImpl;
import org.eclipse.cme.panther.ast.impl.VariableReferenceNodeImpl;
import org.eclipse.cme.puma.QueryContext;
import org.eclipse.cme.puma.context.impl.QueryContextImpl;
import org.eclipse.cme.puma.searchable.Searchable;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyedAdapterImpl;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;
import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * Trees compiled through the registered plugins and evaluated.
 */
public class PantherCompilerTest extends TestCase {

    private static final String PKG = "org.eclipse.cme.conman.loaders.test.simple.";
    /**
     * A single compiler instance shared by all tests.
     */
    private final PantherCompiler compiler = PantherCompiler.singleton();

    private static Searchable evaluate(QueryContext context) {
        return context.evaluateQuery(new UninterruptibleMonitor());
    }

    /** Packages a and b of the test data, loaded in two phases, with inferred relationships. */
    private static ConcernSpace space() {
        // The relative root is both the type space's input setting and the stub loader's root.
        String root = new File("target/test-classes").getPath();
        Properties p = new Properties();
        p.setProperty("Input*Info", root);
        CITypeSpace types = new CABFactory(false, p).factoryCI().useInputSpaceCI("INPUT", null,
            new CRRationaleImpl("test", null, new CRReporterImpl()));
        ConcernSpace space = new ConcernSpaceImpl("space");
        space.addLoader(new TwoPhaseClassLoaderImpl("loader", null, null, new ShrikeCTStubLoaderImpl("stubs", root, null),
            new CITDetailsLoaderImpl("details", types)));
        space.loadElements(new String[] { "org/eclipse/cme/conman/loaders/test/simple/a", "org/eclipse/cme/conman/loaders/test/simple/b" });
        // A throwaway group and an empty exclusion set, so inference excludes nothing.
        ShrikeCTStubLoaderImpl.inferRelationships(new ConcernGroupImpl("none", space), space, space, new MapKeyedAdapterImpl(new HashMap()));
        return space;
    }

    /**
     * The cast throws ClassCastException if the result holds anything other than concern model
     * elements.
     */
    private static Object[] names(Searchable result) {
        OrderedList names = new OrderedList();
        for (Iterator it = result.iterator(); it.hasNext();) {
            names.add(((ConcernModelElement) it.next()).getSimpleName());
        }
        return names.toArray();
    }

    /**
     * The space is the query input, and the tree is compiled for a ConcernSpace.
     */
    private Object[] over(ConcernSpace space, ExpressionNode tree) {
        QueryContext context = new QueryContextImpl(space);
        context.setQuery(compiler.compile(tree, ConcernSpace.class));
        return names(evaluate(context));
    }

    /**
     * not(p or q): with p and q both false it gives true. Creating q again as true replaces its
     * value, so the result becomes not(true), false. The input is an empty list and no environment
     * class is given.
     */
    public void testNotOrOverVariables() {
        ExpressionNode tree = new NotNodeImpl(new OrNodeImpl(new VariableReferenceNodeImpl("p"), new VariableReferenceNodeImpl("q")));
        QueryContext context = new QueryContextImpl(new OrderedList());
        context.setQuery(compiler.compile(tree, null));
        context.getVariableRegistry().createVariable("p", Boolean.FALSE);
        context.getVariableRegistry().createVariable("q", Boolean.FALSE);
        assertEquals(Boolean.TRUE, evaluate(context).iterator().next());
        context.getVariableRegistry().createVariable("q", Boolean.TRUE);
        assertEquals(Boolean.FALSE, evaluate(context).iterator().next());
    }

    /**
     * Of all units, only A2's method name() matches "na*"; its simple name includes the declaring
     * type and the ().
     */
    public void testPointcutSelectsTheUnitsWhoseNameMatches() {
        ExpressionNode tree = new PointcutDeclarativeUnitSpecificationNodeImpl(null, null, null, new LiteralNodeImpl("na*"), null);
        assertEquals(Arrays.asList(PKG + "a.A2.name()"), Arrays.asList(over(space(), tree)));
    }

    /**
     * Selects refers* relationships whose first argument is the type A1. Navigating to the target
     * gives B1 and to the source gives A1.
     */
    public void testRelationshipSourcesAndTargets() {
        ConcernSpace space = space();
        RelationshipUnitSpecificationNodeImpl fromA1 = new RelationshipUnitSpecificationNodeImpl(null, null, null, new LiteralNodeImpl("refers*"),
            new RelationshipArgumentsNodeImpl(Arrays.asList(new OperatorNodeImpl(new TypeUnitSpecificationNodeImpl(null, new LiteralNodeImpl("A1"))),
                new OperatorNodeImpl(null))));
        assertEquals(Arrays.asList(PKG + "b.B1"), Arrays.asList(over(space, new TargetOfNavigatorNodeImpl(fromA1))));
        assertEquals(Arrays.asList(PKG + "a.A1"), Arrays.asList(over(space, new SourceOfNavigatorNodeImpl(fromA1))));
    }

    public void testTypeSelectorKeepsTypeUnitsOnly() {
        ConcernSpace space = space();
        // The full names start with org, so "A*" must be matched against the short type name: A1
        // and A2. "Static*" finds nothing, because static initializer units such as A2.Static()
        // are not type units.
        assertEquals(Arrays.asList(PKG + "a.A1", PKG + "a.A2"), Arrays.asList(over(space, new TypeUnitSpecificationNodeImpl(null, new LiteralNodeImpl("A*")))));
        assertEquals(0, over(space, new TypeUnitSpecificationNodeImpl(null, new LiteralNodeImpl("Static*"))).length);
    }

    public void testStaticInitializersOfSelectedTypes() {
        // Across all types, only A2 has a static initializer, from its static LOG field, so one
        // unit is expected.
        ExpressionNode tree = new StaticInitializationSelectorNodeImpl(null, new TypeUnitSpecificationNodeImpl(null, new LiteralNodeImpl("*")));
        assertEquals(Arrays.asList(PKG + "a.A2.Static()"), Arrays.asList(over(space(), tree)));
    }

    /**
     * The error message must name the node class that no plugin could compile.
     */
    public void testATreeNoPluginMatches() {
        ExpressionNode tree = new PointcutDeclarativeUnitSpecificationNodeImpl(null, null, null, new LiteralNodeImpl("name"), null);
        try {
            compiler.compile(tree, null); // the pointcut needs an input collection
            fail("a tree compiled without the environment its plugin needs");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("PointcutDeclarativeUnitSpecificationNodeImpl"));
        }
    }
}
