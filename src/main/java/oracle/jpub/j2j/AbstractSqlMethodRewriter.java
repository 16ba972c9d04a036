package oracle.jpub.j2j;

import oracle.jpub.JpubErrorLog;
import oracle.jpub.Options;
import oracle.jpub.javarefl.JavaMethod;
import oracle.jpub.javarefl.SqlJavaMethod;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.mesg.Messages;
import oracle.jpub.publish.StyleMap;
import oracle.jpub.publish.StyleMapFactory;
import oracle.jpub.sqlrefl.Field;
import oracle.jpub.sqlrefl.JavaBaseType;
import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.sqlrefl.Type;

/**
 * Base class for SqlMethodRewriter implementations. Rewriters are chained together:
 * each one delegates to the previous rewriter in the chain, if any.
 */
public abstract 
class 
AbstractSqlMethodRewriter
implements SqlMethodRewriter {
  //constants for paramMode
  public static final int MODE_IN2    = 0; // Import parameter
  /**
   * Modes index the modeString arrays below, so each array needs four entries in this order;
   * MODE_IN2 and MODE_IN share every entry.
   */
  public static final int MODE_IN     = 1; // Import parameter
  public static final int MODE_OUT    = 2; // Export parameter
  public static final int MODE_INOUT  = 3; // Import-export parameter
  /**
   * Array suffix for OUT and INOUT modes: the value goes through a one-element array so the callee
   * can write back into it.
   */
  static final String[] modeString1 = { "", "", "[]", "[]" };
  static final String[] modeString1bis = { "", "", "_out", "_inout" };
  static final String[] modeString2 = { "", "", "OUT (", "INOUT (" };
  /**
   * Closes the OUT ( or INOUT ( opener from modeString2 and reads slot 0 of the one-element holder
   * array.
   */
  static final String[] modeString3 = { "", "", "[0])", "[0])" };
  static final String[] modeString4 = { "", "", "OUT ", "INOUT " };
  static final String[] modeString5 = { "", "", "OUT ", "IN OUT " };

  /**
   * Static, so every rewriter shares one counter. Names never repeat within a run, but the
   * sequence depends on how many names were handed out before.
   */
  protected static int m_tempCount = 2;

  protected String                   m_tempFix = "x";
  protected Options                  m_options;
  protected SqlReflector      m_reflector;
  protected Messages            m_mesg;
  protected AbstractSqlMethodRewriter m_prevUmr;

  public AbstractSqlMethodRewriter(SqlMethodRewriter umr,
                           Options options,
                           SqlReflector reflector,
                           Messages mesg) {
    m_options = options;
    m_reflector = reflector;
    // The cast throws ClassCastException if a non-null previous rewriter does not extend this
    // class.
    m_prevUmr = (AbstractSqlMethodRewriter)umr;
    m_mesg      = mesg;
    // Each link adds one underscore to its predecessor's suffix: "x", then "_x", then "__x".
    // Temporaries from different links in the chain therefore never clash.
    if (m_prevUmr != null)
      m_tempFix = "_" + m_prevUmr.getTempFix();
  }

  /**
   * Passes the method through the previous rewriter in the chain, if any.
   * @return the rewritten method
   */
  public SqlJavaMethod rewrite(SqlJavaMethod javaMethod, boolean isConnScopeMethod)
  {
    // A null method skips the chain and comes back as null.
    if (m_prevUmr != null && javaMethod != null)
      javaMethod = m_prevUmr.rewrite(javaMethod, isConnScopeMethod);
    return javaMethod;
  }
    
  protected String getTempFix() { return m_tempFix; }
    
  /**
   * Provide a temp var name for an input host parameter; the names returned in different
   * UMRs in the linked list will be different.
   * @param tempName the base name for the temporary variable
   */
  public String getTempName(String tempName)
  {
    return tempName + m_tempFix;
  }

  protected String getTempName()
  {
    // Starts at 2, so generated code can use __jRt_0 and __jRt_1 as the call result and the
    // wrapped return value without a clash.
    return "__jRt_" + m_tempCount++;
  }

  /**
   * Provide the target type for a parameter type, as mapped by the rewriters in the chain.
   */
  String getTargetType(String paramType, int mode) 
  {
    // Mappings are applied from the first rewriter in the chain to the last, and each one sees its
    // predecessor's result.
    if (m_prevUmr != null)
      paramType = m_prevUmr.getTargetType(paramType, mode);
    return paramType;
  }

  /**
   * Check parameter information to determine whether there's something that the user
   * should explicitly be warned against.
   * @param method method name used in messages
   * @param paramType parameter type
   * @param paramMode parameter mode
   * @param report print error diagnostics
   * @return true if the style map declares an error for this parameter
   */
  public static boolean errorCheck(String method, String paramType, int paramMode, boolean report, boolean isConnScopeMethod) {
    StyleMap styleMap =
      StyleMapFactory.getSubclassStyleMap();

    // MODE_IN2 is not checked here, and neither is any mode outside 1 to 3.
    if (paramMode == MODE_IN || paramMode == MODE_INOUT)
    {
      String inError =
        styleMap.findProp(paramType, StyleMap.IN_ERROR, null, null, null, null, null, isConnScopeMethod);
      // A value that is exactly two quote characters means no message, and input is not an error.
      // On the OUT and return paths, the same value still counts as an error.
      if (inError != null && !inError.equals("\"\"")) {
        if (report) {
          AbstractMessages m_amessages = oracle.jpub.JpubErrorLog.getDefaultAbstractMessages();
          m_amessages.printError(JPubMessages.inError(method, inError));
        }
        return true;
      }
    }
    if (paramMode == MODE_OUT || paramMode == MODE_INOUT)
    {
      String outError =
        styleMap.findProp(paramType, StyleMap.OUT_ERROR, null, null, null, null, null, isConnScopeMethod);
      if (outError != null) {
		if (report) {
		  AbstractMessages m_amessages = oracle.jpub.JpubErrorLog.getDefaultAbstractMessages();
		  m_amessages.printError(JPubMessages.outError(method, outError));
          }
        return true;
      }
    }
    return false;
  }

  /**
   * Check return-value information to determine whether there's something that the user
   * should explicitly be warned against.
   * @param method method name used in messages
   * @param returnType return type
   * @param report print error diagnostics
   * @return true if the style map declares an error for this return type
   */
  public static boolean errorCheck(String method, String returnType, boolean report, boolean isConnScopeMethod) {
    // A null or void return type never has an error.
    if (returnType == null || returnType.equals("void"))
      return false;
    StyleMap styleMap =
      StyleMapFactory.getSubclassStyleMap();
    String retError =
      styleMap.findProp(returnType, StyleMap.RETURN_ERROR, null, null, null, null, null, isConnScopeMethod);

    if (retError != null) {
      // With a message of two quote characters the error stays silent but is still reported as
      // true.
      if (report && !retError.equals("\"\"")) {
        AbstractMessages m_amessages = oracle.jpub.JpubErrorLog.getDefaultAbstractMessages();
        m_amessages.printError(JPubMessages.returnError(method, returnType, retError));
        }
      return true;
    } else
      return false;
  }

  protected void setReturnType(JavaMethod javaMethod, String returnTypeName, String returnTargetTypeName, Type returnType)
  {
    if (javaMethod instanceof SqlJavaMethod) {
      // The return type is only replaced when the mapped name differs. A target type the reflector
      // does not know is built as a base type with no fields or methods, wrapping the original
      // type.
      if (!returnTypeName.equals(returnTargetTypeName)) {
        Type returnTargetType =
          m_reflector == null ? null :
          m_reflector.findType(returnTargetTypeName);
        if (returnTargetType == null)
          returnTargetType = new JavaBaseType(returnTargetTypeName, new Field[]{}, new Method[]{}, returnType);
        ((SqlJavaMethod)javaMethod).setReturnType(returnTargetType);
      }
    }
  }
}
