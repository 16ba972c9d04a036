// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

/** A callable statement of the vendor driver. */
public interface OracleCallableStatement extends CallableStatement, OraclePreparedStatement
{
  Datum getOracleObject(int index) throws SQLException;
  ORAData getORAData(int index, ORADataFactory factory) throws SQLException;
  CustomDatum getCustomDatum(int index, CustomDatumFactory factory) throws SQLException;
  java.sql.ResultSet getCursor(int index) throws SQLException;
}
