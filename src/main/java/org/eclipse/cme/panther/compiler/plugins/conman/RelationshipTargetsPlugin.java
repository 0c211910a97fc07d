/*
 * Mirrors the sources plugin but emits the ConMan targets operator. registerWith declares a single
 * "relationships" fringe operand over any ExpressionNode. compile wraps that compiled operand,
 * fringe[0], in the targets operator and returns it. The plugin needs no environment entries and
 * declares its result with the unit searchable descriptor.
 */
package org.eclipse.cme.panther.compiler.plugins.conman;

import java.util.Map;

import org.eclipse.cme.conman.util.ConManLabelProviderRegistrar;
import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.impl.TargetOfNavigatorNodeImpl;
import org.eclipse.cme.panther.compiler.ASTPattern;
import org.eclipse.cme.panther.compiler.ASTPatternFactory;
import org.eclipse.cme.panther.compiler.AbstractPantherPlugin;
import org.eclipse.cme.panther.compiler.NodeWithEnv;
import org.eclipse.cme.panther.compiler.PantherCompiler;
import org.eclipse.cme.panther.compiler.PantherPlugin;
import org.eclipse.cme.puma.Operator;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;

/**
 * Compiles a target-of navigator into the ConMan relationship-targets operator, applied to
 * whatever the relationships expression yields.
 */
public class RelationshipTargetsPlugin
    extends AbstractPantherPlugin
    implements PantherPlugin     {
    public RelationshipTargetsPlugin(PantherCompiler compiler) {
        super(compiler);
    }

   /**
    * No variables are created and the environment is not read; only the compiled fringe feeds the
    * operator. The local is named sourceOfQuery, but it holds the targets operator.
    */
   public QueryGraphNode compile(NodeWithEnv nodeWithEnv, Map newVariables, QueryGraphNode[] fringe) {
       TargetOfNavigatorNodeImpl node = (TargetOfNavigatorNodeImpl)nodeWithEnv.node;
        QueryGraphAbstractFactory f = getQueryFactory();

        // fringe[0] is the only fringe operand, the compiled "relationships" expression.
        Operator sourceOfQuery = f.createOperator("conmanrelationshipstargetsoperator",
                                                  fringe[0]
                                                  );
        return sourceOfQuery;
    }

    public static void registerWith(PantherCompiler compiler) {
        PantherPlugin instance = new RelationshipTargetsPlugin(compiler);

        ASTPatternFactory f = compiler.getPatternFactory();
        // The array size fixes fringe at one entry, matching the fringe[0] read in compile.
        ASTPattern[] operands = new ASTPattern[1];

        operands[0] = f.newFringePattern("relationships",  ExpressionNode.class,
                                          false);
        // The match is limited to TargetOfNavigatorNodeImpl, which is the type compile casts the
        // node to.
        ASTPattern pattern = f.newCompoundPattern(TargetOfNavigatorNodeImpl.class,
                                                  operands);
        // No environment entries are required: this plugin does not read an input collection,
        // unlike the unit specification plugins.
        ElementDescriptor[] requiredEnvTypes = null;
        // The result shares its descriptor with the sources and pointcut plugins.
        ElementDescriptor resultDescriptor = ConManLabelProviderRegistrar.unitSearchableDescriptor;
        // The instance is bound to this pattern, so compile is invoked for each target-of node
        // that matches it.
        compiler.registerPlugin(instance, pattern, requiredEnvTypes, resultDescriptor);
    }
}
