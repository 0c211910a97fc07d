package org.eclipse.cme.conman;

/**
 * An element in which other elements are loaded and related.
 */
public interface Context extends ConcernModelElement {
}
