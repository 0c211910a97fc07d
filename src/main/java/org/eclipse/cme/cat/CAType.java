package org.eclipse.cme.cat;

/**
 * A type that generated code names.
 */
public class CAType {

	private final String selfIdentifyingName;

	/**
	 * @param selfIdentifyingName the name generated code uses, such as int, void or java.lang.String
	 */
	public CAType(String selfIdentifyingName) {
		// interned, so that the generators may compare names with literals by identity
		this.selfIdentifyingName = selfIdentifyingName.intern();
	}

	public String getSelfIdentifyingName() {return selfIdentifyingName;}

	public String toString() {return selfIdentifyingName;}
}
