package oracle.jpub.sqlrefl;

/**
 * The holder of an argument that has a default value (-defaultargs): it carries the type of the
 * value.
 */
public class DefaultArgsHolderType extends SqlType
{
  private SqlType m_valueType;

  public DefaultArgsHolderType(SqlName name, SqlType valueType, SqlReflector reflector)
  {
    super(name, valueType.getTypecode(), false, null, reflector);
    m_valueType = valueType;
  }

  public SqlType getValueType()
  {
    return m_valueType;
  }

  public int getJdbcTypecode()
  {
    // Map works from this code, so the holder maps to the same Java type as its value.
    return m_valueType.getJdbcTypecode();
  }
}
