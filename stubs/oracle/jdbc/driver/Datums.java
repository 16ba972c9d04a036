// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.OffsetDateTime;

import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.BFILE;
import oracle.sql.BLOB;
import oracle.sql.CHAR;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.RAW;
import oracle.sql.REF;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;
import oracle.sql.TIMESTAMPLTZ;
import oracle.sql.TIMESTAMPTZ;

/** Turns the JDBC values H2 returns into oracle.sql values. */
class Datums
{
  /**
   * @param v        the value from H2's getObject
   * @param sqlType  the column's or OUT parameter's type code
   * @param typeName the column's type name, or null
   * @param scale    the column's scale, or -1 when unknown. A TIMESTAMP(0) column is what H2
   *                 makes of a DATE column in Oracle mode, so it gives a DATE.
   */
  static Datum toDatum(Object v, int sqlType, String typeName, int scale) throws SQLException
  {
    if (v == null) return null;
    if (v instanceof Datum) return (Datum) v;
    if (v instanceof BigDecimal) return new NUMBER((BigDecimal) v);
    if (v instanceof Double || v instanceof Float) return new NUMBER(((Number) v).doubleValue());
    if (v instanceof Number) return new NUMBER(((Number) v).longValue());
    if (v instanceof Boolean) return new NUMBER(((Boolean) v).booleanValue() ? 1 : 0);
    if (v instanceof String)
      return (sqlType == OracleTypes.ROWID) ? new ROWID((String) v) : new CHAR((String) v);
    if (v instanceof Timestamp)
    {
      if (sqlType == Types.DATE || (sqlType == Types.TIMESTAMP && scale == 0))
        return new DATE((Timestamp) v);
      return (sqlType == OracleTypes.TIMESTAMPLTZ) ? new TIMESTAMPLTZ((Timestamp) v)
                                                   : new TIMESTAMP((Timestamp) v);
    }
    if (v instanceof java.util.Date) return new DATE((java.util.Date) v);
    if (v instanceof OffsetDateTime) return new TIMESTAMPTZ((OffsetDateTime) v);
    if (v instanceof byte[]) return new RAW((byte[]) v);
    if (v instanceof Blob) return new BLOB((Blob) v);
    if (v instanceof Clob) return new CLOB((Clob) v);
    if (v instanceof Array)
    {
      Object[] o = (Object[]) ((Array) v).getArray();
      Datum[] d = new Datum[o.length];
      for (int i = 0; i < o.length; i++)
        d[i] = toDatum(o[i], Types.OTHER, null, -1);
      return new ARRAY(typeName, d);
    }
    if (v instanceof ResultSet)
    {
      // an H2 ROW value: one row of attributes
      ResultSet rs = (ResultSet) v;
      ResultSetMetaData md = rs.getMetaData();
      Datum[] d = new Datum[md.getColumnCount()];
      if (rs.next())
        for (int i = 0; i < d.length; i++)
          d[i] = toDatum(rs.getObject(i + 1), md.getColumnType(i + 1),
                         md.getColumnTypeName(i + 1), md.getScale(i + 1));
      return new STRUCT(typeName, d);
    }
    throw new SQLException("No oracle.sql type for a " + typeName + " value of class "
                           + v.getClass().getName());
  }

  /** The type code (oracle.jdbc.OracleTypes) of an oracle.sql value, as factories get it. */
  static int typeCode(Datum d)
  {
    if (d == null) return OracleTypes.NULL;
    if (d instanceof NUMBER) return OracleTypes.NUMBER;
    if (d instanceof CHAR) return OracleTypes.CHAR;
    if (d instanceof DATE) return OracleTypes.DATE;
    if (d instanceof TIMESTAMP) return OracleTypes.TIMESTAMP;
    if (d instanceof TIMESTAMPTZ) return OracleTypes.TIMESTAMPTZ;
    if (d instanceof TIMESTAMPLTZ) return OracleTypes.TIMESTAMPLTZ;
    if (d instanceof RAW) return OracleTypes.RAW;
    if (d instanceof ROWID) return OracleTypes.ROWID;
    if (d instanceof BLOB) return OracleTypes.BLOB;
    if (d instanceof CLOB) return OracleTypes.CLOB;
    if (d instanceof BFILE) return OracleTypes.BFILE;
    if (d instanceof STRUCT) return OracleTypes.STRUCT;
    if (d instanceof ARRAY) return OracleTypes.ARRAY;
    if (d instanceof REF) return OracleTypes.REF;
    return OracleTypes.OTHER;
  }
}
