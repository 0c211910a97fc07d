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
 * Compiles an AndNodeImpl with left and right expression operands into a binary "and" operator,
 * registered with a Boolean result type.
 */
public class AndPlugin extends AbstractPantherPlugin implements PantherPlugin {

  static Class expressionNodeClass;
  static Class andNodeImplClass;
  static Class booleanClass;

  public AndPlugin (PantherCompiler comp) {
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
    // Fringe order follows the pattern array built in registerWith: index 0 is left, index 1 is
    // right. Swapping those slots there would swap the operands here.
    Operator op = getQueryFactory().createOperator("and", fringes[0], fringes[1]);
    return op;

  }

  public static void registerWith(PantherCompiler compiler) {
    PantherPlugin newPlugin = new AndPlugin(compiler);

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
                                                 andNodeImplClass == null ? andNodeImplClass = loadClass("org.eclipse.cme.panther.ast.impl.AndNodeImpl") : andNodeImplClass,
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
