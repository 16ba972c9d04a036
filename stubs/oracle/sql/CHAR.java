// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

/** A character value (CHAR, VARCHAR2 and the national kinds). */
public class CHAR extends Datum
{
  public CHAR(String value)
  {
    super(value);
    if (value == null) throw new NullPointerException();
  }

  public String stringValue()
  {
    return (String) m_value;
  }

  public String toString()
  {
    return stringValue();
  }
}
