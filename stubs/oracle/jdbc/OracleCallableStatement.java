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
  /** The value as the oracle.sql type named; H2 converts where the types differ. */
  oracle.sql.NUMBER getNUMBER(int index) throws SQLException;
  oracle.sql.CHAR getCHAR(int index) throws SQLException;
  oracle.sql.DATE getDATE(int index) throws SQLException;
  oracle.sql.TIMESTAMP getTIMESTAMP(int index) throws SQLException;
  oracle.sql.TIMESTAMPTZ getTIMESTAMPTZ(int index) throws SQLException;
  oracle.sql.TIMESTAMPLTZ getTIMESTAMPLTZ(int index) throws SQLException;
  oracle.sql.RAW getRAW(int index) throws SQLException;
  oracle.sql.ROWID getROWID(int index) throws SQLException;
  oracle.sql.BLOB getBLOB(int index) throws SQLException;
  oracle.sql.CLOB getCLOB(int index) throws SQLException;
  oracle.sql.BFILE getBFILE(int index) throws SQLException;
  oracle.sql.STRUCT getSTRUCT(int index) throws SQLException;
  oracle.sql.ARRAY getARRAY(int index) throws SQLException;
  oracle.sql.REF getREF(int index) throws SQLException;
  oracle.sql.OPAQUE getOPAQUE(int index) throws SQLException;

  ORAData getORAData(int index, ORADataFactory factory) throws SQLException;
  CustomDatum getCustomDatum(int index, CustomDatumFactory factory) throws SQLException;
  java.sql.ResultSet getCursor(int index) throws SQLException;
}
