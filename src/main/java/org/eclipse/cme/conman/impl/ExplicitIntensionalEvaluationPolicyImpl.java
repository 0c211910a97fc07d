package org.eclipse.cme.conman.impl;

import org.eclipse.cme.conman.IntensionalEvaluationPolicy;

/**
 * The specification is evaluated when, and only when, evaluate is called.
 */
public class ExplicitIntensionalEvaluationPolicyImpl implements IntensionalEvaluationPolicy {

    public boolean evaluatesOnRequest() {
        return true;
    }
}
