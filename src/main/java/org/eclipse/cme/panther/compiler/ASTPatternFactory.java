package org.eclipse.cme.panther.compiler;

import org.eclipse.cme.util.labelProvider.ElementDescriptor;

/**
 * Makes the patterns plugins are registered with.
 */
public class ASTPatternFactory {

    /**
     * A pattern matching a node of the class with no parts.
     */
    public ASTPattern newSimplePattern(Class nodeClass) {
        return new ASTPattern(ASTPattern.SIMPLE, null, nodeClass, null, false, null);
    }

    /**
     * A part: the child called name, which must be of the class (or absent), and is not compiled.
     */
    public ASTPattern newSimplePattern(String name, Class nodeClass) {
        return new ASTPattern(ASTPattern.SIMPLE, name, nodeClass, null, true, null);
    }

    /**
     * A part: the child called name, compiled; it must be of the class, or compile by a plugin
     * whose result type is of the class. An optional child may be absent.
     */
    public ASTPattern newFringePattern(String name, Class nodeClass, boolean optional) {
        return newFringePattern(name, nodeClass, null, optional);
    }

    /**
     * As above; the child is compiled with a new variable under the name of extraEnvType.
     */
    public ASTPattern newFringePattern(String name, Class nodeClass, ElementDescriptor extraEnvType, boolean optional) {
        return new ASTPattern(ASTPattern.FRINGE, name, nodeClass, extraEnvType, optional, null);
    }

    /**
     * A part: the list of children called name, each compiled as a fringe.
     */
    public ASTPattern newRepeatingFringePattern(String name, Class nodeClass, boolean optional) {
        return new ASTPattern(ASTPattern.REPEATING, name, nodeClass, null, optional, null);
    }

    public ASTPattern newCompoundPattern(Class nodeClass, ASTPattern[] parts) {
        return new ASTPattern(ASTPattern.COMPOUND, null, nodeClass, null, false, parts);
    }
}
