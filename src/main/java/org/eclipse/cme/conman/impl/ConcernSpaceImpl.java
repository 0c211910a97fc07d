/*
 * A concern space that chooses a loader for each description and loads into a context, by default
 * a direct context named Unclassified that is made on first need. Its queries walk
 * elementsTransitive, so they see each element nested in concerns and units below the space once,
 * and they rebuild their results on each call. The end queries use only DirectedBinaryRelationship
 * ends, while allRelationshipsBetween reads each relationship's element map.
 */
package org.eclipse.cme.conman.impl;

import java.util.Iterator;

import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.DirectedBinaryRelationship;
import org.eclipse.cme.conman.Relationship;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.loaders.JavaLoader;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * A concern space: loads elements through its loaders and answers queries over all it holds.
 */
public class ConcernSpaceImpl extends ConcernContextImpl implements ConcernSpace {

    /**
     * Loaders are kept in the order added, and the first one that applies wins, so this order sets
     * their priority.
     */
    private final OrderedList loaders = new OrderedList();

    public ConcernSpaceImpl(String name) {
        super(name);
    }

    public void addLoader(JavaLoader loader) {
        loaders.add(loader);
    }

    public void loadElements(String[] descriptions) {
        // elementWithName looks only at direct elements, so a context named Unclassified nested
        // deeper is not reused, and the cast fails if a direct element of that name is not a
        // context.
        ConcernContext unclassified = (ConcernContext) elementWithName("Unclassified");
        if (unclassified == null) {
            // It is built without a container and then added here, which makes the space its
            // container.
            unclassified = new ConcernContextImpl("Unclassified");
            add(unclassified);
        }
        loadElements(descriptions, unclassified);
    }

    /**
     * @exception Error if no loader applies to a description
     */
    public void loadElements(String[] descriptions, ConcernContext context) {
        // Descriptions load in order, and a description with no loader stops the loop, leaving the
        // earlier ones loaded.
        for (int i = 0; i < descriptions.length; i++) {
            JavaLoader loader = null;
            for (int j = 0; loader == null && j < loaders.size(); j++) {
                if (((JavaLoader) loaders.get(j)).isApplicableTo(descriptions[i])) {
                    loader = (JavaLoader) loaders.get(j);
                }
            }
            // An Error rather than an exception is thrown, so ordinary catch (Exception) handlers
            // do not catch it.
            if (loader == null) {
                throw new Error("No loader of " + getSimpleName() + " applies to " + descriptions[i]);
            }
            loader.load(descriptions[i], context);
        }
    }

    /**
     * Results follow the depth-first order of gather, and subclasses of kind count too.
     */
    private QueryableRead elementsOfKind(Class kind) {
        OrderedList result = new OrderedList();
        for (Iterator it = elementsTransitive().iterator(); it.hasNext();) {
            Object element = it.next();
            if (kind.isInstance(element)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * This includes contexts and groups, which are concerns too, but not the space itself, since
     * elementsTransitive starts at its elements.
     */
    public QueryableRead getConcerns() {
        return elementsOfKind(Concern.class);
    }

    public QueryableRead getUnits() {
        return elementsOfKind(Unit.class);
    }

    public QueryableRead getRelationshipsTransitive() {
        return elementsOfKind(Relationship.class);
    }

    public QueryableRead allTargetsWithSource(ConcernModelElement element, Class relationshipClass) {
        return ends(element, relationshipClass, true, null);
    }

    public QueryableRead allTargetsWithSource(ConcernModelElement element, Class relationshipClass, Concern context) {
        return ends(element, relationshipClass, true, context);
    }

    public QueryableRead allSourcesWithTarget(ConcernModelElement element, Class relationshipClass) {
        return ends(element, relationshipClass, false, null);
    }

    /**
     * @return the far ends of the relationships of the given class that start (forward) or end at
     *         element; within a context, also those of element's elements, and only the ends
     *         that are elements of the context
     */
    private QueryableRead ends(ConcernModelElement element, Class relationshipClass, boolean forward, Concern context) {
        // Within a context, a concern also stands for everything below it. For example, if concern
        // C holds unit U and refersTo(U -> V) exists with V a direct element of context K, then
        // allTargetsWithSource(C, RefersToRelationship.class, K) gives V.
        OrderedList near = new OrderedList();
        near.add(element);
        if (context != null && element instanceof ConcernImpl) {
            near.addAll((OrderedList) ((ConcernImpl) element).elementsTransitive());
        }
        OrderedList result = new OrderedList();
        for (Iterator it = getRelationshipsTransitive().iterator(); it.hasNext();) {
            Object relationship = it.next();
            // isInstance admits subclasses, so asking for RefersToRelationship also returns
            // ConnectionToRelationship.
            if (!relationshipClass.isInstance(relationship) || !(relationship instanceof DirectedBinaryRelationship)) {
                continue;
            }
            DirectedBinaryRelationship directed = (DirectedBinaryRelationship) relationship;
            Object from = forward ? directed.getSource() : directed.getTarget();
            Object to = forward ? directed.getTarget() : directed.getSource();
            // A far end counts once, and within a context it must be a direct element of that
            // context; an element nested deeper is left out.
            if (near.contains(from) && !result.contains(to)
                && (context == null || ((OrderedList) context.elements()).contains(to))) {
                result.add(to);
            }
        }
        return result;
    }

    /**
     * A relationship qualifies when both elements appear among its ends, so passing the same
     * element twice gives each relationship it takes part in.
     */
    public QueryableRead allRelationshipsBetween(ConcernModelElement e1, ConcernModelElement e2) {
        OrderedList result = new OrderedList();
        for (Iterator it = getRelationshipsTransitive().iterator(); it.hasNext();) {
            Relationship relationship = (Relationship) it.next();
            if (relationship.getElements().containsValue(e1) && relationship.getElements().containsValue(e2)) {
                result.add(relationship);
            }
        }
        return result;
    }

    /**
     * When names repeat, the first element in depth-first order wins, and null comes back if none
     * matches.
     */
    public ConcernModelElement getElementWithNameTransitive(String name) {
        for (Iterator it = elementsTransitive().iterator(); it.hasNext();) {
            ConcernModelElement element = (ConcernModelElement) it.next();
            if (element.getSimpleName().equals(name)) {
                return element;
            }
        }
        return null;
    }
}
