package org.eclipse.cme.conman;

import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyed;

/**
 * A relationship among concern model elements, held by the concerns that contain it.
 */
public interface Relationship extends ConcernModelElement {

    public int getNumContainingGroups();

    public QueryableRead getContainedBy();

    public boolean isContainedBy(ConcernModelElement group);

    public boolean isContainedBy(String groupName);

    /**
     * @return the related elements, keyed by their roles
     */
    public MapKeyed getElements();
}
