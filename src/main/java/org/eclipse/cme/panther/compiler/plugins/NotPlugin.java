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
 * Compiles a NotNodeImpl with one expression operand into a unary "not" operator, registered with
 * a Boolean result type.
 */
public class NotPlugin extends AbstractPantherPlugin implements PantherPlugin {

  /**
   * Class objects are cached here by registerWith; each stays null until its first load, after
   * which the cached value is reused.
   */
  static Class expressionNodeClass;
  static Class notNodeImplClass;
  static Class booleanClass;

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
    // Only one fringe pattern is registered, so fringes[0] is the compiled operand and no other
    // index is read.
    Operator op = getQueryFactory().createOperator("not", fringes[0]);
    return op;

  }

  public static void registerWith(PantherCompiler compiler) {
    PantherPlugin newPlugin = new NotPlugin(compiler);

    ASTPatternFactory f = compiler.getPatternFactory();


    ASTPattern operand = f.newFringePattern("operand",
                                            expressionNodeClass == null ? expressionNodeClass = loadClass("org.eclipse.cme.panther.ast.ExpressionNode") : expressionNodeClass,
                                            false
    );

    ASTPattern[] fringes = new ASTPattern[1];
    fringes[0] = operand;

     ASTPattern thePattern = f.newCompoundPattern(
                                                  notNodeImplClass == null ? notNodeImplClass = loadClass("org.eclipse.cme.panther.ast.impl.NotNodeImpl") : notNodeImplClass,
                                                   fringes
                                                 );

     ElementDescriptor resultType = new ElementDescriptorImpl(
                                                              booleanClass == null ? booleanClass = loadClass("java.lang.Boolean") : booleanClass
                                                              );

     // No required environment types are passed at registration.
     ElementDescriptor[] requiredEnvTypes = null;

     compiler.registerPlugin( newPlugin, thePattern, requiredEnvTypes, resultType );


  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the inline
   * lookups in registerWith need no try block; a missing class aborts registration.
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
