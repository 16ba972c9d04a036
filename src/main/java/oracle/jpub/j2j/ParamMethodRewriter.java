/*
 * Rewrites generated Java methods so that their parameters and return values pass through
 * conversions taken from the subclass style map. _rewrite works on a copy of the method. It gives
 * each converted parameter a fresh inbound name and emits before-call and after-call code that
 * links that inbound variable to the outbound variable handed to the body call. It then updates
 * the parameter types, return type, return name and method name on the copy. The SqlJavaMethod
 * entry point runs the superclass rewrite first, and both paths yield null as soon as an error
 * check fails.
 */
package oracle.jpub.j2j;

import oracle.jpub.Options;
import oracle.jpub.javarefl.JavaClassFactory;
import oracle.jpub.javarefl.JavaMethod;
import oracle.jpub.javarefl.SqlJavaMethod;
import oracle.jpub.mesg.Messages;
import oracle.jpub.publish.StyleMap;
import oracle.jpub.publish.StyleMapEntry;
import oracle.jpub.publish.StyleMapFactory;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.Type;
import oracle.jpub.util.Util;

/*
* This class applies the subclass style map conversions to the
* parameters and return values of methods, renaming the parameters
* passed to the body method calls accordingly.
*/
public class ParamMethodRewriter extends AbstractSqlMethodRewriter
  implements JavaMethodRewriter, SqlMethodRewriter {

  /**
   * Field initializers run after the superclass constructor returns, so m_mesg is read only once
   * super(...) has run.
   */
  private JavaClassFactory m_javaClassFactory =
                              new JavaClassFactory(m_mesg);

  /**
   * Passes null where the other constructor passes a preceding SqlMethodRewriter.
   */
  public ParamMethodRewriter(Options options, SqlReflector reflector,
                             Messages mesg)
  {
    super(null, options, reflector, mesg);
  }

  public ParamMethodRewriter(SqlMethodRewriter umr,
                             Options options, SqlReflector reflector,
                             Messages mesg)
  {
    // umr goes to the superclass as the first argument.
    super(umr, options, reflector, mesg);
  }

  public SqlJavaMethod rewrite(SqlJavaMethod origJavaMethod,
                               boolean isConnScopeMethod)
  {
    // The style conversion below copies the superclass result rather than the caller's method, and
    // a null from the superclass ends the rewrite here.
    SqlJavaMethod javaMethod = super.rewrite(origJavaMethod, isConnScopeMethod);
    if (javaMethod == null)
      return null;

    // _rewrite builds a SqlJavaMethod copy whenever its input is one, so this cast holds.
    javaMethod = (SqlJavaMethod)_rewrite(javaMethod, isConnScopeMethod);
    return javaMethod;
  }

  public JavaMethod rewrite(JavaMethod origJavaMethod,
                            boolean isConnScopeMethod)
  {
    // A plain JavaMethod skips the superclass step, and paramTypes and returnType stay null in
    // _rewrite for it.
    return _rewrite(origJavaMethod, isConnScopeMethod);
  }

  /**
   * Returns a converted copy, or null for null input or a failed error check. The original also
   * receives body call parameter names and the plain return declaration, so changes here are not
   * confined to the copy.
   */
  private JavaMethod _rewrite(JavaMethod origJavaMethod,
                              boolean isConnScopeMethod)
  {
    if (origJavaMethod == null)
      return null;

    StyleMap subclassStyleMap = StyleMapFactory.getSubclassStyleMap();
    JavaMethod javaMethod = null;
    Type[] paramTypes = null;
    Type returnType = null;
    if (origJavaMethod instanceof SqlJavaMethod)
    {
      javaMethod = new SqlJavaMethod((SqlJavaMethod)origJavaMethod);
      paramTypes = ((SqlJavaMethod)javaMethod).getParamTypes();
      returnType = ((SqlJavaMethod)javaMethod).getReturnType();
    }
    else
      javaMethod = new JavaMethod(origJavaMethod);

    String returnType_name = javaMethod.getReturnTypeName();
    String[] paramTypes_names = javaMethod.getParamTypeNames();
    javaMethod.getParamNames();
    String[] paramBaseTypes = javaMethod.getParamBaseTypes();
    int[] paramModes = javaMethod.getParamModes();
    boolean bodyCallParamNamesUpdate = false;
    // New name arrays are created on both copy and original only when none exist, and the flag
    // makes the loop fill both at each index; otherwise existing body call names are left as they
    // are.
    if (javaMethod.getBodyCallParamNames() == null)
    {
      bodyCallParamNamesUpdate = true;
      javaMethod.setBodyCallParamNames(new String[paramTypes_names.length]);
      origJavaMethod.setBodyCallParamNames(new String[paramTypes_names.length]);
    }

    String[] newParamBaseTypes = new String[paramTypes_names.length];
    String[] newParamTypes = new String[paramTypes_names.length];
    String[] inboundParamNames = new String[paramTypes_names.length];
    // The method's current inbound names become the names passed to the body call, and a null
    // entry is replaced by a temp name in the loop.
    String[] outboundParamNames = origJavaMethod.getInboundParamNames();
    boolean styleApplied = false;

    for (int i = 0; i < paramTypes_names.length; i++)
    {
      boolean changed = false;
      String paramBaseType = Util.printClass(paramBaseTypes[i]);
      if (outboundParamNames[i] == null)
        outboundParamNames[i] = getTempName();
      // Each parameter draws a fresh inbound name, which is kept only if some conversion is
      // emitted for it.
      inboundParamNames[i] = getTempName();

      String paramType = paramTypes_names[i];

      // Parameter checks run with report false, and any failing parameter discards the whole
      // rewrite.
      if (errorCheck(javaMethod, paramBaseType, paramModes[i], false,
                     isConnScopeMethod))
        return null;
      newParamBaseTypes[i] = paramBaseType;

      //PASSING ARRAYS TO EACH ARRAY ELEMENT
      if (paramModes[i] == 1 &&
          paramBaseType.endsWith("[]") &&
          paramType.equals(paramBaseType))
      {
        // Reached only for mode 1 array parameters whose declared type equals the base type; the
        // lookup uses the element type, so Foo[] is looked up as Foo.
        String tmpParamType = paramBaseType.substring(0,
          paramBaseType.length() - "[]".length());
        StyleMapEntry smEntry = subclassStyleMap.getEntry(tmpParamType,
                                  StyleMap.IN);
        if (smEntry != null)
        {
          changed = true;
          String tmpNewParamType = null;
          tmpNewParamType = smEntry.getTargetType(tmpParamType);
          // The dimension is kept: an IN entry mapping Foo to Bar makes the parameter base type
          // Bar[].
          newParamBaseTypes[i] = smEntry.getTargetType(tmpParamType) + "[]";
          String idx = outboundParamNames[i] + "i";
          // With outbound name a and inbound name b, this emits "Foo[] a = new Foo[b.length];" and
          // opens a loop over index ai. The element conversion between a[ai] and b[ai] is spliced
          // in before the closing brace.
          String beforeCallText =
            "    " + paramBaseType + " " +
            outboundParamNames[i] + " = new " + tmpParamType + "[" +
            inboundParamNames[i] + ".length];\n" +
            "    for (int " + idx + "=0; " + idx + "<" +
                 inboundParamNames[i] + ".length;" +
                 idx + "++) {\n";
          String beforeCallTmp = null;
          beforeCallTmp = subclassStyleMap.findProp(tmpParamType, StyleMap.IN,
            outboundParamNames[i] + "[" + idx + "]",
            inboundParamNames[i] + "[" + idx + "]", null,
            tmpParamType, smEntry.getTargetType(tmpParamType),
            isConnScopeMethod);
          if (beforeCallTmp != null)
            beforeCallText = beforeCallText + beforeCallTmp;
          beforeCallText = beforeCallText + "    }\n";
          javaMethod.prependBodyBeforeCall(beforeCallText);
        }

        // The after-call loop reuses the index name and bounds of the before-call loop and
        // converts element by element.
        smEntry = subclassStyleMap.getEntry(tmpParamType, StyleMap.IN_AFTER_CALL);
        if (smEntry != null)
        {
          changed = true;
          String idx = outboundParamNames[i] + "i";
          javaMethod.appendBodyAfterCall(
            "    for (int " + idx + "=0; " + idx + "<" +
                 inboundParamNames[i] + ".length;" +
                 idx + "++) {\n");
          String inAfterStr = null;
          inAfterStr = subclassStyleMap.findProp(tmpParamType,
                         StyleMap.IN_AFTER_CALL,
                         outboundParamNames[i] + "[" + idx + "]",
                         inboundParamNames[i] + "[" + idx + "]", null,
                         tmpParamType, smEntry.getTargetType(tmpParamType),
                         isConnScopeMethod);
          if (inAfterStr != null)
            javaMethod.appendBodyAfterCall(inAfterStr);
          javaMethod.appendBodyAfterCall("    }\n");
        }
      }
      //PASSING SIMPLE TYPES AND OBJECTS
      else if (paramModes[i] == 1)
      {
        // A scalar or object mode 1 parameter gets an outbound variable declared with
        // Util.nullify's initial value, followed by the IN text that links it to the inbound
        // variable.
        StyleMapEntry smEntry = subclassStyleMap.getEntry(paramBaseType,
                                  StyleMap.IN);
        if (smEntry != null)
        {
          changed = true;
          newParamBaseTypes[i] = smEntry.getTargetType(paramBaseType);
          String inText = "    " + paramBaseType + " " +
            outboundParamNames[i] + "=" + Util.nullify(paramBaseType) + ";\n";
          String inTextTmp = subclassStyleMap.findProp(paramBaseType,
                               StyleMap.IN, outboundParamNames[i], inboundParamNames[i],
                               null, paramBaseType, newParamBaseTypes[i], isConnScopeMethod);
          if (inTextTmp != null)
            inText = inText + inTextTmp;
          javaMethod.prependBodyBeforeCall(inText);
        }
        smEntry = subclassStyleMap.getEntry(paramBaseType,
                    StyleMap.IN_AFTER_CALL);
        if (smEntry != null)
        {
          changed = true;
          String inAfterStr = subclassStyleMap.findProp(paramBaseType,
                                StyleMap.IN_AFTER_CALL,
                                outboundParamNames[i], inboundParamNames[i],
                                null, paramBaseType, newParamBaseTypes[i],
                                isConnScopeMethod);
          if (inAfterStr != null)
            javaMethod.appendBodyAfterCall(inAfterStr);
        }
      }

      // Mode 3 uses INOUT keys and mode 2 uses OUT keys. Values travel in a one-element holder
      // array addressed as [0].
      if (paramModes[i] == 3 ||
          paramModes[i] == 2)
      {
        String key = paramModes[i] == 3 ?
                       StyleMap.INOUT_BEFORE_CALL :
                       StyleMap.OUT_BEFORE_CALL;
        StyleMapEntry smEntry = subclassStyleMap.getEntry(paramBaseType,
                                  key);
        // For mode 3 with no INOUT_BEFORE_CALL entry, the lookup falls back to IN. Only in that
        // fallback does this branch emit the new X[1] holder allocation before the IN text writes
        // element [0].
        if (smEntry == null && paramModes[i] == 3)
        {
          key = StyleMap.IN;
          smEntry = subclassStyleMap.getEntry(paramBaseType, key);
        }
        if (smEntry != null)
        {
          changed = true;
          newParamBaseTypes[i] = smEntry.getTargetType(paramBaseType);
          String inText = "       " + paramType + " " +
            outboundParamNames[i] + ";\n";
          if (key.equals(StyleMap.IN))
            inText = inText + "       " + outboundParamNames[i] + " = " +
              "new " + paramBaseType + "[1];\n";
          inText = inText + subclassStyleMap.findProp(paramBaseType,
               key, outboundParamNames[i] + "[0]", inboundParamNames[i] + "[0]",
               null, paramBaseType, newParamBaseTypes[i], isConnScopeMethod);
          javaMethod.prependBodyBeforeCall(inText);
        }
        else
        {
          // With no before-call entry, an OUT entry alone still maps the type. The holder is then
          // declared and allocated with nothing copied into it before the call.
          key = StyleMap.OUT;
          smEntry = subclassStyleMap.getEntry(paramBaseType, key);
          if (smEntry != null)
          {
            changed = true;
            newParamBaseTypes[i] = smEntry.getTargetType(paramBaseType);
            String inText = "       " + paramType + " " +
              outboundParamNames[i] + ";\n" +
              "       " + outboundParamNames[i] + " = " +
              "new " + paramBaseType + "[1];\n";
            javaMethod.prependBodyBeforeCall(inText);
          }
        }

        // After the call, mode 3 tries INOUT_AFTER_CALL and mode 2 tries OUT, each falling back to
        // OUT, to emit the text linking outbound[0] and inbound[0].
        key = paramModes[i] == 3 ?
                StyleMap.INOUT_AFTER_CALL :
                StyleMap.OUT;
        smEntry = subclassStyleMap.getEntry(paramBaseType, key);
        if (smEntry == null)
        {
          key = StyleMap.OUT;
          smEntry = subclassStyleMap.getEntry(paramBaseType, key);
        }
        if (smEntry != null)
        {
          changed = true;
          javaMethod.appendBodyAfterCall(
            subclassStyleMap.findProp(paramBaseType, key,
                 outboundParamNames[i] + "[0]", inboundParamNames[i] + "[0]",
                 null, paramBaseType, newParamBaseTypes[i], isConnScopeMethod));
        }
      }

      if (bodyCallParamNamesUpdate)
      {
        // The body call passes the outbound name at position i, and the original receives the same
        // name so both stay aligned.
        javaMethod.setBodyCallParamNames(outboundParamNames[i],i);
        origJavaMethod.setBodyCallParamNames(outboundParamNames[i],i);
      }
      // The mode suffix from modeString1 is reattached to the possibly mapped base type.
      newParamTypes[i] = newParamBaseTypes[i] + modeString1[paramModes[i]];
      // An unmapped parameter keeps its original inbound name, so the temp name drawn above goes
      // unused.
      if (! changed)
        inboundParamNames[i] = origJavaMethod.getInboundParamNames()[i];
      else
        styleApplied = true;
    }

    javaMethod.setParamBaseTypes(newParamBaseTypes);
    javaMethod.setParamTypes(newParamTypes);
    javaMethod.setInboundParamNames(inboundParamNames);

    //RETURN VALUE
    String returnTargetTypeName = returnType_name;
    String returnName = origJavaMethod.getReturnName();
    String returnTargetName = returnName;

    if (! returnType_name.equals("void"))
    {
      String key = StyleMap.RETURN;
      // A return style map already set on the method is kept, and the key then stays RETURN.
      // Otherwise RETURN is tried first, then OUT.
      if (javaMethod.getReturnStyleMap() == null)
      {
        javaMethod.setReturnStyleMap(subclassStyleMap.getEntry(
                                       returnType_name, key));
        if (javaMethod.getReturnStyleMap() == null)
        {
          key = StyleMap.OUT;
          javaMethod.setReturnStyleMap(subclassStyleMap.getEntry(
                                         returnType_name, key));
        }
      }
      // When m_prevUmr is null, the plain return variable is declared in both copy and original,
      // initialized via Util.nullify.
      if (m_prevUmr == null)
      {
        javaMethod.appendBodyDeclReturn("\n    " +
          returnType_name + " " + returnName + " = " +
          Util.nullify(returnType_name) + ";\n");

        origJavaMethod.appendBodyDeclReturn("\n    " +
          returnType_name + " " + returnName + " = " +
          Util.nullify(returnType_name) + ";\n");
      }
      if (javaMethod.getReturnStyleMap() != null)
      {
        styleApplied = true;
        returnTargetTypeName =
          javaMethod.getReturnStyleMap().getTargetType(returnType_name);
        // The converted result gets a temp name derived from the return name. The before-return
        // text fills it from the plain result variable, which setCallResultName keeps under the
        // old name when m_prevUmr is null.
        returnTargetName = getTempName(returnName);

        javaMethod.appendBodyDeclReturn("\n    " +
            returnTargetTypeName + " " +
            returnTargetName + " = " +
            Util.nullify(returnTargetTypeName) + ";\n");

        javaMethod.appendBodyBeforeReturn("\n" +
          javaMethod.getReturnStyleMap().getProp(returnType_name, key,
                  returnName, returnTargetName, null, returnType_name,
                  returnTargetTypeName, isConnScopeMethod));
        javaMethod.setReturnName(returnTargetName);
        if (m_prevUmr == null)
          javaMethod.setCallResultName(returnName);
        // Appending the entry's target suffix gives the converted method a name distinct from the
        // unconverted one.
        javaMethod.setName(javaMethod.getName() +
          javaMethod.getReturnStyleMap().getTargetSuffix());
      }
    }

    javaMethod.setReturnTypeName(returnTargetTypeName);
    // returnType is null here for a plain JavaMethod input.
    setReturnType(javaMethod, returnType_name, returnTargetTypeName,
                  returnType);

    // Unlike the parameter checks, the return check runs with report true.
    if (errorCheck(javaMethod, returnTargetTypeName, true, isConnScopeMethod))
      return null;

    // The flag is true if any parameter or the return value was converted.
    javaMethod.setStyleApplied(styleApplied);
    return javaMethod;
  }

  /**
   * Mappings chain: if m_prevUmr maps A to B and an IN entry maps B to C, the result is C, and a
   * type with no mapping comes back unchanged. Only IN entries are consulted, whatever mode is
   * passed.
   */
  String getTargetType(String paramType, int mode)
  {
    if (m_prevUmr != null)
      paramType = m_prevUmr.getTargetType(paramType, mode);

    StyleMap subclassStyleMap = StyleMapFactory.getSubclassStyleMap();
    StyleMapEntry smEntry =
      subclassStyleMap.getEntry(paramType, StyleMap.IN);
    if (smEntry != null)
      return smEntry.getTargetType(paramType);
    else
      return paramType;
  }

  /**
   * Only a SqlJavaMethod is checked, through its SQL method name and the five-argument errorCheck;
   * a plain JavaMethod always passes.
   */
  protected static boolean errorCheck(JavaMethod javaMethod, String paramType,
                                      int paramMode, boolean report,
                                      boolean isConnScopeMethod)
  {
    if (javaMethod instanceof SqlJavaMethod)
    {
      String method = ((SqlJavaMethod)javaMethod).getSqlMethodName();
      return errorCheck(method, paramType, paramMode, report, isConnScopeMethod);
    }

    return false;
  }

  /**
   * Return-type counterpart of the parameter check, following the same SqlJavaMethod-only rule.
   */
  protected static boolean errorCheck(JavaMethod javaMethod, String returnType,
                                      boolean report, boolean isConnScopeMethod)
  {
    if (javaMethod instanceof SqlJavaMethod)
    {
      String method = ((SqlJavaMethod)javaMethod).getSqlMethodName();
      return errorCheck(method, returnType, report, isConnScopeMethod);
    }

    return false;
  }
}
