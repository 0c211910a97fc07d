/*
 * Implements the query language's built-in operators with one instance per name, all registered by
 * registerWith; apply dispatches on that name. Operands arrive unevaluated, so each case chooses
 * what to evaluate and in which Environment: let and forall evaluate their bodies in an
 * environment made by env.bind. Collections built by tuple, the set operators and forall come from
 * env.newResultsCollection, so the query context's factory decides their type.
 */
package org.eclipse.cme.puma.operators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.queryGraph.impl.AttributeAccessImpl;
import org.eclipse.cme.puma.queryGraph.impl.VariableTerminalImpl;
import org.eclipse.cme.puma.queryGraph.regexpOps.KeyedMatchResult;
import org.eclipse.cme.puma.queryGraph.regexpOps.MatchResult;
import org.eclipse.cme.puma.queryGraph.registry.OperatorRegistry;
import org.eclipse.cme.puma.searchable.Keyed;
import org.eclipse.cme.puma.searchable.SearchableWrite;

/**
 * The operators of the query language:
 * and, or (1..n operands), not; let($v, value, body); concatenate(s1, ...);
 * union, intersection, difference (set semantics over 1..n collections; difference is the first
 * less the others); forall(collection, $v, body) (the non-null values of body, in order) and
 * forall(collection, $v, test, result); flatforall(collection, $v, test, result) (results
 * flattened); matchesgroup(regex, string) (a MatchResult if the whole string matches);
 * matchesgroupobject(regex, $v.attr) (a KeyedMatchResult whose match value is $v);
 * matchesobject(regex, $v.attr) ($v if its attribute matches); booleanmatches(regex, string);
 * instanceof(object, "fully.qualified.Name"); tuple(...); findkeyedelement(key, container).
 */
public class StandardOperators implements OperatorDefinition {

  /**
   * Each name here needs a case in apply; the default branch treats any uncased name as
   * findkeyedelement.
   */
  private static final String[] NAMES = { "and", "or", "not", "let", "concatenate", "union", "intersection",
    "difference", "forall", "flatforall", "matchesgroup", "matchesgroupobject", "matchesobject",
    "booleanmatches", "instanceof", "tuple", "findkeyedelement" };

  private final String name;

  private StandardOperators(String name) {
    this.name = name;
  }

  public static void registerWith(OperatorRegistry registry) {
    for (int i = 0; i < NAMES.length; i++) {
      registry.register(NAMES[i], new StandardOperators(NAMES[i]));
    }
  }

  public Object apply(QueryGraphNode[] ops, Environment env) {
    switch (name) {
      // Short-circuits: "and" returns false at the first false operand, "or" true at the first
      // true one, leaving later operands unevaluated. With no operands, "and" gives true and "or"
      // false. Any non-Boolean operand reached makes truth throw.
      case "and":
      case "or":
        boolean isAnd = name.equals("and");
        for (int i = 0; i < ops.length; i++) {
          if (truth(ops[i].evaluate(env)) != isAnd) {
            return Boolean.valueOf(!isAnd);
          }
        }
        return Boolean.valueOf(isAnd);
      case "not":
        return Boolean.valueOf(!truth(ops[0].evaluate(env)));
      case "let":
        // Inner bindings shadow outer ones, since lookup walks from the innermost binding outward.
        return ops[2].evaluate(env.bind(variable(ops[0]), ops[1].evaluate(env)));
      case "concatenate":
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < ops.length; i++) {
          // A null operand value is appended as the text "null".
          buf.append(ops[i].evaluate(env));
        }
        return buf.toString();
      case "union":
      case "intersection":
      case "difference":
        return combine(ops, env);
      case "forall":
      case "flatforall":
        return forall(ops, env, name.equals("flatforall"));
      case "matchesgroup": {
        Matcher m = match(ops, env, ops[1].evaluate(env));
        return m == null ? null : new MatchResult(m);
      }
      case "matchesgroupobject":
      case "matchesobject": {
        // The holder is evaluated separately from its attribute, so matchesobject can return the
        // object itself: for matchesobject("get.*", $m.name), $m when its name is getX.
        AttributeAccessImpl access = (AttributeAccessImpl) ops[1];
        Object holder = access.getTarget().evaluate(env);
        Matcher m = match(ops, env, access.access(holder));
        if (m == null) {
          return null;
        }
        return name.equals("matchesobject") ? holder : new KeyedMatchResult(m, holder);
      }
      case "booleanmatches":
        return Boolean.valueOf(match(ops, env, ops[1].evaluate(env)) != null);
      case "instanceof":
        return Boolean.valueOf(isInstance(ops[0].evaluate(env), (String) ops[1].evaluate(env)));
      case "tuple":
        SearchableWrite tuple = env.newResultsCollection();
        for (int i = 0; i < ops.length; i++) {
          tuple.add(ops[i].evaluate(env));
        }
        return tuple;
      default: // findkeyedelement
        Object container = ops[1].evaluate(env);
        return container instanceof Keyed ? ((Keyed) container).getValueForKey(ops[0].evaluate(env)) : null;
    }
  }

  private static boolean truth(Object value) {
    if (!(value instanceof Boolean)) {
      throw new IllegalArgumentException("not a boolean: " + value);
    }
    return ((Boolean) value).booleanValue();
  }

  private static String variable(QueryGraphNode node) {
    if (!(node instanceof VariableTerminalImpl)) {
      throw new IllegalArgumentException("not a variable: " + node);
    }
    return ((VariableTerminalImpl) node).getName();
  }

  /**
   * @return the matcher of the regular expression ops[0] on the whole of value, or null if it
   *         does not match
   */
  private static Matcher match(QueryGraphNode[] ops, Environment env, Object value) {
    // A null value never matches, so booleanmatches gives false and the match operators give null.
    if (value == null) {
      return null;
    }
    // matches() requires the whole string: "get" fails on "getX" while "get.*" succeeds. The regex
    // is compiled again on every call.
    Matcher m = Pattern.compile((String) ops[0].evaluate(env)).matcher(value.toString());
    return m.matches() ? m : null;
  }

  /**
   * LinkedHashSet drops duplicates and keeps first-seen order: union of [a,b] and [b,c] gives
   * a,b,c; intersection gives b; difference gives a.
   */
  private Object combine(QueryGraphNode[] ops, Environment env) {
    Set result = new LinkedHashSet();
    for (Iterator it = Environment.elementsOf(ops[0].evaluate(env)); it.hasNext();) {
      result.add(it.next());
    }
    for (int i = 1; i < ops.length; i++) {
      Set other = new LinkedHashSet();
      for (Iterator it = Environment.elementsOf(ops[i].evaluate(env)); it.hasNext();) {
        other.add(it.next());
      }
      if (name.equals("union")) {
        result.addAll(other);
      } else if (name.equals("intersection")) {
        result.retainAll(other);
      } else {
        result.removeAll(other);
      }
    }
    SearchableWrite collection = env.newResultsCollection();
    for (Iterator it = result.iterator(); it.hasNext();) {
      collection.add(it.next());
    }
    return collection;
  }

  /**
   * With three operands the last is the body and there is no test; with four, the third is a
   * Boolean test. When flattening, each value's elements are added, so a null value adds nothing
   * and a collection is spliced in.
   */
  private static Object forall(QueryGraphNode[] ops, Environment env, boolean flatten) {
    String var = variable(ops[1]);
    SearchableWrite results = env.newResultsCollection();
    // the elements are gathered first, so that the body may change the collection
    ArrayList elements = new ArrayList();
    for (Iterator it = Environment.elementsOf(ops[0].evaluate(env)); it.hasNext();) {
      elements.add(it.next());
    }
    for (Iterator it = elements.iterator(); it.hasNext();) {
      Environment inner = env.bind(var, it.next());
      if (ops.length > 3 && !truth(ops[2].evaluate(inner))) {
        continue;
      }
      Object value = ops[ops.length - 1].evaluate(inner);
      if (flatten) {
        for (Iterator jt = Environment.elementsOf(value); jt.hasNext();) {
          results.add(jt.next());
        }
      } else if (value != null) {
        results.add(value);
      }
    }
    return results;
  }

  /**
   * Compares class names along the value's superclasses and interfaces, so a name that appears
   * nowhere there gives false rather than an error.
   */
  private static boolean isInstance(Object value, String typeName) {
    return value != null && isSubtype(value.getClass(), typeName);
  }

  private static boolean isSubtype(Class c, String typeName) {
    // Ends the recursion: getSuperclass returns null for Object and for interfaces.
    if (c == null) {
      return false;
    }
    if (c.getName().equals(typeName) || isSubtype(c.getSuperclass(), typeName)) {
      return true;
    }
    Class[] interfaces = c.getInterfaces();
    for (int i = 0; i < interfaces.length; i++) {
      if (isSubtype(interfaces[i], typeName)) {
        return true;
      }
    }
    return false;
  }
}
