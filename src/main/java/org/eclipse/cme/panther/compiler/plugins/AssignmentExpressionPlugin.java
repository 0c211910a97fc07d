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

/**
 * Compiles an AssignmentExpressionNodeImpl into a "let" operator: the body, with the variable
 * standing for the value.
 */
public class AssignmentExpressionPlugin extends AbstractPantherPlugin implements PantherPlugin {

  static Class expressionNodeClass;
  static Class variableReferenceNodeImplClass;
  static Class assignmentExpressionNodeImplClass;

  public AssignmentExpressionPlugin (PantherCompiler comp) {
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
    // Fringe order follows the pattern array built in registerWith: variable, value, body.
    Operator op = getQueryFactory().createOperator("let", fringes[0], fringes[1], fringes[2]);
    return op;
  }

  public static void registerWith(PantherCompiler compiler) {
    PantherPlugin newPlugin = new AssignmentExpressionPlugin(compiler);

    ASTPatternFactory f = compiler.getPatternFactory();

    ASTPattern[] fringes = new ASTPattern[3];
    fringes[0] = f.newFringePattern("variable",
                                    variableReferenceNodeImplClass == null ? variableReferenceNodeImplClass = loadClass("org.eclipse.cme.panther.ast.impl.VariableReferenceNodeImpl") : variableReferenceNodeImplClass,
                                    false
    );
    fringes[1] = f.newFringePattern("value",
                                    expressionNodeClass == null ? expressionNodeClass = loadClass("org.eclipse.cme.panther.ast.ExpressionNode") : expressionNodeClass,
                                    false
    );
    fringes[2] = f.newFringePattern("body",
                                    expressionNodeClass == null ? expressionNodeClass = loadClass("org.eclipse.cme.panther.ast.ExpressionNode") : expressionNodeClass,
                                    false
    );

    ASTPattern thePattern = f.newCompoundPattern(
                                                 assignmentExpressionNodeImplClass == null ? assignmentExpressionNodeImplClass = loadClass("org.eclipse.cme.panther.ast.impl.AssignmentExpressionNodeImpl") : assignmentExpressionNodeImplClass,
                                                 fringes
                                                 );

    ElementDescriptor[] requiredEnvTypes = null;

    compiler.registerPlugin( newPlugin, thePattern, requiredEnvTypes, null );
  }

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
