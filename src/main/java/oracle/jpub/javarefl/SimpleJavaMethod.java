/*
 * Holds a method's name, parameter type names and return type name, and builds an array of the
 * name followed by the parameter types the first time it is requested.
 */
package oracle.jpub.javarefl;

public class SimpleJavaMethod
{
  protected String     m_name;
  protected String[]   m_paramTypeNames;
  protected String     m_returnTypeName;
  private String[]   m_signatures;

  protected SimpleJavaMethod() {}

  public SimpleJavaMethod(String name, String[] paramTypeNames, String returnTypeName)
  {
    m_name = name;
    m_paramTypeNames = paramTypeNames;
    m_returnTypeName = returnTypeName;
  }

  // signature of method in a form similar to method.toString but without return type and parenthesis
  // to return : name, parameters
  public String[] getSignatures()
  {
    // The array is cached after the first call, so later setName or setParamTypes calls do not
    // change it; name "foo" with parameters {"int","java.lang.String"} gives
    // {"foo","int","java.lang.String"}.
    if(m_signatures != null)
      return(m_signatures);

    m_signatures = new String[m_paramTypeNames.length + 1];

    for(int i = 0; i < m_paramTypeNames.length; i++)
      m_signatures[i + 1] = m_paramTypeNames[i];

    m_signatures[0] = m_name;

    return m_signatures;
  }

  public String[] getParamTypeNames()
  { return m_paramTypeNames; }

  public void setParamTypes(String[] paramTypes)
  { m_paramTypeNames = paramTypes; }

  public String getName()
  { return m_name; }

  public void setName(String name)
  { m_name = name; }
  
  public String getReturnTypeName()
  { return m_returnTypeName; }

  public void setReturnTypeName(String name)
  { m_returnTypeName = name; }
}
