package org.eclipse.cme.conman.impl;

import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.puma.queryGraph.registry.GlobalRegistryFactory;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * What all concern model elements share: a name and the concerns that contain them. Loading the
 * class registers the attribute accessor and the operators that answer queries over the elements.
 */
public abstract class ConcernModelElementImpl implements ConcernModelElement {

    static {
        GlobalRegistryFactory.getAttributeAccessorRegistry().register(ConcernModelElement.class.getName(), new ConcernModelAttributeAccessor());
        ConcernModelOperators.registerWith(GlobalRegistryFactory.getOperatorRegistry());
    }

    private final String name;
    private final OrderedList containers = new OrderedList();

    protected ConcernModelElementImpl(String name) {
        this.name = name;
    }

    public String getSimpleName() {
        return name;
    }

    public String selfIdentifyingName() {
        return name;
    }

    /**
     * Records that container (a concern, or a unit of which this is a member) holds this element.
     */
    void addContainer(ConcernModelElement container) {
        containers.add(container);
    }

    void removeContainer(Concern concern) {
        containers.remove(concern);
    }

    public QueryableRead getContainedBy() {
        return containers;
    }

    public int getNumContainingGroups() {
        return containers.size();
    }

    public boolean isContainedBy(ConcernModelElement group) {
        return containers.contains(group);
    }

    public boolean isContainedBy(String groupName) {
        for (int i = 0; i < containers.size(); i++) {
            if (((ConcernModelElement) containers.get(i)).getSimpleName().equals(groupName)) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return selfIdentifyingName();
    }
}
