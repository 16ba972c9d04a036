// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Timestamp;
import java.time.OffsetDateTime;

/** A TIMESTAMP WITH TIME ZONE value. */
public class TIMESTAMPTZ extends Datum
{
  /** From the bytes of getBytes(). */
  public TIMESTAMPTZ(byte[] bytes)
  {
    this(OffsetDateTime.parse(text(bytes)));
  }

  public TIMESTAMPTZ(OffsetDateTime value)
  {
    super(value);
    if (value == null) throw new NullPointerException();
  }

  public OffsetDateTime offsetDateTimeValue()
  {
    return (OffsetDateTime) m_value;
  }

  public Timestamp timestampValue()
  {
    return Timestamp.from(offsetDateTimeValue().toInstant());
  }
}
