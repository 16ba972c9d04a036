// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/** A DATE value: date and time to the second. */
public class DATE extends Datum
{
  public DATE(Timestamp value)
  {
    super(toSecond(value));
  }

  public DATE(java.util.Date value)
  {
    this(new Timestamp(value.getTime()));
  }

  /** From the bytes of getBytes(). */
  public DATE(byte[] bytes)
  {
    this(Timestamp.valueOf(text(bytes)));
  }

  private static Timestamp toSecond(Timestamp t)
  {
    Timestamp s = new Timestamp(t.getTime());
    s.setNanos(0);
    return s;
  }

  public Timestamp timestampValue()
  {
    return (Timestamp) m_value;
  }

  public java.sql.Date dateValue()
  {
    return new java.sql.Date(timestampValue().getTime());
  }

  /** yyyy-MM-dd HH:mm:ss */
  public String stringValue()
  {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestampValue());
  }
}
