// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

/** A character value (CHAR, VARCHAR2) in a character set. */
public class CHAR extends Datum
{
  public static final CharacterSet DEFAULT_CHARSET = CharacterSet.DATABASE;

  private final CharacterSet m_charset;

  public CHAR(String value, CharacterSet charset)
  {
    super(value);
    if (value == null) throw new NullPointerException();
    m_charset = (charset == null) ? DEFAULT_CHARSET : charset;
  }

  public CHAR(String value)
  {
    this(value, DEFAULT_CHARSET);
  }

  public CharacterSet getCharacterSet()
  {
    return m_charset;
  }

  public String stringValue()
  {
    return (String) m_value;
  }

  /** The text encoded in the value's character set. */
  public byte[] getBytes()
  {
    return stringValue().getBytes(m_charset.getCharset());
  }

  public String toString()
  {
    return stringValue();
  }
}
