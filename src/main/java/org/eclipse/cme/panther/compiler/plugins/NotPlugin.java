/*
 * Compiles a logical negation node of a Panther query into a "not" operator of the query graph.
 * The static registerWith builds the AST pattern for that node and registers a new plugin instance
 * with the compiler. The compiler then calls compile, passing the already compiled operand as the
 * first fringe.
 */
package org.eclipse.cme.panther.compiler.plugins;

import java.util.Map;

import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.impl.NotNodeImpl;
import org.eclipse.cme.panther.compiler.ASTPattern;
import org.eclipse.cme.panther.compiler.ASTPatternFactory;
import org.eclipse.cme.panther.compiler.AbstractPantherPlugin;
import org.eclipse.cme.panther.compiler.NodeWithEnv;
import org.eclipse.cme.panther.compiler.PantherCompiler;
import org.eclipse.cme.panther.compiler.PantherPlugin;
import org.eclipse.cme.puma.Operator;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;
import org.eclipse.cme.util.labelProvider.ElementDescriptorImpl;

public class NotPlugin extends AbstractPantherPlugin implements PantherPlugin {

  public NotPlugin (PantherCompiler comp) {
    super(comp);
  }

  /**
   *
   * @param n Node.
   * @param newVariables Variable mapping.
   * @param fringes Fringes.
   * @return Query tree.
   */
  public QueryGraphNode compile ( NodeWithEnv n, Map newVariables, QueryGraphNode fringes[] ) {
    // Only fringes[0] is read, the compiled operand that matches the single "operand" fringe
    // pattern. The node and the variable map are not consulted, so the result depends only on that
    // operand.
    Operator op = getQueryFactory().createOperator("not", fringes[0]);
    return op;

  }

  /**
   * Must run before the compiler meets a NotNodeImpl node, since this call is what ties the
   * pattern to the plugin.
   */
  public static void registerWith(PantherCompiler compiler) {
    PantherPlugin newPlugin = new NotPlugin(compiler);

    ASTPatternFactory f = compiler.getPatternFactory();


    ASTPattern operand = f.newFringePattern("operand",
                                            ExpressionNode.class,
                                            false
    );

    // The pattern has one fringe, which is why compile reads only index 0.
    ASTPattern[] fringes = new ASTPattern[1];
    fringes[0] = operand;

     ASTPattern thePattern = f.newCompoundPattern(
                                                  NotNodeImpl.class,
                                                   fringes
                                                 );

     // The result is declared as Boolean, matching the other logical plugins in this package.
     ElementDescriptor resultType = new ElementDescriptorImpl(
                                                              Boolean.class
                                                              );

     // No environment types are given to registerPlugin, only null.
     ElementDescriptor[] requiredEnvTypes = null;

     compiler.registerPlugin( newPlugin, thePattern, requiredEnvTypes, resultType );


  }

}
