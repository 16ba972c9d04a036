/*
 * Adapts one profile entry into the SQLOperation view that a checker reads. The constructor takes
 * the entry's role, parameters and SQL text. It builds one HostItemImpl per host parameter and can
 * rewrite a call escape into a VALUES(...) expression. getDynamicSQLString splices meta-bind text
 * into the SQL on its first call only, guarded by a flag. The inner HostItemImpl reads the outer
 * entry, profile, resolver and parameter offset to report each parameter's name, mode, Java type
 * and meta-bind text.
 */
package sqlj.runtime.profile.util;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.framework.checker.HostItem;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.error.ErrorLog;
import sqlj.mesg.SQLCheckerCustomizerErrors;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.TypeInfo;
import sqlj.semantics.sql.SQLTokenizer;

public class SQLOperationImplProfileBased implements SQLOperation {
  private EntryInfo m_entry;
  private ErrorLog m_errorLog;
  private String m_sqlString;
  private Object m_descriptor;
  private int m_opCode;
  private Vector m_hostItems;
  private int m_hostItemsCount;
  private int m_resultParamIndex;
  private Profile m_profile;
  private ClassResolver m_resolver;
  private String m_dynamicSqlString = null;
  /**
   * Number of leading entry parameters left out of the host items; HostItemImpl adds it back when
   * indexing the entry's meta binds.
   */
  private int m_paramOffset = 0;
 
  public SQLOperationImplProfileBased(ErrorLog errorLog,
                                      EntryInfo entry,
                                      Profile profile,
                                      ClassResolver resolver,
                                      TypeMap typeMap)
  {
    // Defaults are to translate call escapes and to enable dynamic mode, so the operation code
    // becomes 1023.
    this(errorLog,entry,profile,resolver,true,typeMap,true); //default
  }

  // Either translates call escapes or not,
  // and sets the operation code to 1023 or to the entry's role.
  public SQLOperationImplProfileBased(ErrorLog errorLog,
                                      EntryInfo entry,
                                      Profile profile,
                                      ClassResolver resolver,
                                      boolean translateCallEscape,
                                      TypeMap typeMap,
                                      boolean dynamicEnabled)
  {
    m_resolver = resolver;
    m_profile = profile;

    m_resultParamIndex = 0;

    m_entry = entry;
    m_errorLog = errorLog;

    m_typeMap = typeMap;

    // Determining operation code:
    if (dynamicEnabled){
       setOperationCode(1023);
    }else{
       setOperationCode(m_entry.getRole());
    }

    m_descriptor = m_entry.getDescriptor();

    m_hostItemsCount = m_entry.getParamCount();

    // One entry parameter, the function return value, is dropped when a call escape is translated.
    int numConversions = translateCallEscape ? 1 : 0;

    // role 5 is a call
    if(translateCallEscape &&
       (m_entry.getRole() == 5))
      {
        // Must convert function call escape to SQL92
        m_hostItemsCount -= numConversions;
        // Example: a role-5 entry with 3 parameters gives 2 host items and an offset of 1.
        m_paramOffset = numConversions;
      }

    m_hostItems = new Vector(m_hostItemsCount);

    if (translateCallEscape) {
	if (m_entry.getRole() == 5){
	    // Skip the function return parameter
	    for (int z=numConversions+1; z<=m_hostItemsCount+numConversions; z++) {
		TypeInfo info = m_entry.getParamInfo(z);
		m_hostItems.addElement(new HostItemImpl(info,z-numConversions));
	}
	    m_sqlString = m_entry.getSQLString();
	    // The search runs on a lowercased copy so that "CALL" also matches, and adding 4 skips the
	    // keyword itself.
	    int bigCall = m_sqlString.toLowerCase().indexOf("call");
	    if (bigCall == -1)
	      {
		throw new IllegalArgumentException("SQLOperationProfileBased(): " + SQLCheckerCustomizerErrors.SQLMissingString() + "\"call\"");
	      }
	    bigCall = bigCall + 4;
	    int lastCose = m_sqlString.lastIndexOf("}");
	    if (lastCose == -1)
	      {
		throw new IllegalArgumentException("SQLOperationProfileBased(): " + SQLCheckerCustomizerErrors.SQLMissingString() + "\"}\"");
	      }
	    // Example: "{ ? = call f(?) }" keeps " f(?) " between the keyword and the last brace and
	    // becomes "VALUES( f(?) )".
	    m_sqlString = "VALUES(".concat(m_sqlString.substring(bigCall,lastCose)).concat(")");
	}else{
	    for (int z=1; z<=m_hostItemsCount; z++) {
		TypeInfo info = m_entry.getParamInfo(z);
		m_hostItems.addElement(new HostItemImpl(info,z));
	    }
            m_sqlString = m_entry.getSQLString();
	}
    }else{
        for (int z=1; z<=m_hostItemsCount; z++) {
            TypeInfo info = m_entry.getParamInfo(z);
            m_hostItems.addElement(new HostItemImpl(info,z));
        }
        m_sqlString = m_entry.getSQLString();
    }

    if (m_sqlString == null) {
      throw new IllegalArgumentException("entry.getSQLString() returns null");
    }
    
  }

  public String getSQLString() {
     return m_sqlString;
  }

  public void setSQLString(String s) {
      m_sqlString = s;
    m_dynamicSqlString = null;
  }
  
  public String getDynamicSQLString() {
      // The m_initDyna flag stays true after the first call, so the splicing below runs at most
      // once per object.
      if ((m_dynamicSqlString == null) && (! m_initDyna)) {
          m_dynamicSqlString = m_sqlString;
          if (isDynamic()) { 
              // Replace each marker with its meta bind text
              StringBuffer sb = new StringBuffer();
              int pos = 0;
              // Meta bind i belongs to entry parameter i+1. A null or String entry replaces that
              // parameter's marker character at index q, and any other entry is passed over.
              for (int i = 0; i < m_entry.getMetaBinds().length; i++) {
                  Object mb = m_entry.getMetaBinds()[i];
                  if ((mb == null ) || (mb instanceof String)) {
                      int q = m_entry.getParamInfo(i + 1).getMarkerIndex();
                      if ((m_dynamicSqlString != null) && (mb != null)) {
                          // Example: for "select ? from t" with marker index 7 and meta bind
                          // "col", this appends "select " and "col", pos becomes 8, and the tail
                          // gives "select col from t".
                          sb.append(m_sqlString.substring(pos, q));
                          sb.append((String) mb);
                      } else {
                          // One null meta bind makes the whole result null, but the loop still
                          // advances pos past each marker.
                          m_dynamicSqlString = null;
                      }
                      pos = q + 1;
                  }
              }
              if (m_dynamicSqlString != null) {
                  sb.append(m_sqlString.substring(pos));
                  m_dynamicSqlString = sb.toString();
              }
          } 
          m_initDyna = true;
      }
      return m_dynamicSqlString;
  } 

  private boolean m_initDyna = false;

    /**
     * Any non-null meta-bind array marks the operation as dynamic, even if none of its entries is
     * a String.
     */
    public boolean isDynamic() { return (m_entry.getMetaBinds() != null);}

  public Enumeration tokens() {
    return new SQLTokenizer(m_errorLog,getSQLString());
  }
 
  public int getOperationCode() {
    return m_opCode;
  }
 
  public void setOperationCode(int opCode) {
    m_opCode = opCode;
  }
 
  public void setDescriptor(Object x) {
    m_descriptor = x;
  }
 
  public void setVendorDescriptor(Object descriptor) {
    throw new NoSuchMethodError(
      "Unable to set a vendor-specific descriptor on this SQLOperation.");
  }
 
  public int hostItemCount() {
    return(m_hostItemsCount);
  }
 
  public HostItem hostItem(int parameterIndex) {
    // Host items are numbered from 1 to hostItemCount and stored 0-based in the vector.
    if ((parameterIndex < 1) || (parameterIndex > m_hostItemsCount)) {
      throw new IndexOutOfBoundsException(
        "SQLOperationImplProfileBased.hostItem("
        + parameterIndex
        + "): 1,"
        + m_hostItemsCount);
    }
 
    return (HostItem) m_hostItems.elementAt(parameterIndex - 1); // 0-based
  }

  /**
   * Returns the java class used to represent a ResultSet of this
   * SQLOperation if it is a query, and null if it is not a query
   * or if this is unknown.
   */
  public JSClass getResultType() {
    // Code 5 is reached when the constructor ran with dynamic mode off on a role-5 entry, or when
    // setOperationCode set it later.
    if (getOperationCode() == 5) {
      // For a call, the type of the first (return) parameter is used
      TypeInfo info = m_entry.getParamInfo(1);
      // Entry parameter 1 is read directly, so the return type is found even when call translation
      // dropped it from the host items.
      return(JSClass.reflect(m_profile.getJavaType(info),
                             m_resolver));
    } else {
      String resultSetClass = m_entry.getResultSetName();
      if (resultSetClass == null) {
        return(null);
      } else {
        // Handle the case where the class name of a ResultSet object is
        // erroneously specified in the SQLJ Profile.
        try {
          return(JSClass.reflect(m_profile.getJavaType(resultSetClass),m_resolver));
        } catch (java.lang.NoClassDefFoundError e) {
          return null;
        }
      }
    }
  }

  public void setResultParamIndex( int i ) {
    m_resultParamIndex = i;
  }

  public int getResultParamIndex() {
    return m_resultParamIndex;
  }

  /**
   * Returns the map of SQL typenames to Java types used by this SQLOperation.
   */
  public TypeMap getTypeMap() {
    return m_typeMap;
  }

  private TypeMap m_typeMap;

  class HostItemImpl implements HostItem
  {
    private TypeInfo m_info;
    private int m_position;
    /**
     * The mode is copied at construction, so setHostItemMode changes only this item and leaves the
     * TypeInfo as it was.
     */
    private int m_mode;

    HostItemImpl(TypeInfo info, int pos)
    {
      super();
      m_info = info;
      m_position = pos;
      m_mode = info.getMode();
    }
 
    public int getHostItemMode() {
      return m_mode;
    }
 
    public String getHostItemName() {
      return(m_info.getName());
    }
 
    public int getHostItemPosition() {
      return(m_position);
    }

    public String getHostItemDynamicSQL() {
	if (m_entry.getMetaBinds() == null){
	    return null;
	}
	// The position counts host items from 1, and adding the offset maps it back to the entry's
	// numbering. Example: with translation, host item 1 reads metaBinds[1], which belongs to entry
	// parameter 2.
	Object mb = m_entry.getMetaBinds()[m_position - 1 + m_paramOffset];
        if (mb instanceof String) {
          return (String) mb;
        }
      return null;
    }
 
    /**
     * Returns the java class used to transfer this hostItem's data
     * to the SQL engine in a parameter marker, and to transfer this
     * hostItem's location as a description to binder functions that
     * return values.
     */
    public JSClass getHostItemType() {
        // The Java type comes from the profile's mapping for this parameter's TypeInfo and is
        // loaded through the outer object's resolver.
        return(JSClass.reflect(m_profile.getJavaType(m_info),
                               m_resolver));
    }

    public void setHostItemMode(int mode)
    {
        m_mode = mode;
    }
  }
 
}
