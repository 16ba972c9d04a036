// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Timestamp;

/** A TIMESTAMP WITH LOCAL TIME ZONE value, held in the session's time zone. */
public class TIMESTAMPLTZ extends Datum
{
  /** From the bytes of getBytes(). */
  public TIMESTAMPLTZ(byte[] bytes)
  {
    this(Timestamp.valueOf(text(bytes)));
  }

  public TIMESTAMPLTZ(Timestamp value)
  {
    super(value);
    if (value == null) throw new NullPointerException();
  }

  public Timestamp timestampValue()
  {
    return (Timestamp) m_value;
  }
}
