/*
 * Runs low-level PUMA query strings over small ordered lists and checks operator results and the
 * errors for bad queries. run() puts the input in an OrderedList as $inputcollection, defines
 * $other as [b, x], evaluates the query and returns the OrderedList result as an array.
 */
package org.eclipse.cme.puma;

import java.util.Arrays;

import junit.framework.TestCase;

import org.eclipse.cme.puma.context.impl.QueryContextImpl;
import org.eclipse.cme.puma.queryParser.LowLevelPatternImpl;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;
import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * The operator rules the concern model and the compiler rest on, and the errors of bad queries.
 */
public class QueryEngineTest extends TestCase {

  private Object[] run(String query, Object[] input) {
    OrderedList list = new OrderedList();
    list.addAll(Arrays.asList(input));
    QueryContext context = new QueryContextImpl(list, new LowLevelPatternImpl(query));
    context.getVariableRegistry().createVariable("other", Arrays.asList(new Object[] { "b", "x" }));
    OrderedList result = (OrderedList) context.evaluateQuery(new UninterruptibleMonitor());
    return result.toArray();
  }

  /**
   * Input a, 1, b: the Integer fails both the CharSequence test and the [a-z] match. forall maps
   * each kept element to a!, b!, and flatforall splices each tuple in, giving a, !, b, !.
   */
  public void testForallWithTestAndFlatForall() {
    Object[] in = { "a", Integer.valueOf(1), "b" };
    assertEquals(Arrays.asList("a!", "b!"),
        Arrays.asList(run("forall($inputcollection, $e, instanceof($e, \"java.lang.CharSequence\"), concatenate($e, \"!\"));", in)));
    assertEquals(Arrays.asList("a", "!", "b", "!"),
        Arrays.asList(run("flatforall($inputcollection, $e, booleanmatches(\"[a-z]\", $e), tuple($e, \"!\"));", in)));
  }

  /**
   * Input c, b, a, b against other b, x: the difference keeps c then a in first-seen order, and
   * the intersection gives b once although the input holds it twice.
   */
  public void testSetOperatorsKeepFirstOrderWithoutDuplicates() {
    Object[] in = { "c", "b", "a", "b" };
    assertEquals(Arrays.asList("c", "a"), Arrays.asList(run("difference($inputcollection, $other);", in)));
    assertEquals(Arrays.asList("b"), Arrays.asList(run("intersection($inputcollection, $other);", in)));
  }

  /**
   * A missing ) fails while the pattern is parsed. An unknown operator or an undefined variable
   * fails only at evaluation, with a message naming it.
   */
  public void testBadQueries() {
    try {
      new LowLevelPatternImpl("and(true, false");
      fail("an unclosed operator parsed");
    } catch (IllegalArgumentException e) {
      assertTrue(e.getMessage(), e.getMessage().contains(") expected"));
    }
    try {
      run("nosuchoperator($inputcollection);", new Object[0]);
      fail("an unknown operator evaluated");
    } catch (IllegalArgumentException e) {
      assertTrue(e.getMessage().contains("nosuchoperator"));
    }
    try {
      run("not($undefined);", new Object[0]);
      fail("an undefined variable evaluated");
    } catch (IllegalArgumentException e) {
      assertTrue(e.getMessage().contains("$undefined"));
    }
  }
}
