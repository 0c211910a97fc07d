package org.eclipse.cme.conman;

import org.eclipse.cme.conman.loaders.JavaLoader;
import org.eclipse.cme.puma.searchable.QueryableRead;

/**
 * The outermost context of a concern model: it loads elements through its loaders and answers
 * queries over all that it holds, directly or through its concerns.
 */
public interface ConcernSpace extends ConcernContext {

    public void addLoader(JavaLoader loader);

    public void add(ConcernModelElement element);

    /**
     * Hands each description to the first loader that applies to it, loading into the context
     * "Unclassified" of this space (made if there is none).
     */
    public void loadElements(String[] descriptions);

    public void loadElements(String[] descriptions, ConcernContext context);

    public QueryableRead getConcerns();

    public QueryableRead getUnits();

    public QueryableRead getRelationshipsTransitive();

    public QueryableRead elementsTransitive();

    /**
     * @return the targets of the relationships of the given class whose source is element
     */
    public QueryableRead allTargetsWithSource(ConcernModelElement element, Class relationshipClass);

    /**
     * @return the elements of context that are targets of relationships of the given class whose
     *         source is element or one of its elements (transitively)
     */
    public QueryableRead allTargetsWithSource(ConcernModelElement element, Class relationshipClass, Concern context);

    /**
     * @return the sources of the relationships of the given class whose target is element
     */
    public QueryableRead allSourcesWithTarget(ConcernModelElement element, Class relationshipClass);

    /**
     * @return the relationships that relate e1 and e2, in either direction
     */
    public QueryableRead allRelationshipsBetween(ConcernModelElement e1, ConcernModelElement e2);

    /**
     * @return the element called name anywhere in this space, or null
     */
    public ConcernModelElement getElementWithNameTransitive(String name);

    /**
     * @return the element called name directly in this space, or null
     */
    public ConcernModelElement elementWithName(String name);
}
