package org.eclipse.cme.conman;

import org.eclipse.cme.puma.searchable.QueryableRead;

/**
 * A concern that loaded units and inferred relationships are put in.
 */
public interface ConcernContext extends Concern, Context {

    /**
     * @return the relationships among this context's elements
     */
    public QueryableRead relationships();
}
