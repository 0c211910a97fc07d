/*
 * Test helpers that run queries against an empty input. Contexts pair the empty set with a
 * low-level query, and evaluate runs them with an UninterruptibleMonitor. execute parses, runs and
 * returns a root operator, so that extractScalar can read its value.
 */
package org.eclipse.cme.puma.test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.eclipse.cme.puma.QueryContext;
import org.eclipse.cme.puma.context.impl.QueryContextImpl;
import org.eclipse.cme.puma.operators.QueryOperatorImpl;
import org.eclipse.cme.puma.queryParser.LowLevelPatternImpl;
import org.eclipse.cme.puma.queryParser.PumaParser;
import org.eclipse.cme.puma.searchable.Searchable;
import org.eclipse.cme.puma.searchable.impl.SearchableHashSet;
import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * What the query tests share: an empty input, contexts over it, and evaluation.
 */
public abstract class PumaTestCase extends TestCase {

  /**
   * Built over a new empty HashSet, so every query run here sees no input elements.
   */
  protected final Searchable empty = new SearchableHashSet(new HashSet());

  protected Set set(Object[] elements) {
    return new HashSet(Arrays.asList(elements));
  }

  protected QueryContext emptyContext(String query) {
    return new QueryContextImpl(empty, new LowLevelPatternImpl(query));
  }

  protected Searchable evaluate(QueryContext context) {
    return context.evaluateQuery(new UninterruptibleMonitor());
  }

  protected Object evaluateSingle(QueryContext context) {
    Searchable result = evaluate(context);
    // Fails the test unless there is exactly one result, then returns that result.
    assertEquals(1, result.size());
    return result.iterator().next();
  }

  protected PumaParser emptyStringParser() {
    return new PumaParser("");
  }

  protected void reInit(PumaParser parser, String text) {
    parser.reInit(text);
  }

  /**
   * @return the root operator that the parser reads, evaluated over the empty input
   */
  protected QueryOperatorImpl execute(PumaParser parser) {
    QueryOperatorImpl root = null;
    try {
      // A parse error goes to handle, which by default fails the test before anything is
      // evaluated.
      root = (QueryOperatorImpl) parser.parse();
    } catch (Exception e) {
      handle(e);
    }
    QueryContext context = new QueryContextImpl(empty);
    context.setQuery(root);
    // The result collection is dropped; callers inspect the returned operator instead.
    evaluate(context);
    return root;
  }

  protected Object extractScalar(QueryOperatorImpl operator) {
    return operator.getValue();
  }

  protected void handle(Exception e) {
    fail(e.toString());
  }
}
