// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.rowset;

import java.sql.Blob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialBlob;

/** A serializable copy of a Blob, as generated classes write LOB values when they are serialized. */
public class OracleSerialBlob extends SerialBlob
{
  public OracleSerialBlob(Blob lob) throws SQLException
  {
    super(lob);
  }
}
