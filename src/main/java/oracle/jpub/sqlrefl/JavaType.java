package oracle.jpub.sqlrefl;

import java.sql.SQLException;

/**
 * A Java class the publisher generates (for example the structure that returns the OUT
 * parameters of a method) or refers to.
 */
public class JavaType extends Type
{
  protected Field[] m_fields;
  protected Method[] m_methods;
  protected Type m_sqlType;

  /**
   * @param sqlType	the SQL type the class stands for; null if none.
   */
  public JavaType(JavaName name, Field[] fields, Method[] methods, Type sqlType)
  {
    // Without an SQL type the typecode is JAVA_STRUCT, which Map turns into kind 22, a generated
    // class.
    super(name, sqlType == null ? SqlReflector.JAVA_STRUCT : sqlType.getTypecode());
    // Null becomes an empty array, so getFields and getDeclaredMethods never return null.
    m_fields = (fields == null) ? new Field[0] : fields;
    m_methods = (methods == null) ? new Method[0] : methods;
    m_sqlType = sqlType;
  }

  public JavaName getJavaName()
  {
    return (JavaName) m_name;
  }

  public Field[] getFields(boolean publishedOnly)
  {
    return m_fields;
  }

  public Method[] getDeclaredMethods()
  {
    return m_methods;
  }

  public int getJdbcTypecode()
  {
    return m_sqlType == null ? m_typecode : m_sqlType.getJdbcTypecode();
  }

  public Type getComponentType() throws SQLException
  {
    return m_sqlType == null ? null : m_sqlType.getComponentType();
  }
}
