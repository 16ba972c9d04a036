package oracle.jpub.j2j;

import oracle.jpub.Options;
import oracle.jpub.javarefl.JavaClassFactory;
import oracle.jpub.javarefl.JavaMethod;
import oracle.jpub.javarefl.SqlJavaMethod;
import oracle.jpub.mesg.Messages;
import oracle.jpub.sqlrefl.Map;
import oracle.jpub.sqlrefl.SqlCollectionType;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.Type;
import oracle.jpub.util.Util;

/**
 * Rewrites methods so that SQL collection parameters and return values are
 * exposed as plain Java arrays of their component type.
 * <p>
 * The generated method body converts between the Java arrays and the SQL
 * collection wrapper objects via setArray() and getArray():
 * <ul>
 * <li>IN parameters are wrapped into a new collection object (or, for arrays of
 * collections, unwrapped element by element in a loop) before the call.</li>
 * <li>OUT and INOUT parameters are passed as one-element holder arrays and the
 * result is copied back after the call.</li>
 * <li>Collection return values are converted with getArray() after the call.</li>
 * </ul>
 */
public class UnwrapArraySqlMethodRewriter extends AbstractSqlMethodRewriter
                                          implements JavaMethodRewriter, SqlMethodRewriter
{
  private JavaClassFactory m_javaClassFactory = new JavaClassFactory(m_mesg);
  private Map              m_map;

  public UnwrapArraySqlMethodRewriter(Options options, SqlReflector reflector, Map map, Messages mesg)
  {
    super(null, options, reflector, mesg);
    m_map = map;
  }

  public UnwrapArraySqlMethodRewriter(SqlMethodRewriter umr, Options options, SqlReflector reflector, Map map,
                                      Messages mesg)
  {
    super(umr, options, reflector, mesg);
    m_map = map;
  }

  // -- SqlMethodRewriter interface --
  public SqlJavaMethod rewrite(SqlJavaMethod origJavaMethod,  boolean isConnScopeMethod)
  {
    SqlJavaMethod javaMethod = super.rewrite(origJavaMethod, isConnScopeMethod);

    // Error occurred, do no more
    if (javaMethod == null)
      return null;

    javaMethod = (SqlJavaMethod) _rewrite(javaMethod,isConnScopeMethod);

    return javaMethod;
  }

  // -- JavaMethodRewriter interface --
  public JavaMethod rewrite(JavaMethod origJavaMethod,  boolean isConnScopeMethod)
  {
    return _rewrite(origJavaMethod,isConnScopeMethod);
  }

  /** Rewrite and regard params */
  private JavaMethod _rewrite(JavaMethod origJavaMethod,  boolean isConnScopeMethod)
  {
    // Do nothing
    if (origJavaMethod == null)
      return null;

    JavaMethod  javaMethod = null;
    Type[]  paramTypes = null;
    Type returnType = null;
    Type[]  paramBaseTypes = null;

    // Work on a copy
    if (origJavaMethod instanceof SqlJavaMethod)
    {
      // The copy is edited in place below, so the caller's method object keeps its original
      // parameter and return data.
      javaMethod = new SqlJavaMethod((SqlJavaMethod) origJavaMethod);
      paramTypes = ((SqlJavaMethod) javaMethod).getParamTypes();
      returnType = ((SqlJavaMethod) javaMethod).getReturnType();
      // Parameter base types are read from getParamTypes() here, so each entry is the SQL Type of
      // that parameter and can be tested against SqlCollectionType below.
      paramBaseTypes = ((SqlJavaMethod) javaMethod).getParamTypes();
    }
    else
    {
      javaMethod = new JavaMethod(origJavaMethod);
    }

    String     returnTypeName;
    String[]   paramTypeNames;
    String[]   paramNames;
    String[]   paramBaseTypeNames;
    int[]      paramModes;

    returnTypeName = javaMethod.getReturnTypeName();
    paramTypeNames = javaMethod.getParamTypeNames();
    paramNames     = javaMethod.getParamNames();
    paramBaseTypeNames = javaMethod.getParamBaseTypes();
    paramModes     = javaMethod.getParamModes();

    // Enlarge call by method parameters
    boolean bodyCallParamNamesUpdate = false;

    // Call names are filled in only when no earlier rewriter in the chain set them; otherwise the
    // names chosen upstream are kept untouched.
    if (javaMethod.getBodyCallParamNames() == null)
    {
      bodyCallParamNamesUpdate = true;
      // Init and copy
      javaMethod.setBodyCallParamNames(new String[paramTypeNames.length]);
    }

    String[]   newParamBaseTypeNames = new String[paramTypeNames.length];
    String[]   newParamTypes         = new String[paramTypeNames.length];
    String[]   inboundParamNames     = new String[paramTypeNames.length];

    // Iterating over parameters
    // -------------------------
    for (int i = 0; i < paramTypeNames.length; i++)
    {
      String paramBaseTypeName = Util.printClass(paramBaseTypeNames[i]);
      // Plain Java methods carry no SQL type information
      Type   paramBaseType = (paramBaseTypes == null) ? null : paramBaseTypes[i];
      String paramName = paramNames[i];
      String paramTypeName = paramTypeNames[i];

      // A failed check drops the whole method: null is returned and nothing appended to the body
      // so far is used.
      if (errorCheck(javaMethod, paramBaseTypeName, paramModes[i], false, isConnScopeMethod))
        return null;

      newParamBaseTypeNames[i] = paramBaseTypeName;
      // Every parameter gets a fresh temporary name; it becomes the name the caller sees, while
      // paramName is what goes to the inner call.
      inboundParamNames[i] = getTempName();

      // IN parameter that is a Java array of the base type
      if ((paramModes[i] == 1) && (paramBaseType != null) &&
          paramBaseTypeName.endsWith("[]") && paramTypeName.equals(paramBaseTypeName))
      {
        // The declarations below use the element type of the array
        paramBaseTypeName = paramBaseTypeName.substring(0, paramBaseTypeName.length() - "[]".length());

        // Each element of the inbound array is unwrapped with getArray() in a loop
        // prepended to the delegate method body
        if (paramBaseType instanceof SqlCollectionType)
        {
          String tmpNewParamType = null;

          Type elem = null;
          try
          {
            elem = ((SqlCollectionType) paramBaseType).getComponentType();
            // On failure elem stays null, and the error is only printed; generation carries on
            // with whatever writeTypeName produces for null.
            tmpNewParamType = m_map.writeTypeName(elem) + "[]";
          }
          catch (Exception ex)
          {
            m_mesg.printError("Error reflecting component type of " + paramBaseType);
          }

          // delegate method
          javaMethod.appendBodyBeforeCall("    " + paramBaseTypeName + " " + (paramName = getTempName()) +
              " = new " + m_map.writeTypeName(elem) + "[" + inboundParamNames[i] + ".length][];\n");
          // Prepend loop

          String i0k = paramName + "__i";
              javaMethod.appendBodyBeforeCall("    for (int " + i0k + "=0; " + i0k + "<" +
              inboundParamNames[i] + ".length;"+ i0k + "++)\n");
          javaMethod.appendBodyBeforeCall("    {\n");
          javaMethod.appendBodyBeforeCall("      " + paramName + "[" + i0k + "] = " +
                                          inboundParamNames[i] + "[" + i0k + "].getArray();" + "\n");
          javaMethod.appendBodyBeforeCall("    }\n");

          newParamBaseTypeNames[i] = tmpNewParamType + "[]";
        }
      }
      // IN parameter of a collection type: wrap the Java array into a new collection object
      else if ((paramBaseType != null) && (paramModes[i] == 1))
      {
        if (paramBaseType instanceof SqlCollectionType)
        {
          Type elem = null;
          try
          {
            elem = ((SqlCollectionType) paramBaseType).getComponentType();
          }
          catch (Exception ex)
          {
            m_mesg.printError("Error reflecting component type of " + paramBaseType);
          }

          // delegate method
          paramName = getTempName();

          // Needed for generating assignment in the wrapper
          inboundParamNames[i] = getTempName();
          // The caller now passes a plain array of the component type, for example a collection of
          // NUMBER becomes the mapped element type followed by "[]".
          newParamBaseTypeNames[i] = m_map.writeTypeName(elem)+"[]";

          javaMethod.appendBodyBeforeCall("    " + paramBaseTypeName + " " + (paramName) +
                                          " = new " + Util.printClass(paramBaseTypeName) + "();\n");
          // Assign value for user defined type
          javaMethod.appendBodyBeforeCall("    " + paramName + ".setArray(" + inboundParamNames[i] + ");\n");
        }
      }

      // Collection parameters pass paramName to the call; all others pass the inbound name, which
      // for non-collections is just a renamed copy.
      if (paramBaseType instanceof SqlCollectionType)
      {
        // IN parameters were already handled above
        if ((paramModes[i] == 3) || (paramModes[i] == 2))
        {
          // Transform OUT and INOUT semantics (transform to Java)
          Type elem = null;
          try
          {
            elem = ((SqlCollectionType) paramBaseType).getComponentType();
            newParamBaseTypeNames[i] = m_map.writeTypeName(elem) + "[]";
          }
          catch (Exception ex)
          {
            m_mesg.printError("Error reflecting component type of " + paramBaseType);
          }

          // delegate method
          paramName = getTempName();

          // Needed for generating assignment in the wrapper
          inboundParamNames[i] = getTempName();
          // This repeats the assignment in the try block, so a reflection error still leaves an
          // entry built from a null component type.
          newParamBaseTypeNames[i] = m_map.writeTypeName(elem) + "[]";

          javaMethod.appendBodyBeforeCall("       " + paramTypeName + " " + paramName +
                                          " = new " + paramBaseTypeName + "[1];\n");

          // Create an array of the right type
          javaMethod.appendBodyBeforeCall("       " + paramName + "[0] = new " + paramBaseTypeName +
                                          "();\n");

          // Assign value for INOUT params
          if (paramModes[i] == 3)
          {
            javaMethod.appendBodyBeforeCall("       " + paramName + "[0].setArray(" +
                                            inboundParamNames[i] + "[0]);\n");
          }

          // Assign changed value back to OUT and INOUT params (transform to Java)
          javaMethod.appendBodyAfterCall("       " + inboundParamNames[i] + "[0] = " + paramName +
                                         "[0].getArray();\n");
        }

        if (bodyCallParamNamesUpdate)
         javaMethod.setBodyCallParamNames(paramName, i);
      }
      else if (bodyCallParamNamesUpdate)
        javaMethod.setBodyCallParamNames(inboundParamNames[i], i);

      // The mode suffix, for example the holder "[]" for OUT and INOUT, is appended after the base
      // name has been turned into an array type.
      newParamTypes[i] = newParamBaseTypeNames[i] + modeString1[paramModes[i]];
    }

    javaMethod.setParamBaseTypes(newParamBaseTypeNames);
    javaMethod.setParamTypes(newParamTypes);

    javaMethod.setInboundParamNames(inboundParamNames);

    String  returnTargetTypeName = returnTypeName;
    Type    returnTargetType     = returnType;

    String returnName = origJavaMethod.getReturnName();
    String returnTargetName = returnName;

    if (returnType != null)
    {
      // Only the first rewriter in the chain declares the raw result variable; later ones reuse
      // the name that was already declared.
      if (m_prevUmr == null)
      {
        // Declare the method temp variable
        javaMethod.appendBodyDeclReturn("\n    " + returnTypeName + " " + returnName + " = " +
                                        Util.nullify(returnTypeName) + ";\n");
      }

      if (returnType instanceof SqlCollectionType)
      {
        Type returnElemType = null;
        try
        {
          returnElemType = ((SqlCollectionType) returnType).getComponentType();
        }
        catch (Exception ex)
        {
          m_mesg.printError("Error reflecting component type of " + returnType);
        }

        returnTargetTypeName = m_map.writeTypeName(returnElemType) + "[]";

        // The converted result needs its own variable because the raw collection is still held
        // under returnName.
        returnTargetName = getTempName(returnName);

        // Declare the method temp variable
        javaMethod.appendBodyDeclReturn("\n    " + returnTargetTypeName + " " + returnTargetName +
                                        " = " + Util.nullify(returnTargetTypeName) + ";\n");
        // Assign the converted result after the call (transform to Java)
        javaMethod.appendBodyAfterCall("\n    " + returnTargetName + " = " + returnName +
                                       ".getArray();\n");
      }

      // From here on the method returns the converted array, while the call result still goes into
      // returnName.
      javaMethod.setReturnName(returnTargetName);

     if (m_prevUmr == null)
        javaMethod.setCallResultName(returnName);
    }

    javaMethod.setReturnTypeName(returnTargetTypeName);
    setReturnType(javaMethod, returnTypeName, returnTargetTypeName, returnType);

    return javaMethod;
  }

  /**
   * Only SqlJavaMethod objects have a SQL method name to check; plain Java methods never count as
   * errors.
   */
  protected static boolean errorCheck(JavaMethod javaMethod, String paramType, int paramMode,
                                      boolean report, boolean isConnScopeMethod)
  {
    if (javaMethod instanceof SqlJavaMethod)
    {
      String method = ((SqlJavaMethod) javaMethod).getSqlMethodName();
      return errorCheck(method, paramType, paramMode, report, isConnScopeMethod);
    }
    else
      return false;
  }

  protected static boolean errorCheck(JavaMethod javaMethod, String returnType, boolean report,
                                      boolean isConnScopeMethod)
  {
    if (javaMethod instanceof SqlJavaMethod)
    {
      String method = ((SqlJavaMethod) javaMethod).getSqlMethodName();
      return errorCheck(method, returnType, report, isConnScopeMethod);
    }
    else
      return false;
  }
}
