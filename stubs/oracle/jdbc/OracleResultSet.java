// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

/** A result set of the vendor driver: columns can be read as oracle.sql values. */
public interface OracleResultSet extends ResultSet
{
  /** The column as the oracle.sql value of its SQL type (null for SQL NULL). */
  Datum getOracleObject(int column) throws SQLException;
  ORAData getORAData(int column, ORADataFactory factory) throws SQLException;
  CustomDatum getCustomDatum(int column, CustomDatumFactory factory) throws SQLException;
  ResultSet getCursor(int column) throws SQLException;
}
