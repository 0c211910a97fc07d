package org.eclipse.cme.cit;

/**
 * An item of a type universe: a type, or what a search finds among types.
 */
public interface CIItem {
}
