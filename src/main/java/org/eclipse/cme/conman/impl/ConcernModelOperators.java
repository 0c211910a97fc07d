/*
 * Implements three query operators over relationships, told apart by two flags fixed when the
 * operators are registered. ConcernModelElementImpl's static initializer calls registerWith, so
 * the operators exist once that class is loaded. apply either filters the input space's
 * relationships by name and signature, or maps given relationships to their sources or targets.
 * Both paths write into a fresh result collection that the environment supplies.
 */
package org.eclipse.cme.conman.impl;

import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.DirectedBinaryRelationship;
import org.eclipse.cme.conman.Relationship;
import org.eclipse.cme.puma.Environment;
import org.eclipse.cme.puma.QueryGraphNode;
import org.eclipse.cme.puma.operators.OperatorDefinition;
import org.eclipse.cme.puma.queryGraph.registry.OperatorRegistry;
import org.eclipse.cme.puma.searchable.Searchable;
import org.eclipse.cme.puma.searchable.SearchableWrite;

/**
 * The query operators of the concern model:
 * conmanrelationshipsoperator(namePattern, signature) gives the relationships of the input
 * concern space whose name matches namePattern and whose elements (source, then target) match
 * the signature tuple, if there is one: an element matches a string by its self-identifying name
 * (a regular expression, so ".*" is a wild card), a collection by being in it, else by being it.
 * conmanrelationshipssourcesoperator(relationships) and conmanrelationshipstargetsoperator
 * (relationships) give their sources and targets.
 */
public class ConcernModelOperators implements OperatorDefinition {

    /**
     * relationships selects the filtering operator; otherwise sources picks the source end (true)
     * or the target end (false).
     */
    private final boolean relationships, sources;

    private ConcernModelOperators(boolean relationships, boolean sources) {
        this.relationships = relationships;
        this.sources = sources;
    }

    /**
     * Each name gets one shared instance, so apply keeps its per-call data in locals, never in
     * fields.
     */
    static void registerWith(OperatorRegistry registry) {
        registry.register("conmanrelationshipsoperator", new ConcernModelOperators(true, false));
        registry.register("conmanrelationshipssourcesoperator", new ConcernModelOperators(false, true));
        registry.register("conmanrelationshipstargetsoperator", new ConcernModelOperators(false, false));
    }

    public Object apply(QueryGraphNode[] ops, Environment env) {
        SearchableWrite result = env.newResultsCollection();
        if (relationships) {
            // The pattern must match the whole simple name, since matcher().matches() is used;
            // "refers" does not match "refersTo", but "refers.*" does.
            Pattern name = Pattern.compile((String) ops[0].evaluate(env));
            // A missing or null second operand means no signature, and then every relationship
            // with a matching name passes.
            Object signature = ops.length > 1 && ops[1] != null ? ops[1].evaluate(env) : null;
            // The input collection must be a ConcernSpace, and relationships are gathered from
            // everything nested below it, not only from its direct elements.
            ConcernSpace space = (ConcernSpace) env.lookup(Environment.INPUT_COLLECTION);
            for (Iterator it = space.getRelationshipsTransitive().iterator(); it.hasNext();) {
                Relationship relationship = (Relationship) it.next();
                if (name.matcher(relationship.getSimpleName()).matches() && matches(relationship, signature)) {
                    result.add(relationship);
                }
            }
            return result;
        }
        // Relationships that are not DirectedBinaryRelationship are skipped. The contains check
        // keeps each end once and relies on the results collection also being a
        // java.util.Collection.
        for (Iterator it = Environment.elementsOf(ops[0].evaluate(env)); it.hasNext();) {
            Object relationship = it.next();
            if (relationship instanceof DirectedBinaryRelationship) {
                DirectedBinaryRelationship directed = (DirectedBinaryRelationship) relationship;
                Object end = sources ? directed.getSource() : directed.getTarget();
                if (!((Collection) result).contains(end)) {
                    result.add(end);
                }
            }
        }
        return result;
    }

    /**
     * A signature needs exactly two entries, source then target, in its iteration order. For
     * example, the entries "a.B" and ".*" match refersTo(a.B -> c.D) because "a.B" matches the
     * source name and ".*" matches any target.
     */
    private static boolean matches(Relationship relationship, Object signature) {
        if (signature == null) {
            return true;
        }
        // Relationships that are not directed binary cannot match any signature, and neither can a
        // signature of any size other than two.
        if (!(relationship instanceof DirectedBinaryRelationship) || ((Searchable) signature).size() != 2) {
            return false;
        }
        DirectedBinaryRelationship directed = (DirectedBinaryRelationship) relationship;
        Iterator it = ((Searchable) signature).iterator();
        return matches(directed.getSource(), it.next()) && matches(directed.getTarget(), it.next());
    }

    /**
     * A string entry is a regular expression over the whole self-identifying name. A collection
     * entry matches by identity of one of its members, not by equals, and any other entry matches
     * only the element itself.
     */
    private static boolean matches(ConcernModelElement element, Object entry) {
        if (entry instanceof String) {
            return Pattern.matches((String) entry, element.selfIdentifyingName());
        }
        if (entry instanceof Searchable || entry instanceof Collection) {
            for (Iterator it = Environment.elementsOf(entry); it.hasNext();) {
                if (it.next() == element) {
                    return true;
                }
            }
            return false;
        }
        return entry == element;
    }
}
