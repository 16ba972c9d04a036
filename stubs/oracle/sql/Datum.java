// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.SQLException;
import java.util.Arrays;

/**
 * A SQL value as the vendor driver hands it out. The stand-in keeps the JDBC value that H2 gave
 * or takes (toJdbc()); each subclass is one SQL type.
 */
public abstract class Datum
{
  protected Object m_value;

  protected Datum(Object value)
  {
    m_value = value;
  }

  /** The value as a standard JDBC object. */
  public Object toJdbc() throws SQLException
  {
    return m_value;
  }

  /**
   * The value as bytes, which the byte[] constructor of the same class reads back. The stand-in
   * uses the value's text in UTF-8 (the raw bytes for RAW), not the vendor's internal format.
   */
  public byte[] getBytes()
  {
    return String.valueOf(m_value).getBytes(java.nio.charset.StandardCharsets.UTF_8);
  }

  static String text(byte[] bytes)
  {
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

  public String stringValue() throws SQLException
  {
    return String.valueOf(toJdbc());
  }

  public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass()
      && Arrays.deepEquals(new Object[] { m_value }, new Object[] { ((Datum) o).m_value });
  }

  public int hashCode()
  {
    return Arrays.deepHashCode(new Object[] { m_value });
  }
}
