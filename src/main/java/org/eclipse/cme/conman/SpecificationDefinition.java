package org.eclipse.cme.conman;

import org.eclipse.cme.puma.searchable.QueryableRead;

/**
 * The definition of an intensional group's elements, such as a query.
 */
public interface SpecificationDefinition {

    /**
     * @param contexts the elements (ConcernModelElement) the specification's names are resolved in
     * @return the elements the specification designates there
     */
    public QueryableRead evaluate(QueryableRead contexts);
}
