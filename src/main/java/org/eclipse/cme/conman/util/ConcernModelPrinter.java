package org.eclipse.cme.conman.util;

import java.util.Iterator;

import org.eclipse.cme.conman.Concern;
import org.eclipse.cme.conman.ConcernModelElement;
import org.eclipse.cme.conman.Unit;
import org.eclipse.cme.puma.searchable.QueryableRead;
import org.eclipse.cme.util.ObjectPrinter;

/**
 * Prints concern models and query results on standard output.
 */
public class ConcernModelPrinter {

    private static final ObjectPrinter printer = new ObjectPrinter() {
        protected String describe(Object object) {
            return object instanceof ConcernModelElement ? ((ConcernModelElement) object).selfIdentifyingName() : String.valueOf(object);
        }
    };

    /**
     * @return the printer that shows concern model elements by their self-identifying names
     */
    public static ObjectPrinter getDefaultSearchablePrinter() {
        return printer;
    }

    /**
     * Prints a query result, one element a line.
     */
    public static void printQueryable(QueryableRead result, int indent) {
        for (Iterator it = result.iterator(); it.hasNext();) {
            printer.print(null, it.next(), indent);
        }
    }

    /**
     * Prints element and, below it, the elements of each concern, recursively.
     *
     * @param showUnits whether units are printed, or only concerns and relationships
     * @param showLocations whether a unit's line shows where its definition was read from
     */
    public static void traverseAndPrint(ConcernModelElement element, boolean showUnits, boolean showLocations) {
        traverseAndPrint(element, showUnits, showLocations, 0);
    }

    private static void traverseAndPrint(ConcernModelElement element, boolean showUnits, boolean showLocations, int indent) {
        if (element instanceof Unit) {
            if (!showUnits) {
                return;
            }
            Unit unit = (Unit) element;
            printer.print(null, showLocations && unit.getDefinition() != null
                ? unit.selfIdentifyingName() + " " + unit.getDefinition().location() : unit.selfIdentifyingName(), indent);
            return;
        }
        printer.print(null, element, indent);
        if (element instanceof Concern) {
            for (Iterator it = ((Concern) element).elements().iterator(); it.hasNext();) {
                traverseAndPrint((ConcernModelElement) it.next(), showUnits, showLocations, indent + 1);
            }
        }
    }
}
