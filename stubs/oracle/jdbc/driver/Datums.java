// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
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
import oracle.sql.CustomDatum;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NCHAR;
import oracle.sql.NString;
import oracle.sql.NUMBER;
import oracle.sql.OPAQUE;
import oracle.sql.ORAData;
import oracle.sql.RAW;
import oracle.sql.REF;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;
import oracle.sql.TIMESTAMPLTZ;
import oracle.sql.TIMESTAMPTZ;

import org.h2.jdbc.JdbcConnection;
import org.h2.jdbc.JdbcResultSet;
import org.h2.value.ValueToObjectConverter;

/** Turns the JDBC values H2 returns, and values callers give, into oracle.sql values. */
public final class Datums
{
  private Datums()
  {
  }

  /** A Java or JDBC value, an oracle.sql value, or an ORAData or CustomDatum object. */
  public static Datum toDatum(Object v, Connection conn) throws SQLException
  {
    if (v instanceof ORAData)
      return ((ORAData) v).toDatum(conn);
    if (v instanceof CustomDatum)
    {
      if (conn != null && !(conn instanceof OracleConnection))
        throw new SQLException("CustomDatum needs a connection of the vendor driver");
      return ((CustomDatum) v).toDatum((OracleConnection) conn);
    }
    return toDatum(v, Types.OTHER, null, -1, conn);
  }

  /** The elements of an Object[] or of an array of a primitive type (null: none). */
  public static Datum[] toDatums(Object array, Connection conn) throws SQLException
  {
    int n = (array == null) ? 0 : java.lang.reflect.Array.getLength(array);
    Datum[] d = new Datum[n];
    for (int i = 0; i < n; i++)
      d[i] = toDatum(java.lang.reflect.Array.get(array, i), conn);
    return d;
  }

  public static Object[] toJdbc(Datum[] d) throws SQLException
  {
    Object[] o = new Object[d.length];
    for (int i = 0; i < d.length; i++)
      o[i] = (d[i] == null) ? null : d[i].toJdbc();
    return o;
  }

  /**
   * The value H2 takes for d where a value of the type h2Type is expected (H2's name of it, e.g. a
   * parameter's type; null if not known): a STRUCT as an H2 ROW value, an ARRAY as an array, their
   * attributes and elements the same way; any other value as its JDBC value. H2 casts a ROW value
   * to a ROW type field by field but, once a field's value changes, casts the fields after it to
   * that field's type; so H2 makes the row of the attributes cast to the field types first
   * (SELECT ROW(CAST(? AS type), ...)), and the row is handed on as H2's own value.
   */
  public static Object toH2(Datum d, String h2Type, Connection h2) throws SQLException
  {
    if (d instanceof ARRAY)
    {
      String elem = (h2Type != null && h2Type.endsWith(" ARRAY"))
                    ? h2Type.substring(0, h2Type.length() - " ARRAY".length()) : null;
      Datum[] e = ((ARRAY) d).getOracleArray();
      Object[] o = new Object[e.length];
      for (int i = 0; i < e.length; i++)
        o[i] = toH2(e[i], elem, h2);
      return o;
    }
    if (!(d instanceof STRUCT))
      return (d == null) ? null : d.toJdbc();
    Datum[] a = ((STRUCT) d).getOracleAttributes();
    String[] types = fieldTypes(h2Type, a.length);
    StringBuilder sql = new StringBuilder("SELECT ROW(");
    for (int i = 0; i < a.length; i++)
      sql.append(i == 0 ? "" : ", ").append(types[i] == null ? "?" : "CAST(? AS " + types[i] + ")");
    try (PreparedStatement ps = h2.prepareStatement(sql.append(")").toString()))
    {
      for (int i = 0; i < a.length; i++)
        ps.setObject(i + 1, toH2(a[i], types[i], h2));
      ResultSet rs = ps.executeQuery();
      rs.next();
      return ValueToObjectConverter.readValue(((JdbcConnection) h2).getSession(), (JdbcResultSet) rs, 1);
    }
  }

  /** The field types of H2's ROW("NAME" type, ...); nulls where rowType is no ROW type. */
  private static String[] fieldTypes(String rowType, int n)
  {
    String[] types = new String[n];
    if (rowType == null || !rowType.startsWith("ROW("))
      return types;
    int depth = 0;
    int start = 4;
    int f = 0;
    boolean quoted = false;
    for (int i = start; i < rowType.length() && f < n; i++)
    {
      char c = rowType.charAt(i);
      if (c == '"')
        quoted = !quoted;
      else if (!quoted && c == '(')
        depth++;
      else if (!quoted && (c == ',' && depth == 0 || c == ')' && depth-- == 0))
      {
        String field = rowType.substring(start, i).trim();
        types[f++] = field.substring(field.indexOf('"', 1) + 1).trim();
        start = i + 1;
      }
    }
    return types;
  }

  /**
   * @param v        the value from H2's getObject
   * @param sqlType  the column's or OUT parameter's type code
   * @param typeName the column's type name, or null
   * @param scale    the column's scale, or -1 when unknown. A TIMESTAMP(0) column is what H2
   *                 makes of a DATE column in Oracle mode, so it gives a DATE.
   * @param conn     the connection the value belongs to (LOBs, objects, collections)
   */
  public static Datum toDatum(Object v, int sqlType, String typeName, int scale, Connection conn)
    throws SQLException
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
    if (v instanceof NString) return new NCHAR(v.toString(), null);
    if (v instanceof OffsetDateTime) return new TIMESTAMPTZ((OffsetDateTime) v);
    if (v instanceof byte[]) return new RAW((byte[]) v);
    if (v instanceof Blob) return new BLOB((Blob) v, conn);
    if (v instanceof Clob) return new CLOB((Clob) v, conn);
    if (v instanceof Array)
    {
      Object[] o = (Object[]) ((Array) v).getArray();
      Datum[] d = new Datum[o.length];
      for (int i = 0; i < o.length; i++)
        d[i] = toDatum(o[i], Types.OTHER, null, -1, conn);
      return new ARRAY(typeName, d, conn);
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
                         md.getColumnTypeName(i + 1), md.getScale(i + 1), conn);
      return new STRUCT(typeName, d, conn);
    }
    throw new SQLException("No oracle.sql type for a " + typeName + " value of class "
                           + v.getClass().getName());
  }

  /** The type code (oracle.jdbc.OracleTypes) of an oracle.sql value, as factories get it. */
  public static int typeCode(Datum d)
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
    if (d instanceof OPAQUE) return OracleTypes.OPAQUE;
    return OracleTypes.OTHER;
  }
}
