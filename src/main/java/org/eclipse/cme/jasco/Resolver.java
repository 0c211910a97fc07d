/*
 * Rewrites the source text of the parent of one AST node so that each variable free in that node
 * refers to something reachable from advice code. For every free variable reported by
 * FreeVariables, the search climbs parent by parent from the node. An earlier local declaration in
 * an enclosing block is copied in front of the text, a method parameter becomes an args index, and
 * a field of the enclosing top-level type becomes a getter call on the cast thisJoinPointObject.
 * The fields defined, toplevel, freeVar and child hold the state of the current search, so the
 * nested resolve calls must save and restore them, and a manipulator must be set before resolve().
 */
package org.eclipse.cme.jasco;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

public class Resolver 
{
	private ASTNode toResolve;
	/**
	 * Text being rewritten; it starts as the parent's source, and each match replaces it with an
	 * edited copy.
	 */
	private String result;
	/**
	 * Set when the current variable has been matched, which ends its climb.
	 */
	private boolean defined;
	/**
	 * Set once the climb reaches a node with no parent or a compilation unit, which ends the
	 * search even if nothing matched.
	 */
	private boolean toplevel;
	
	/**
	 * The variable name that the per-node resolve methods compare declarations against.
	 */
	String freeVar;
	
	// The node the climb has come from: in a block, the statement on the way to toResolve.
	ASTNode child;
	
	// The local declarations already copied in front of the result.
	Vector copied = new Vector();
	
	FreeVariables freeVars;
	
	ASTManipulator manipulator;
	
	public Resolver (ASTNode astn)
	{
		defined = false;
		toplevel = false;
		
		toResolve = astn;
		// The parent's text, not the node's own, is what gets rewritten, and the parent is what
		// resolve() later queues for deletion.
		result = toResolve.getParent().toString();
				
		freeVars = new FreeVariables();
	}
	
	public String getResult()
	{
		return result;
	}

	public void setManipulator(ASTManipulator manipulator) 
	{
		this.manipulator = manipulator;
	}
	
	private void addGetter(VariableDeclarationFragment vdf)
	{
		if(manipulator != null)
		{
			manipulator.addGetter(vdf);
		}
	}
	
	private String generateGetMethod(VariableDeclarationFragment vdf)
	{
		if(manipulator != null)
		{
			return manipulator.generateGetMethod(vdf);
		}
		else
		{
			// Name used when no manipulator is set; in that case no getter is actually added to
			// the field's class.
			return "getFreeVar";
		}
	}
	
	public void resolve()
	{
		resolve(freeVars.find(toResolve), toResolve);
		
		// The statement holding the node is queued for deletion only after all of its free
		// variables are resolved.
		manipulator.addToDelete(toResolve.getParent());
	}
	
	private void resolve(Vector vars, ASTNode astn)
	{
		for (int i=0; i<vars.size(); i++)
		{
			String var = (String) vars.elementAt(i);
			// Both flags are reset for each variable, so one variable's match or top-level stop
			// does not end the next variable's search.
			defined = false;
			toplevel = false;
			resolve(var, astn);
		}
	}
	
	private void resolve(String var, ASTNode astn)
	{
		freeVar = var;
		
		// Each pass examines one node and then moves to its parent, recording the node it came
		// from in child so that a block knows where to stop looking back.
		while ((!defined) &&(!toplevel))
		{
			resolve(astn);
			
			if (!(astn.getParent() == null))
			{
				child = astn;
				astn = astn.getParent();
			}
			else
			{
				toplevel = true;
			}
		}		
	}
	
	private void resolve(ASTNode astn)
	{
		// Node kinds not listed here, and those whose handlers are empty, match nothing, so the
		// climb continues upward.
		switch (astn.getNodeType())
		{
			case ASTNode.BLOCK:
				Block block = (Block) astn;
				resolve(block);
				break;
				
			case ASTNode.EXPRESSION_STATEMENT:
				ExpressionStatement es = (ExpressionStatement) astn;
				resolve(es);
				break;
								
			case ASTNode.METHOD_DECLARATION:
				MethodDeclaration md = (MethodDeclaration) astn;
				resolve(md);
				break;				
			
			case ASTNode.METHOD_INVOCATION:
				MethodInvocation mi = (MethodInvocation) astn;
				resolve(mi);
				break;
				
			case ASTNode.SINGLE_VARIABLE_DECLARATION:
				SingleVariableDeclaration svd = (SingleVariableDeclaration) astn;
				resolve(svd);
				break;
				
			case ASTNode.TYPE_DECLARATION:
				TypeDeclaration td = (TypeDeclaration) astn;
				resolve(td);
				break;
				
			case ASTNode.VARIABLE_DECLARATION_FRAGMENT:
				VariableDeclarationFragment vdf = (VariableDeclarationFragment) astn;
				resolve(vdf);
				break;
				
			case ASTNode.VARIABLE_DECLARATION_STATEMENT:
				VariableDeclarationStatement vds = (VariableDeclarationStatement) astn;
				resolve(vds);
				break;
				
			case ASTNode.COMPILATION_UNIT:
				toplevel = true;
				break;
		}
	}
	
	private void resolve(TypeDeclaration td)
	{
		FieldDeclaration[] fields = td.getFields();
		for (int i=0; i<fields.length; i++)
		{
			FieldDeclaration field = fields[i];
			List fragments = field.fragments();
			Iterator iter = fragments.iterator();
			while(iter.hasNext())
			{
				VariableDeclarationFragment fragment = (VariableDeclarationFragment) iter.next();
				if (fragment.getName().getIdentifier().equals(freeVar))
				{
					defined = true;
					addGetter(fragment);
					String getter = generateGetMethod(fragment) + "()";
					
					// The cast requires td to be a top-level type. A type in the default package is
					// named without a package.
					PackageDeclaration pd = ((CompilationUnit) td.getParent()).getPackage();
					String packageName = (pd == null) ? "" : pd.getName().getFullyQualifiedName() + ".";
					String className = td.getName().getFullyQualifiedName();
					
					String tjpo = "((" + packageName + className + ") thisJoinPointObject)";
					
					// Word boundaries leave longer names untouched; e.g. with no manipulator,
					// field n in class A of package p turns "n + nx" into "((p.A)
					// thisJoinPointObject).getFreeVar() + nx".
					result = result.replaceAll("\\b" + freeVar + "\\b", tjpo + "." + getter);
				}
			}
		}	
	}
		
	private void resolve(MethodInvocation mi)
	{
		
	}
	
	private void resolve(SingleVariableDeclaration svd)
	{
		
	}
	
	private void resolve(MethodDeclaration md)
	{
		int i = 0;
		List parameters = md.parameters();
		Iterator iter = parameters.iterator();
		while (iter.hasNext())
		{
			SingleVariableDeclaration svd = (SingleVariableDeclaration) iter.next();
			if (svd.getName().getIdentifier().equals(freeVar))
			{
				defined = true;
				// i counts every parameter, matched or not; e.g. for m(int a, int b) with free
				// variable b, "f(b);" becomes "f(args[1]);".
				result = result.replaceAll("\\b" + freeVar + "\\b", "args[" + i + "]");
			}
			i++;
		}
	}
	
	private void resolve(VariableDeclarationFragment vdf)
	{
		if (vdf.getName().getIdentifier().equals(freeVar))
		{
			// The copied vector keeps a declaration statement that declares several free variables
			// from being prepended more than once.
			if (!copied.contains(vdf.getParent()))
			{
				copied.addElement(vdf.getParent());
				manipulator.addToDelete(vdf.getParent());
				// A local declaration is copied once in front of the rewritten text and queued
				// for deletion, so the variable stays defined in the result. Its own free
				// variables are resolved from the declaration outward, as the statement's are.
				result = vdf.getParent().toString() + result;
				// The nested search overwrites freeVar and child, so they are saved here and
				// restored after it returns.
				String var = freeVar;
				ASTNode from = child;
				resolve(freeVars.find(vdf.getParent()), vdf.getParent());
				freeVar = var;
				child = from;
			}
			// Marked defined even when the declaration was copied earlier, since the name is then
			// already declared in the text.
			defined = true;
		}
	}
	
	private void resolve(VariableDeclarationStatement vds)
	{
		List fragments = vds.fragments();
		Iterator iter = fragments.iterator();
		
		while(iter.hasNext())
		{
			VariableDeclarationFragment fragment = (VariableDeclarationFragment) iter.next();
			resolve(fragment);
		}
	}
	
	private void resolve(ExpressionStatement es)
	{
		es.getExpression();
	}
	
	private void resolve(Block block)
	{
		// Only the statements before the one on the way to toResolve are taken, nearest first.
		boolean passed = false;
		List statements = block.statements();
		Object[] arrayStatements = statements.toArray();
		// Walking backwards, passed becomes true at child, so only statements before it are
		// examined, nearest first; e.g. with statements s0 s1 s2 and child s2, s1 and then s0 are
		// examined.
		for (int i=arrayStatements.length-1; i>=0; i--)
		{
			ASTNode statement = (ASTNode) arrayStatements[i];
			if (passed)
			{
				resolve(statement);
			}
			
			if (statement == child)
			{
				passed = true;
			}
		}
	}
}
