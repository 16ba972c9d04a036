package oracle.jpub.sqlrefl;

/**
 * A Java class published to SQL in its serialized form: a RAW or BLOB in the database.
 */
public class SerializableType extends SqlType
{
  private String m_jdbcType;

  /**
   * @param jdbcType	the SQL type holding the bytes, such as BLOB.
   */
  public SerializableType(SqlName name, String jdbcType, SqlReflector reflector)
  {
    // The typecode is always BLOB, whatever jdbcType names, so Map maps it as a BLOB.
    super(name, SqlReflector.BLOB, false, null, reflector);
    m_jdbcType = jdbcType;
  }

  public String getJdbcType()
  {
    return m_jdbcType;
  }
}
