/*
 * A concern context that, on request, picks out which of its direct elements are relationships.
 */
package org.eclipse.cme.conman.impl;

import java.util.Iterator;

import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.Relationship;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * A context: a concern that holds loaded units and the relationships inferred among them.
 */
public class ConcernContextImpl extends ConcernImpl implements ConcernContext {

    /**
     * Uses the constructor that joins no container, so the context starts extensional and belongs
     * nowhere until a concern adds it, as ConcernSpaceImpl.loadElements does for Unclassified.
     */
    public ConcernContextImpl(String name) {
        super(name);
    }

    /**
     * Only direct elements are scanned, not those of nested concerns. The result is a new list in
     * element order, rebuilt on each call.
     */
    public QueryableRead relationships() {
        OrderedList relationships = new OrderedList();
        for (Iterator it = elements().iterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof Relationship) {
                relationships.add(element);
            }
        }
        return relationships;
    }
}
