// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.math.BigDecimal;

/** A NUMBER value. */
public class NUMBER extends Datum
{
  public NUMBER(BigDecimal value)
  {
    super(value);
    if (value == null) throw new NullPointerException();
  }

  /** From the bytes of getBytes(). */
  public NUMBER(byte[] bytes)
  {
    this(new BigDecimal(text(bytes)));
  }

  public NUMBER(int value)
  {
    this(BigDecimal.valueOf(value));
  }

  public NUMBER(long value)
  {
    this(BigDecimal.valueOf(value));
  }

  public NUMBER(double value)
  {
    this(new BigDecimal(Double.toString(value)));
  }

  public BigDecimal bigDecimalValue()
  {
    return (BigDecimal) m_value;
  }

  public int intValue()
  {
    return bigDecimalValue().intValue();
  }

  public long longValue()
  {
    return bigDecimalValue().longValue();
  }

  public double doubleValue()
  {
    return bigDecimalValue().doubleValue();
  }

  /** The number without exponent and without trailing zeros after the point, e.g. 12.5 or 100. */
  public String stringValue()
  {
    BigDecimal d = bigDecimalValue();
    return (d.signum() == 0) ? "0" : d.stripTrailingZeros().toPlainString();
  }
}
