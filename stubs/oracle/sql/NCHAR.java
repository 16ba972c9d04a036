// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

/** A character value of a national character type (NCHAR, NVARCHAR2). */
public class NCHAR extends CHAR
{
  public static final CharacterSet DEFAULT_CHARSET = CharacterSet.NATIONAL;

  public NCHAR(String value, CharacterSet charset)
  {
    super(value, (charset == null) ? DEFAULT_CHARSET : charset);
  }
}
