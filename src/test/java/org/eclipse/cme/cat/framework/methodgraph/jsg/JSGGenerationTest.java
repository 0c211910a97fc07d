/*
 * Builds method-combination graphs, turns each into Java statement text, and checks that text by
 * compiling and running it. body renders a graph. The four builders cover accumulation, selection
 * on a parameter, a thrown-exception branch, and a positive-value test. compile places the
 * rendered texts inside the methods of a generated class Gen, along with the helper methods those
 * texts call. The tests then invoke those methods through reflection. Two further tests check that
 * a graph built on a base graph may redefine an existing node but may not add a new one.
 */
package org.eclipse.cme.cat.framework.methodgraph.jsg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.tools.ToolProvider;

import junit.framework.TestCase;

import org.eclipse.cme.cat.CAMethod;
import org.eclipse.cme.cat.CAType;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonVariableImpl;

/**
 * Generated bodies compiled inside a class and run.
 */
public class JSGGenerationTest extends TestCase {

    /**
     * The type Gen is the class that compile writes. Methods named on GEN must exist among its
     * helper methods.
     */
    private static final CAType INT = new CAType("int"), GEN = new CAType("Gen");

    private static String body(JSGMethodCombinationGraphImpl graph) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The rendered text is returned as a string so it can be compared and spliced into source.
        graph.generate(new PrintStream(out), GEN, false);
        return out.toString();
    }

    /** Calls a and b gather their values in acc, c sums them into r, which x returns. */
    private static JSGMethodCombinationGraphImpl accumulating() {
        JSGMethodCombinationGraphImpl g = new JSGMethodCombinationGraphImpl();
        // acc gathers the results of a and b through the edges that carry it. Node c then receives
        // acc as its one argument.
        CACommonVariableImpl acc = g.createAccumulatorVariable("acc", INT);
        CACommonVariableImpl r = g.createSingleVariable("r", INT);
        CACommonNodeImpl a = g.createCallNode("a", true, false, null, new CAMethod(GEN, "one", INT), new Vector());
        CACommonNodeImpl b = g.createCallNode("b", false, false, null, new CAMethod(GEN, "two", INT), new Vector());
        CACommonNodeImpl c = g.createCallNode("c", false, false, null, new CAMethod(GEN, "sum", INT),
            new Vector(Arrays.asList(g.createVariableArgument(acc))));
        CACommonNodeImpl x = g.createExitNode("x", (short) 1, g.createVariableArgument(r));
        // The fourth argument of each edge is the variable that receives the source node's result.
        // It is null where the result is not kept.
        g.createEdge(a, b, g.createAllCondition(), acc);
        g.createEdge(b, c, g.createAllCondition(), acc);
        g.createEdge(c, x, g.createAllCondition(), r);
        return g;
    }

    /** Selects on parameter 1: 1 gives "one", 2 "two". */
    private static JSGMethodCombinationGraphImpl selecting() {
        JSGMethodCombinationGraphImpl g = new JSGMethodCombinationGraphImpl();
        CACommonNodeImpl s = g.createSelectionNode("s", true, g.createParameterArgument(1), "int");
        CACommonNodeImpl one = g.createExitNode("one", (short) 1, g.createStringLiteralArgument("one"));
        CACommonNodeImpl two = g.createExitNode("two", (short) 1, g.createStringLiteralArgument("two"));
        // Each selection edge is taken when parameter 1 equals its int literal. A value other than
        // 1 or 2 matches neither edge.
        g.createEdge(s, one, g.createSelectionCondition(g.createIntLiteralArgument(1)), null);
        g.createEdge(s, two, g.createSelectionCondition(g.createIntLiteralArgument(2)), null);
        return g;
    }

    /** The start node p, which parses parameter 1. */
    private static CACommonNodeImpl parse(JSGMethodCombinationGraphImpl g) {
        return g.createCallNode("p", true, false, null, new CAMethod(GEN, "parse", INT), new Vector(Arrays.asList(g.createParameterArgument(1))));
    }

    /** Parses parameter 1 into v, which ok returns; a NumberFormatException makes bad return -1. */
    private static JSGMethodCombinationGraphImpl parsingOrMinusOne() {
        JSGMethodCombinationGraphImpl g = new JSGMethodCombinationGraphImpl();
        CACommonVariableImpl v = g.createSingleVariable("v", INT);
        CACommonNodeImpl p = parse(g);
        CACommonNodeImpl ok = g.createExitNode("ok", (short) 3, g.createVariableArgument(v));
        CACommonNodeImpl bad = g.createExitNode("bad", (short) 1, g.createIntLiteralArgument(-1));
        g.createEdge(p, ok, g.createAllCondition(), v);
        // This edge is followed only when parse throws a NumberFormatException. Otherwise the
        // all-condition edge stores the parsed value in v and reaches ok.
        g.createEdge(p, bad, g.createThrewCondition(new CAType("java.lang.NumberFormatException")), null);
        return g;
    }

    /** Parses parameter 1 into v and selects on it: a positive value gives 1, any other 0. */
    private static JSGMethodCombinationGraphImpl parsingSign() {
        JSGMethodCombinationGraphImpl g = new JSGMethodCombinationGraphImpl();
        CACommonVariableImpl v = g.createSingleVariable("v", INT);
        CACommonNodeImpl p = parse(g);
        CACommonNodeImpl s = g.createSelectionNode("s", false, g.createVariableArgument(v), "int");
        CACommonNodeImpl pos = g.createExitNode("pos", (short) 1, g.createIntLiteralArgument(1));
        CACommonNodeImpl other = g.createExitNode("other", (short) 1, g.createIntLiteralArgument(0));
        g.createEdge(p, s, g.createAllCondition(), v);
        g.createEdge(s, pos, g.createPositiveCondition(), null);
        // The all-condition edge catches every value that the positive edge does not, such as 0
        // and -5.
        g.createEdge(s, other, g.createAllCondition(), null);
        return g;
    }

    /**
     * Writes Gen.java into a fresh temporary directory, compiles it with the system compiler, and
     * loads Gen from that directory. The rendered bodies use parameter names of the form _P1, so
     * each method that uses parameter 1 declares that name. sum takes an array and a count,
     * matching the shape of the accumulator argument.
     */
    private static Class compile(String combined, String pick) throws Exception {
        File dir = Files.createTempDirectory("jsg").toFile();
        File source = new File(dir, "Gen.java");
        Files.writeString(source.toPath(), "public class Gen {\n"
            + "static int one() {return 1;}\nstatic int two() {return 2;}\nstatic int three() {return 3;}\n"
            + "static int sum(int[] parts, int count) {int s = 0; for (int i = 0; i < count; i++) s += parts[i]; return s;}\n"
            + "public static int combined() throws Throwable {\n" + combined + "}\n"
            + "public static String pick(int _P1) throws Throwable {\n" + pick + "}\n"
            + "static int parse(String s) {return Integer.parseInt(s);}\n"
            + "public static int orMinusOne(String _P1) throws Throwable {\n" + body(parsingOrMinusOne()) + "}\n"
            + "public static int sign(String _P1) throws Throwable {\n" + body(parsingSign()) + "}\n}\n");
        // The full source is the failure message, so a non-zero compiler exit shows the text that
        // did not compile. The compiler writes Gen.class next to the source, which is where the
        // loader below looks.
        assertEquals(Files.readString(source.toPath()), 0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));
        return new URLClassLoader(new URL[] { dir.toURI().toURL() }).loadClass("Gen");
    }

    public void testGeneratedBodiesCompileAndRun() throws Exception {
        Class gen = compile(body(accumulating()), body(selecting()));
        // Node one returns 1 and node two returns 2. Both go into acc, and sum adds them to 3.
        assertEquals(Integer.valueOf(3), gen.getMethod("combined").invoke(null));
        assertEquals("two", gen.getMethod("pick", Integer.TYPE).invoke(null, Integer.valueOf(2)));
        assertEquals(Integer.valueOf(8), gen.getMethod("orMinusOne", String.class).invoke(null, "8"));
        // "x" makes Integer.parseInt throw, so the threw edge leads to bad and returns -1.
        assertEquals(Integer.valueOf(-1), gen.getMethod("orMinusOne", String.class).invoke(null, "x"));
        assertEquals(Integer.valueOf(1), gen.getMethod("sign", String.class).invoke(null, "5"));
        // -5 fails the positive condition and falls to other, which returns 0.
        assertEquals(Integer.valueOf(0), gen.getMethod("sign", String.class).invoke(null, "-5"));
    }

    public void testDerivedGraphReplacesOnlyTheNodeItOverrides() throws Exception {
        JSGMethodCombinationGraphImpl base = accumulating();
        JSGMethodCombinationGraphImpl derived = new JSGMethodCombinationGraphImpl(base);
        // Redefining b under the same name replaces only its method. Nodes a, c and x and all the
        // edges come from the base graph.
        derived.createCallNode("b", false, false, null, new CAMethod(GEN, "three", INT), new Vector());
        String text = body(derived);
        // The derived text must equal the base text with only the call changed, so 1 + 3 now gives
        // 4.
        assertEquals(body(base).replace("Gen.two()", "Gen.three()"), text);
        assertEquals(Integer.valueOf(4), compile(text, body(selecting())).getMethod("combined").invoke(null));
    }

    public void testDerivedGraphCannotDefineANewNode() {
        JSGMethodCombinationGraphImpl derived = new JSGMethodCombinationGraphImpl(accumulating());
        try {
            derived.createCallNode("z", false, false, null, new CAMethod(GEN, "one", INT), new Vector());
            fail("a derived graph defined a node its base lacks");
        } catch (Error e) {
            // The message text is part of the contract being tested. Changing it in the call node
            // breaks this assertion.
            assertEquals("JSGCallNodeImpl: Can not define a new node.", e.getMessage());
        }
    }
}
