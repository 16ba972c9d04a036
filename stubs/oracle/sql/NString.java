// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

/** A string to be bound in the national character set (NCHAR, NVARCHAR2); H2 takes it as a string. */
public class NString implements java.io.Serializable
{
  private final String m_string;

  public NString(String s)
  {
    if (s == null) throw new NullPointerException();
    m_string = s;
  }

  public String toString()
  {
    return m_string;
  }

  public boolean equals(Object o)
  {
    return o instanceof NString && ((NString) o).m_string.equals(m_string);
  }

  public int hashCode()
  {
    return m_string.hashCode();
  }
}
