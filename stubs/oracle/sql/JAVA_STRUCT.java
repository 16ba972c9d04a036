// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** A value of a SQL type that holds Java objects (SQLJ object type). */
public class JAVA_STRUCT extends STRUCT
{
  public JAVA_STRUCT(StructDescriptor descriptor, Connection conn, Object[] attributes)
    throws SQLException
  {
    super(descriptor, conn, attributes);
  }
}
