/*
 * Compiles a relationship unit specification into a single ConMan relationships operator that
 * takes a pattern built from the relationship name plus one compiled fringe operand. registerWith
 * installs an instance under a five-operand compound pattern whose classifiers, modifiers and
 * signature operands are fringes. It requires the environment to supply inputCollection as a
 * ConcernSpace. Unlike the pointcut and static-initialization plugins, no variable is bound and no
 * forall is built, so the operator's result is returned directly.
 */
package org.eclipse.cme.panther.compiler.plugins.conman;

import java.util.Map;

import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.panther.ast.LiteralNode;
import org.eclipse.cme.panther.ast.impl.RelationshipArgumentsNodeImpl;
import org.eclipse.cme.panther.ast.impl.RelationshipUnitSpecificationNodeImpl;
import org.eclipse.cme.panther.compiler.ASTPattern;
import org.eclipse.cme.panther.compiler.ASTPatternFactory;
import org.eclipse.cme.panther.compiler.AbstractPantherPlugin;
import org.eclipse.cme.panther.compiler.NodeWithEnv;
import org.eclipse.cme.panther.compiler.PantherCompiler;
import org.eclipse.cme.panther.compiler.PantherPlugin;
import org.eclipse.cme.panther.utils.RegexpUtils;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.Terminal;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;
import org.eclipse.cme.util.labelProvider.ElementDescriptorImpl;

public class RelationshipSpecificationPlugin
    extends AbstractPantherPlugin
    implements PantherPlugin     {
    public RelationshipSpecificationPlugin(PantherCompiler compiler) {
        super(compiler);
    }

   public QueryGraphNode compile(NodeWithEnv nodeWithEnv, Map newVariables, QueryGraphNode[] fringe) {
       RelationshipUnitSpecificationNodeImpl relationship = (RelationshipUnitSpecificationNodeImpl)nodeWithEnv.node;
        QueryGraphAbstractFactory f = getQueryFactory();

       // The name literal is converted by RegexpUtils into a regular-expression name component and
       // wrapped as a string literal. getName() is dereferenced directly, so the node must carry a
       // name.
       Terminal relationshipName = f.createStringLiteral(RegexpUtils.getNameComponentPerlPattern(relationship.getName().getValue()));

        // Only the third compiled fringe operand is passed to the operator; the first two do not
        // reach the resulting query.
        QueryGraphNode relationshipQuery = f.createOperator("conmanrelationshipsoperator",
                                                            relationshipName,
                                                            fringe[2]
                                                            );
        return relationshipQuery;
    }

    public static void registerWith(PantherCompiler compiler) {
        PantherPlugin instance = new RelationshipSpecificationPlugin(compiler);
        ASTPatternFactory f = compiler.getPatternFactory();
        ElementDescriptor unitExtraEnvType = new ElementDescriptorImpl("unit", 
                                                                 Unit.class);
        ASTPattern[] operands = new ASTPattern[5];

        operands[0] = f.newSimplePattern("context",
                                         LiteralNode.class);
        operands[1] = f.newFringePattern("classifiers",
                                         Boolean.class,
                                         unitExtraEnvType, true);
        operands[2] = f.newFringePattern("modifiers",
                                         Boolean.class,
                                         unitExtraEnvType, true);
        operands[3] = f.newSimplePattern("name",
                                         LiteralNode.class);
        // This is the third fringe pattern registered, after classifiers and modifiers.
        operands[4] = f.newFringePattern("signature",
                                         RelationshipArgumentsNodeImpl.class, 
                                          true);
        ASTPattern pattern = f.newCompoundPattern(RelationshipUnitSpecificationNodeImpl.class,
                                                  operands);
        ElementDescriptor[] requiredEnvTypes = {new ElementDescriptorImpl("inputCollection",
                                                                    ConcernSpace.class)
        };
        // A null descriptor is handed to registerPlugin, so this plugin declares no result type.
        ElementDescriptor resultDescriptor = null;
        compiler.registerPlugin(instance, pattern, requiredEnvTypes, resultDescriptor);
    }
    
}
