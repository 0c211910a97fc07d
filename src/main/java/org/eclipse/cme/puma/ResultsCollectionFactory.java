package org.eclipse.cme.puma;

import org.eclipse.cme.puma.searchable.SearchableWrite;

/**
 * Makes the collections in which the operators of a query gather their results.
 */
public interface ResultsCollectionFactory {

  public SearchableWrite createResultsCollection();
}
