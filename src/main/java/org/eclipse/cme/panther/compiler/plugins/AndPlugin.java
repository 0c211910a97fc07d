package org.eclipse.cme.panther.compiler.plugins;

import org.eclipse.cme.panther.ast.impl.AndNodeImpl;
import org.eclipse.cme.panther.compiler.PantherCompiler;

/**
 * Compiles an AndNodeImpl with left and right expression operands into a binary "and" operator,
 * registered with a Boolean result type, as OrPlugin does for "or".
 */
public class AndPlugin extends OrPlugin {

  public AndPlugin (PantherCompiler comp) {
    super(comp, "and");
  }

  public static void registerWith(PantherCompiler compiler) {
    registerWith(compiler, new AndPlugin(compiler),
                 AndNodeImpl.class);
  }
}
