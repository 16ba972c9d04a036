// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.sql.CustomDatum;
import oracle.sql.Datum;
import oracle.sql.ORAData;

/** A prepared statement of the vendor driver. */
public interface OraclePreparedStatement extends PreparedStatement, OracleStatement
{
  /** Binds a string as CHAR, so that it compares blank-padded with CHAR columns. */
  void setFixedCHAR(int index, String value) throws SQLException;

  /** Number of executions the driver collects before it sends a batch (1: none). */
  int getExecuteBatch();

  void setOracleObject(int index, Datum value) throws SQLException;
  void setORAData(int index, ORAData value) throws SQLException;
  void setCustomDatum(int index, CustomDatum value) throws SQLException;
}
