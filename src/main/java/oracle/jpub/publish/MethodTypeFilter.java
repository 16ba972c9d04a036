package oracle.jpub.publish;

import oracle.jpub.sqlrefl.Method;
import oracle.jpub.sqlrefl.Type;

//------------------------------------------------------------------------------
/** MethodTypeFilter determines whether to publish a method based on the type
 *  of the arguments and/or return value.
 *
 * <BR><B> Filtering Types: </B><BR>
 * <UL>
 *  <LI> SQLJ Objects: .STRUCT, .ARRAY, .CLOB, .BLOB, .BFILE, .REF, .RAW, .CHAR,
 *       .OPAQUE, .JAVA_STRUCT, .CURSOR, .INDEXBY, .BFLOAT, .BDOUBLE,
 *       .ANYTYPE, .ANYDATA, .XMLTYPE, and .ORACLESQL for all oracle.sql types
 *  <LI> Oracle JDBC Objects: oracle.sql.STRUCT, oracle.sql.ARRAY, oracle.sql.CLOB,
 *       oracle.sql.BLOB, oracle.sql.BFILE, ...
 * </UL>
**/

public class MethodTypeFilter extends MethodFilter
{
  public MethodTypeFilter(String[] typeNames, boolean[] turnedOns, int[] modes,
                          Boolean theDefault)
  {
    m_typeNames = typeNames;
    m_ons = turnedOns;
    m_modes = modes;
    // A null default means reject when no rule matches.
    m_default = (theDefault==null)?false:theDefault.booleanValue();
  }

  /** return true iff the method is approved by this filter.
  **/
  public boolean acceptMethod(Method method, boolean preApprove)
  {
    // With no type rules the default decides for every method.
    if(m_typeNames == null || m_typeNames.length == 0)
      return m_default;

    Type[] paramTypes = method.getParamTypes();
    int[] paramModes = method.getParamModes();

    // A method without parameters is decided by its return type alone.
    if(paramTypes == null || paramTypes.length<=0)
      return acceptType(method.getReturnType(), Method.RETURN);

    boolean ok = true;
    for(int i=0;ok && i<paramTypes.length;i++)
    {
      ok = acceptType(paramTypes[i], paramModes[i]);
    }

    //check return type
    if(ok)
      ok = acceptType(method.getReturnType(), Method.RETURN);

    return ok;
  }

  /** return true iff the argument paramType with mode paramMode is
   *  approved by this filter. Pass mode=RETURN when checking return type.
  **/
  public boolean acceptType(Type paramType, int paramMode)
  {
    // Rules are searched from the last to the first, so the last matching rule decides; its on
    // flag gives the answer.
    int j=m_typeNames.length-1;
    for(;j>=0;j--) {
       if (match(m_typeNames[j],paramType,m_modes[j],paramMode))
        break;
    }
    boolean ok = (j>=0)?m_ons[j]:m_default;
    return ok;
  }

  /** return true if the type specified by param-type-name/return keyword
   *  matches the paramType in the method signature.
  **/
  private static boolean match(String filterType, Type paramType, int filterMode, int paramMode)
  {
    if(paramType==null) return false;

    // 1. MODE check
    if((filterMode & paramMode) != filterMode) return false;

    //====================================================================
    // 2. Type check by typecode
    //====================================================================
    boolean matched = false;

    // Cases switch on the type's typecode; .ORACLESQL covers all oracle.sql wrapper kinds but not
    // cursors, index-by tables or binary float and double.
    switch(paramType.getTypecode())
    {
    case 2008: // JAVA_STRUCT
      matched = filterType.equals(".JAVA_STRUCT") ||
                filterType.equals("oracle.sql.JAVA_STRUCT") ||
	        filterType.equals(".ORACLESQL");
      break;
    case 2007: // OPAQUE
      // ANYTYPE and ANYDATA are opaque types recognised by name before the general opaque rule.
      if("SYS.ANYTYPE".equals(paramType.getName()) &&
         filterType.equals(".ANYTYPE"))
        matched = true;
      else if("SYS.ANYDATA".equals(paramType.getName()) &&
              filterType.equals(".ANYDATA"))
        matched = true;
      else
        matched = filterType.equals(".OPAQUE") ||
                  filterType.equals("oracle.sql.OPAQUE") ||
	          filterType.equals(".ORACLESQL") ||
		  (filterType.equals(".XMLTYPE") &&
		   paramType.toString().equals("SYS.XMLTYPE"));
      break;
    case 2006: // REF
      matched = filterType.equals(".REF") ||
                filterType.equals("oracle.sql.REF") ||
	        filterType.equals(".ORACLESQL");
      break;
    case 2002: // STRUCT
      matched = filterType.equals(".STRUCT") ||
                filterType.equals("oracle.sql.STRUCT") ||
	        filterType.equals(".ORACLESQL");
      break;
    case 2003: // ARRAY
      matched = filterType.equals(".ARRAY") ||
                filterType.equals("oracle.sql.ARRAY") ||
	        filterType.equals(".ORACLESQL");
      break;
    case 1: // CHAR
      matched = filterType.equals(".CHAR") ||
                filterType.equals("oracle.sql.CHAR") ||
	        filterType.equals(".ORACLESQL");
      break;
    case 101: // BINARY_DOUBLE
      matched = filterType.equals(".BDOUBLE");
      break;
    case 100: // BINARY_FLOAT
      matched = filterType.equals(".BFLOAT");
      break;
    case -2: // RAW
      matched = filterType.equals(".RAW") ||
                filterType.equals("oracle.sql.RAW") ||
	        filterType.equals(".ORACLESQL");
      break;
    case 2005: // CLOB
      matched = filterType.equals(".CLOB") ||
                filterType.equals("oracle.sql.CLOB") ||
	        filterType.equals(".ORACLESQL");
      break;
    case 2004: // BLOB
      matched = filterType.equals(".BLOB") ||
                filterType.equals("oracle.sql.BLOB") ||
	        filterType.equals(".ORACLESQL");
      break;
    case -13: // BFILE
      matched = filterType.equals(".BFILE") ||
                filterType.equals("oracle.sql.BFILE") ||
	        filterType.equals(".ORACLESQL");
      break;
    case -10: // CURSOR
      matched = filterType.equals(".CURSOR");
      break;
    case -14: // index-by table
      matched = filterType.equals(".INDEXBY");
      break;
    }

    return matched;
  }

  private String[] m_typeNames = null;
  private int[] m_modes = null;
  private boolean[] m_ons = null;
  private boolean m_default = true;
}
