/*
 * Evaluates a query graph over an input collection, using a variable registry and a
 * results-collection factory held alongside it. A query must be set, through setQuery or the
 * two-argument constructor, before evaluateQuery, which dereferences it.
 */
package org.eclipse.cme.puma.context.impl;

import java.util.Iterator;

import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.QueryContext;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.ResultsCollectionFactory;
import org.eclipse.cme.puma.queryGraph.registry.VariableRegistry;
import org.eclipse.cme.puma.queryParser.LowLevelPatternImpl;
import org.eclipse.cme.puma.searchable.Searchable;
import org.eclipse.cme.puma.searchable.SearchableWrite;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;
import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * A query context over an input collection. Results are gathered in OrderedLists unless another
 * factory is set.
 */
public class QueryContextImpl implements QueryContext {

  private final Searchable input;
  private QueryGraphNode query;
  private final VariableRegistry variables = new VariableRegistry();
  /**
   * Read at evaluation time, so a factory passed to setResultsCollectionFactory after
   * evaluateQuery affects only later evaluations.
   */
  private ResultsCollectionFactory factory = new ResultsCollectionFactory() {
    public SearchableWrite createResultsCollection() {
      return new OrderedList();
    }
  };

  public QueryContextImpl(Searchable input) {
    this.input = input;
  }

  public QueryContextImpl(Searchable input, LowLevelPatternImpl query) {
    this(input);
    setQuery(query);
  }

  public void setQuery(QueryGraphNode query) {
    this.query = query;
  }

  public void setResultsCollectionFactory(ResultsCollectionFactory factory) {
    this.factory = factory;
  }

  public VariableRegistry getVariableRegistry() {
    return variables;
  }

  public Searchable evaluateQuery(UninterruptibleMonitor monitor) {
    // The root Environment holds the input as $inputcollection, looked up only after let/forall
    // bindings and the registry's variables.
    Object value = query.evaluate(new Environment(input, variables, factory));
    if (value instanceof Searchable) {
      return (Searchable) value;
    }
    // A non-Searchable value is wrapped: Boolean true becomes a one-element collection, and null
    // an empty one, because elementsOf yields no elements for null.
    SearchableWrite result = factory.createResultsCollection();
    for (Iterator it = Environment.elementsOf(value); it.hasNext();) {
      result.add(it.next());
    }
    return result;
  }
}
