/*
 * A directed binary relationship whose simple name serves as its kind, "refersTo" unless a
 * subclass passes another. Its ends are fixed at construction. getElements builds a new map keyed
 * source and target on each call, and the self-identifying name combines the kind with both ends.
 */
package org.eclipse.cme.conman.impl;

import java.util.HashMap;

import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.DirectedBinaryRelationship;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyed;
import org.eclipse.cme.puma.searchable.javaAdapters.MapKeyedAdapterImpl;

/**
 * The source refers to the target: a class file names the target's class.
 */
public class RefersToRelationship extends ConcernModelElementImpl implements DirectedBinaryRelationship {

    private final ConcernModelElement source;
    private final ConcernModelElement target;

    public RefersToRelationship(ConcernModelElement source, ConcernModelElement target) {
        this("refersTo", source, target);
    }

    /**
     * The kind becomes the simple name, which is what the name pattern of
     * conmanrelationshipsoperator is matched against.
     */
    protected RefersToRelationship(String kind, ConcernModelElement source, ConcernModelElement target) {
        super(kind);
        this.source = source;
        this.target = target;
    }

    public ConcernModelElement getSource() {
        return source;
    }

    public ConcernModelElement getTarget() {
        return target;
    }

    public MapKeyed getElements() {
        MapKeyed elements = new MapKeyedAdapterImpl(new HashMap());
        elements.put("source", source);
        elements.put("target", target);
        return elements;
    }

    /**
     * For example, refersTo from unit a.B to unit c.D reads refersTo(a.B -> c.D). Both ends must
     * be non-null here.
     */
    public String selfIdentifyingName() {
        return getSimpleName() + "(" + source.selfIdentifyingName() + " -> " + target.selfIdentifyingName() + ")";
    }
}
