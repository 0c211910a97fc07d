/*
 * Compiles a variable reference node into a variable terminal of the query graph, named by the
 * node's value. registerWith matches VariableReferenceNodeImpl through a simple pattern with no
 * sub-patterns, so compile receives no operands to combine.
 */
package org.eclipse.cme.panther.compiler.plugins;

import java.util.Map;

import org.eclipse.cme.panther.ast.impl.VariableReferenceNodeImpl;
import org.eclipse.cme.panther.compiler.ASTPattern;
import org.eclipse.cme.panther.compiler.ASTPatternFactory;
import org.eclipse.cme.panther.compiler.AbstractPantherPlugin;
import org.eclipse.cme.panther.compiler.NodeWithEnv;
import org.eclipse.cme.panther.compiler.PantherCompiler;
import org.eclipse.cme.panther.compiler.PantherPlugin;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.Terminal;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;

/** 
  * Compiles a variable reference node of a Panther query into a variable terminal of the query graph.
  */
public class VariableReferencePlugin extends AbstractPantherPlugin implements PantherPlugin {

  public VariableReferencePlugin (PantherCompiler comp) {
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
    // The cast throws ClassCastException if the matched node is of another class.
    VariableReferenceNodeImpl varReference = (VariableReferenceNodeImpl) n.node;

    QueryGraphAbstractFactory f = getQueryFactory();

    // The terminal is built from the node's value alone. The fringes and the variable map are
    // ignored.
    Terminal variableNamePattern = f.createVariableTerminal( varReference.getValue() );
    return variableNamePattern;
  }

  public static void registerWith(PantherCompiler compiler) {
    PantherPlugin newPlugin = new VariableReferencePlugin(compiler);

    ASTPatternFactory f = compiler.getPatternFactory();

    // The pattern carries only the node class, with no name and no fringes.
    ASTPattern variableDecl = f.newSimplePattern( VariableReferenceNodeImpl.class );

    ElementDescriptor[] envTypes = null;

    // Both the environment types and the result type are passed as null.
    compiler.registerPlugin( newPlugin, variableDecl, envTypes, null );


  }

}
