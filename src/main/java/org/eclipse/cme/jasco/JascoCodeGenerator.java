package org.eclipse.cme.jasco;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class which has been designed to manage Jasco's source code generation for developers. Each function implemented
 * here, returns a String representing the code generated. Those Strings must be added to a CompilationUnit in
 * order to create the desired files.
 * 
 * Refer to Jasco Reference Guide and Jasco FAQ to understand the meaning of the code generated. 
 */
public class JascoCodeGenerator
{
   /*	Private Variables*/
	private static String HOOK  	 = "hook";
	/**
	 * The keyword constants below are joined into generated source text, so changing one changes
	 * every piece of output that uses it.
	 */
	private static String CLASS 	 = "class";
	private static String CONN  	 = "connector";
	private static String TCONN 	 = "traversalconnector";
	private static String NEW   	 = "new";
	private static String PKG    	 = "package";
	private static String STATIC		 = "static";
	private static String METHOD	 = "method";
	private static String EXEC		 = "execution";
	private static String IMPORT	 = "import";
	private static String PUB		 = "public";
	
		
	/**
	 * BEFORE, AROUND and AFTER are indexes into behaviorMethods and must stay 0, 1 and 2 in the
	 * same order as that array.
	 */
	public static int BEFORE = 0;
	public static int AROUND = 1;
	public static int AFTER  = 2;
	private static String[] behaviorMethods = {"before()", "around()", "after()"};
	
  private static String SC   		 = ";";
	/**
	 * Platform line separator. addTab only indents after this exact sequence, so generated text
	 * should break lines with NL and not a literal "\n".
	 */
	private static String NL   		 = System.getProperty("line.separator");
	private static String TAB		 = "\t";
	private static String LB   		 = "{";
	private static String RB   		 = "}";
	private static String SP   		 = " ";
	private static String IS   		 = "=";
	private static String DOT  		 = ".";
	private static String LC   		 = "(";
	private static String RC   		 = ")";
	private static String COM  		 = ",";
	private static String ASS  		 = "=";
	private static String VAR  		 = "*";
	private static String SEP  		 = "-";
	private static String VIS  		 = "visiting";
	
	/**
	 * Default pointcut, used when no pointcut is given: any return type, any class, any method,
	 * any argument.
	 */
	private static String ARG		     = "* *.*(*)";
	private static String CON_ARG	   = "method(..args)";
	private static String CON_BODY 	 = "execution(method)";
	
	private static String RET			   = "return proceed()";
	
  /*	End of Private Variables*/
  
  
	/**
	 * Returns a package declaration for the given package name.
	 */
	public static String createPackage(String packageName)
	{
	  String result = "";
	  result += PKG + SP + packageName + SC;
	  
	  return result;
	}
  
	/**
	 * Returns an import declaration for the given name.
	 */
	public static String createImport(String importName)
	{
	  String result = "";
	  result += IMPORT + SP + importName + SC;
	  
	  return result;
	}
  
	/**
	 * Returns a String containing Jasco's code for a kind of behavior method (ie. before, after and around)
	 *
	 * @param TYPE kind of method must be JascoCodeGenerator.BEFORE, JascoCodeGenerator.AFTER or JascoCodeGenerator.AROUND
	 * @return 	 String containing code generated
	 */
	public static String createBehaviorMethod(int TYPE)
	{
		String result = "";
		
		// TYPE indexes behaviorMethods directly, so any value outside 0..2 throws
		// ArrayIndexOutOfBoundsException. Only AROUND gets a "return proceed();" line.
		if (TYPE == AROUND)
		{
			result += behaviorMethods[TYPE] + SP + LB + NL;
			
			//Return proceed with tab
			result += addTab(RET + SC)+ NL;

			result += RB;			
		}
		else
		{
		  result += behaviorMethods[TYPE] + SP + LB + NL;
		  
		  // Empty body: BEFORE gives "before() {", a line holding only a tab, then "}".
		  result += addTab("") + NL;
			
		  result += RB;
		}
		
		return result;		
	}
	

	/**
	 * Returns a String containing Jasco's code for a kind of behavior method (ie. before, after and around) with a 
	 *  particular body (Java code like "System.out.println" of "Monitored class: " + this;")
	 *
	 * @param TYPE kind of method must be JascoCodeGenerator.BEFORE, JascoCodeGenerator.AFTER or JascoCodeGenerator.AROUND
	 * @param body String containing the body to be added (Java code like "System.out.println" of "Monitored class: " + this;")
	 * @return 	 String containing code generated
	 */
	public static String createBehaviorMethod(int TYPE, String body)
	{
		String result = "";
		
		// Same TYPE range applies as in the overload above. For AROUND the body comes first and
		// "return proceed();" is always the last statement.
		if (TYPE == AROUND)
		{
			result += behaviorMethods[TYPE] + SP + LB + NL;
			
			//Return proceed with tab
			result += addTab(body + NL + RET + SC) + NL;

			result += RB;			
		}
		else
		{
		  result += behaviorMethods[TYPE] + SP + LB + NL;
		  
		  result += addTab(body) + NL;
		  
			result += RB;			
		}
		
		return result;		
	}
	
	/**
	 * Returns a String containing Jasco Default hook's constructor with a particular name (e.g., MethodHook(method(..args)) { execution(method); })
	 *
	 * @param hookConstructorName String containing name for the hook (e.g. MethodHook).
	 * @return 	 String containing code generated
	 */
	public static String createHookConstructor(String hookConstructorName)
	{
		// Example: "MethodHook" gives "MethodHook(method(..args)) {", then "\texecution(method);",
		// then "}".
		String result = "";
		
		result += hookConstructorName + LC + CON_ARG + RC + SP + LB + NL;
		result += addTab(CON_BODY + SC) + NL;
		result += RB;
		
		return result;
	}
  	
	/**
	 * Returns a String containing Jasco code for a particular hook with a particular name (e.g. MethodHook).
	 *
	 * @param hookName String containing name for the hook (e.g. MethodHook).
	 * @param hookContent String containing code with before(), around() and after() initialized. Check how to use createBehaviorMethod(TYPE).
	 * @return 	 String containing code generated
	 */
	public static String createHook(String hookName, String hookContent)
	{
		String result = "";
		
		// The hook's own name is reused as its constructor name. hookContent must not be null.
		result += HOOK + SP + hookName + SP + LB;
		result += NL;
		
		//Build content
		result += addTab(NL + createHookConstructor(hookName));
		
		// Empty content leaves only the constructor inside the hook.
		if (!hookContent.equals(""))
		{
			result += NL + addTab(NL + hookContent);
		}
				
		result += NL + RB;
		
		return result;
	}	
  
	/**
	 * Returns a String containing Jasco code for a particular class with a particular name (e.g. MonitorClass).
	 *
	 * @param className String containing name for the class (e.g. MonitorClass).
	 * @param classContent String containing code with hooks and connectors. Check how to use createConnector() and createHook().
	 * @return 	 String containing code generated
	 */	
  public static String createClass(String className, String classContent)
  {
		String result = "";
		
		result += CLASS + SP + className + SP + LB;
		// classContent must not be null. The extra line break is only added when there is content.
		if (!classContent.equals(""))
		{
			result += NL;
		}
		
		result += addTab(NL + classContent);
		result += NL + RB;
		
		return result;
  }

  /**
   * Return a hook instance with the specified Hook Class and its instance name, by using the default pointcut ("* *.*(*)"). 
   * @param hookInstanceClass Hook class. e.g., MethodHook
   * @param hookInstanceName Hook instance name. e.g., h1
   * @return String containing code generated e.g., MethodHook x = new MethodHook(* *.*(*));
   */
  public static String createHookInstance(String hookInstanceClass, String hookInstanceName)
  {
		String result = "";
		
		// Example: ("MethodHook", "h1") gives "MethodHook h1 = new MethodHook(* *.*(*));".
		result += hookInstanceClass + SP + hookInstanceName + SP + IS + SP + NEW + SP + hookInstanceClass +  LC + ARG + RC + SC;
		
		return result;
  }
  
   /**
   * Return a hook instance with the specified Hook Class, its instance name, and the Vector containing 
   * the pointcuts to be used in the hook instance.
   * @param hookInstanceClass Hook Class. e.g., MethodHook
   * @param hookInstanceName Hook instance name. e.g., h1
   * @param context Vector containing the pointcuts to be used in the hook instance. e.g., ["* *.*(*)"]
   * @return String containing the hook instance generated e.g.,MethodHook h1 = new MethodHook(* *.*(*));
   */
  public static String createHookInstance(String hookInstanceClass, String hookInstanceName, Vector context)
  {
		String result = "";
		
		result += hookInstanceClass + SP + hookInstanceName + SP + IS + SP + NEW + SP + hookInstanceClass +  LC;

		// context must not be null. No pointcuts falls back to the default pointcut, and one
		// pointcut is written as is.
		switch(context.size())
		{
			// There are not pointcuts designated as context for the hook extension
			case 0:
				result += ARG;
				break;
				
			// There is one pointcut designated as context for the hook extension
			case 1:
				result += (String)context.get(0);
				break;
				
			// There is more than one pointcut as context for the hook extension
			default:
				// Two or more pointcuts are wrapped in braces. Example: ["a", "b"] gives
				// "MethodHook h1 = new MethodHook( { a, b } );". Every element must be a String or
				// the cast throws ClassCastException.
				result += SP + LB + SP;
				for (int i=0; i<context.size()-1;i++)
				{
					result += (String)context.get(i) + COM + SP;
				}
				result += (String)context.get(context.size()-1) + SP + RB + SP;
				break;
		}
		
		result+= RC + SC;
		
		return result;
  }
  
  /**
   * Returns a String containing Jasco code representing the method invocation of a particular kind 
   * of behavior method (ie. before(), after() or around()
   *
   * @param invocationInstance String containing the instance name for the invocation to be done.
   * If this is a hook instance, then we are talking about hook instance. If this is the 
   * String "hookname", then we are talking about current hook.
   * 
   * @param TYPE int which represents the proper behavior method to be invoked
   * @return 	 A String with the method invocation E.g, "h1.before();", "hookname.after();"
   */
  public static String createInvocation(String invocationInstance, int TYPE)
  {
		String result = "";
		
		// TYPE must be 0..2 as for createBehaviorMethod. Example: ("h1", BEFORE) gives
		// "h1.before();".
		result += invocationInstance + DOT + behaviorMethods[TYPE] + SC;
	
		return result;
	}
  
  /**
   * Returns a String containing Jasco code for a particular connector with a particular name.
   *
   * @param connectorName String containing connector's name.
   * @param connectorContent String containing code for Instances, before, after and around methods. 
   * Check how to use createBehaviorMethod(TYPE, body).
   * @param isStatic True if connector has static modifier. False otherwise.
   * @return String containing code generated
   */
  public static String createConnector(String connectorName, String connectorContent, boolean isStatic)
  {
		String result = "";
		
		if (isStatic)
		{
			result += STATIC + SP;
		}
		result += CONN + SP + connectorName + SP + LB;
		
		// connectorContent must not be null. As in createClass, the extra break is added only for
		// non-empty content.
		if (!connectorContent.equals(""))
		{
			result += NL;
		}
		
		result += addTab(NL + connectorContent);
		result += NL + RB;
				
		return result;	  
  }
  
  /**
   * Returns the code unchanged. The createAspect and createConnector(Connector) outputs pass
   * through here.
   */
  public static String formatCode(String code)
  {
  	return code;
  }
  
  
  /**
   * Return a hook instance of the given hook class, using the default pointcut.
   * @param name Hook class name as e.g., MethodHook
   * @param var Hook instance name
   * @return	String containing a hook e.g., MethodHook mh1 = new MethodHook(* *.*(*))
   */
  public static String createDefaultHook(String name, String var)
  {
		String result = "";
	
		// Same text as createHookInstance with the default pointcut, but with no trailing
		// semicolon.
		result += name + SP + var + SP + ASS + SP + NEW + SP + name + LC + ARG + RC;
  	
		return result;
  }
  

  
  /**
   * Creates a String representing the reference of the return type of method for values in a hook instance
   * E.g., <return-type> *.*(*)
   * @param returnType Return type of the methods to be matched
   * @return String [return type] *.*(*) being [return type] the value for <returnType> parameter
   */
  public static String createReturnTypeContext(String returnType)
  {
  	String result = "";
  	// Example: "int" gives "int *.*(*)".
  	result += returnType + SP + VAR + DOT + VAR + LC + VAR + RC;
  	return result;
  }
    
	/**
	 * Creates a String representing the reference of the object (argument for example), in a hook instance
	 * E.g., * <object>.*(*)
	 * @param object Name of the reference you want to collect values from
	 * @return String  * [object].*(*) being [object] the value for <object> parameter
	 */
	public static String createObjectContext(String object)
	{
		String result = "";
		result += VAR + SP + object + DOT + VAR + LC + VAR + RC;
		return result;
	}
  
	public static String createVisitingContext(String object)
	{
		String result = "";
		// Example: "x" gives "visiting x".
		result += VIS + SP + object;
		
		return result;
	}
	
  /**
   * Creates a String representing the reference of the object with a given return type, in a hook instance
   * E.g., <returntype> <object>.*(*)
   * @param object Name of the reference you want to collect values from
   * @param returnType Return type of the methods to be matched
   * @return String  [returnType] [object].*(*) being [object] the value for <object> parameter
   */
 public static String createObjectContext(String object, String returnType)
 {
  String result = "";
  result += returnType + SP + object + DOT + VAR + LC + VAR + RC;
  return result;
 }

    public static String createMethod(java.lang.reflect.Method method)
  {
    String result = "";
    
    // Names come from Class.getName, so they are fully qualified and arrays appear in JVM form
    // such as "[I". Example: String.charAt gives "char java.lang.String.charAt(int)". Parameters
    // are separated by a comma with no space.
    String returnType = method.getReturnType().getName();
    String name = method.getName();
    String declaringClass = method.getDeclaringClass().getName();
    
    Class[] args = method.getParameterTypes();
    
    result += returnType + SP + declaringClass + DOT + name + LC;
    if (args.length != 0)
    {
      for (int i=0; i<args.length-1; i++)
      {
        result += args[i].getName() + COM;
      }
      result += args[args.length-1].getName();
    }
    
    result += RC;
    return result;
  }
    
  private static String getClass(String s)
  {
    // Keeps the text after the last dot. With no dot, lastIndexOf gives -1, so the whole string is
    // kept. Example: "java.lang.String" gives "String".
    int i =  s.lastIndexOf(".") + 1;
    return s.substring(i);
  }

  /**
   * Builds a readable label, not Java source. Example: String.substring(int,int) gives "String
   * substring( int int )  - String".
   */
  public static String createMethodDeclaration(java.lang.reflect.Method method)
  {
    String result = "";

    result += getClass(method.getReturnType().getName()) + SP +SP;
    result += method.getName();
    result += LC+SP;
    //output any parameters
    Class[] parTypes = method.getParameterTypes();
    for (int i=0;i<parTypes.length;i++)
    {
      result += getClass(parTypes[i].getName())+SP;
    }
    result += RC+SP + SP + SEP + SP + getClass(method.getDeclaringClass().getName());
    return result;

  }


  public static String createAspect(Aspect aspect)
  {
    String result = "";
    
    result +=  createPackage(aspect.getParent()) + NL + NL;
    
  	// The package declaration uses aspect.getParent() as the package name. All hooks are wrapped
  	// in a single class named after the aspect.
  	result += createClass(aspect.getName(),createHooks(aspect, aspect.getHooks(), aspect.getAdvices()));
  	
  	result += NL;
  	
  	return formatCode(result);
  }
  
  public static String createHooks(Aspect aspect, Vector/*String*/ hooks, Vector/*String*/ advices)
  {
		String result = "";
		
		// advices is consumed in step with hooks: the n-th advice body belongs to the n-th hook.
		// If advices is shorter, next() throws NoSuchElementException. Extra advices are ignored.
		Iterator adviceIterator = advices.iterator();
		Iterator hookIterator = hooks.iterator();
		
		while (hookIterator.hasNext())
		{
  		String hook = (String) hookIterator.next();
  		String adviceBody = (String) adviceIterator.next();

  		// Encodes the aspect's flags as decimal digits: before = 1, around = 10, after = 100.
  		// Before plus after gives 101. Every combination is a distinct case below.
  		int val = 0;
  		if (aspect.isBefore()) {val += 1;}
  		if (aspect.isAround()) {val += 10;}
  		if (aspect.isAfter()) {val += 100;}
  	
  		String content = "";
  		
  		// The flags belong to the aspect, so every hook gets the same set of behavior methods,
  		// each with the same advice body.
  		switch (val)
  		{
  			case 1: //BEFORE
  				content += createBehaviorMethod(BEFORE, adviceBody);
  				break;
  			case 10: //AROUND  				
  				content += createBehaviorMethod(AROUND, adviceBody);
  				break;
  			case 11: //BEFORE - AROUND
  				content += createBehaviorMethod(BEFORE, adviceBody) + NL + NL + createBehaviorMethod(AROUND, adviceBody);
  				break;
  			case 100: //AFTER
  				content += createBehaviorMethod(AFTER, adviceBody);
  				break;
  			case 101: //BEFORE - AFTER
  				content += createBehaviorMethod(BEFORE, adviceBody) + NL + NL +createBehaviorMethod(AFTER, adviceBody);
  				break;
  			case 110: //AROUND - AFTER
  				content += createBehaviorMethod(AROUND, adviceBody) + NL + NL + createBehaviorMethod(AFTER, adviceBody);
  				break;
  			case 111: //BEFORE - AROUND - AFTER
  				content += createBehaviorMethod(BEFORE, adviceBody) + NL + NL + createBehaviorMethod(AROUND, adviceBody) + NL + NL +createBehaviorMethod(AFTER, adviceBody);
  				break;
  			case 0: //NOTHING
  				break;
  		}
  		
  		result += createHook(hook, content);
  	
  		// Hooks are separated by a blank line, and no separator follows the last one.
  		if (hookIterator.hasNext())
  		{
  			result += NL + NL;
  		}
		}
		return result;
  }
  
  public static String createConnector(Connector connector)
  {
		String result = ""; 
  	String content = "";

  	
  	String instancesCode = "";
  	String[] instances = connector.getInstances();
  	// Instances are joined with NL and no trailing break.
  	for (int i=0; i<instances.length; i++)
  	{
  		instancesCode += instances[i];
  		if (i != instances.length-1)
  		{
  			instancesCode += NL;
  		}
  	}
  	
  	content += instancesCode;
  	
  	String behaviorCode = "";
  	Object[] behavior = connector.getBehavior();
  	for (int i=0; i<behavior.length; i++)
  	{
  		// Every behavior element must be a String or the cast throws ClassCastException.
  		behaviorCode += (String) behavior[i];
  		if (i != behavior.length-1)
  		{
  			behaviorCode += NL;
  		}
  	}

  	// The blank line between instances and behavior appears only when there is behavior code.
  	if (!behaviorCode.equals(""))
  	{
  		content += NL + NL + behaviorCode;
  	}
  	result = createConnector(connector.getName(), content ,connector.isStatic());
  	  	
  	result += NL;

  	return formatCode(result);
  }
  
  public static String addTab(String input)
  {
  	// Indents the first line and every line that follows NL. Example: "a" + NL + "b" gives "\ta" +
  	// NL + "\tb". NL is used as a regular expression, and both "\n" and "\r\n" match themselves
  	// literally.
  	return TAB + input.replaceAll(NL, NL+TAB);
  }
}
