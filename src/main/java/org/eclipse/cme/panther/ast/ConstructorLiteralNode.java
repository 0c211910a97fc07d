package org.eclipse.cme.panther.ast;

/**
 * The literal that stands for the constructors, where a method name would stand.
 */
public interface ConstructorLiteralNode extends LiteralNode {
}
