package org.eclipse.cme.conman;

import org.eclipse.cme.puma.searchable.QueryableRead;

/**
 * A named collection of concern model elements.
 */
public interface Concern extends RenameableEntity, IntensionalOrExtensionalGroup {

    /**
     * Adds the elements of the collection that are not in this concern yet.
     */
    public void addAll(QueryableRead elements);

    public int size();

    public QueryableRead elements();
}
