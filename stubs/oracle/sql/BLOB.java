// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.SQLException;

/** A BLOB value: the database's Blob, read and written through it. */
public class BLOB extends DatumWithConnection implements Blob
{
  public BLOB(Blob lob, java.sql.Connection conn)
  {
    super(lob, conn);
    if (lob == null) throw new NullPointerException();
  }

  private Blob lob()
  {
    return (Blob) m_value;
  }

  /** The handle that names the LOB in the database: H2's name of the LOB object. */
  public byte[] getLocator()
  {
    String s = lob().toString();
    int colon = s.indexOf(':');
    return ((colon < 0) ? s : s.substring(0, colon)).getBytes(StandardCharsets.US_ASCII);
  }

  public long length() throws SQLException { return lob().length(); }
  public byte[] getBytes(long pos, int length) throws SQLException { return lob().getBytes(pos, length); }
  public InputStream getBinaryStream() throws SQLException { return lob().getBinaryStream(); }
  public InputStream getBinaryStream(long pos, long length) throws SQLException { return lob().getBinaryStream(pos, length); }
  public long position(byte[] pattern, long start) throws SQLException { return lob().position(pattern, start); }
  public long position(Blob pattern, long start) throws SQLException { return lob().position(pattern, start); }
  public int setBytes(long pos, byte[] bytes) throws SQLException { return lob().setBytes(pos, bytes); }
  public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException { return lob().setBytes(pos, bytes, offset, len); }
  public OutputStream setBinaryStream(long pos) throws SQLException { return lob().setBinaryStream(pos); }
  public void truncate(long len) throws SQLException { lob().truncate(len); }
  public void free() throws SQLException { lob().free(); }
}
