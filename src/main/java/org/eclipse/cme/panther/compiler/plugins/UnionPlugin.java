/*
 * Compiles a set operation node into an n-ary operator of the query graph, named "union" by
 * default. Through the package-private constructor and registerWith overload, another plugin in
 * this package can reuse it with its own operator name and node class. Unlike the other plugins
 * here, it extends AbstractContextPropagatingPlugin. Its pattern pairs a "context" literal with a
 * repeating list of expression operands.
 */
package org.eclipse.cme.panther.compiler.plugins;

import java.util.Map;

import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.LiteralNode;
import org.eclipse.cme.panther.ast.impl.UnionNodeImpl;
import org.eclipse.cme.panther.compiler.ASTPattern;
import org.eclipse.cme.panther.compiler.ASTPatternFactory;
import org.eclipse.cme.panther.compiler.AbstractContextPropagatingPlugin;
import org.eclipse.cme.panther.compiler.NodeWithEnv;
import org.eclipse.cme.panther.compiler.PantherCompiler;
import org.eclipse.cme.panther.compiler.PantherPlugin;
import org.eclipse.cme.puma.Operator;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;

public class UnionPlugin
extends
  AbstractContextPropagatingPlugin
implements
    PantherPlugin
{

  // The set operator created: "union" here, another for the plugins that reuse this one.
  private String operatorName = "union";

  public UnionPlugin (PantherCompiler comp) {
    super(comp);
  }

  /**
   * Package-private so that only plugins in this package can choose another operator name.
   */
  UnionPlugin (PantherCompiler comp, String operatorName) {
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
    // All received fringes go to the operator at once, so any number of operands is accepted.
    Operator op = getQueryFactory().createOperator(operatorName, fringes);
    return op;
  }

  public static void registerWith(PantherCompiler compiler) {
    registerWith(compiler, new UnionPlugin(compiler),
                 UnionNodeImpl.class);
  }

  /**
   * Registers newPlugin for nodes of nodeImplClass with a context literal and repeating operands.
   */
  static void registerWith(PantherCompiler compiler, PantherPlugin newPlugin, Class nodeImplClass) {
    ASTPatternFactory f = compiler.getPatternFactory();


    // The context is matched by a simple pattern for a LiteralNode rather than as a fringe.
    ASTPattern sharedTree =
      f.newSimplePattern(
        "context",
        LiteralNode.class
      );

    // The repeating fringe lets the node carry a variable number of operands.
    ASTPattern memberTree = f.newRepeatingFringePattern(
                                        "operands",
                                        ExpressionNode.class,
                                        false
    );


    // The context comes first and the repeating operands second.
    ASTPattern[] fringes = new ASTPattern[2];

    fringes[0] = sharedTree;
    fringes[1] = memberTree;

    ASTPattern thePattern = f.newCompoundPattern(
                                                 nodeImplClass,
                                                 fringes
    );

    ElementDescriptor[] requiredEnvTypes = null;

    // Both the environment types and the result type are passed as null, so no result type is
    // declared.
    compiler.registerPlugin( newPlugin, thePattern, requiredEnvTypes, null );


  }

}
