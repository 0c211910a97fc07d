package org.eclipse.cme.panther.compiler;

import org.eclipse.cme.util.labelProvider.ElementDescriptor;

/**
 * A pattern over syntax tree nodes, made by an ASTPatternFactory. A compound pattern matches a
 * node of its class whose named children match its parts; a simple part is only matched, a
 * fringe part is compiled, a repeating fringe part is a list of children each compiled.
 */
public class ASTPattern {

    static final int SIMPLE = 0, FRINGE = 1, REPEATING = 2, COMPOUND = 3;

    final int kind;
    final String name;
    final Class nodeClass;
    final ElementDescriptor extraEnvType;
    final boolean optional;
    final ASTPattern[] parts;

    ASTPattern(int kind, String name, Class nodeClass, ElementDescriptor extraEnvType, boolean optional, ASTPattern[] parts) {
        this.kind = kind;
        this.name = name;
        this.nodeClass = nodeClass;
        this.extraEnvType = extraEnvType;
        this.optional = optional;
        this.parts = parts == null ? new ASTPattern[0] : parts;
    }
}
