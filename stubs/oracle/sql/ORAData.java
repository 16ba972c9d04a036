// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** A Java object that turns itself into a SQL value. */
public interface ORAData
{
  Datum toDatum(Connection conn) throws SQLException;
}
