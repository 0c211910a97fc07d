package org.eclipse.cme.puma;

import org.eclipse.cme.puma.queryGraph.registry.VariableRegistry;
import org.eclipse.cme.puma.searchable.Searchable;
import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * The context a query is evaluated in: its input collection ($inputcollection), its variables
 * and the factory of its results collections.
 */
public interface QueryContext {

  public void setQuery(QueryGraphNode query);

  public void setResultsCollectionFactory(ResultsCollectionFactory factory);

  public VariableRegistry getVariableRegistry();

  /**
   * @return the query's value; a single value comes back as a one-element collection, no value
   *         as an empty one
   */
  public Searchable evaluateQuery(UninterruptibleMonitor monitor);
}
