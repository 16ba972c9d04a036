package oracle.jpub.sqlrefl;

/**
 * A method of a type or package: its parameters (name, type and mode) and its return type.
 */
public class Method
{
  public static final int IN = 1;
  public static final int OUT = 2;
  /**
   * INOUT is IN | OUT (1 | 2), so mode & OUT finds every parameter that returns a value.
   */
  public static final int INOUT = 3;
  /** Marks the return value in mode masks; distinct from the parameter modes. */
  public static final int RETURN = 4;

  protected String m_name;
  protected Type[] m_paramTypes;
  protected String[] m_paramNames;
  protected int[] m_paramModes;
  protected Type m_returnType;
  protected boolean m_keepMethodName;

  /**
   * @param returnType	null for a procedure.
   */
  public Method(String name, String[] paramNames, Type[] paramTypes, int[] paramModes,
                Type returnType, boolean keepMethodName)
  {
    // The arrays are kept as given, and index i in each describes the same parameter.
    m_name = name;
    m_paramNames = paramNames;
    m_paramTypes = paramTypes;
    m_paramModes = paramModes;
    m_returnType = returnType;
    m_keepMethodName = keepMethodName;
  }

  public String getName()
  {
    return m_name;
  }

  public Type[] getParamTypes()
  {
    return m_paramTypes;
  }

  public String[] getParamNames()
  {
    return m_paramNames;
  }

  public int[] getParamModes()
  {
    return m_paramModes;
  }

  public Type getReturnType()
  {
    return m_returnType;
  }

  /** Whether the Java method keeps the SQL name as it is. */
  public boolean keepMethodName()
  {
    return m_keepMethodName;
  }
}
