package org.eclipse.cme.cat.methodgraph;

import org.eclipse.cme.cat.framework.methodgraph.CACommonGenerationContext;

/**
 * A value that a combined method passes on, returns or throws.
 */
public interface CAArgument {

	/**
	 * Generates the code of the value.
	 */
	public void generateArgumentValueCode(CACommonGenerationContext generationContext);

	/**
	 * Generates the code of the exception that stands in place of the value (null if none).
	 */
	public void generateArgumentExceptionCode(CACommonGenerationContext generationContext);
}
