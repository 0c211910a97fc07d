package org.eclipse.cme.cit;

import java.util.Vector;

/**
 * A sequence of types, such as the parameter types of a method; two are equal when their types
 * are, in order.
 */
public class CITypeVector extends Vector {
}
