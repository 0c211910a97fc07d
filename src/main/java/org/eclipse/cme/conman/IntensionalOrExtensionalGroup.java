package org.eclipse.cme.conman;

import org.eclipse.cme.util.UninterruptibleMonitor;

/**
 * A group whose elements are either given (extensional) or computed by evaluating a
 * specification in the contexts added for it (intensional).
 */
public interface IntensionalOrExtensionalGroup {

    public enum GroupKind { INTENSIONAL, EXTENSIONAL }

    public void addToContextForIntensionalSpecificationEvaluation(ConcernModelElement context);

    public void setEvaluationPolicy(IntensionalEvaluationPolicy policy);

    public void setSpecificationDefinition(SpecificationDefinition specification);

    /**
     * Asks for the specification to be evaluated; an intensional group whose policy evaluates on
     * request then holds the specification's answer.
     */
    public void evaluate(UninterruptibleMonitor monitor);
}
