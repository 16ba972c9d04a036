// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.SQLException;

/** A CLOB value: the database's Clob, read and written through it. */
public class CLOB extends DatumWithConnection implements Clob
{
  public CLOB(Clob lob, java.sql.Connection conn)
  {
    super(lob, conn);
    if (lob == null) throw new NullPointerException();
  }

  private Clob lob()
  {
    return (Clob) m_value;
  }

  /** The handle that names the LOB in the database: H2's name of the LOB object. */
  public byte[] getLocator()
  {
    String s = lob().toString();
    int colon = s.indexOf(':');
    return ((colon < 0) ? s : s.substring(0, colon)).getBytes(StandardCharsets.US_ASCII);
  }

  public long length() throws SQLException { return lob().length(); }
  public String getSubString(long pos, int length) throws SQLException { return lob().getSubString(pos, length); }
  public Reader getCharacterStream() throws SQLException { return lob().getCharacterStream(); }
  public Reader getCharacterStream(long pos, long length) throws SQLException { return lob().getCharacterStream(pos, length); }
  public InputStream getAsciiStream() throws SQLException { return lob().getAsciiStream(); }
  public long position(String pattern, long start) throws SQLException { return lob().position(pattern, start); }
  public long position(Clob pattern, long start) throws SQLException { return lob().position(pattern, start); }
  public int setString(long pos, String str) throws SQLException { return lob().setString(pos, str); }
  public int setString(long pos, String str, int offset, int len) throws SQLException { return lob().setString(pos, str, offset, len); }
  public OutputStream setAsciiStream(long pos) throws SQLException { return lob().setAsciiStream(pos); }
  public Writer setCharacterStream(long pos) throws SQLException { return lob().setCharacterStream(pos); }
  public void truncate(long len) throws SQLException { lob().truncate(len); }
  public void free() throws SQLException { lob().free(); }
}
