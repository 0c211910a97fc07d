package org.eclipse.cme.conman;

import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.SearchableRead;

/**
 * A named collection of concern model elements, which queries can range over.
 */
public interface Concern extends RenameableEntity, IntensionalOrExtensionalGroup, SearchableRead {

    /**
     * Adds the elements of the collection that are not in this concern yet.
     */
    public void addAll(QueryableRead elements);

    public int size();

    public QueryableRead elements();
}
