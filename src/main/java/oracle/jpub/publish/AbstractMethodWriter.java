/*
 * Generates Java source text for methods that call SQL methods, and keeps static registries so
 * that generated Java method names stay unique for each SQL type. methodDeclarations sends each
 * Method either to a subclass's abstract methodDeclaration or to userMethodDeclaration.
 * userMethodDeclaration builds a subclass method that calls the base method through super, passes
 * it through a cached chain of method rewriters, and wraps it in connection handling and a
 * try/catch. Each declaration appends its prototype to signature[0], a one-slot array used as an
 * accumulator. Base names are registered by newBaseJavaMethodName and later looked up by
 * getBaseJavaMethodName, and initStaticVariables empties every registry.
 */
package oracle.jpub.publish;

import java.util.Vector;

import oracle.jpub.JpubErrorLog;
import oracle.jpub.Options;
import oracle.jpub.j2j.OutHolderSqlMethodRewriter;
import oracle.jpub.j2j.OutReturnSqlMethodRewriter;
import oracle.jpub.j2j.ParamMethodRewriter;
import oracle.jpub.j2j.SqlMethodRewriter;
import oracle.jpub.j2j.UnwrapArraySqlMethodRewriter;
import oracle.jpub.javarefl.SimpleJavaMethod;
import oracle.jpub.javarefl.SqlJavaMethod;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.sqlrefl.Accessor;
import oracle.jpub.sqlrefl.CursorMethod;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.Name;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.SqlType;
import oracle.jpub.sqlrefl.Type;
import oracle.jpub.util.JavaUtil;
import oracle.jpub.util.Util;

public abstract class AbstractMethodWriter implements MethodWriter
{
  /**
   * Generates base-class declarations by taking the shared path with subclassDecl set to false.
   */
  public String  methodDeclarations(Name name, Method[] methods,
        		 	    boolean instanceMethodsPossible,
			 	    Map map, String[] signature)
  {
    return methodDeclarations(name, methods, instanceMethodsPossible,
        		      map, false, signature);
  }

  /**
   * Takes the same path with subclassDecl set to true, so each method goes through
   * userMethodDeclaration and the subclass style map's define methods are appended.
   */
  public String  userMethodDeclarations(Name name, Method[] methods,
        		 	    boolean instanceMethodsPossible,
			 	    Map map, String[] signature)
  {
    return methodDeclarations(name, methods, instanceMethodsPossible, 
			      map, true, signature);
  }

  /**
   * Returns the concatenated source of all method declarations. With no methods, a subclass
   * declaration still yields the style map's define methods when any entries were used, and an
   * empty string otherwise.
   */
  protected String methodDeclarations(Name name, Method[] methods, 
                                      boolean instanceMethodsPossible, 
                                      Map map, boolean subclassDecl, String[] signature)
  {
    if (methods == null || methods.length == 0)
    {
	if (subclassDecl && StyleMapFactory.getSubclassStyleMap().usedEntries()!=null) 
	    return getDefineMethods(StyleMapFactory.getSubclassStyleMap().usedEntries());
	else
	    return "";
    }

    // we need this typed, not just "name"
    SqlName sqlName = (SqlName)name;


    int length = methods.length;
    String[] methodDecls = new String[length];

    for (int i=0; i<length; i++)
    {
      methodDecls[i]="";  
    }

    // Each declaration appends its prototype to signature[0], so a null starting value is turned
    // into an empty string before the first append.
    if (signature[0]== null)
      signature[0]="";    

    for (int i=0; i<length; i++)
    {

	if (subclassDecl == false)
           methodDecls[i] = methodDeclaration(sqlName, methods[i],
					      instanceMethodsPossible, map, signature);
	else
           methodDecls[i]= userMethodDeclaration(sqlName, methods[i],
					         instanceMethodsPossible, map, signature);
    }
    
    // Style map define methods are appended after all declarations, and only for subclass
    // declarations that have used entries.
    return(Util.concat(methodDecls)+(((subclassDecl)&&StyleMapFactory.getSubclassStyleMap().usedEntries()!=null)?getDefineMethods(StyleMapFactory.getSubclassStyleMap().usedEntries()):""));
  }

  /**
   * Copies the Vector of used entries into an array for the style map. An element that is not a
   * StyleMapEntry fails the cast.
   */
  protected String getDefineMethods(Vector v) {
    StyleMapEntry[] arg = new StyleMapEntry[v.size()];
    for (int i=0; i<v.size(); i++)
	arg[i] = (StyleMapEntry)(v.elementAt(i));
    return StyleMapFactory.getSubclassStyleMap().getDefineMethods(arg, m_options);
  }

  /**
   * Subclasses produce the base-class declaration for one method and receive the same signature
   * accumulator.
   */
  protected abstract String  methodDeclaration(SqlName sqlName, Method method,
			 	    boolean instanceMethodsPossible,
			 	    Map map, String[] signature);

  /**
   * Looks up subclass style map entries for the method's Java return type name. With none, one
   * declaration is made with a null entry; otherwise one is made per entry and they are
   * concatenated in entry order.
   */
  String  userMethodDeclaration(SqlName sqlName, Method method,
			 	    boolean instanceMethodsPossible,
			 	    Map map, String[] signature) {

    Type returnType = method.getReturnType();
    String returnTypeName = null;
    
    returnTypeName = map.writeTypeName(returnType);
    StyleMapEntry[] smEntries = 
       StyleMapFactory.getSubclassStyleMap().getEntries(returnTypeName,
							StyleMap.RETURN);

    if (smEntries == null)
	return userMethodDeclaration(sqlName, method, 
				     instanceMethodsPossible,
        		             map, signature, (StyleMapEntry)null);

    String umd="";
    for (int i=0; i< smEntries.length; ++i) 
	umd=umd+(userMethodDeclaration(sqlName, method, 
				     instanceMethodsPossible,
        		             map, signature, smEntries[i]));

    return umd;
  }

  protected String  userMethodDeclaration(SqlName sqlName, Method method,
			 	    boolean instanceMethodsPossible,
			 	    Map map, String[] signature,
				    StyleMapEntry returnSMEntry)
  {
    // The local copy shadows the field, so every use below reads the writer passed to the
    // constructor.
    ConnectionWriter m_connectionWriter = this.m_connectionWriter;
    // The decision combines the SQL type, the method and the connection-scope option value.
    boolean isConnScopeMethod = ConnectionWriter.isConnScopeMethod(sqlName, method, m_options.isConnScopeMethod());

    String sqlMethodName = method.getName();
    String sqlClassName = sqlName.getQuotedSimpleName();

    // get method type information from Reflector
    Type[] paramType = method.getParamTypes();
    String[] paramName = method.getParamNames();
    // Java names are filled only from index firstParam on, so slot 0 stays null when there is a
    // SELF parameter.
    String[] jParamName = new String[paramName.length];

    int[] paramMode = method.getParamModes();

    int numParams = paramType.length;
    int extraArg;
    
    // A leading parameter named SELF on a type that allows instance methods marks an instance
    // method. SELF is dropped from the Java signature, so every later array index is shifted down
    // by firstParam.
    int firstParam = (instanceMethodsPossible &&
                      (paramName.length > 0) &&
                      (paramName[0].equals("SELF"))) ? 1 : 0;
    String unsupportedType = null;
    String unsupportedMode = null;
    String generateName = "";
    String useName = "";
    String tempThisName = "";
    extraArg = 0;
    // modes 2 and 3 are OUT and INOUT
    boolean thisInOut = firstParam == 1 && (paramMode[0] == 2 || 
					    paramMode[0] == 3);

    SqlType thisType = null;
    if (firstParam == 1)
    {
      thisType = (SqlType)paramType[0];
      generateName = thisType.getSqlName().getDeclClass();
      useName = map.writeTypeName(thisType);

      // Holds the mapped type name when SELF is passed back, and the declared class name
      // otherwise.
      tempThisName = (thisInOut) ? useName : generateName;
    }

    Type returnType = method.getReturnType();
    String returnTypeName;
    
    // With no SQL return type, the Java method returns the SELF type when SELF is OUT or INOUT,
    // and void otherwise.
    if (returnType == null)
    {
      unsupportedType = null;
      returnTypeName = (thisInOut) ? useName : "void";
    }
    else
    {
      // When either of these options is set, the plain mapped name is used; otherwise
      // writeTypeName receives true as a second argument. The parameter loop below uses the same
      // switch.
      if (m_options.pre102Compatible() || m_options.useParamClass())
	  returnTypeName = map.writeTypeName(returnType);
      else 
	  returnTypeName = map.writeTypeName(returnType, true);

      // A return type with JDBC typecode 1997 is recorded as unsupported, which later wraps the
      // whole generated method in a block comment.
      unsupportedType = returnType.getJdbcTypecode() == 1997
					? "return " + returnType.getName() : null;
      // When there is a real return value and SELF must also be passed back, SELF needs one extra
      // OUT parameter.
      if (thisInOut)
        extraArg = 1;
    }

    int x = 1;
    // The sizes count the non-SELF parameters plus the extra slot. For example, three SQL
    // parameters with SELF INOUT and a return value give 3 - 1 + 1 = 3 slots, and the last slot is
    // for SELF.
    String[] sigParamBaseTypes = new String[numParams - firstParam + extraArg];
    Type[] sigParamTypes = new Type[numParams - firstParam + extraArg];
    String[] sigParamTypeNames = new String[numParams - firstParam + extraArg];
    String[] sigParamNames = new String[numParams - firstParam + extraArg];
    int[] sigParamModes = new int[numParams - firstParam + extraArg];
    
    for (int i = firstParam; i < numParams; i++)
    {
      // OUT and INOUT parameter names get _out or _inout appended to the converted identifier, so
      // a mode 2 parameter ends in _out.
      jParamName[i] = SqlName.sqlIdToJavaId(paramName[i], false) +
                      modeString1bis[paramMode[i]];
      
      String sigParamTypeName;
      Type sigParamType;
      sigParamTypeName = null;
      sigParamType = paramType[i];

      if (m_options.pre102Compatible() || m_options.useParamClass() )
	 sigParamTypeName = map.writeTypeName(paramType[i]);
      else
         sigParamTypeName = map.writeTypeName(paramType[i], true);
      
      String sigParamName = jParamName[i];
      
      // Parameters with typecode 1997 are added to the comma-separated unsupported list as name
      // followed by type.
      if (paramType[i].getJdbcTypecode() == 1997)
      {
        String msg = paramName[i] + " " + paramType[i].toString();
        unsupportedType = unsupportedType == null ? msg
                                                  : unsupportedType + ", " + msg;
      }
      else
        map.writeTypeName(paramType[i]);

      sigParamBaseTypes[i-firstParam] = sigParamTypeName;
      sigParamTypes[i-firstParam] = sigParamType;
      // OUT and INOUT parameters become arrays, so a mode 3 int has the type name int[] while its
      // base type stays int.
      sigParamTypeNames[i-firstParam] = sigParamBaseTypes[i-firstParam] + modeString1[paramMode[i]];
      sigParamNames[i-firstParam] = sigParamName;
      sigParamModes[i-firstParam] = paramMode[i];
    }

    // extraArg is 1 only when firstParam is 1, so numParams - extraArg is the last slot of the
    // signature arrays.
    if (extraArg == 1)
    {
      // extra OUT parameter (mode 2) carrying SELF back
      sigParamBaseTypes[numParams-extraArg] = useName;
      sigParamTypeNames[numParams-extraArg] = useName + modeString1[2];
      sigParamNames[numParams-extraArg] = "__jPt_out";
      sigParamModes[numParams-extraArg] = 2;
    }

    String bodyDeclReturn = "";
    String bodyBeforeCall = "";
    String bodyAfterCall = "";
    String bodyBeforeReturn = "";
    String returnName = null;
    String[] bodyCallParamNames = null;
    String bodyCall = "";

    // Any non-void result is stored in the local __jRt_0, so the call text starts as an assignment
    // to it.
    if (!returnTypeName.equals("void"))
    {
      returnName = "__jRt_0";
      bodyCall = returnName + " = " + bodyCall;
    }
    // The base name comes from the registry that newBaseJavaMethodName fills. A stored name equal
    // to the literal string null suppresses the method, and only a marker comment is returned.
    String baseJavaMethodName = getBaseJavaMethodName(method);
    String prefix = sqlName.renameJavaMethodPrefix();
    if(baseJavaMethodName.equals("null")){
      return "\n"+"/* "+sqlMethodName+": no method generation per user's request */"+"\n";
    }
    String javaMethodName = baseJavaMethodName;

    // Packs the signature, return data and style entry as they stand before rewriting into one
    // object for the rewriter chain.
    SqlJavaMethod javaMethod = new SqlJavaMethod(1,
                         returnType, returnTypeName, returnName, returnSMEntry, 
                    		      sqlMethodName, javaMethodName,
                    		      sigParamTypes, sigParamTypeNames, sigParamBaseTypes,
                    		      sigParamNames, sigParamModes, 
				      new String[] {"java.sql.SQLException"},
				      prefix, sqlName.getDeclClass());
    javaMethod.appendBodyDeclReturn(bodyDeclReturn);
    SqlMethodRewriter umr = getUserMethodRewriter(sqlName, map);
    // A null result from the chain means this method is not generated at all.
    SqlJavaMethod userJavaMethod = umr.rewrite(javaMethod, isConnScopeMethod);
    if (userJavaMethod == null) return ""; // do not generate this method

    // Fix parameter names if they do not match expected:
    String[] expectedParamNames = userJavaMethod.getInboundParamNames();
    String[] paramNames = userJavaMethod.getParamNames();
    String[] paramTypes = userJavaMethod.getParamTypeNames();
    // When a rewritten parameter's name differs from the name the body expects, a local variable
    // with the expected name is prepended and assigned from the signature parameter.
    for (int i=0; i<paramNames.length; i++)
    {
      if (expectedParamNames[i] != null && !paramNames[i].equals(expectedParamNames[i]))
        userJavaMethod.prependBodyBeforeCall("    " + paramTypes[i] +
                               " " + expectedParamNames[i] + " = " +
                               paramNames[i] + ";\n");
    }
    
    // From here on, every signature and body piece comes from the rewritten method and replaces
    // the values built above.
    bodyDeclReturn = userJavaMethod.getBodyDeclReturn();
    bodyBeforeCall = userJavaMethod.getBodyBeforeCall();
    bodyAfterCall = userJavaMethod.getBodyAfterCall();
    bodyBeforeReturn = userJavaMethod.getBodyBeforeReturn();
    bodyCallParamNames = userJavaMethod.getBodyCallParamNames();

    javaMethodName = userJavaMethod.getName();
    returnType = userJavaMethod.getReturnType();
    returnTypeName = userJavaMethod.getReturnTypeName();
    returnName = userJavaMethod.getReturnName();
    sigParamTypes = userJavaMethod.getParamTypes();
    sigParamTypeNames = userJavaMethod.getParamTypeNames();
    sigParamNames = userJavaMethod.getParamNames();
    sigParamBaseTypes = userJavaMethod.getParamBaseTypes();


    // ______________________________________________
    // Establish Connection if isConnScopeMethod is set
    // ______________________________________________
    if (isConnScopeMethod && m_options.jdbcCodegen() )
    {
      bodyBeforeCall = (

	"    java.sql.Connection " +
	m_connectionWriter.CONNECTION(isConnScopeMethod) + " = " +
	m_connectionWriter.DATA_SOURCE() + ".getConnection();\n" +
	bodyBeforeCall);
    }
    else if(isConnScopeMethod)
    {
      bodyBeforeCall = (

	"    sqlj.runtime.ref.DefaultContext " +
	((SqljConnectionWriter)m_connectionWriter).CONTEXT(isConnScopeMethod) + " = " +
	"new " + "sqlj.runtime.ref.DefaultContext(" +
	m_connectionWriter.DATA_SOURCE() + ".getConnection());\n" +
	bodyBeforeCall);
    }
    
    bodyCall = "    " + bodyCall;

    // The call goes to the base class through super with the base name, which still carries the
    // prefix. It produces text such as __jRt_0 = super.name(a, b.
    bodyCall = bodyCall + "super." + baseJavaMethodName + "(";
    for (int i=0; bodyCallParamNames!=null&&i<bodyCallParamNames.length; i++)
    {
      if (i!=0)
        bodyCall += ", ";
      bodyCall += bodyCallParamNames[i];
    }

    if (isConnScopeMethod && m_options.jdbcCodegen() )
    {
      // The connection or context name is appended after a comma, or straight after the
      // parenthesis when there are no other arguments.
      bodyCall += (bodyCall.endsWith("(")?"":", ") + m_connectionWriter.CONNECTION(isConnScopeMethod);
    }
    else if (isConnScopeMethod)
    {
      bodyCall += (bodyCall.endsWith("(")?"":", ") + ((SqljConnectionWriter)m_connectionWriter).CONTEXT(isConnScopeMethod);
    } 

    bodyCall += ");\n";

    // Release the result set of a non-bean cursor method whose return value
    // is not __jRt_0 itself
    if (method instanceof CursorMethod &&
        !((CursorMethod) method).returnBeans() &&
	!("__jRt_0".equals(returnName)))
    {
      // Both closes swallow any exception, so a failed close cannot prevent the connection close
      // and the return that follow.
      bodyBeforeReturn += "    try { __jRt_0.close(); } catch (Exception __ignore) { } \n";
      bodyBeforeReturn += "    try { __jRt_0.getStatement().close(); } catch (Exception __ignore) { } \n";
    }

    
    // Close Connection (only if isConnScopeMethod is set!!)
    if (isConnScopeMethod && m_options.jdbcCodegen() )
    {
      // The connection or context is closed inside the try, after the call and any cursor cleanup.
      // If the call throws, this line is skipped.
      bodyBeforeReturn += ("    " + m_connectionWriter.CONNECTION(isConnScopeMethod) + 
			   ".close();\n");
    }
    else if (isConnScopeMethod)
    {
      bodyBeforeReturn += ("    " + ((SqljConnectionWriter)m_connectionWriter).CONTEXT(isConnScopeMethod) + 
			   ".close();\n");
    }

    // Give user methods the proper name and signature:
    javaMethodName = newUserJavaMethodName(sqlName, method, sigParamTypeNames, returnTypeName,
                                           javaMethodName);
    

    String sig = null;

    // When the rewritten return type name still equals the mapped name, it is written again using
    // the same option switch as the parameters. A name that a rewriter changed is used as is.
    if (returnTypeName.equals(map.writeTypeName(returnType)))
    {
      if (m_options.pre102Compatible() || m_options.useParamClass())
        sig = "  " + m_options.getJavaUserAccess() + map.writeTypeName(returnType) + " " + javaMethodName + "(";
      else 
        sig = "  " + m_options.getJavaUserAccess() + map.writeTypeName(returnType, true) + " " + javaMethodName + "(";
    }
    else
    {
      sig = "  " + m_options.getJavaUserAccess() + returnTypeName + " " + javaMethodName + "(";
    }
    
    for (int i=0; i<sigParamTypeNames.length; i++)
    {
      if (i>0)
        sig += ", ";
      sig += sigParamTypeNames[i] + " " + sigParamNames[i];
    }

    // Only the first element of the returned exception names is used, both in the throws clause
    // and in the rethrow.
    String[] userExceptions = 
	Util.renameUserExceptions(javaMethodName, sigParamTypeNames,
				  new String[] {"java.sql.SQLException"});
    if (userExceptions.length > 0)
    {
      sig = sig + ") throws " + userExceptions[0];
    }
    else
      sig = sig + ")";

    String reThrowTry = "";
    String reThrowCatch = "";

    // With no declared exception, a SQLException is printed and swallowed. With one, it is printed
    // and rethrown as that type, carrying the original class name and message.
    if (userExceptions.length == 0)
    {
	reThrowTry = "    try {\n";
	reThrowCatch = "\n    }  \n    catch (java.sql.SQLException except) {\n        "+
	  	       	   "except.printStackTrace();\n    }\n";
    }
    else
    {
	reThrowTry = "    try {\n";
	reThrowCatch = "\n    }  \n    catch (java.sql.SQLException except) {\n        except.printStackTrace();\n "+
	    "       throw new "+userExceptions[0]+
	    "(except.getClass().getName() + \": \" + except.getMessage()); \n    "+
	    "}\n";

    }


    // The return variable is declared before the try so that the final return can see it.
    // Connection setup, the call, the rewriters' after-call code and the cleanup all run inside
    // the try.
    String body = "  { \n" +
                  bodyDeclReturn +
		  reThrowTry +
                  bodyBeforeCall +
                  bodyCall +
                  bodyAfterCall +
                  bodyBeforeReturn +
		  reThrowCatch + 
                  (returnName == null ? "" : "    return " + returnName + ";\n") +
                  "  }";  
    String result;
    String resclose;
    // When any type is unsupported, the whole method is emitted inside a block comment headed by
    // the list of unsupported types.
    if (unsupportedType != null)
    {
      result = "/* unsupported types: " + unsupportedType + "\n";
      resclose = "\n */";
    }
    else
    {
      result = "";
      resclose = "";
    }
    
    // The prototype is appended to the accumulator even when the method body is commented out as
    // unsupported.
    signature[0] = signature[0]+ sig +";\n";
    return result + sig + "\n" + body + resclose + "\n";
  }

  
  protected static String changeComments(String sql)
  {
    int pos = sql.indexOf("/*");
    while (pos >= 0)
    {
      String m = sql.substring(pos+2);
      int pos2 = m.indexOf("*/");
      if (pos2 < 0)
        return sql;
      String b = m.substring(pos2+2);
      sql = sql.substring(0, pos) + "--" +
            m.substring(0, pos2) + "\n" + b;
      pos = sql.indexOf("/*");
    }
    return sql;
  }
  
  /**
   * StringBuffer form of substitute that returns a new buffer and leaves intext unchanged.
   */
  protected static StringBuffer substitute(StringBuffer intext, String oldStr, String newStr)
  {
    return new StringBuffer(substitute(intext.toString(), oldStr, newStr));
  }


  /**
   * Replaces every occurrence of oldStr, scanning from the end and building the tail in newText.
   * For example, a.b.c with . replaced by :: gives c, then ::c, then b::c, then ::b::c, and
   * finally a::b::c. Text that does not contain oldStr is returned unchanged.
   */
  protected static String substitute(String text, String oldStr, String newStr)
  {
    int idx;
    String newText = "";

    idx = text.lastIndexOf(oldStr);
    if (idx < 0)
      return text;

    while (idx >=0)
    {
      newText = text.substring(idx + oldStr.length(), text.length()) + newText;
      newText = newStr + newText;
      text = text.substring(0, idx);
      idx = text.lastIndexOf(oldStr);
    }
    return text + newText;
  }

  // collaborating objects
  protected SqlReflector m_reflector;
  /**
   * Taken from the reflector, so every writer built on one reflector reads the same options.
   */
  protected Options m_options;
  /**
   * The start of a prototype, with {0} and {1} placeholders after the configured access modifier.
   */
  protected String m_beginPrototype;
  protected boolean m_namedMethodsOnly;

  JPubMessages m_mesg;
  
  public AbstractMethodWriter(boolean namedMethodsOnly, SqlReflector reflector,  ConnectionWriter connWriter)
  {
    m_namedMethodsOnly = namedMethodsOnly;
    m_reflector = reflector;
    m_options = reflector.getOptions();
    m_beginPrototype= "\n" +
              "  " + m_options.getJavaAccess() + "{0} {1} (";

    m_connectionWriter = connWriter;
    m_mesg=new JPubMessages(JpubErrorLog.getDefaultAbstractMessages());
  }
  
  /**
   * Built on the first call and reused by every later call on this writer, so the sqlName and map
   * from the first call stay in any rewriter that took them.
   */
  protected SqlMethodRewriter m_umr = null;
  protected SqlMethodRewriter getUserMethodRewriter(SqlName sqlName, Map map)
  {
    if (m_umr == null)
    {
	// Each rewriter is constructed around the previous one, giving the order unwrap-array,
	// parameter, out-return, out-holder. Only the parameter rewriter is always present.
	if (m_options.unwrapArray()) {
	    m_umr = new UnwrapArraySqlMethodRewriter(m_umr, m_options, m_reflector, map, m_mesg);
	}
	m_umr = new ParamMethodRewriter(m_umr, m_options, m_reflector, m_mesg);
	if (m_options.isOutArgsReturn()) {
	    m_umr = new OutReturnSqlMethodRewriter(sqlName, m_reflector, m_umr, m_options, m_mesg);
	}
	if (m_options.isOutArgsHolder()) {
	    m_umr = new OutHolderSqlMethodRewriter(m_umr, m_options, m_reflector, m_mesg);
	}	
    }
    return m_umr; 
  }  

  /**
   * Builds and registers the base Java name for one SQL method. Each call adds one entry to each
   * of five parallel registries, which keeps indexes aligned across m_sqlNames, m_sqlMethods,
   * m_javaMethods, m_javaMethodRenamed and m_isAccessor.
   */
  protected String newBaseJavaMethodName(SqlName sqlName, 
                                               Method method, 
                                               String returnType,
                                               Map map,
                                               boolean instanceMethodsPossible,
                                               boolean namedMethodsOnly,
                                               boolean isConnScopeStateful)
  {
    String sqlMethodName = method.getName();
    // Cursor methods that return beans get Beans appended when the name is kept, and _beans
    // otherwise.
    if ((method instanceof CursorMethod) && ((CursorMethod) method).returnBeans() == true)
    {
      if (method.keepMethodName())
        sqlMethodName += "Beans";
      else
        sqlMethodName += "_beans";
    }
    String javaMethodName = null;
    if (method.keepMethodName())
	javaMethodName = sqlMethodName;
    else {
        javaMethodName = map.getMemberName(sqlMethodName, false, namedMethodsOnly);
        String[] extraReserved = null;
        // For stateful connection scope, setAutoCommit, commit and rollback are passed to
        // getIdentifier as extra reserved words.
        if (isConnScopeStateful)
        {
        extraReserved = new String[] {"setAutoCommit", "commit", "rollback"};
        }
        else
        {
        extraReserved = new String[0];
        }
        javaMethodName = JavaUtil.getIdentifier(javaMethodName, extraReserved);
    }

    // Append prefix:
    javaMethodName = sqlName.renameJavaMethodPrefix() + javaMethodName;

    // A one-element array used as an out parameter of getParamJavaTypeNames. Its value is not read
    // here.
    boolean isInstanceMethod[] = { false };
    String[] paramTypes = getParamJavaTypeNames(method, 
					        instanceMethodsPossible, map, isInstanceMethod);

    Boolean javaMethodRenamed = Boolean.FALSE;
    String[] suffix1 = {null};
    int[] suffix2 = {-1};
    // Renaming repeats until the name and parameter types are free for this SQL type, and
    // javaMethodRenamed records that a rename happened. suffix1 and suffix2 carry the renaming
    // state from one attempt to the next.
    boolean isUnique = validateMethodName(sqlName, javaMethodName, paramTypes, returnType, m_sqlNames, m_javaMethods);
    while (!isUnique)
    {
      javaMethodRenamed = Boolean.TRUE;
      javaMethodName = createJavaMethodName(javaMethodName, paramTypes, returnType, suffix1, suffix2);
      isUnique = validateMethodName(sqlName, javaMethodName, paramTypes, returnType, m_sqlNames, m_javaMethods);
    };
    {
      m_sqlNames.addElement(sqlName);
      m_sqlMethods.addElement(method);
      m_javaMethods.addElement(new SimpleJavaMethod(javaMethodName, paramTypes, returnType));
      m_javaMethodRenamed.addElement(javaMethodRenamed);
      m_isAccessor.addElement(Boolean.FALSE);
    };
    return javaMethodName;
  }

  /**
   * Finds the method with Vector.indexOf, which compares using equals, and returns its registered
   * base name, or null if it was never registered.
   */
  public static String getBaseJavaMethodName(Method method)
  {
    
    String javaMethodName = null;
    int index = m_sqlMethods.indexOf(method);
    if (index > -1 && index < m_sqlMethods.size()) 
      javaMethodName = ((SimpleJavaMethod) m_javaMethods.elementAt(index)).getName();
    return javaMethodName;
  }

  /**
   * Chooses the subclass method name using the separate user registry. A null base name is looked
   * up in the base registry, and the prefix is removed before the uniqueness check. An
   * unregistered method with a null base name returns null without being registered.
   */
  public static String newUserJavaMethodName(SqlName sqlName,
                                                  Method method,
                                                  String[] paramTypes,
                                                  String returnType,
                                                  String baseJavaMethodName)
  {
    String javaMethodName = baseJavaMethodName;
    if (javaMethodName == null)
    {
      int index = m_sqlMethods.indexOf(method);
      if (index > -1 && index < m_sqlMethods.size())
      {
        javaMethodName = ((SimpleJavaMethod) m_javaMethods.elementAt(index)).getName();
        javaMethodName = javaMethodName.substring(sqlName.renameJavaMethodPrefix().length());
      }
      else return null;
    }
    else
    {
      if (sqlName.renameJavaMethodPrefix().length() != 0 &&
          javaMethodName.indexOf(sqlName.renameJavaMethodPrefix()) > -1) {
            javaMethodName =
              javaMethodName.substring(sqlName.renameJavaMethodPrefix().length());
          }
      ;
    }

    boolean isUnique = validateMethodName(sqlName, javaMethodName, paramTypes, returnType, m_userSqlNames, m_userJavaMethods);
    String[] suffix1 = {null};
    int[] suffix2 = {-1};
    while (!isUnique)
    {
      javaMethodName = createJavaMethodName(javaMethodName, paramTypes, returnType, suffix1, suffix2);
      isUnique = validateMethodName(sqlName, javaMethodName, paramTypes, returnType, m_userSqlNames, m_userJavaMethods);
    };
    {
      m_userSqlNames.addElement(sqlName);
      m_userJavaMethods.addElement(new SimpleJavaMethod(javaMethodName, paramTypes, returnType));
      m_userIsAccessor.addElement(Boolean.FALSE);
    };
    return javaMethodName;
  }

  /**
   * Reports whether newBaseJavaMethodName had to rename the method. Unknown methods report false.
   */
  public static boolean javaMethodRenamed(Method method)
  {
    int index = m_sqlMethods.indexOf(method);
    if (index > -1 && index < m_sqlMethods.size())
      return ((Boolean) m_javaMethodRenamed.elementAt(index)).booleanValue();
    else return false;
  }


  /**
   * Returns the mapped Java type names of all parameters after a leading SELF and sets
   * isInstanceMethod[0] when SELF is present; it never clears that flag. A method with a null name
   * yields null.
   */
  protected static String[] getParamJavaTypeNames(Method method, boolean instanceMethodsPossible,
	                                   Map map, boolean[] isInstanceMethod)
  {
    String sqlMethodName = method.getName();
    if (sqlMethodName == null) return null;
    // get method type information from Reflector
    Type[] paramType = method.getParamTypes();
    String[] paramName = method.getParamNames();

    // enumerate parameters:
    int firstParam = (instanceMethodsPossible &&
                      (paramName.length > 0) &&
                      (paramName[0].equals("SELF"))) ? 1 : 0;

    if (firstParam == 1) isInstanceMethod[0] = true;
    int numParams = paramType.length;

    String[] paramTypes = new String[numParams - firstParam];
    for (int i = firstParam; i < numParams; i++)
    {
      paramTypes[i - firstParam] = map.writeTypeName(paramType[i]);
    }
    return paramTypes;
  }

  /**
   * Maps each type in order with no SELF handling, so an empty array yields an empty array.
   */
  protected static String[] getJavaTypeNames(Type[] types, Map map)
  {
    String[] names = new String[types.length];
    for (int i=0; i<types.length; i++)
    {
      names[i] = map.writeTypeName(types[i]);
    }
    return names;
  }

  /**
   * Each call returns the next candidate: the first call appends type initials, and later calls
   * append or increase a number. For example, foo with return java.math.BigDecimal and parameters
   * int and java.lang.String gives fooBiS, then fooBiS1, then fooBiS2.
   */
  protected static String createJavaMethodName(String javaMethodName, String[] paramTypes, String returnType, String[] suffix1, int[] suffix2)
  {
    // First attempt: append the first character of the return type
    //   and of each parameter type
    if(null==suffix1[0]) {
      suffix1[0]="";
      
      if (returnType != null && returnType.length() > 0 ) {
	 // The initial is the character after the last dot when that dot is neither first nor last,
	 // and the first character otherwise.
	 if ( (returnType.lastIndexOf(".") > 0) && 
	      (returnType.lastIndexOf(".") < (returnType.length() - 1) ) ){
            suffix1[0] += returnType.charAt(returnType.lastIndexOf(".") + 1);
	 }
	 else {
	    suffix1[0] += returnType.charAt(0);
	 }
      }
      
      for ( int i = 0; i < paramTypes.length; i++ ) {
	  // Parameter initials are added only when the return type is non-null and non-empty.
	  if (paramTypes !=null && paramTypes[i].length() > 0 &&
	      returnType != null && returnType.length() > 0) {
	      
	      if ( (paramTypes[i].lastIndexOf(".") > 0) 
		   && (paramTypes[i].lastIndexOf(".") < (paramTypes[i].length() - 1) ) ){
		  
		  suffix1[0] += paramTypes[i].charAt(paramTypes[i].lastIndexOf(".") + 1);
	      }
	      else {
		
		  suffix1[0] += paramTypes[i].charAt(0); 
	      }    
	  }
      }      
      return javaMethodName + suffix1[0];
    }
    // After trying the first char of each Java type,
    //  still need a unique name: try a simple index number
    else {
       if(suffix2[0] == -1) {
	   suffix2[0] = 1;
       }
       else {
           // Removes the digits of the previous number before appending the next one, so fooBiS9
           // becomes fooBiS10 rather than fooBiS910.
           javaMethodName = javaMethodName.substring(0, javaMethodName.length() - 
						     (""+suffix2[0]).length());
	   suffix2[0] += 1;
       }
   
       return javaMethodName + suffix2[0];
    } // end else
  }

  /**
   * Returns false when an entry for the same SqlName object, compared by identity, has the same
   * Java name and parameter type names that match under _equal. The return type is not compared.
   */
  protected static boolean validateMethodName(SqlName sqlName,
                                              String javaMethodName, String[] paramTypeNames, String returnType,
                                              Vector sqlNames, Vector javaMethods)
  {
    boolean signatureMatch = false;
    for (int i=0; i<sqlNames.size(); i++)
    {
      if (sqlName == (SqlName) sqlNames.elementAt(i))
      {
        SimpleJavaMethod tmpJavaMethod = (SimpleJavaMethod) javaMethods.elementAt(i);
        if (javaMethodName.equals(tmpJavaMethod.getName()))
        {
          // When the 0x20 bit of JavaPublisher.getMethods() is set, an equal name alone counts as
          // a clash, whatever the parameters.
          if ((JavaPublisher.getMethods() & 0x20) > 0  )
            return false;
          if (paramTypeNames.length == tmpJavaMethod.getParamTypeNames().length)
          {
            boolean paramMatch = true;
            for (int ii=0; ii<paramTypeNames.length; ii++)
            {
              if (!_equal(paramTypeNames[ii], tmpJavaMethod.getParamTypeNames()[ii]))
              {
                paramMatch = false;
                break;
              }
            }
            if (paramMatch)
            {
              signatureMatch = true;
              break;
            }
          }
        }
      }
    }
    return !signatureMatch;
  }

  /**
   * Treats a simple name and a qualified name as equal when the simple name matches the part after
   * the last dot, as with String and java.lang.String. Two different names that both contain dots
   * never match.
   */
  protected static boolean _equal(String type1, String type2)
  {
    if (type1.equals(type2)) return true;
    int idx1 = type1.indexOf('.');
    int idx2 = type2.lastIndexOf('.');
    if (idx1 == -1 && idx2 > -1 && idx2 < type2.length()-1)
    {
      if (type1.equals(type2.substring(idx2+1))) return true;
    }

    idx1 = type1.lastIndexOf('.');
    idx2 = type2.indexOf('.');
    if (idx2 == -1 && idx1 > -1 && idx1 < type1.length()-1)
    {
      if (type2.equals(type1.substring(idx1+1))) return true;
    }
    return false;
  }

  /**
   * Registers each accessor signature in both the base and user registries, so validateMethodName
   * treats those names as taken. The first element of each signature is the name and the rest are
   * parameter types, while a null method and return type keep the parallel vectors aligned.
   */
  static void addAccessorMethods(Name name, Accessor[] accs)
  {
    Vector methodDecls = new Vector();
    for (int i=0; i<accs.length; i++)
    {
      String[][] sigs1 = accs[i].getDeclarationSigArr();
      String[][] sigs2 = accs[i].getDeclarationSig2Arr();

      String[][] sigs = new String[sigs1.length + sigs2.length][];
      int j,jj;
      for (j=0; j<sigs1.length; j++) sigs[j] = sigs1[j];
      for (j=0; j<sigs2.length; j++) sigs[j+sigs1.length] = sigs2[j];

      for (j=0; sigs!=null&&j<sigs.length; j++)
      {
        // Empty signatures are skipped, and a one-element signature registers a name with no
        // parameters.
        if (sigs[j].length >= 1)
        {
          String[] paramTypes = new String[sigs[j].length-1];
          for (jj=1; jj<sigs[j].length; jj++)
          {
            paramTypes[jj-1] = sigs[j][jj];
          }

          m_sqlNames.addElement(name);
          m_sqlMethods.addElement(null);
	  m_isAccessor.addElement(Boolean.TRUE);
          m_javaMethods.addElement(new SimpleJavaMethod(sigs[j][0], 
                                                 paramTypes, null));
          m_javaMethodRenamed.addElement(Boolean.FALSE);

          // do the same for user methods
          m_userSqlNames.addElement(name);
          m_userJavaMethods.addElement(new SimpleJavaMethod(sigs[j][0],
                                                     paramTypes, null));
          m_userIsAccessor.addElement(Boolean.TRUE);
        }
      }
    }
    return;
  }

  /**
   * Parameter templates with three placeholders. parameterN adds the leading comma that separates
   * it from the parameter before.
   */
  protected final String parameter0 =
        "\n    {0} {1}{2}";
  protected final String parameterN =
        ",\n    {0} {1}{2}";

  /**
   * These arrays are indexed by parameter mode 0 to 3, where 2 is OUT and 3 is INOUT. Modes 0 and
   * 1 add nothing, and a mode above 3 is outside the arrays.
   */
  protected final String[] modeString1 = { "",     "",    "[]",  "[]" };
  protected final String[] modeString1bis = { "",     "",    "_out",  "_inout" };
  protected final String[] modeString2 = { "",     "",   "OUT (",    "INOUT (" };
  protected final String[] modeString3 = { "",    "",     "[0])",  "[0])" };
  protected final String[] modeString4 = { "",    "", "OUT ",   "INOUT ", };
  protected final String[] modeString6 = { "",    "", "[0]",   "[0]", };

  /**
   * Static registries shared by all writers, where entries at the same index describe one method
   * and accessors are stored with a null SQL method.
   */
  protected static Vector m_sqlNames = new Vector();
  protected static Vector m_sqlMethods = new Vector();
  protected static Vector m_javaMethods = new Vector();
  protected static Vector m_javaMethodRenamed = new Vector();
  protected static Vector m_isAccessor = new Vector();

  /* for user classes */
  protected static Vector m_userSqlNames = new Vector();
  protected static Vector m_userSqlMethods = new Vector();
  protected static Vector m_userJavaMethods = new Vector();
  protected static Vector m_userIsAccessor = new Vector();

  /* Resets the shared method registries. */
  public static void initStaticVariables() {
      // Without this reset, names registered by earlier runs still count as taken and force
      // renames.
      m_sqlNames = new Vector();
      m_sqlMethods = new Vector();
      m_javaMethods = new Vector();
      m_javaMethodRenamed = new Vector();
      m_isAccessor = new Vector();
      m_userSqlNames = new Vector();
      m_userSqlMethods = new Vector();
      m_userJavaMethods = new Vector();
      m_userIsAccessor = new Vector();
  }

  /**
   * Set in the constructor; the SQLJ branches of userMethodDeclaration read it as a
   * SqljConnectionWriter.
   */
  protected ConnectionWriter m_connectionWriter;
}
