/*
 * Registers five concern-model plugins with the shared compiler when the class is initialized;
 * registration order is the order in which the compiler tries them.
 */
package org.eclipse.cme.panther.compiler.plugins.conman;

import org.eclipse.cme.panther.compiler.PantherCompiler;

/**
 * Registers the concern-model plugins; PantherCompiler.singleton() loads it.
 */
public class ConManPluginRegistrar {

  static {
    // Reached from within singleton(), which has already stored the instance, so this gets that
    // same compiler.
    PantherCompiler compiler = PantherCompiler.singleton();

    PointcutSpecificationPlugin.registerWith(compiler);
    RelationshipSpecificationPlugin.registerWith(compiler);
    RelationshipSourcesPlugin.registerWith(compiler);
    RelationshipTargetsPlugin.registerWith(compiler);
    StaticInitializationSelectorPlugin.registerWith(compiler);
  }
}
