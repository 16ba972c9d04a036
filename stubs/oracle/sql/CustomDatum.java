// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.SQLException;

/** The older form of ORAData, which takes the vendor connection. */
public interface CustomDatum
{
  Datum toDatum(oracle.jdbc.driver.OracleConnection conn) throws SQLException;
}
