package org.eclipse.cme.conman.impl;

import org.eclipse.cme.conman.Artifact;
import org.eclipse.cme.conman.CompoundUnit;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.puma.searchable.Keyed;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * A unit, named by the full name of what it stands for, its definition and its member units (a
 * class's methods, for example), which are found by their self-identifying names.
 */
public class UnitImpl extends ConcernModelElementImpl implements CompoundUnit, Keyed {

    private Artifact definition;
    private final OrderedList previousDefinitions = new OrderedList();
    private final OrderedList elements = new OrderedList();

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

    public void add(Unit member) {
        if (!elements.contains(member)) {
            elements.add(member);
            ((ConcernModelElementImpl) member).addContainer(this);
        }
    }

    public QueryableRead elements() {
        return elements;
    }

    public QueryableRead elementsTransitive() {
        OrderedList all = new OrderedList();
        ConcernImpl.gather(elements, all);
        return all;
    }

    /**
     * @return the member whose self-identifying name is key, or null
     */
    public Object getValueForKey(Object key) {
        for (int i = 0; i < elements.size(); i++) {
            if (((Unit) elements.get(i)).selfIdentifyingName().equals(key)) {
                return elements.get(i);
            }
        }
        return null;
    }
}
