package org.eclipse.cme.jasco;

import java.util.Vector;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.StructuralPropertyDescriptor;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.Type;

/**
 * Finds the free variables of a piece of a syntax tree: the names that the piece uses as
 * variables and does not declare itself. The tree needs no bindings: a name counts as a variable
 * unless it stands as a method name, a type, a label or a member selected from another
 * expression.
 */
public class FreeVariables
{
	/**
	 * Returns the names (String) of the free variables of astn, in the order of their first use.
	 */
	public Vector find(ASTNode astn)
	{
		final Vector used = new Vector();
		final Vector declared = new Vector();
		astn.accept(new ASTVisitor()
		{
			public boolean visit(SimpleName name)
			{
				String id = name.getIdentifier();
				if (name.isDeclaration())
				{
					declared.addElement(id);
				}
				else if (isVariable(name) && !used.contains(id))
				{
					used.addElement(id);
				}
				return false;
			}
		});
		used.removeAll(declared);
		return used;
	}

	private boolean isVariable(SimpleName name)
	{
		ASTNode parent = name.getParent();
		StructuralPropertyDescriptor location = name.getLocationInParent();
		return !(parent instanceof Type)
			&& location != MethodInvocation.NAME_PROPERTY
			&& location != SuperMethodInvocation.NAME_PROPERTY
			&& location != FieldAccess.NAME_PROPERTY
			&& location != SuperFieldAccess.NAME_PROPERTY
			&& location != QualifiedName.NAME_PROPERTY
			&& !location.getId().equals("label");
	}
}
