/*
 * Compiles a static-initialization selector into a query that, for each type produced by the type
 * operand, looks up the element keyed by that type's self-identifying name followed by .Static().
 * registerWith installs it under a two-operand compound pattern. It requires an inputCollection
 * ConcernSpace and describes results as a searchable of units.
 */
package org.eclipse.cme.panther.compiler.plugins.conman;

import java.util.Map;

import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.util.ConManLabelProviderRegistrar;
import org.eclipse.cme.panther.ast.LiteralNode;
import org.eclipse.cme.panther.ast.TypeUnitSpecificationNode;
import org.eclipse.cme.panther.ast.impl.StaticInitializationSelectorNodeImpl;
import org.eclipse.cme.panther.compiler.ASTPattern;
import org.eclipse.cme.panther.compiler.ASTPatternFactory;
import org.eclipse.cme.panther.compiler.AbstractPantherPlugin;
import org.eclipse.cme.panther.compiler.NodeWithEnv;
import org.eclipse.cme.panther.compiler.PantherCompiler;
import org.eclipse.cme.panther.compiler.PantherPlugin;
import org.eclipse.cme.puma.Operator;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.Terminal;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;
import org.eclipse.cme.util.labelProvider.ElementDescriptorImpl;

public class StaticInitializationSelectorPlugin extends AbstractPantherPlugin implements PantherPlugin {
	public StaticInitializationSelectorPlugin(PantherCompiler compiler) {
		super(compiler);
	}

	public QueryGraphNode compile(NodeWithEnv nodeWithEnv, Map newVariables, QueryGraphNode[] fringe) {
		QueryGraphAbstractFactory f = getQueryFactory();

		// The type variable taken from newVariables is bound to each type in turn. The constant
		// true test below lets every type through unfiltered.
		QueryGraphNode variable = getCompiler().findOrCreateNewVariable("type", newVariables);
		Terminal test = f.createTrueLiteral(); // true

		Terminal staticName = f.createStringLiteral(".Static()");
		QueryGraphNode className = f.createAttributeAccess(variable, "selfIdentifyingName");
		// Concatenation appends the suffix to the type name, so a type named p.C yields the key
		// p.C.Static(). That key goes to findkeyedelement together with the bound type variable.
		Operator fullName = f.createOperator("concatenate", className, staticName);

		Operator staticElement = f.createOperator("findkeyedelement", fullName, variable);
		// Iterates over the compiled type fringe and yields the looked-up static element for each
		// type rather than the type itself.
		Operator forall = f.createOperator("flatforall", fringe[0], variable, test, staticElement);

		return forall;
	}

	public static void registerWith(PantherCompiler compiler) {
		PantherPlugin instance = new StaticInitializationSelectorPlugin(compiler);
		ASTPatternFactory f = compiler.getPatternFactory();
		ASTPattern[] operands = new ASTPattern[2];

		operands[0] = f.newSimplePattern("context", LiteralNode.class);
		operands[1] = f.newFringePattern("type", TypeUnitSpecificationNode.class, false);
		ASTPattern pattern = f.newCompoundPattern(StaticInitializationSelectorNodeImpl.class, operands);
		ElementDescriptor[] envTypes = { new ElementDescriptorImpl("inputCollection", ConcernSpace.class) };
		ElementDescriptor resultDescriptor = ConManLabelProviderRegistrar.unitSearchableDescriptor;
		compiler.registerPlugin(instance, pattern, envTypes, resultDescriptor);
	}
}
