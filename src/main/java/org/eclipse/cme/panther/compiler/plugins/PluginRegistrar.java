/*
 * Registers the standard set of Panther compiler plugins with the singleton compiler. The static
 * initializer runs once, the first time the JVM initializes this class. It calls registerWith on
 * ten plugin classes in a fixed order.
 */
package org.eclipse.cme.panther.compiler.plugins;

import org.eclipse.cme.panther.compiler.PantherCompiler;

public class PluginRegistrar {

  static {
    // All plugins are registered on this one shared compiler instance.
    PantherCompiler compiler = PantherCompiler.singleton();

    AndPlugin.registerWith(compiler);
    OrPlugin.registerWith(compiler);
    NotPlugin.registerWith(compiler);
    UnionPlugin.registerWith(compiler);
    IntersectionPlugin.registerWith(compiler);
    DifferencePlugin.registerWith(compiler);
    AssignmentExpressionPlugin.registerWith(compiler);
    VariableReferencePlugin.registerWith(compiler);
    RelationshipArgumentsNodePlugin.registerWith(compiler);
    DeclSelectorPlugin.registerWith(compiler);

  }
}
