package org.eclipse.cme.cat;

/**
 * A method that generated code calls.
 */
public class CAMethod {

	private final CAType declaringType;
	private final String simpleName;
	private final CAType returnType;

	public CAMethod(CAType declaringType, String simpleName, CAType returnType) {
		this.declaringType = declaringType;
		this.simpleName = simpleName;
		this.returnType = returnType;
	}

	public CAType getDeclaringType() {return declaringType;}

	public String getSimpleName() {return simpleName;}

	/**
	 * @return the return type; void or null for none
	 */
	public CAType getReturnType() {return returnType;}
}
