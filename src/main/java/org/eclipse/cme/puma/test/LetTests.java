/*
 * Checks `let` bindings in the query language. Each test evaluates a query against an empty
 * context and checks that a bound name is visible in its body and that nested lets still see outer
 * bindings. It also checks that sibling lets reusing one name stay independent. `otest` compares
 * the single result by equality, and `btest` compares it as a boolean.
 */
package org.eclipse.cme.puma.test;

import org.eclipse.cme.puma.QueryContext;

public class LetTests extends PumaTestCase {
  
  public void testNull() {
    // The body never reads $a, so the bound value has no effect and the result is the literal
    // true.
    btest("let($a,false,true);\n", true);
  }

  public void testFalse() {
    btest("let($a,false,$a);\n", false);
  }

  public void testTrue() {
    btest("let($a,true,$a);\n", true);
  }

  public void testNotFalse() {
    btest("let($a,false,not($a));\n", true);
  }

  public void testNotTrue() {
    btest("let($a,true,not($a));\n", false);
  }

  public void testLetString() {
    otest("let($a, \"1\", $a);", "1");
  }

  public void testLetStarNested() {
    // The inner let binds only $b, so $a still resolves to the outer "1".
    otest("let($a, \"1\", let($b, \"2\", $a));", "1");
  }

  public void testLetStarNested2() {
    otest("let($a, \"1\", let($b, \"2\", $b));", "2");
  }

  public void testLetStarNested2Concat() {
    otest("let($a, \"1\", let($b, \"2\", concatenate($a,$b)));", "12");
  }

  public void testLetStarNestedNested() {
    otest("let($a, \"1\", let($b, \"2\", let($c, \"3\", $a)));", "1");
  }

  public void testLetStarNestedNested2() {
    otest("let($a, \"1\", let($b, \"2\", let($c, \"3\", $b)));", "2");
  }

  public void testLetStarNestedNested3() {
    otest("let($a, \"1\", let($b, \"2\", let($c, \"3\", $c)));", "3");
  }

  public void testLetStarNestedNestedConcat12() {
    otest("let($a, \"1\", let($b, \"2\", let($c, \"3\", concatenate($a,$b))));", "12");
  }

  public void testLetStarNestedNestedConcat23() {
    otest("let($a, \"1\", let($b, \"2\", let($c, \"3\", concatenate($b,$c))));", "23");
  }

  public void testLetStarNestedNestedConcat13() {
    otest("let($a, \"1\", let($b, \"2\", let($c, \"3\", concatenate($a,$c))));", "13");
  }

  public void testSameNameSimpleTrue() {
    // Each let has its own binding of $a, so the two operands are evaluated independently.
    btest("and(let($a,true,$a), let($a,true,$a));", true);
  }

  public void testSameNameSimpleFalse() {
    btest("and(let($a,true,$a), let($a,false,$a));", false);
  }

  public void testSameNameSConcat() {
    otest("concatenate(let($a,\"1\",$a), let($a,\"2\",$a));", "12");
  }

  public void testSameNameSConcat2() {
    // The first operand yields the inner $b, "3", and the second yields its own $a, "2", giving
    // "32".
    otest("concatenate(let($a,\"1\",let($b,\"3\",$b)), let($a,\"2\",$a));", "32");
  }

  public void testSameNameSConcat3() {
    // The inner concatenate gives "1" + "3" = "13", then the second let appends "2", giving "132".
    otest("concatenate(let($a,\"1\",let($b,\"3\",concatenate($a,$b))), let($a,\"2\",$a));", "132");
  }

  public void testNestedSkipNested() {
    // The bound value can appear after a literal; the concatenation order "2" then $a gives "21".
    otest("let($a, \"1\",concatenate(\"2\", $a));", "21");
  }

  public void testNestedSkipNested2() {
    otest("let($a, \"1\",concatenate(let($b, \"2\", $b), $a));", "21");
  }

  private void otest(String query, Object s) {
    QueryContext context = emptyContext(query);
    Object res = evaluateSingle(context);
    // The expected value must equal the result by `equals`, so string results are compared as
    // text.
    assertEquals(s, res);
  }

  private void btest(String query, boolean val) {
    QueryContext context = emptyContext(query);
    // The cast assumes the query yields a Boolean.
    Boolean res = (Boolean)evaluateSingle(context);
    // XOR is false only when both values agree, so this asserts the result equals `val`.
    assertFalse(val ^ res.booleanValue());
  }
}
