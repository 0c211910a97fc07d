package org.eclipse.cme.panther.compiler.plugins;

import org.eclipse.cme.panther.ast.impl.DifferenceNodeImpl;
import org.eclipse.cme.panther.compiler.PantherCompiler;

/**
 * Compiles a DifferenceNodeImpl into a "difference" operator, as UnionPlugin does for "union".
 */
public class DifferencePlugin extends UnionPlugin {

  public DifferencePlugin (PantherCompiler comp) {
    super(comp, "difference");
  }

  public static void registerWith(PantherCompiler compiler) {
    registerWith(compiler, new DifferencePlugin(compiler),
                 DifferenceNodeImpl.class);
  }
}
