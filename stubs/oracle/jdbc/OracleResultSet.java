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

  ORAData getORAData(int column, ORADataFactory factory) throws SQLException;
  CustomDatum getCustomDatum(int column, CustomDatumFactory factory) throws SQLException;
  ResultSet getCursor(int column) throws SQLException;
}
