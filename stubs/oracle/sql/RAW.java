// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

/** A RAW value: bytes. */
public class RAW extends Datum
{
  public RAW(byte[] value)
  {
    super(value.clone());
  }

  public byte[] getBytes()
  {
    return ((byte[]) m_value).clone();
  }

  /** The bytes in hexadecimal, two upper-case digits each. */
  public String stringValue()
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : (byte[]) m_value)
      sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 15, 16)))
        .append(Character.toUpperCase(Character.forDigit(b & 15, 16)));
    return sb.toString();
  }
}
