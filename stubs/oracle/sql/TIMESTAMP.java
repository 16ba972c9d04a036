// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Timestamp;

/** A TIMESTAMP value. */
public class TIMESTAMP extends Datum
{
  /** From the bytes of getBytes(). */
  public TIMESTAMP(byte[] bytes)
  {
    this(Timestamp.valueOf(text(bytes)));
  }

  public TIMESTAMP(Timestamp value)
  {
    super(value);
    if (value == null) throw new NullPointerException();
  }

  public Timestamp timestampValue()
  {
    return (Timestamp) m_value;
  }
}
