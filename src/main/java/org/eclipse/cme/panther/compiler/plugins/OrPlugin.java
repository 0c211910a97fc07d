package org.eclipse.cme.panther.compiler.plugins;

import java.util.Map;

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

/**
 * Compiles an OrNodeImpl with left and right expression operands into a binary "or" operator,
 * registered with a Boolean result type.
 */
public class OrPlugin extends AbstractPantherPlugin implements PantherPlugin {

  static Class expressionNodeClass;
  static Class orNodeImplClass;
  static Class booleanClass;

  // The binary operator created: "or" here, another for the plugins that reuse this one.
  private String operatorName = "or";

  public OrPlugin (PantherCompiler comp) {
    super(comp);
  }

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
    // Fringe order follows the pattern array built in registerWith: index 0 is left, index 1 is
    // right. Swapping those slots there would swap the operands here.
    Operator op = getQueryFactory().createOperator(operatorName, fringes[0], fringes[1]);
    return op;

  }

  public static void registerWith(PantherCompiler compiler) {
    registerWith(compiler, new OrPlugin(compiler),
                 orNodeImplClass == null ? orNodeImplClass = loadClass("org.eclipse.cme.panther.ast.impl.OrNodeImpl") : orNodeImplClass);
  }

  /**
   * Registers newPlugin for nodes of nodeImplClass with left and right expression operands.
   */
  static void registerWith(PantherCompiler compiler, PantherPlugin newPlugin, Class nodeImplClass) {
    ASTPatternFactory f = compiler.getPatternFactory();


    ASTPattern leftTree = f.newFringePattern("left",
                                             expressionNodeClass == null ? expressionNodeClass = loadClass("org.eclipse.cme.panther.ast.ExpressionNode") : expressionNodeClass,
                                             false
    );

    // The left pattern's lookup has already filled expressionNodeClass, so this conditional only
    // reads the cache.
    ASTPattern rightTree = f.newFringePattern("right",
                                              expressionNodeClass == null ? expressionNodeClass = loadClass("org.eclipse.cme.panther.ast.ExpressionNode") : expressionNodeClass,
                                              false
    );


    ASTPattern[] fringes = new ASTPattern[2];
    fringes[0] = leftTree;
    fringes[1] = rightTree;


    ASTPattern thePattern = f.newCompoundPattern(
                                                 nodeImplClass,
                                                 fringes
                                                 );

    ElementDescriptor resultType = new ElementDescriptorImpl(
                                                             booleanClass == null ? booleanClass = loadClass("java.lang.Boolean") : booleanClass
                                                             );

    ElementDescriptor[] requiredEnvTypes = null;



    compiler.registerPlugin( newPlugin, thePattern, requiredEnvTypes, resultType );


  }

  /**
   * Wraps the checked lookup failure in NoClassDefFoundError so registration fails without a
   * checked exception.
   */
  static Class loadClass(String name) {
    try {
      return
        Class.forName(name);
    }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
