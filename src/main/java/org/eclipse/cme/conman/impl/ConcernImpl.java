package org.eclipse.cme.conman.impl;

import java.util.Iterator;

import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.IntensionalEvaluationPolicy;
import org.eclipse.cme.conman.SpecificationDefinition;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;
import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * A concern: a named, ordered collection of elements without duplicates.
 */
public class ConcernImpl extends ConcernModelElementImpl implements Concern {

    private final OrderedList elements = new OrderedList();
    private final GroupKind kind;
    private final OrderedList evaluationContexts = new OrderedList();
    private IntensionalEvaluationPolicy policy;
    private SpecificationDefinition specification;

    protected ConcernImpl(String name) {
        super(name);
        kind = GroupKind.EXTENSIONAL;
    }

    /**
     * Makes a concern of the given kind and adds it to container.
     */
    public ConcernImpl(String name, GroupKind kind, Concern container) {
        super(name);
        this.kind = kind;
        ((ConcernImpl) container).add(this);
    }

    /**
     * Makes a concern and adds it to container (a concern group or a space).
     */
    public ConcernImpl(String name, Concern container) {
        this(name, GroupKind.EXTENSIONAL, container);
    }

    public void addToContextForIntensionalSpecificationEvaluation(ConcernModelElement context) {
        evaluationContexts.add(context);
    }

    public void setEvaluationPolicy(IntensionalEvaluationPolicy policy) {
        this.policy = policy;
    }

    public void setSpecificationDefinition(SpecificationDefinition specification) {
        this.specification = specification;
    }

    /**
     * An intensional concern whose policy evaluates on request comes to hold exactly the
     * elements its specification designates in its evaluation contexts.
     */
    public void evaluate(UninterruptibleMonitor monitor) {
        if (kind != GroupKind.INTENSIONAL || policy == null || !policy.evaluatesOnRequest() || specification == null) {
            return;
        }
        QueryableRead designated = specification.evaluate(evaluationContexts);
        while (!elements.isEmpty()) {
            ((ConcernModelElementImpl) elements.remove(elements.size() - 1)).removeContainer(this);
        }
        addAll(designated);
    }

    public void add(ConcernModelElement element) {
        if (!elements.contains(element)) {
            elements.add(element);
            ((ConcernModelElementImpl) element).addContainer(this);
        }
    }

    public void addAll(QueryableRead elements) {
        for (Iterator it = elements.iterator(); it.hasNext();) {
            add((ConcernModelElement) it.next());
        }
    }

    public int size() {
        return elements.size();
    }

    public QueryableRead elements() {
        return elements;
    }

    public Iterator iterator() {
        return elements.iterator();
    }

    /**
     * @return the direct element called name, or null
     */
    public ConcernModelElement elementWithName(String name) {
        for (Iterator it = elements.iterator(); it.hasNext();) {
            ConcernModelElement element = (ConcernModelElement) it.next();
            if (element.getSimpleName().equals(name)) {
                return element;
            }
        }
        return null;
    }

    /**
     * @return the elements of this concern, of the concerns and units among them, and so on, each once
     */
    public QueryableRead elementsTransitive() {
        OrderedList all = new OrderedList();
        gather(elements, all);
        return all;
    }

    /**
     * Adds to all the elements, and the elements of the concerns and units among them, and so on.
     */
    static void gather(QueryableRead elements, OrderedList all) {
        for (Iterator it = elements.iterator(); it.hasNext();) {
            Object element = it.next();
            if (!all.contains(element)) {
                all.add(element);
                if (element instanceof ConcernImpl) {
                    gather(((ConcernImpl) element).elements, all);
                } else if (element instanceof UnitImpl) {
                    gather(((UnitImpl) element).elements(), all);
                }
            }
        }
    }
}
