package org.eclipse.cme.puma.searchable;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * A position in a collection, read as an Iterator or as an Enumeration.
 */
public interface Cursor extends Iterator, Enumeration {
}
