/*
 * Compiles a pointcut declarative unit specification into a query that selects, from everything
 * reachable through the environment's input collection, the ConMan units whose self-identifying
 * name matches the given name followed by an argument list. registerWith installs an instance
 * under a five-operand compound pattern. The compiler later calls compile with the matched node,
 * its environment, the variable map and the compiled fringe operands. The environment must supply
 * an inputCollection searchable.
 */
package org.eclipse.cme.panther.compiler.plugins.conman;

import java.util.Map;

import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.util.ConManLabelProviderRegistrar;
import org.eclipse.cme.panther.ast.ConstructorLiteralNode;
import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.LiteralNode;
import org.eclipse.cme.panther.ast.impl.PointcutDeclarativeUnitSpecificationNodeImpl;
import org.eclipse.cme.panther.compiler.ASTPattern;
import org.eclipse.cme.panther.compiler.ASTPatternFactory;
import org.eclipse.cme.panther.compiler.AbstractPantherPlugin;
import org.eclipse.cme.panther.compiler.NodeWithEnv;
import org.eclipse.cme.panther.compiler.PantherCompiler;
import org.eclipse.cme.panther.compiler.PantherPlugin;
import org.eclipse.cme.panther.utils.RegexpUtils;
import org.eclipse.cme.puma.Operator;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.Terminal;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;
import org.eclipse.cme.puma.searchable.SearchableRead;
import org.eclipse.cme.util.Debug;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;
import org.eclipse.cme.util.labelProvider.ElementDescriptorImpl;

public class PointcutSpecificationPlugin
    extends AbstractPantherPlugin
    implements PantherPlugin     {
    public PointcutSpecificationPlugin(PantherCompiler compiler) {
        super(compiler);
    }

   /**
    * Builds a forall over the transitive elements of inputCollection that binds the unit variable
    * and keeps each element passing the combined test. The node is cast unchecked, so it must be
    * the type the registered pattern matches.
    */
   public QueryGraphNode compile(NodeWithEnv nodeWithEnv, Map newVariables, QueryGraphNode[] fringe) {
       PointcutDeclarativeUnitSpecificationNodeImpl node = (PointcutDeclarativeUnitSpecificationNodeImpl)nodeWithEnv.node;
        QueryGraphAbstractFactory f = getQueryFactory();

        QueryGraphNode collection = f.createAttributeAccess((QueryGraphNode)(nodeWithEnv.environment).get("inputCollection"),
                                                                                                      "elementsTransitive");
        // Looking the variable up in newVariables means other compiled parts that use the name
        // unit share this same variable.
        QueryGraphNode variable = getCompiler().findOrCreateNewVariable("unit", newVariables);
        Terminal unit = f.createStringLiteral("org.eclipse.cme.conman.Unit");
        Operator unitTest = f.createOperator("instanceof", variable, unit);
        QueryGraphNode unitName = f.createAttributeAccess(variable, "selfIdentifyingName");
        LiteralNode nodeNameNode = node.getName();
        String nodeName;
        // Constructor literals are matched through the name <init> rather than through a literal
        // value.
        if (nodeNameNode instanceof ConstructorLiteralNode) {
            // All constructors
            nodeName = "<init>";
        } else {
            nodeName = nodeNameNode.getValue();
        }
        // The regex needs a dot, then the component RegexpUtils derives, then parentheses. If that
        // component matches foo, a unit named p.C.foo(int) can match but p.C.foo cannot.
        Terminal namePattern = f.createStringLiteral(".*\\."+RegexpUtils.getNameComponentPerlPattern(nodeName)+"\\(.*\\)");
        if (Debug.in("trace_panther_compilation")) {
            Debug.pl("operation conversion: \""+node+"\" -> ");
            Debug.pl("\t"+namePattern);
        }
        Operator nameTest = f.createOperator("booleanmatches", namePattern, unitName);
        // The type test, the name test and the first two compiled fringe conditions are conjoined,
        // so an element survives only if all of them hold.
        Operator wholeTest = f.createOperator("and", unitTest, nameTest, fringe[0], fringe[1], true);
        Operator forall = f.createOperator("forall", collection, variable, wholeTest, variable);
        return forall;
    }

    public static void registerWith(PantherCompiler compiler) {
        PantherPlugin instance = new PointcutSpecificationPlugin(compiler);
        ASTPatternFactory f = compiler.getPatternFactory();
        // The extra environment entry gives the classifiers and modifiers fringes a Unit named
        // unit to test, which is the same name compile binds.
        ElementDescriptor extraEnvType = new ElementDescriptorImpl("unit",
                                                                   Unit.class);
        ASTPattern[] operands = new ASTPattern[5];

        operands[0] = f.newSimplePattern("context",
                                         LiteralNode.class);
        operands[1] = f.newFringePattern("classifiers",
                                         Boolean.class,
                                         extraEnvType, true);
        operands[2] = f.newFringePattern("modifiers",
                                         Boolean.class,
                                         extraEnvType, true);
        operands[3] = f.newSimplePattern("name",
                                         LiteralNode.class);
        operands[4] = f.newFringePattern("definingType",  ExpressionNode.class, true);
        ASTPattern pattern = f.newCompoundPattern(PointcutDeclarativeUnitSpecificationNodeImpl.class,
                                                  operands);

        ElementDescriptor requiredEnvTypes[] = {new ElementDescriptorImpl("inputCollection",
                                                                          SearchableRead.class)
        };
        ElementDescriptor resultDescriptor = ConManLabelProviderRegistrar.unitSearchableDescriptor;
        compiler.registerPlugin(instance, pattern, requiredEnvTypes, resultDescriptor);
    }
}
