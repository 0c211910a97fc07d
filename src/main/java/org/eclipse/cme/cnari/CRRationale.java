package org.eclipse.cme.cnari;

/**
 * Why an action is done. A rationale may be part of a larger one, and reports what is done for it.
 */
public interface CRRationale {

    public String getDescription();

    public CRRationale getParentRationale();

    /**
     * Reports something done for this rationale through its reporter.
     */
    public void report(String message);
}
