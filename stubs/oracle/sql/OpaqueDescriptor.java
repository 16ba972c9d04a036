// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** An opaque SQL type, known from a row in ALL_TYPES. */
public class OpaqueDescriptor extends TypeDescriptor
{
  private OpaqueDescriptor(String name)
  {
    super(name);
  }

  public static OpaqueDescriptor createDescriptor(String name, Connection conn) throws SQLException
  {
    String[] n = split(name, conn);
    if (query(conn, "SELECT TYPE_NAME FROM ALL_TYPES WHERE OWNER = ? AND TYPE_NAME = ?", n).isEmpty())
      throw unknown(name);
    return new OpaqueDescriptor(n[0] + "." + n[1]);
  }
}
