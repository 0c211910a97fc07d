package org.eclipse.cme.conman;

/**
 * A concern whose elements are concerns, such as the components of a system.
 */
public interface ConcernGroup extends Concern {
}
