package org.eclipse.cme.conman;

import org.eclipse.cme.puma.searchable.QueryableRead;

/**
 * A unit of software, such as a class, defined by an artifact.
 */
public interface Unit extends RenameableEntity {

    public Artifact getDefinition();

    /**
     * @return the definitions the unit had before its current one, oldest first
     */
    public QueryableRead getPreviousDefinitions();
}
