package org.eclipse.cme.jasco;

import java.util.Vector;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Changes the syntax tree a Resolver works on: adds getters for the fields that resolved
 * statements read, and deletes the nodes that the Resolver has rewritten, once it is done.
 */
public class ASTManipulator
{
	private Vector/*ASTNode*/ toDelete = new Vector();

	/**
	 * The name of the getter of the field vdf: "getX" for a field x.
	 */
	public String generateGetMethod(VariableDeclarationFragment vdf)
	{
		String name = vdf.getName().getIdentifier();
		return "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Adds to the type declaring the field vdf a public getter returning it, unless the type
	 * already has a method of that name.
	 */
	public void addGetter(VariableDeclarationFragment vdf)
	{
		FieldDeclaration field = (FieldDeclaration) vdf.getParent();
		TypeDeclaration type = (TypeDeclaration) field.getParent();
		String getterName = generateGetMethod(vdf);
		MethodDeclaration[] methods = type.getMethods();
		for (int i=0; i<methods.length; i++)
		{
			if (methods[i].getName().getIdentifier().equals(getterName))
			{
				return;
			}
		}

		AST ast = type.getAST();
		MethodDeclaration getter = ast.newMethodDeclaration();
		getter.setName(ast.newSimpleName(getterName));
		getter.modifiers().add(ast.newModifier(Modifier.ModifierKeyword.PUBLIC_KEYWORD));
		getter.setReturnType2((org.eclipse.jdt.core.dom.Type) ASTNode.copySubtree(ast, field.getType()));
		Block body = ast.newBlock();
		ReturnStatement ret = ast.newReturnStatement();
		ret.setExpression(ast.newSimpleName(vdf.getName().getIdentifier()));
		body.statements().add(ret);
		getter.setBody(body);
		type.bodyDeclarations().add(getter);
	}

	/**
	 * Queues astn for deletion by deleteQueued.
	 */
	public void addToDelete(ASTNode astn)
	{
		if (!toDelete.contains(astn))
		{
			toDelete.addElement(astn);
		}
	}

	/**
	 * Deletes the queued nodes from the tree and empties the queue.
	 */
	public void deleteQueued()
	{
		for (int i=0; i<toDelete.size(); i++)
		{
			((ASTNode) toDelete.elementAt(i)).delete();
		}
		toDelete.removeAllElements();
	}
}
