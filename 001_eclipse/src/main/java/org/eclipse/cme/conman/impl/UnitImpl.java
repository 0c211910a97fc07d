package org.eclipse.cme.conman.impl;

import org.eclipse.cme.conman.Artifact;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * A unit, named by the full name of what it stands for, and its definition.
 */
public class UnitImpl extends ConcernModelElementImpl implements Unit {

    private Artifact definition;
    private final OrderedList previousDefinitions = new OrderedList();

    public UnitImpl(String name, Artifact definition) {
        super(name);
        this.definition = definition;
    }

    public Artifact getDefinition() {
        return definition;
    }

    /**
     * Makes definition the current one; the one before is kept among the previous definitions.
     */
    public void setDefinition(Artifact definition) {
        previousDefinitions.add(this.definition);
        this.definition = definition;
    }

    public QueryableRead getPreviousDefinitions() {
        return previousDefinitions;
    }
}
