package org.eclipse.cme.conman;

/**
 * An element that carries a name of its own (a concern or a unit), unlike a relationship, which is
 * described by its ends.
 */
public interface RenameableEntity extends ConcernModelElement {
}
