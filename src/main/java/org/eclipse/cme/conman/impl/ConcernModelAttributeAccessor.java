package org.eclipse.cme.conman.impl;

import java.util.Iterator;

import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernContext;
import org.eclipse.cme.conman.ConcernGroup;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.Relationship;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.puma.queryGraph.registry.AttributeAccessor;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * Answers the low-level queries $e.attribute over concern model elements.
 *
 * Names: simpleName, selfIdentifyingName; nameComponentSeparator ("." in a unit's name, "/"
 * between concerns); nameQualifier (a unit's package; else the full name of the first container,
 * or ""); fullName (qualifier, separator, simple name); fullNameInContext (the same up to the
 * nearest enclosing context); location (where a unit's definition was read from); concern (the
 * element itself if it is a concern, else the first concern that holds it, contexts aside).
 * Element kind and attributes: elementKind (space, context, group, concern, unit or relationship);
 * getAttributes (the names of these attributes).
 * Facts: containers, containersTransitive; elements, elementsTransitive, atomicElements (the
 * elements below that are no concerns); subgroups, subgroupsTransitive (the concerns below);
 * enclosingContexts, enclosingContextsTransitive (the contexts above); relationships,
 * relationshipsTransitive (those among the elements below); concerns (of a space: all; of
 * another element: the concerns above it, contexts aside); units (the units below); definition
 * (a unit's); containingSpace (the space above).
 */
public class ConcernModelAttributeAccessor implements AttributeAccessor {

    private static final String[] ATTRIBUTES = { "concern", "fullName", "fullNameInContext", "location",
        "nameComponentSeparator", "nameQualifier", "simpleName", "selfIdentifyingName", "elementKind", "getAttributes",
        "containers", "containersTransitive", "elements", "elementsTransitive", "atomicElements", "subgroups",
        "subgroupsTransitive", "enclosingContexts", "enclosingContextsTransitive", "relationships",
        "relationshipsTransitive", "concerns", "units", "definition", "containingSpace" };

    public Object getAttribute(Object target, String attributeName) {
        ConcernModelElementImpl e = (ConcernModelElementImpl) target;
        switch (attributeName) {
            case "simpleName":
                return e.getSimpleName();
            case "selfIdentifyingName":
                return e.selfIdentifyingName();
            case "nameComponentSeparator":
                return e instanceof Unit ? "." : "/";
            case "nameQualifier":
                return qualifier(e, false);
            case "fullName":
                return fullName(e, false);
            case "fullNameInContext":
                return fullName(e, true);
            case "location":
                return e instanceof Unit && ((Unit) e).getDefinition() != null ? ((Unit) e).getDefinition().location() : null;
            case "concern":
                return e instanceof Concern ? e : first(filter(e.getContainedBy(), Concern.class, ConcernContext.class));
            case "elementKind":
                return e instanceof ConcernSpace ? "space" : e instanceof ConcernContext ? "context" : e instanceof ConcernGroup ? "group"
                    : e instanceof Concern ? "concern" : e instanceof Unit ? "unit" : "relationship";
            case "getAttributes":
                OrderedList names = new OrderedList();
                names.addAll(java.util.Arrays.asList(ATTRIBUTES));
                return names;
            case "containers":
                return e.getContainedBy();
            case "containersTransitive":
                return containersTransitive(e);
            case "elements":
                return e instanceof Concern ? ((Concern) e).elements() : new OrderedList();
            case "elementsTransitive":
                return below(e);
            case "atomicElements":
                return filter(below(e), ConcernModelElement.class, Concern.class);
            case "subgroups":
                return filter(e instanceof Concern ? ((Concern) e).elements() : new OrderedList(), Concern.class, null);
            case "subgroupsTransitive":
                return filter(below(e), Concern.class, null);
            case "enclosingContexts":
                return filter(e.getContainedBy(), ConcernContext.class, null);
            case "enclosingContextsTransitive":
                return filter(containersTransitive(e), ConcernContext.class, null);
            case "relationships":
                return filter(e instanceof Concern ? ((Concern) e).elements() : new OrderedList(), Relationship.class, null);
            case "relationshipsTransitive":
                return filter(below(e), Relationship.class, null);
            case "concerns":
                return e instanceof ConcernSpace ? ((ConcernSpace) e).getConcerns() : filter(containersTransitive(e), Concern.class, ConcernContext.class);
            case "units":
                return filter(below(e), Unit.class, null);
            case "definition":
                return e instanceof Unit ? ((Unit) e).getDefinition() : null;
            case "containingSpace":
                return first(filter(containersTransitive(e), ConcernSpace.class, null));
            default:
                throw new IllegalArgumentException(e.getClass().getName() + " has no attribute " + attributeName);
        }
    }

    private static QueryableRead below(ConcernModelElement e) {
        return e instanceof ConcernImpl ? ((ConcernImpl) e).elementsTransitive() : new OrderedList();
    }

    private static OrderedList containersTransitive(ConcernModelElementImpl e) {
        OrderedList all = new OrderedList();
        for (int i = 0; i < all.size() + 1; i++) {
            QueryableRead next = i == 0 ? e.getContainedBy() : ((ConcernModelElementImpl) all.get(i - 1)).getContainedBy();
            for (Iterator it = next.iterator(); it.hasNext();) {
                Object container = it.next();
                if (!all.contains(container)) {
                    all.add(container);
                }
            }
        }
        return all;
    }

    /**
     * @return the elements of the given kind, less those of the excluded kind (if any)
     */
    private static OrderedList filter(QueryableRead elements, Class kind, Class excluded) {
        OrderedList result = new OrderedList();
        for (Iterator it = elements.iterator(); it.hasNext();) {
            Object element = it.next();
            if (kind.isInstance(element) && (excluded == null || !excluded.isInstance(element))) {
                result.add(element);
            }
        }
        return result;
    }

    private static Object first(OrderedList elements) {
        return elements.isEmpty() ? null : elements.get(0);
    }

    private static String qualifier(ConcernModelElementImpl e, boolean inContext) {
        String name = e.getSimpleName();
        if (e instanceof Unit) {
            return name.lastIndexOf('.') < 0 ? "" : name.substring(0, name.lastIndexOf('.'));
        }
        ConcernModelElementImpl container = (ConcernModelElementImpl) first((OrderedList) e.getContainedBy());
        return container == null || (inContext && container instanceof ConcernContext) ? "" : fullName(container, inContext);
    }

    private static String fullName(ConcernModelElementImpl e, boolean inContext) {
        if (e instanceof Unit) {
            return e.getSimpleName();
        }
        String qualifier = qualifier(e, inContext);
        return qualifier.length() == 0 ? e.getSimpleName() : qualifier + "/" + e.getSimpleName();
    }
}
