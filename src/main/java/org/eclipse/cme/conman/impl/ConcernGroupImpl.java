package org.eclipse.cme.conman.impl;

import org.eclipse.cme.conman.ConcernGroup;
import org.eclipse.cme.conman.ConcernSpace;

/**
 * A group of concerns in a space.
 */
public class ConcernGroupImpl extends ConcernImpl implements ConcernGroup {

    public ConcernGroupImpl(String name, ConcernSpace space) {
        super(name, space);
    }
}
