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
  void setNUMBER(int index, oracle.sql.NUMBER value) throws SQLException;
  void setCHAR(int index, oracle.sql.CHAR value) throws SQLException;
  void setDATE(int index, oracle.sql.DATE value) throws SQLException;
  void setTIMESTAMP(int index, oracle.sql.TIMESTAMP value) throws SQLException;
  void setTIMESTAMPTZ(int index, oracle.sql.TIMESTAMPTZ value) throws SQLException;
  void setTIMESTAMPLTZ(int index, oracle.sql.TIMESTAMPLTZ value) throws SQLException;
  void setRAW(int index, oracle.sql.RAW value) throws SQLException;
  void setROWID(int index, oracle.sql.ROWID value) throws SQLException;
  void setBLOB(int index, oracle.sql.BLOB value) throws SQLException;
  void setCLOB(int index, oracle.sql.CLOB value) throws SQLException;
  void setBFILE(int index, oracle.sql.BFILE value) throws SQLException;
  void setSTRUCT(int index, oracle.sql.STRUCT value) throws SQLException;
  void setARRAY(int index, oracle.sql.ARRAY value) throws SQLException;
  void setREF(int index, oracle.sql.REF value) throws SQLException;
  void setOPAQUE(int index, oracle.sql.OPAQUE value) throws SQLException;
  void setORAData(int index, ORAData value) throws SQLException;
  void setCustomDatum(int index, CustomDatum value) throws SQLException;
}
