package org.eclipse.cme.conman;

import org.eclipse.cme.puma.searchable.QueryableRead;

/**
 * A unit made of other units, such as a class of its members.
 */
public interface CompoundUnit extends Unit {

    public QueryableRead elementsTransitive();
}
