// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.rowset;

import java.sql.Clob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialClob;

/** A serializable copy of a Clob, as generated classes write LOB values when they are serialized. */
public class OracleSerialClob extends SerialClob
{
  public OracleSerialClob(Clob lob) throws SQLException
  {
    super(lob);
  }
}
