/*
 * Checks the and, or and not boolean operators. `logicalTest` feeds query text to a parser,
 * executes it and reads the Boolean scalar result. `testFalse` and `notTest` instead evaluate
 * through a query context and take the first result element.
 */
package org.eclipse.cme.puma.test;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.cme.puma.QueryContext;
import org.eclipse.cme.puma.context.impl.QueryContextImpl;
import org.eclipse.cme.puma.operators.QueryOperatorImpl;
import org.eclipse.cme.puma.queryParser.LowLevelPatternImpl;
import org.eclipse.cme.puma.queryParser.PumaParser;
import org.eclipse.cme.util.UninterruptibleMonitor;

public class LogicalTests extends PumaTestCase {

  protected final void logicalTest(String query, boolean expected) {
    // The parser starts empty and `reInit` supplies the query text, so one parse runs per call.
    PumaParser parser = emptyStringParser();
    reInit(parser, query);
    QueryOperatorImpl res = execute(parser);

    boolean result = ((Boolean)extractScalar(res)).booleanValue();
    assertEquals(expected, result);
  }

  protected final void falseTest(String query) {
    logicalTest(query, false);
  }

  protected final void trueTest(String query) {
    logicalTest(query, true);
  }

  public void testOneOpAndFalse() {
    falseTest("and(false)");
  }

  public void testOneOpAndTrue() {
    trueTest("and(true)");
  }

  public void testOneOpOrFalse() {
    falseTest("or(false)");
  }

  public void testOneOpOrTrue() {
    trueTest("or(true)");
  }

  public void testTwoOpAndFalseTrue() {
    falseTest("and(false,true)");
  }

  public void testTwoOpAndFalseFalse() {
    falseTest("and(false,false)");
  }

  public void testTwoOpAndTrueFalse() {
    falseTest("and(true,false)");
  }

  public void testTwoOpAndTrueTrue() {
    trueTest("and(true,true)");
  }

  public void testTwoOpOrFalseTrue() {
    trueTest("or(false,true)");
  }

  public void testTwoOpOrFalseFalse() {
    falseTest("or(false,false)");
  }

  public void testTwoOpOrTrueFalse() {
    trueTest("or(true,false)");
  }

  public void testTwoOpOrTrueTrue() {
    trueTest("or(true,true)");
  }

  public void testAndSpaces() {
    // Tabs, newlines and spaces between arguments are ignored; the expected false result relies on
    // FALSE being read as false.
    falseTest("and(true, \n\n\n\ttrue, \t\t\t\n FALSE,        true, \n\ntrue, true);\n");
  }

  public void testOrSpaces() {
    falseTest("or(false, \n\n\n\tfalse, \t\t\t\n FALSE,        false, \n\nfalse, false);\n");
  }

  public void testLotsOfOrs() {
    Boolean T = Boolean.TRUE;
    Boolean F = Boolean.FALSE;
    List lst = new LinkedList();
    // The list starts with N empty lists, not one, so after N doubling passes it holds N copies of
    // each of the 2^N combinations: 160 lists for N = 5.
    final int N = 5;
    for (int i = 0; i < N; i++) {
      lst.add(new LinkedList());
    }

    // build every combination of N booleans
    for (int i = 0; i < N; i++) {
      // The size is taken before the pass because the list grows inside it. Each list is removed
      // from the front and two copies, one ending in true and one in false, are appended, so every
      // list grows by one per pass.
      int M = lst.size();
      for (int j = 0; j < M; j++) {
        List l = (List)lst.remove(0);
        List l1 = new LinkedList();
        l1.addAll(l);
        l1.add(T);
        lst.add(l1);
        List l2 = new LinkedList();
        l2.addAll(l);
        l2.add(F);
        lst.add(l2);
      }
    }

    for (Iterator it = lst.iterator(); it.hasNext(); ) {
      List bools = (List)it.next();
      // Boolean's toString gives "true" or "false", so the text becomes, for example,
      // "(true,false,true,true,false)".
      String text = "(";
      // The expected values are computed in Java: `and` starts true and `or` starts false, so each
      // folds all N values.
      boolean andResult = true, orResult = false;
      for (Iterator jt = bools.iterator(); jt.hasNext(); ) {
        Boolean b = (Boolean)jt.next();
        text += b;
        andResult &= b.booleanValue();
        orResult |= b.booleanValue();
        if (jt.hasNext()) { text += ","; }
      }
      text += ")";
      logicalTest("and" + text, andResult);
      logicalTest("or" + text, orResult);
    }
  }

  public void testFalse() {
    QueryContext context = emptyContext("and(false);\n");
    // The query result is a collection whose first element is the Boolean.
    Boolean res = (Boolean)context.evaluateQuery(new  UninterruptibleMonitor()).iterator().next();
    assertFalse(res.booleanValue());
  }

  public void testNotTrue() {
    notTest(true);
  }

  public void testNotFalse() {
    notTest(false);
  }

  private void notTest(boolean b) {
    // Builds the context directly from the inherited `empty` input and a pattern, instead of
    // through `emptyContext`.
    QueryContext context = new QueryContextImpl(
        empty,
        new LowLevelPatternImpl("not(" + b + ");\n")
        );
    Boolean res = (Boolean)context.evaluateQuery(new  UninterruptibleMonitor()).iterator().next();
    // XOR is true only when the result is the negation of b.
    assertTrue(b ^ res.booleanValue());
  }
}
