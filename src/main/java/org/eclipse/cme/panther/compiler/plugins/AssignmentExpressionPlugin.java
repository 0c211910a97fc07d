/*
 * Compiles an assignment node into a "let" operator whose three operands are the compiled
 * variable, value and body, so that at evaluation the body sees the variable bound to the value.
 * registerWith builds a compound pattern of three fringe parts and registers it. The compiler
 * compiles the matched node's children in that part order and hands them to compile as the fringes
 * array.
 */
package org.eclipse.cme.panther.compiler.plugins;

import java.util.Map;

import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.impl.AssignmentExpressionNodeImpl;
import org.eclipse.cme.panther.ast.impl.VariableReferenceNodeImpl;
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

  /**
   * Must run before the compiler is asked to compile assignments, since the compiler only tries
   * plugins held in its registrations list.
   */
  public static void registerWith(PantherCompiler compiler) {
    PantherPlugin newPlugin = new AssignmentExpressionPlugin(compiler);

    ASTPatternFactory f = compiler.getPatternFactory();

    ASTPattern[] fringes = new ASTPattern[3];
    // The compiled variable fringe must end up as a VariableTerminalImpl: at evaluation the "let"
    // operator passes it to variable(), which throws IllegalArgumentException for any other node.
    fringes[0] = f.newFringePattern("variable",
                                    VariableReferenceNodeImpl.class,
                                    false
    );
    // The value is evaluated in the enclosing environment, before the binding is made, so it
    // cannot see the variable it is assigned to.
    fringes[1] = f.newFringePattern("value",
                                    ExpressionNode.class,
                                    false
    );
    fringes[2] = f.newFringePattern("body",
                                    ExpressionNode.class,
                                    false
    );

    ASTPattern thePattern = f.newCompoundPattern(
                                                 AssignmentExpressionNodeImpl.class,
                                                 fringes
                                                 );

    // With null, available() returns true for any environment, so this plugin applies even without
    // an input collection.
    ElementDescriptor[] requiredEnvTypes = null;

    // With a null result type, when a parent part requires a class, this plugin is used only if
    // the assignment node itself is an instance of that class.
    compiler.registerPlugin( newPlugin, thePattern, requiredEnvTypes, null );
  }

}
