/*
 * Compiles a binary logical node into a two-operand operator of the query graph. The operator
 * defaults to "or", but the package-private constructor and registerWith overload let other
 * plugins reuse the same logic with another operator name and node class. registerWith builds a
 * pattern with left and right expression fringes and registers the plugin with the compiler. The
 * compiler then calls compile with the two compiled operands.
 */
package org.eclipse.cme.panther.compiler.plugins;

import java.util.Map;

import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.impl.OrNodeImpl;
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

public class OrPlugin extends AbstractPantherPlugin implements PantherPlugin {

  // The binary operator created: "or" here, another for the plugins that reuse this one.
  private String operatorName = "or";

  public OrPlugin (PantherCompiler comp) {
    super(comp);
  }

  /**
   * Package-private so that only plugins in this package can supply a different operator name.
   */
  OrPlugin (PantherCompiler comp, String operatorName) {
    super(comp);
    this.operatorName = operatorName;
  }

  /**
   *
   * @param n Node.
   * @param newVariables Variable mapping.
   * @param fringes Fringes.
   * @return Query tree.
   */
  public QueryGraphNode compile ( NodeWithEnv n, Map newVariables, QueryGraphNode fringes[] ) {
    // fringes[0] is the left operand and fringes[1] the right, following the order in which
    // registerWith fills its pattern array. Swapping that order would swap the operands of the
    // created operator.
    Operator op = getQueryFactory().createOperator(operatorName, fringes[0], fringes[1]);
    return op;

  }

  /**
   * Registers the default "or" plugin for OrNodeImpl nodes.
   */
  public static void registerWith(PantherCompiler compiler) {
    registerWith(compiler, new OrPlugin(compiler),
                 OrNodeImpl.class);
  }

  /**
   * Registers newPlugin for nodes of nodeImplClass with left and right expression operands.
   */
  static void registerWith(PantherCompiler compiler, PantherPlugin newPlugin, Class nodeImplClass) {
    ASTPatternFactory f = compiler.getPatternFactory();


    ASTPattern leftTree = f.newFringePattern("left",
                                             ExpressionNode.class,
                                             false
    );

    ASTPattern rightTree = f.newFringePattern("right",
                                              ExpressionNode.class,
                                              false
    );


    // The array order fixes the fringe indexes that compile reads, with left at 0 and right at 1.
    ASTPattern[] fringes = new ASTPattern[2];
    fringes[0] = leftTree;
    fringes[1] = rightTree;


    ASTPattern thePattern = f.newCompoundPattern(
                                                 nodeImplClass,
                                                 fringes
                                                 );

    // The result type is always Boolean, even when another operator name or node class is passed
    // in.
    ElementDescriptor resultType = new ElementDescriptorImpl(
                                                             Boolean.class
                                                             );

    ElementDescriptor[] requiredEnvTypes = null;



    // Both environment types and the Boolean result type are handed over here, with the
    // environment types left as null.
    compiler.registerPlugin( newPlugin, thePattern, requiredEnvTypes, resultType );


  }

}
