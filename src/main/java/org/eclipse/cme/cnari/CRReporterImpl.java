package org.eclipse.cme.cnari;

import java.io.PrintStream;

/**
 * Prints what is reported for rationales, each line headed by the rationale's description, or
 * in verbose mode by the descriptions of the rationale and all that it is part of.
 */
public class CRReporterImpl {

    private final boolean verbose;
    private final PrintStream out;

    /**
     * A reporter that prints on standard error, not verbose.
     */
    public CRReporterImpl() {
        this(false, System.err);
    }

    public CRReporterImpl(boolean verbose, PrintStream out) {
        this.verbose = verbose;
        this.out = out;
    }

    public void report(CRRationale rationale, String message) {
        String heading = rationale.getDescription();
        for (CRRationale r = rationale.getParentRationale(); verbose && r != null; r = r.getParentRationale()) {
            heading = r.getDescription() + ": " + heading;
        }
        out.println(heading + ": " + message);
    }
}
