package oracle.jpub.javarefl;

import oracle.jpub.publish.StyleMapEntry;
import oracle.jpub.sqlrefl.Type;

/**
 * A SqlJavaMethod couples a Java name and parameters to a database name and parameters.
 * Most of the time SqlJavaMethod works directly with Java names and parameters, thus JavaMethod API
 * is used. This class contains only those methods that deal directly with SQL parameters.
 */

public class SqlJavaMethod extends JavaMethod
{
  /**
   * This field hides JavaMethod.m_returnType; getReturnType reads this one.
   */
  protected Type           	m_returnType;

  public SqlJavaMethod(int modifier, Type returnType, String returnTypeName, String returnName, StyleMapEntry returnStyleMap,
                       String sqlMethodName, String methodName, Type[] paramTypes, String[] paramTypeNames,
                       String[] paramBaseTypes, String[] paramNames, int[] paramModes, String[] exceptions, String basePrefix,
                       String declaringClass)
  {
    // The super constructor sets m_returnName to "__jRt_0" for non-void returns and sets default
    // IN modes. The lines below replace both with the caller's values, even when those values are
    // null.
    super(modifier,returnTypeName,methodName,paramTypeNames,paramNames,exceptions,basePrefix,declaringClass);
    m_returnType = returnType;
    m_returnName = returnName;
    m_returnStyleMap = returnStyleMap;
    m_sqlMethodName = sqlMethodName;
    m_paramTypes = paramTypes;
    m_paramModes = paramModes;
    m_paramBaseTypes = paramBaseTypes;
  }
  
  public SqlJavaMethod(SqlJavaMethod m)
  {
    // The Java-side state, including return name, modes and base types, comes from super(m); only
    // the SQL-specific fields are copied here, and they are shared rather than cloned.
    super(m);
    m_returnType = m.getReturnType(); 
    m_sqlMethodName = m.getSqlMethodName();
    m_paramTypes = m.getParamTypes();
  }

  public Type getReturnType()
  { return m_returnType; }

  public void setReturnType(Type typ)
  { m_returnType = typ; }

  public Type[] getParamTypes()
  { return m_paramTypes; }

  public void setSqlMethodName(String smn)
  { m_sqlMethodName = smn; }

  public String getSqlMethodName()
  { return m_sqlMethodName; }

  protected String         	m_sqlMethodName = null;
  protected Type[]         	m_paramTypes;
}
