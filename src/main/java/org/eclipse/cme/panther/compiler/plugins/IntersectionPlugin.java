package org.eclipse.cme.panther.compiler.plugins;

import org.eclipse.cme.panther.ast.impl.IntersectionNodeImpl;
import org.eclipse.cme.panther.compiler.PantherCompiler;

/**
 * Compiles an IntersectionNodeImpl into an "intersection" operator, as UnionPlugin does for "union".
 */
public class IntersectionPlugin extends UnionPlugin {

  public IntersectionPlugin (PantherCompiler comp) {
    super(comp, "intersection");
  }

  public static void registerWith(PantherCompiler compiler) {
    registerWith(compiler, new IntersectionPlugin(compiler),
                 IntersectionNodeImpl.class);
  }
}
