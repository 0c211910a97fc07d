package org.eclipse.cme.panther.compiler.plugins;

import java.util.Map;

import org.eclipse.cme.conman.util.ConManLabelProviderRegistrar;
import org.eclipse.cme.panther.ast.LiteralNode;
import org.eclipse.cme.panther.ast.impl.TypeUnitSpecificationNodeImpl;
import org.eclipse.cme.panther.compiler.ASTPattern;
import org.eclipse.cme.panther.compiler.ASTPatternFactory;
import org.eclipse.cme.panther.compiler.AbstractPantherPlugin;
import org.eclipse.cme.panther.compiler.NodeWithEnv;
import org.eclipse.cme.panther.compiler.PantherCompiler;
import org.eclipse.cme.panther.compiler.PantherPlugin;
import org.eclipse.cme.panther.utils.RegexpUtils;
import org.eclipse.cme.puma.Operator;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;
import org.eclipse.cme.puma.searchable.SearchableRead;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;
import org.eclipse.cme.util.labelProvider.ElementDescriptorImpl;

/**
 * Compiles a type declaration selector (a TypeUnitSpecificationNode) into a forall query that
 * keeps the type units found transitively under the input collection whose last name component
 * matches the name pattern.
 */
public class DeclSelectorPlugin extends AbstractPantherPlugin implements PantherPlugin {

  public DeclSelectorPlugin (PantherCompiler comp) {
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
    QueryGraphAbstractFactory f = getQueryFactory();
    QueryGraphNode collection = f.createAttributeAccess((QueryGraphNode) n.environment.get("inputCollection"), "elementsTransitive");
    QueryGraphNode variable = getCompiler().findOrCreateNewVariable("type", newVariables);
    String name = ((LiteralNode) ((org.eclipse.cme.panther.ast.ExpressionNode) n.node).getChild("name")).getValue();
    // The simple name is the last component of the full name, for example C in a.b.C. A member
    // unit's name ends in its parameter list, as in a.b.C.m(I), and a type unit's has none.
    Operator nameTest = f.createOperator("booleanmatches",
                                         f.createStringLiteral("(?!.*\\()(.*\\.)?" + RegexpUtils.getNameComponentPerlPattern(name)),
                                         f.createAttributeAccess(variable, "selfIdentifyingName"));
    Operator unitTest = f.createOperator("instanceof", variable, f.createStringLiteral("org.eclipse.cme.conman.Unit"));
    Operator forall = f.createOperator("forall", collection, variable, f.createOperator("and", unitTest, nameTest), variable);
    return forall;
  }

  public static void registerWith(PantherCompiler compiler) {
    PantherPlugin newPlugin = new DeclSelectorPlugin(compiler);

    ASTPatternFactory f = compiler.getPatternFactory();

    ASTPattern[] parts = new ASTPattern[2];
    parts[0] = f.newSimplePattern("context", LiteralNode.class);
    parts[1] = f.newSimplePattern("name", LiteralNode.class);

    ASTPattern thePattern = f.newCompoundPattern(
                                                 TypeUnitSpecificationNodeImpl.class,
                                                 parts
                                                 );

    ElementDescriptor[] requiredEnvTypes = { new ElementDescriptorImpl("inputCollection",
                                                                       SearchableRead.class) };

    compiler.registerPlugin( newPlugin, thePattern, requiredEnvTypes, ConManLabelProviderRegistrar.unitSearchableDescriptor );
  }

}
