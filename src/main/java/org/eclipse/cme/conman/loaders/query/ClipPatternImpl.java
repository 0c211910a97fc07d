package org.eclipse.cme.conman.loaders.query;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.ConcernSpace;
import org.eclipse.cme.conman.SpecificationDefinition;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.conman.impl.ConcernImpl;
import org.eclipse.cme.conman.impl.RefersToRelationship;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.puma.searchable.javaAdapters.OrderedList;

/**
 * A pattern in the CLIP query syntax. The form written so far:
 *
 *   allreferencesfrom concern NAME to concern NAME;
 *
 * designates the inferred references (RefersToRelationships) from the units of the first concern
 * to the units of the second. The names are resolved in the evaluation contexts.
 */
public class ClipPatternImpl implements SpecificationDefinition {

    private static final Pattern ALL_REFERENCES_FROM =
        Pattern.compile("\\s*allreferencesfrom\\s+concern\\s+(\\S+)\\s+to\\s+concern\\s+([^\\s;]+)\\s*;\\s*");

    private final String text;
    private final String fromName;
    private final String toName;

    /**
     * @exception IllegalArgumentException if the text is not of a form written so far
     */
    public ClipPatternImpl(String text) {
        this.text = text;
        Matcher m = ALL_REFERENCES_FROM.matcher(text);
        if (!m.matches()) {
            throw new IllegalArgumentException("not a CLIP pattern of a known form: " + text);
        }
        fromName = m.group(1);
        toName = m.group(2);
    }

    /**
     * @exception IllegalArgumentException if a name is not the name of a concern in the contexts
     */
    public QueryableRead evaluate(QueryableRead contexts) {
        OrderedList from = unitsOf(concern(fromName, contexts));
        OrderedList to = unitsOf(concern(toName, contexts));
        OrderedList references = new OrderedList();
        for (Iterator it = contexts.iterator(); it.hasNext();) {
            Object context = it.next();
            if (context instanceof ConcernSpace) {
                for (Iterator jt = ((ConcernSpace) context).getRelationshipsTransitive().iterator(); jt.hasNext();) {
                    Object element = jt.next();
                    if (element instanceof RefersToRelationship && !references.contains(element)) {
                        RefersToRelationship reference = (RefersToRelationship) element;
                        if (from.contains(reference.getSource()) && to.contains(reference.getTarget())) {
                            references.add(reference);
                        }
                    }
                }
            }
        }
        return references;
    }

    private static Concern concern(String name, QueryableRead contexts) {
        for (Iterator it = contexts.iterator(); it.hasNext();) {
            Object context = it.next();
            ConcernModelElement element = context instanceof ConcernSpace
                ? ((ConcernSpace) context).getElementWithNameTransitive(name)
                : context instanceof ConcernImpl ? ((ConcernImpl) context).elementWithName(name) : null;
            if (element instanceof Concern) {
                return (Concern) element;
            }
        }
        throw new IllegalArgumentException("no concern named " + name + " in the evaluation context");
    }

    private static OrderedList unitsOf(Concern concern) {
        OrderedList units = new OrderedList();
        for (Iterator it = ((ConcernImpl) concern).elementsTransitive().iterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof Unit) {
                units.add(element);
            }
        }
        return units;
    }

    public String toString() {
        return text;
    }
}
