// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.OffsetDateTime;

import oracle.sql.ARRAY;
import oracle.sql.BFILE;
import oracle.sql.BLOB;
import oracle.sql.CHAR;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.OPAQUE;
import oracle.sql.RAW;
import oracle.sql.REF;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;
import oracle.sql.TIMESTAMPLTZ;
import oracle.sql.TIMESTAMPTZ;

/**
 * The typed getters of result sets and callable statements: each reads the value from H2 as the
 * Java type of the oracle.sql class asked for (H2 converts), so a NUMBER can be read from a
 * VARCHAR2 column holding digits as in the vendor driver.
 */
abstract class ValueHandler extends Delegation
{
  ValueHandler(Object h2, ConnectionHandler conn)
  {
    super(h2, conn);
  }

  /** The value at index as class c, from H2; null for SQL NULL. */
  abstract Object h2Object(int index, Class c) throws SQLException;

  public abstract Datum getOracleObject(int index) throws SQLException;

  public NUMBER getNUMBER(int i) throws SQLException
  {
    BigDecimal v = (BigDecimal) h2Object(i, BigDecimal.class);
    return (v == null) ? null : new NUMBER(v);
  }

  public CHAR getCHAR(int i) throws SQLException
  {
    String v = (String) h2Object(i, String.class);
    return (v == null) ? null : new CHAR(v);
  }

  public DATE getDATE(int i) throws SQLException
  {
    Timestamp v = (Timestamp) h2Object(i, Timestamp.class);
    return (v == null) ? null : new DATE(v);
  }

  public TIMESTAMP getTIMESTAMP(int i) throws SQLException
  {
    Timestamp v = (Timestamp) h2Object(i, Timestamp.class);
    return (v == null) ? null : new TIMESTAMP(v);
  }

  public TIMESTAMPTZ getTIMESTAMPTZ(int i) throws SQLException
  {
    OffsetDateTime v = (OffsetDateTime) h2Object(i, OffsetDateTime.class);
    return (v == null) ? null : new TIMESTAMPTZ(v);
  }

  public TIMESTAMPLTZ getTIMESTAMPLTZ(int i) throws SQLException
  {
    Timestamp v = (Timestamp) h2Object(i, Timestamp.class);
    return (v == null) ? null : new TIMESTAMPLTZ(v);
  }

  public RAW getRAW(int i) throws SQLException
  {
    byte[] v = (byte[]) h2Object(i, byte[].class);
    return (v == null) ? null : new RAW(v);
  }

  public ROWID getROWID(int i) throws SQLException
  {
    String v = (String) h2Object(i, String.class);
    return (v == null) ? null : new ROWID(v);
  }

  public BLOB getBLOB(int i) throws SQLException
  {
    Blob v = (Blob) h2Object(i, Blob.class);
    return (v == null) ? null : new BLOB(v, m_conn.connection());
  }

  public CLOB getCLOB(int i) throws SQLException
  {
    Clob v = (Clob) h2Object(i, Clob.class);
    return (v == null) ? null : new CLOB(v, m_conn.connection());
  }

  public BFILE getBFILE(int i) throws SQLException
  {
    byte[] v = (byte[]) h2Object(i, byte[].class);
    return (v == null) ? null : new BFILE(v, m_conn.connection());
  }

  public STRUCT getSTRUCT(int i) throws SQLException
  {
    return (STRUCT) typed(i, STRUCT.class);
  }

  public ARRAY getARRAY(int i) throws SQLException
  {
    return (ARRAY) typed(i, ARRAY.class);
  }

  public REF getREF(int i) throws SQLException
  {
    return (REF) typed(i, REF.class);
  }

  public OPAQUE getOPAQUE(int i) throws SQLException
  {
    return (OPAQUE) typed(i, OPAQUE.class);
  }

  private Datum typed(int i, Class c) throws SQLException
  {
    Datum d = getOracleObject(i);
    if (d != null && !c.isInstance(d))
      throw new SQLException("Invalid column type: " + d.getClass().getName() + " is not "
                             + c.getName(), "22005");
    return d;
  }
}
