/*
 * Exercises the Jasco code generator and the Resolver. The generator tests build an Aspect or a
 * Connector and compare the text produced. The resolver tests parse small sources with the JDT
 * ASTParser, give the Resolver one call expression and check three things: the rewritten text, the
 * getter added to the class, and the statements removed once the ASTManipulator's deleteQueued
 * runs. Resolve has to come before getResult, and deleteQueued comes after both.
 */
package org.eclipse.cme.jasco;

import java.util.Arrays;
import java.util.Vector;

import junit.framework.TestCase;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class JascoTest extends TestCase
{
	/**
	 * Generated aspect and connector text uses the platform line separator, while resolver results
	 * use plain \n.
	 */
	private static final String NL = System.getProperty("line.separator");

	public void testAspectWithTwoHooks()
	{
		// An aspect with two hooks and one code string for each; the expected text has before and
		// after blocks but no around block.
		Aspect aspect = new Aspect("monitor", "Tracing", new Vector(Arrays.asList("H1", "H2")),
			new Vector(Arrays.asList("a();", "b();")), true, false, true);
		String code = JascoCodeGenerator.createAspect(aspect);
		assertTrue(code.startsWith("package monitor;" + NL + NL + "class Tracing {"));
		assertTrue(code.contains("hook H1 {"));
		assertTrue(code.contains("H2(method(..args)) {"));
		// The second code string, b();, must follow the second hook in the output.
		assertTrue(code.indexOf("before() {" + NL + "\t\t\tb();") > code.indexOf("hook H2"));
		assertTrue(code.contains("after() {"));
		assertFalse(code.contains("around()"));
	}

	public void testConnector()
	{
		// Expected layout: the header, a tab-only line, each declaration indented by a tab,
		// another tab-only line, each call indented by a tab, then the closing brace.
		Connector connector = new Connector("Deploy", new String[] {"H1 h = new H1(* *.*(*));"},
			new Object[] {"h.before();", "h.after();"}, true);
		assertEquals("static connector Deploy {" + NL + "\t" + NL + "\tH1 h = new H1(* *.*(*));" + NL + "\t" + NL
			+ "\th.before();" + NL + "\th.after();" + NL + "}" + NL, JascoCodeGenerator.createConnector(connector));
	}

	public void testResolverRewritesFieldParameterAndLocal()
	{
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setSource(("package p; class C { int count;"
			+ " void m(String a, int b) { int local = 2; total(count + b + local); } }").toCharArray());
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		TypeDeclaration type = (TypeDeclaration) unit.types().get(0);
		Block body = type.getMethods()[0].getBody();
		// Statement 1 is the total(...) call, after the local declaration at statement 0.
		ExpressionStatement statement = (ExpressionStatement) body.statements().get(1);

		Resolver resolver = new Resolver(statement.getExpression());
		ASTManipulator manipulator = new ASTManipulator();
		resolver.setManipulator(manipulator);
		resolver.resolve();

		// The field count becomes a getter call on thisJoinPointObject cast to p.C, the second
		// parameter b becomes args[1], and local stays, with its declaration placed before the
		// call. The getter is added to C as its second method. Once deleteQueued runs, both
		// statements are gone from m's body.
		assertEquals("int local=2;\ntotal(((p.C) thisJoinPointObject).getCount() + args[1] + local);\n", resolver.getResult());
		MethodDeclaration getter = type.getMethods()[1];
		assertEquals("public int getCount(){\n  return count;\n}\n", getter.toString());
		manipulator.deleteQueued();
		assertEquals(0, body.statements().size());

		// A field of a class in the default package
		parser.setSource("class D { int n; void m() { use(n); } }".toCharArray());
		// In the default package the cast uses the bare class name D.
		type = (TypeDeclaration) ((CompilationUnit) parser.createAST(null)).types().get(0);
		resolver = new Resolver(((ExpressionStatement) type.getMethods()[0].getBody().statements().get(0)).getExpression());
		resolver.setManipulator(manipulator);
		resolver.resolve();
		assertEquals("use(((D) thisJoinPointObject).getN());\n", resolver.getResult());
	}

	/**
	 * Three cases. In show, count is read before a local of that name is declared, so it still
	 * means the field. In range, two locals declared together are taken once as a single
	 * declaration. In note, the local's initializer is resolved too. The indices 0, 1 and 1 pick
	 * each method's call statement. Afterwards, show keeps only its later local declaration.
	 */
	public void testResolverTakesLocalsBeforeTheStatementOnceWithTheirVariablesResolved()
	{
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setSource(("package shop; class Cart { int total; int count;"
			+ " void show() { show(count); int count = 5; }"
			+ " void range() { int lo = 1, hi = 9; clamp(lo, hi); }"
			+ " void note(String item, int limit) { int before = count * limit; record(before); } }").toCharArray());
		TypeDeclaration type = (TypeDeclaration) ((CompilationUnit) parser.createAST(null)).types().get(0);
		MethodDeclaration[] methods = type.getMethods();
		ASTManipulator manipulator = new ASTManipulator();
		String[] expected = {"show(((shop.Cart) thisJoinPointObject).getCount());\n",
			"int lo=1, hi=9;\nclamp(lo,hi);\n",
			"int before=((shop.Cart) thisJoinPointObject).getCount() * args[1];\nrecord(before);\n"};
		int[] statement = {0, 1, 1};
		for (int i=0; i<expected.length; i++)
		{
			Block body = methods[i].getBody();
			Resolver resolver = new Resolver(((ExpressionStatement) body.statements().get(statement[i])).getExpression());
			resolver.setManipulator(manipulator);
			resolver.resolve();
			assertEquals(expected[i], resolver.getResult());
		}
		manipulator.deleteQueued();
		assertEquals("int count=5;\n", methods[0].getBody().statements().get(0).toString());
	}
}
