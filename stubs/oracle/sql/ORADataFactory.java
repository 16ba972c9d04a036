// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.SQLException;

/** Makes an ORAData object from a SQL value of the given type code (oracle.jdbc.OracleTypes). */
public interface ORADataFactory
{
  ORAData create(Datum d, int sqlType) throws SQLException;
}
