package org.eclipse.cme.cat.framework.methodgraph.jsg;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.cme.cat.CAMethod;
import org.eclipse.cme.cat.CAType;
import org.eclipse.cme.cat.framework.methodgraph.CACommonArgumentImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonConditionImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonEdgeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonMethodCombinationGraphImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonNodeImpl;
import org.eclipse.cme.cat.framework.methodgraph.CACommonVariableImpl;
import org.eclipse.cme.cat.methodgraph.CAArgument;

/**
 * A combination graph that generates the Java source of the combined method's body. The nodes,
 * edges, conditions, variables and arguments are made by its create methods. The generated text
 * is kept as a sequence of skeleton strings and substitution slots: a graph derived from a base
 * graph may only redefine nodes and variables of the base (reusing their slots), and generates the
 * base's text with only those slots replaced.
 */
public class JSGMethodCombinationGraphImpl extends CACommonMethodCombinationGraphImpl {

	/** The number of substitution slots taken; slot numbers start at 1. */
	int numberOfSubstitutionElements;
	/** The number of call and selection nodes, the most values an accumulator can gather. */
	int numberOfCallNodes;
	/** The slots' texts, then the skeleton strings between them. */
	Vector substitutionStrings = new Vector();
	/** The order in which the entries of substitutionStrings make up the generated text. */
	Vector stringSequence = new Vector();

	public JSGMethodCombinationGraphImpl() {
		super(null);
	}

	public JSGMethodCombinationGraphImpl(JSGMethodCombinationGraphImpl baseGraph) {
		super(baseGraph);
		numberOfSubstitutionElements = baseGraph.numberOfSubstitutionElements;
		numberOfCallNodes = baseGraph.numberOfCallNodes;
	}

	/**
	 * Prints the body of the combined method.
	 *
	 * @param source the class the method goes into
	 * @param tagCode whether the generated pieces are tagged with comments
	 */
	public void generate(PrintStream out, CAType source, boolean tagCode) {
		JSGCodeWriter writer = new JSGCodeWriter(out);
		writer.attachToGraph(this);
		JSGGenerationContext context = new JSGGenerationContext(writer, tagCode, source, this);
		Vector sequence;
		if (baseGraph == null) {
			substitutionStrings = new Vector();
			substitutionStrings.setSize(numberOfSubstitutionElements + 1);
			stringSequence = new Vector();
			generateBody(context);
			writer.storeSkeletonAndPrintSubstitution(0);
			sequence = stringSequence;
		} else {
			JSGMethodCombinationGraphImpl base = (JSGMethodCombinationGraphImpl) baseGraph;
			base.generate(new PrintStream(OutputStream.nullOutputStream()), source, tagCode);
			substitutionStrings = new Vector(base.substitutionStrings);
			stringSequence = new Vector();
			for (Iterator it = variableDictionary.values().iterator(); it.hasNext();) {
				substitutionStrings.set(((JSGSubstitutableItem) it.next()).getSubstitutionIndex(), null);
			}
			for (Iterator it = nodeDictionary.values().iterator(); it.hasNext();) {
				Object node = it.next();
				int index = ((JSGSubstitutableItem) node).getSubstitutionIndex();
				if (index > 0) {
					substitutionStrings.set(index, null);
					if (node instanceof JSGCallNodeImpl) {substitutionStrings.set(index + 1, null);}
				}
			}
			for (Iterator it = variableDictionary.values().iterator(); it.hasNext();) {
				((CACommonVariableImpl) it.next()).generateLocalDeclaration(context);
			}
			for (Iterator it = nodeDictionary.values().iterator(); it.hasNext();) {
				CACommonNodeImpl node = (CACommonNodeImpl) it.next();
				node.generatePreTrialNodeCode(context);
				node.generateInTrialNodeCode(context);
			}
			writer.storeSkeletonAndPrintSubstitution(0);
			sequence = base.stringSequence;
		}
		for (int i = 0; i < sequence.size(); i++) {
			writer.reprint(((Integer) sequence.get(i)).intValue(), this);
		}
		out.flush();
	}

	/**
	 * @return the type of the method's value, or null if it returns none
	 */
	CAType returnTypeOf(CAMethod method) {
		CAType type = method.getReturnType();
		return type == null || type.getSelfIdentifyingName() == "void" ? null : type;
	}

	/**
	 * @return the Java text of the default value of the type: 0, false or null
	 */
	String defaultInitializationFor(CAType type) {
		String name = type.getSelfIdentifyingName();
		if (name == "boolean") {return "false";}
		return name == "int" || name == "long" || name == "short" || name == "byte" || name == "char" || name == "float" || name == "double" ? "0" : "null";
	}

	/**
	 * @return the method's name qualified by its declaring type
	 */
	String qualifiedNameOf(CAMethod method) {
		return method.getDeclaringType().getSelfIdentifyingName() + "." + method.getSimpleName();
	}

	/**
	 * @return the name of the type's package ("" for the unnamed package)
	 */
	String packageNameOf(CAType type) {
		String name = type.getSelfIdentifyingName();
		return name.lastIndexOf('.') < 0 ? "" : name.substring(0, name.lastIndexOf('.'));
	}

	public CACommonNodeImpl createCallNode(String name, boolean start, boolean inlinePreferred, CACommonArgumentImpl target, CAMethod method, Vector args) {
		return new JSGCallNodeImpl(this, name, start, inlinePreferred, target, method, args);
	}

	public CACommonNodeImpl createSelectionNode(String name, boolean start, CACommonArgumentImpl selectionValue, String selectionType) {
		return new JSGSelectionNodeImpl(this, name, start, selectionValue, selectionType);
	}

	/**
	 * @param kind 1 returns the value, 2 throws its exception, any other kind returns the value
	 *        unless it carries an exception
	 */
	public CACommonNodeImpl createExitNode(String name, short kind, CAArgument value) {
		return new JSGExitNodeImpl(this, name, kind, value);
	}

	public CACommonEdgeImpl createEdge(CACommonNodeImpl from, CACommonNodeImpl to, CACommonConditionImpl condition, CACommonVariableImpl variable) {
		return new JSGEdgeImpl(this, from, to, condition, variable);
	}

	public CACommonConditionImpl createAllCondition() {return new JSGAllConditionImpl(this);}

	public CACommonConditionImpl createGhostCondition() {return new JSGGhostConditionImpl(this);}

	public CACommonConditionImpl createFalseCondition() {return new JSGFalseConditionImpl(this);}

	public CACommonConditionImpl createNullCondition() {return new JSGNullConditionImpl(this);}

	public CACommonConditionImpl createPositiveCondition() {return new JSGPositiveConditionImpl(this);}

	public CACommonConditionImpl createZeroCondition() {return new JSGZeroConditionImpl(this);}

	public CACommonConditionImpl createSelectionCondition(CAArgument value) {return new JSGSelectionConditionImpl(this, value);}

	public CACommonConditionImpl createThrewCondition(CAType type) {return new JSGThrewConditionImpl(this, type);}

	public CACommonVariableImpl createSingleVariable(String name, CAType type) {return new JSGSingleVariableImpl(this, name, type);}

	public CACommonVariableImpl createAccumulatorVariable(String name, CAType type) {return new JSGAccumulatorVariableImpl(this, name, type);}

	public CACommonArgumentImpl createParameterArgument(int parameterNumber) {return new JSGParameterArgumentImpl(this, parameterNumber);}

	public CACommonArgumentImpl createIntLiteralArgument(int value) {return new JSGIntLiteralArgumentImpl(this, value);}

	public CACommonArgumentImpl createStringLiteralArgument(String value) {return new JSGStringLiteralArgumentImpl(this, value);}

	public CACommonArgumentImpl createInstanceFieldArgument(String fieldName) {return new JSGInstanceFieldArgumentImpl(this, fieldName);}

	public CACommonArgumentImpl createStaticFieldArgument(String fieldName) {return new JSGStaticFieldArgumentImpl(this, fieldName);}

	public CACommonArgumentImpl createVariableArgument(CACommonVariableImpl variable) {return new JSGVariableArgumentImpl(this, variable);}

	public CACommonArgumentImpl createClassNameArgument() {return new JSGClassNameArgumentImpl(this);}

	public CACommonArgumentImpl createPackageNameArgument() {return new JSGPackageNameArgumentImpl(this);}
}
