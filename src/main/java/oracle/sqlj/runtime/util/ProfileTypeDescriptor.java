package oracle.sqlj.runtime.util;

import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import oracle.sqlj.checker.OracleOptimizations;
import oracle.sqlj.checker.OracleTypeMapImpl;
import oracle.sqlj.mesg.OraCustomizerErrors;

import sqlj.codegen.JavaToSQLMap;
import sqlj.framework.JSClass;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.checker.TypeMapImpl;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.ErrorLogWithLineNum;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Loader;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.ProfileData;
import sqlj.runtime.profile.TypeInfo;
import sqlj.semantics.sql.SQLTokenizer;

/**
 * An interface to accessing profile data for a given statement type,
 * which essentially represents information about that type to a
 * type customizer.  In addition, this class retains the "type stack"
 * for the current statement; all types are pushed onto this stack
 * while they are being customized.
 * Other relevant state, including a TypeMap for the profile's context,
 * is also retained locally.
 */
public class ProfileTypeDescriptor
{
  // role constants
  public final static int RESULT = 1;
  /**
   * Role values are compared with ==; RESULT is 1 and PARAM is 2, and TypeEntry keeps them as
   * plain ints.
   */
  public final static int PARAM  = 2;

  private ProfileData  m_data;
  private Profile      m_profile;
  private int          m_numEntries;

  private EntryInfo    m_entry;
  /**
   * -1 means iteration has not started; getEntryInfo() returns null until nextEntryInfo() first
   * returns true.
   */
  private int          m_entryNum = -1;

  private TypeEntry    m_topType;
  /**
   * Holds TypeEntry objects, and m_topType always mirrors its top so the getters need no peek.
   */
  private Stack        m_typeStack = new Stack();

  private ErrorLog     m_log;
  private ErrorLogWithLineNum  m_lineLog;
  private JavaToSQLMap m_javaToSQLMap  = new JavaToSQLMap();

  private Vector       m_tokens = new Vector();

  private OracleOptimizations m_oradef;
  private boolean             m_verbose;

  private TypeMap      m_typeMap;

  public ProfileTypeDescriptor(ProfileData    data,
                               ErrorLog       log,
                               OracleOptimizations oradef,
                               Loader         loader,
                               boolean        verbose)
  {
    m_data          = data;
    m_profile       = m_data.getProfile();
    m_numEntries    = data.size();
    m_log           = log;
    // Shares m_log; callers set its line number to the current entry before each
    // OracleOptimizations call so messages point at that statement.
    m_lineLog       = new ErrorLogWithLineNum(m_log);
    m_oradef        = oradef;
    m_verbose       = verbose;

    m_typeMap       = getContextTypeMap(loader);
  }

  // the type map named by the typeMap attribute of the profile's context, or null if the
  // context has none or cannot be loaded
  private TypeMap getContextTypeMap(Loader loader)
  {
    TypeMap tm;
    try
    {
      tm = TypeMapImpl.getTypeMap(toJSClass(loader.loadClass(m_profile.getContextName())));
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
    return (tm == null) ? null : OracleTypeMapImpl.getTypeMap(tm.getMapName(), m_log, loader);
  }

  public boolean isVerbose()
  {
      return m_verbose;
  }

  public boolean isOptParams()
  {
      return oracle.sqlj.checker.OracleOptimizations.isOptParams();
  }

  public boolean isOptCols()
  {
      return oracle.sqlj.checker.OracleOptimizations.isOptCols();
  }

  /**
   * @return integer array of column types for SQLJ defines of the
   * current entry, as determined by OracleOptimizations
   */
  public int[] getColumnDefines()
  {
    // The line number must be set before delegating, or messages would carry the previous entry's
    // line.
    m_lineLog.setLineNum(getEntryInfo().getLineNumber());
    return oracle.sqlj.checker.OracleOptimizations.getColumnDefines(
      m_profile,
      getEntryInfo(),
      m_lineLog
    );
  }

  /**
   * @return string array of column names for SQLJ defines of the
   * current entry, as determined by OracleOptimizations
   */
  public String[] getColumnDefineNames()
  {
    m_lineLog.setLineNum(getEntryInfo().getLineNumber());
    return oracle.sqlj.checker.OracleOptimizations.getColumnDefineNames(
      m_profile,
      getEntryInfo(),
      m_lineLog
    );
  }


  public TypeMap getTypeMap()         { return m_typeMap; }

  public JSClass toJSClass(Class cls) { return m_javaToSQLMap.toJSClass(cls); }
  public int     toSQLType(Class cls) { return m_javaToSQLMap.mapType(cls); }

  public ProfileData getProfileData()    { return m_data; }

  public void logError(String error)
  {
    // Uses the current entry's line number, so this must not be called before nextEntryInfo() has
    // returned true.
    m_log.addEntry(new JSError(error),
      getEntryInfo().getLineNumber(), 0);
  }

  public void logWarning(String warning)
  {
    m_log.addEntry(new Warning(warning),
      getEntryInfo().getLineNumber(), 0);
  }

  public void logInfo(String info)
  {
    m_log.addEntry(new Info(info),
      getEntryInfo().getLineNumber(), 0);
  }

  /**
   * Iterate through set of entries in a profile, performing the following:
   * <ul>
   * <li>Grab entry specified by m_entryNum (which is incremented pre-read)
   * <li>Set m_entry
   * <li>Clear any tokens accumulated during type customizer iteration
   * </ul>
   */
  public boolean nextEntryInfo()
  {
    m_entryNum++;
    // Cleared on every advance, including past the end, so getSQLTokens() re-tokenizes the new
    // entry's SQL.
    m_tokens.removeAllElements();
    if (m_entryNum >= m_numEntries)
    {
      // Clamped so repeated calls after the end keep returning false without m_entryNum growing;
      // m_entry still holds the last entry.
      m_entryNum = m_numEntries;
      return false;
    }
    else
    {
      m_entry = m_data.getEntryInfo(m_entryNum);
      return true;
    }
  }

  // retrieve an EntryInfo corresponding to the current (maybe) entry
  public EntryInfo getEntryInfo()
  {
    return m_entry;
  }

  /**
   * Return current entry number
   * @return Entry identifier, or -1 if iteration has not started
   */
  public int getEntryNum()
  {
    return m_entryNum;
  }

  /**
   * Return sequence of tokens for SQL text
   */
  public Enumeration getSQLTokens()
  {
    // Tokens are cached per entry; an SQL string that yields no tokens is tokenized again on every
    // call.
    if (m_tokens.isEmpty())
    {
      SQLTokenizer tokenizer =
        new SQLTokenizer(m_log, getEntryInfo().getSQLString());
      while (tokenizer.hasMoreElements())
        m_tokens.addElement(tokenizer.nextElement());
    }
    return m_tokens.elements();
  }


  // get Java type; in the event class not found, post error, but return
  // Object as type (to suppress cascaded errors, etc. due to type unknown)
  private Class getJavaType(TypeInfo info)
  {
    try
    {
      return m_profile.getJavaType(info);
    }
    catch (NoClassDefFoundError e)
    {
      logError(OraCustomizerErrors.cannot_load_class(info.getJavaTypeName(),e));
      // Object stands in for an unloadable class so that later checks see a type, not null, and
      // only one error is posted.
      return Object.class;
    }
    catch (ExceptionInInitializerError e)
    {
      logError(OraCustomizerErrors.cannot_load_class(info.getJavaTypeName(),e));
      return Object.class;
    }
  }

  /**
   * Push a type entry to the type stack. Retrieve the type info from
   * the current entry
   */
  public void pushResultInfo(int typeNum)
  {
    pushTypeInfo(getEntryInfo().getResultSetInfo(typeNum), typeNum, RESULT);
  }

  /**
   * Push a type entry to the type stack. Retrieve the type info from
   * the current entry
   */
  public void pushParamInfo(int typeNum)
  {
    pushTypeInfo(getEntryInfo().getParamInfo(typeNum), typeNum, PARAM);
  }

  /**
   * @param info Type information to push onto stack
   * @param typeNum Type declaration number
   * @param role Type role (PARAM or RESULT)
   */
  public void pushTypeInfo(TypeInfo info, int typeNum, int role)
  {
    pushTypeInfo(info, typeNum, role, getJavaType(info));
  }

  /**
   * @param info Type information to push onto stack
   * @param typeNum Type declaration number
   * @param role Type role (PARAM or RESULT)
   * @param javaType Java class of type to push
   */
  public void pushTypeInfo(TypeInfo info, int typeNum, int role, Class javaType)
  {
    int size = 0, length = 0;

    if (role == PARAM)
    {
      // The line number is only set for parameters, because only parameters query sizes and
      // lengths here.
      m_lineLog.setLineNum(getEntryInfo().getLineNumber());
      // for arrays (other than byte arrays), get the declared length and size;
      // otherwise get the size for this parameter type
      if (info.getJavaTypeName().startsWith("[") &&
          !info.getJavaTypeName().equals("[byte"))
      {
          // Arrays other than byte arrays get both an element count and a size from the
          // declaration; other parameters get only a size, and their length stays 0.
          length = oracle.sqlj.checker.OracleOptimizations.getDeclaredParamLength(
            getEntryInfo().getRole(), getEntryInfo().getSQLString(), m_lineLog, typeNum);
          size = oracle.sqlj.checker.OracleOptimizations.getDeclaredParamSize(
            getEntryInfo().getRole(), getEntryInfo().getSQLString(), m_lineLog, typeNum);
      }
      else
              size = oracle.sqlj.checker.OracleOptimizations.getParameterSize(
            getEntryInfo().getRole(),
                  getEntryInfo().getSQLString(),
                  info.getSQLType(),
                  TypeInfo.SQLTypeToString(info.getSQLType()),
                  info.getName(),
                  info.getJavaTypeName(),
            typeNum,
                  m_lineLog);
    }

    // Results are always pushed with size 0 and length 0.
    m_topType = new TypeEntry(info, typeNum, role, javaType, size, length);
    m_typeStack.push(m_topType);
  }

  // pop next top of type-stack
  public void popTypeInfo()
  {
    // Popping an empty stack throws EmptyStackException, so pushes and pops must be paired.
    m_typeStack.pop();
    // Once the stack is empty, m_topType is null and every getter that reads the top type throws
    // NullPointerException.
    if (m_typeStack.empty())
      m_topType = null;
    else
      m_topType = (TypeEntry) m_typeStack.peek();
  }

  /**
   * Access to current type information, used during customization
   * @return The type on top of the type stack
   * @see <I>getJavaType</I>, <I>toJSClass</I> for more information
   */
  public TypeInfo getTypeInfo()
  {
    return m_topType.getTypeInfo();
  }

  /**
   * Retrieve size for the current type
   */
  public int getTypeSize()
  {
      return m_topType.getTypeSize();
  }

  /**
   * Retrieve length for the current type (e.g. number of array elements).
   */
  public int getTypeLength()
  {
      return m_topType.getTypeLength();
  }

  /**
   * Retrieve declaration number for the type on top of the "type stack"
   * @return Declaration number
   */
  public int getTypeNum()
  {
    return m_topType.getTypeNum();
  }

  /**
   * Retrieve declaration "role" for the type on top of the "type stack"
   * @return Role of the current declaration; RESULT or PARAM
   */
  public int getTypeRole()
  {
    return m_topType.getTypeRole();
  }

  /**
   * Retrieve Java type for the type on top of the "type stack"
   */
  public Class getJavaType()
  {
    return m_topType.getJavaType();
  }

  // type entry class
  private static class TypeEntry
  {
    private TypeInfo m_type;
    private int      m_typeNum;
    private int      m_typeRole;
    private Class    m_javaType;
    private int      m_typeSize;
    private int      m_typeLength;

    public TypeEntry(TypeInfo type, int typeNum, int typeRole,
                     Class javaType, int typeSize, int typeLength)
    {
      m_type     = type;
      m_typeNum  = typeNum;
      m_typeRole = typeRole;
      m_javaType = javaType;
      m_typeSize = typeSize;
      m_typeLength = typeLength;
    }

    public TypeInfo getTypeInfo()   { return m_type;     }
    public int      getTypeSize()   { return m_typeSize; }
    public int      getTypeLength() { return m_typeLength; }
    public int      getTypeNum()    { return m_typeNum;  }
    public int      getTypeRole()   { return m_typeRole; }
    public Class    getJavaType()   { return m_javaType; }
  }

  /**
   * Compare a Java type to the type name provided.
   * @return True if either the class or one of its superclasses
   * or any of the interfaces it implements has the name <I>name</I>,
   * otherwise returns false.
   * @see <I>getJavaType</I>
   */
  public static boolean instanceOf(Class cls, String name)
  {
    // base case -- null is returned by getSuperclass() past the top of
    // the hierarchy
    if (cls == null)
      return false;
    // Matching is by fully qualified name, so a class whose name only differs in package does not
    // match.
    if (cls.getName().equals(name)) // found
      return true;

    // recurse up superclass chain
    if (instanceOf(cls.getSuperclass(), name))
      return true;

    // recurse across the interfaces of this class
    Class[] interfaces = cls.getInterfaces();
    for (int i = 0; i < interfaces.length; i++)
    {
      // Interfaces are searched depth-first, which includes superinterfaces, so indirect
      // implementations also match.
      if (instanceOf(interfaces[i], name))
        return true;
    }

    return false;
  }

  /**
   * Current entry is a positioned update whose descriptor refers
   * to the current parameter, i.e. the iterator used for the update
   */
  public boolean isCurrentOfIter()
  {
    // Requires a pushed type; result columns can never be the iterator of a positioned update.
    if (getTypeRole() == RESULT)  // this isn't a parameter
      return false;

    EntryInfo einfo = getEntryInfo();
    // Role 6 marks a positioned update here, and only then is the descriptor read as an Integer
    // parameter index.
    if (einfo.getRole() != 6)  // isn't a positioned update
      return false;

    // True only when the descriptor names this same parameter number.
    return ((Integer) einfo.getDescriptor()).intValue() == getTypeNum();
  }


}
