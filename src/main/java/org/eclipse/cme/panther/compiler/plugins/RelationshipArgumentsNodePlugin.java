/*
 * Compiles a relationship argument list into a "tuple" operator of the query graph. The operands
 * are the compiled fringes, with each one first passed to a helper that may turn blank operands
 * into wildcards. registerWith builds a pattern for RelationshipArgumentsNodeImpl with one
 * repeating expression fringe. It registers that pattern with no result type.
 */
package org.eclipse.cme.panther.compiler.plugins;

import java.util.Map;

import org.eclipse.cme.panther.ast.ArgumentsNode;
import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.OperatorNode;
import org.eclipse.cme.panther.ast.impl.RelationshipArgumentsNodeImpl;
import org.eclipse.cme.panther.compiler.ASTPattern;
import org.eclipse.cme.panther.compiler.ASTPatternFactory;
import org.eclipse.cme.panther.compiler.AbstractPantherPlugin;
import org.eclipse.cme.panther.compiler.NodeWithEnv;
import org.eclipse.cme.panther.compiler.PantherCompiler;
import org.eclipse.cme.panther.compiler.PantherPlugin;
import org.eclipse.cme.panther.utils.PluginUtilities;
import org.eclipse.cme.puma.Operator;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;

public class RelationshipArgumentsNodePlugin extends AbstractPantherPlugin implements PantherPlugin {

  public RelationshipArgumentsNodePlugin (PantherCompiler comp) {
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
    // The cast throws ClassCastException if the matched node is not an ArgumentsNode.
    ArgumentsNode trueArgs = (ArgumentsNode) n.node;
    QueryGraphAbstractFactory f = getQueryFactory();

    // change all the 'blank' fringes to be wildcards
    for( int i=0; i<trueArgs.getOperands().size(); i++ ) {
      OperatorNode nextOperand = (OperatorNode) trueArgs.getOperand(i);

      // The helper receives the array and index, so fringes[i] may be replaced in place before the
      // tuple is built.
      PluginUtilities.changeFringeNodeForWildcard( fringes, i, nextOperand, f );
    }

    // The tuple takes the whole, possibly modified fringes array, so its arity equals the array
    // length.
    Operator op = f.createOperator("tuple", fringes);
    return op;

  }

  public static void registerWith(PantherCompiler compiler) {
    PantherPlugin newPlugin = new RelationshipArgumentsNodePlugin(compiler);

    ASTPatternFactory f = compiler.getPatternFactory();


    // Unlike the other fringe patterns in this package, the flag passed here is true.
    ASTPattern rawArgumentList = f.newRepeatingFringePattern("arguments",
                                        ExpressionNode.class,
                                        true
    );

    ASTPattern[] fringes = new ASTPattern[1];
    fringes[0] = rawArgumentList;

    ASTPattern thePattern = f.newCompoundPattern(
                                                 RelationshipArgumentsNodeImpl.class,
                                                 fringes
                                                 );

    ElementDescriptor[] requiredEnvTypes = null;


   // No result type is declared for the tuple.
   ElementDescriptor rType = null;

    compiler.registerPlugin( newPlugin, thePattern, requiredEnvTypes, rType );

  }
}
