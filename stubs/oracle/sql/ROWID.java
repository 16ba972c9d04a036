// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

/** A row address, as its text. */
public class ROWID extends Datum
{
  public ROWID(String value)
  {
    super(value);
    if (value == null) throw new NullPointerException();
  }

  /** From the bytes of the row address text. */
  public ROWID(byte[] bytes)
  {
    this(new String(bytes, java.nio.charset.StandardCharsets.US_ASCII));
  }

  public String stringValue()
  {
    return (String) m_value;
  }

  public byte[] getBytes()
  {
    return stringValue().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
  }
}
