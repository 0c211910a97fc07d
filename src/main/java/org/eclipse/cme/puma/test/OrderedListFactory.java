/*
 * Each call returns a fresh, empty OrderedList, so results gathered in it keep the order in which
 * they were added.
 */
package org.eclipse.cme.puma.test;

import org.eclipse.cme.puma.ResultsCollectionFactory;
import org.eclipse.cme.puma.searchable.SearchableWrite;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * Gathers results in OrderedLists.
 */
public class OrderedListFactory implements ResultsCollectionFactory {

  public SearchableWrite createResultsCollection() {
    return new OrderedList();
  }
}
