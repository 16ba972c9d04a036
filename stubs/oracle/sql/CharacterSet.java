// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character set of a CHAR value: the database character set or the national one. */
public class CharacterSet
{
  private final String m_name;
  private final Charset m_charset;

  public CharacterSet(String name, Charset charset)
  {
    m_name = name;
    m_charset = charset;
  }

  public String getName()
  {
    return m_name;
  }

  public Charset getCharset()
  {
    return m_charset;
  }

  static final CharacterSet DATABASE = new CharacterSet("AL32UTF8", StandardCharsets.UTF_8);
  static final CharacterSet NATIONAL = new CharacterSet("AL16UTF16", StandardCharsets.UTF_16BE);

  public String toString()
  {
    return m_name;
  }
}
