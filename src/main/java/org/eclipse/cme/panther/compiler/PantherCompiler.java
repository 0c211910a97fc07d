package org.eclipse.cme.panther.compiler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cme.panther.ast.ExpressionNode;
import org.eclipse.cme.panther.ast.LiteralNode;
import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.queryGraph.impl.QueryGraphAbstractFactory;
import org.eclipse.cme.util.labelProvider.ElementDescriptor;

/**
 * Compiles Panther syntax trees into query graphs of the query engine through the registered
 * plugins. A node is compiled by the first registered plugin whose pattern matches it and whose
 * required environment entries are there; its fringe children are compiled first.
 */
public class PantherCompiler {

    /** The registrars whose loading registers the plugins. */
    private static final String[] REGISTRARS = { "org.eclipse.cme.panther.compiler.plugins.PluginRegistrar",
        "org.eclipse.cme.panther.compiler.plugins.conman.ConManPluginRegistrar" };

    private static PantherCompiler singleton;

    private final ASTPatternFactory patternFactory = new ASTPatternFactory();
    private final QueryGraphAbstractFactory queryFactory = new QueryGraphAbstractFactory();
    private final List registrations = new ArrayList();
    private int variableCount = 0;

    /**
     * @return the compiler, with the plugins of the registrars registered
     */
    public static synchronized PantherCompiler singleton() {
        if (singleton == null) {
            singleton = new PantherCompiler();
            for (int i = 0; i < REGISTRARS.length; i++) {
                try {
                    Class.forName(REGISTRARS[i]);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
        }
        return singleton;
    }

    public ASTPatternFactory getPatternFactory() {
        return patternFactory;
    }

    public QueryGraphAbstractFactory getQueryFactory() {
        return queryFactory;
    }

    /**
     * @param requiredEnvTypes the environment entries (name and type) the plugin needs, or null
     * @param resultType what the plugin's queries yield, or null
     */
    public void registerPlugin(PantherPlugin plugin, ASTPattern pattern, ElementDescriptor[] requiredEnvTypes, ElementDescriptor resultType) {
        registrations.add(new Object[] { plugin, pattern, requiredEnvTypes, resultType });
    }

    /**
     * @return the variable made for name while compiling one node, made now if there is none
     */
    public QueryGraphNode findOrCreateNewVariable(String name, Map newVariables) {
        QueryGraphNode variable = (QueryGraphNode) newVariables.get(name);
        if (variable == null) {
            variable = queryFactory.createVariableTerminal(name + (++variableCount));
            newVariables.put(name, variable);
        }
        return variable;
    }

    /**
     * Compiles a tree to be evaluated over an input collection of the given type ($inputcollection
     * of the query context), or over none if the type is null.
     *
     * @exception IllegalArgumentException if no registered plugin compiles the tree
     */
    public QueryGraphNode compile(ExpressionNode tree, Class inputCollectionType) {
        Map environment = new HashMap();
        Map types = new HashMap();
        if (inputCollectionType != null) {
            environment.put("inputCollection", queryFactory.createVariableTerminal(Environment.INPUT_COLLECTION));
            types.put("inputCollection", inputCollectionType);
        }
        QueryGraphNode graph = compile(tree, environment, types, null);
        if (graph == null) {
            throw new IllegalArgumentException("no registered plugin compiles " + tree);
        }
        return graph;
    }

    /**
     * @param required the class the node, or the result type of its plugin, must be of, or null
     * @return the compiled node, or null if no plugin compiles it
     */
    private QueryGraphNode compile(Object node, Map environment, Map types, Class required) {
        for (int r = 0; r < registrations.size(); r++) {
            Object[] registration = (Object[]) registrations.get(r);
            PantherPlugin plugin = (PantherPlugin) registration[0];
            ASTPattern pattern = (ASTPattern) registration[1];
            ElementDescriptor resultType = (ElementDescriptor) registration[3];
            if (!pattern.nodeClass.isInstance(node) || !available((ElementDescriptor[]) registration[2], types)
                || (required != null && !required.isInstance(node) && (resultType == null || !required.isAssignableFrom(resultType.getType())))) {
                continue;
            }
            Map childEnvironment = new HashMap(environment);
            Map childTypes = new HashMap(types);
            Object context = node instanceof ExpressionNode ? ((ExpressionNode) node).getChild("context") : null;
            if (plugin instanceof AbstractContextPropagatingPlugin && context instanceof LiteralNode
                && environment.containsKey(((LiteralNode) context).getValue())) {
                childEnvironment.put("inputCollection", environment.get(((LiteralNode) context).getValue()));
                childTypes.put("inputCollection", types.get(((LiteralNode) context).getValue()));
            }
            Map newVariables = new HashMap();
            List fringes = new ArrayList();
            boolean matches = true;
            for (int p = 0; matches && p < pattern.parts.length; p++) {
                ASTPattern part = pattern.parts[p];
                Object child = ((ExpressionNode) node).getChild(part.name);
                if (part.kind == ASTPattern.SIMPLE) {
                    matches = child == null || part.nodeClass.isInstance(child);
                } else if (part.kind == ASTPattern.FRINGE) {
                    matches = compileFringe(part, child, childEnvironment, childTypes, newVariables, fringes);
                } else {
                    List children = child == null ? new ArrayList() : (List) child;
                    for (int c = 0; matches && c < children.size(); c++) {
                        matches = compileFringe(part, children.get(c), childEnvironment, childTypes, newVariables, fringes);
                    }
                }
            }
            if (matches) {
                return plugin.compile(new NodeWithEnv(node, environment), newVariables,
                    (QueryGraphNode[]) fringes.toArray(new QueryGraphNode[fringes.size()]));
            }
        }
        return null;
    }

    /**
     * Compiles a fringe child into fringes (null for an absent optional one).
     *
     * @return whether the child matched the part
     */
    private boolean compileFringe(ASTPattern part, Object child, Map environment, Map types, Map newVariables, List fringes) {
        if (child == null) {
            fringes.add(null);
            return part.optional;
        }
        if (part.extraEnvType != null) {
            environment = new HashMap(environment);
            types = new HashMap(types);
            environment.put(part.extraEnvType.getName(), findOrCreateNewVariable(part.extraEnvType.getName(), newVariables));
            types.put(part.extraEnvType.getName(), part.extraEnvType.getType());
        }
        QueryGraphNode compiled = compile(child, environment, types, part.nodeClass);
        fringes.add(compiled);
        return compiled != null;
    }

    /**
     * @return whether the environment has each required entry, of the required type
     */
    private static boolean available(ElementDescriptor[] required, Map types) {
        for (int i = 0; required != null && i < required.length; i++) {
            Class type = (Class) types.get(required[i].getName());
            if (type == null || !required[i].getType().isAssignableFrom(type)) {
                return false;
            }
        }
        return true;
    }
}
