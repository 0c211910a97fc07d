/*
 * Keeps a rationale's description and parent, and sends each report to its own reporter or else up
 * the parent chain; if no rationale in the chain has a reporter, the message is dropped.
 */
package org.eclipse.cme.cnari;

/**
 * A rationale with a description, reporting through a reporter (its parent's if it has none).
 */
public class CRRationaleImpl implements CRRationale {

    private final String description;
    private final CRRationale parentRationale;
    private final CRReporterImpl reporter;

    public CRRationaleImpl(String description, CRRationale parentRationale, CRReporterImpl reporter) {
        this.description = description;
        this.parentRationale = parentRationale;
        this.reporter = reporter;
    }

    public String getDescription() {
        return description;
    }

    public CRRationale getParentRationale() {
        return parentRationale;
    }

    public void report(String message) {
        if (reporter != null) {
            reporter.report(this, message);
        } else if (parentRationale != null) {
            // The parent reports it as its own, so the heading printed is the description of the
            // ancestor that has the reporter.
            parentRationale.report(message);
        }
    }
}
