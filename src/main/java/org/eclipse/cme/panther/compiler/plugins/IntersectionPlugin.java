package org.eclipse.cme.panther.compiler.plugins;

import org.eclipse.cme.panther.compiler.PantherCompiler;

/**
 * Compiles an IntersectionNodeImpl into an "intersection" operator, as UnionPlugin does for "union".
 */
public class IntersectionPlugin extends UnionPlugin {

  static Class intersectionNodeImplClass;

  public IntersectionPlugin (PantherCompiler comp) {
    super(comp, "intersection");
  }

  public static void registerWith(PantherCompiler compiler) {
    registerWith(compiler, new IntersectionPlugin(compiler),
                 intersectionNodeImplClass == null ? intersectionNodeImplClass = loadClass("org.eclipse.cme.panther.ast.impl.IntersectionNodeImpl") : intersectionNodeImplClass);
  }
}
