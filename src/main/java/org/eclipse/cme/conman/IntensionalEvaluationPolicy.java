package org.eclipse.cme.conman;

/**
 * When the specification of an intensional group is evaluated.
 */
public interface IntensionalEvaluationPolicy {

    /**
     * @return whether the specification is evaluated when evaluate is called
     */
    public boolean evaluatesOnRequest();
}
