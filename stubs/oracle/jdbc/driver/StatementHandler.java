// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import oracle.jdbc.OracleStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

/** The vendor statement, prepared statement and callable statement over the H2 one. */
class StatementHandler extends ValueHandler
{
  /** OUT parameter index to the type code it was registered with. */
  private final Map m_outTypes = new HashMap();

  /** The cursor of WHERE CURRENT OF, and the parameter that takes its current row id. */
  ResultSetHandler m_cursor;
  int m_cursorParam;

  StatementHandler(Object h2, ConnectionHandler conn)
  {
    super(h2, conn);
  }

  private PreparedStatement prepared()
  {
    return (PreparedStatement) m_target;
  }

  private CallableStatement callable()
  {
    return (CallableStatement) m_target;
  }

  Object h2Object(int index, Class c) throws SQLException
  {
    return callable().getObject(index, c);
  }

  /** The stand-in has no statement cache, so each statement is new. */
  public int creationState()
  {
    return OracleStatement.NEW;
  }

  public void defineColumnType(int column, int type) throws SQLException
  {
    // The type is ignored in this stub; only an index below 1 is refused. The vendor driver
    // records the type and fetches the column as that type.
    if (column < 1) throw invalidColumn(column);
  }

  public void defineColumnType(int column, int type, int length) throws SQLException
  {
    // The length is dropped here, unlike the vendor driver, which uses it to limit how much
    // character or binary data it fetches for the column.
    defineColumnType(column, type);
  }

  public void defineColumnType(int column, int type, String typeName) throws SQLException
  {
    defineColumnType(column, type);
  }

  /** The stand-in sends each execution at once. */
  public int getExecuteBatch()
  {
    return 1;
  }

  /** The vendor's driver runs a query by executeUpdate too; its rows are dropped. */
  public int executeUpdate() throws SQLException
  {
    if (m_cursor != null)
      prepared().setObject(m_cursorParam, m_cursor.rowid());
    return prepared().execute() ? 0 : prepared().getUpdateCount();
  }

  public void setFixedCHAR(int index, String value) throws SQLException
  {
    if (value == null)
      prepared().setNull(index, Types.CHAR);
    else
      prepared().setObject(index, value, Types.CHAR);
  }

  public void setNull(int index, int sqlType, String typeName) throws SQLException
  {
    prepared().setNull(index, h2Type(sqlType), typeName);
  }

  public void setOracleObject(int index, Datum value) throws SQLException
  {
    if (value == null)
      prepared().setNull(index, Types.NULL);
    else
      prepared().setObject(index, Datums.toH2(value, (value instanceof STRUCT || value instanceof ARRAY)
                                                     ? parameterType(index) : null, (Connection) m_conn.m_target));
  }

  /** H2's name of the type of parameter index; null if H2 cannot tell. */
  private String parameterType(int index)
  {
    try
    {
      return prepared().getParameterMetaData().getParameterTypeName(index);
    }
    catch (SQLException e)
    {
      return null;
    }
  }

  /** An oracle.sql value, ORAData or CustomDatum goes as setOracleObject sends it. */
  public void setObject(int index, Object value) throws SQLException
  {
    if (value instanceof Datum || value instanceof ORAData || value instanceof CustomDatum)
      setOracleObject(index, Datums.toDatum(value, m_conn.connection()));
    else
      prepared().setObject(index, toJdbc(value));
  }

  public void setORAData(int index, ORAData value) throws SQLException
  {
    setOracleObject(index, Datums.toDatum(value, m_conn.connection()));
  }

  public void setCustomDatum(int index, CustomDatum value) throws SQLException
  {
    setOracleObject(index, Datums.toDatum(value, m_conn.connection()));
  }

  public void setNUMBER(int index, oracle.sql.NUMBER value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setCHAR(int index, oracle.sql.CHAR value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setDATE(int index, oracle.sql.DATE value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setTIMESTAMP(int index, oracle.sql.TIMESTAMP value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setTIMESTAMPTZ(int index, oracle.sql.TIMESTAMPTZ value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setTIMESTAMPLTZ(int index, oracle.sql.TIMESTAMPLTZ value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setRAW(int index, oracle.sql.RAW value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setROWID(int index, oracle.sql.ROWID value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setBLOB(int index, oracle.sql.BLOB value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setCLOB(int index, oracle.sql.CLOB value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setBFILE(int index, oracle.sql.BFILE value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setSTRUCT(int index, oracle.sql.STRUCT value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setARRAY(int index, oracle.sql.ARRAY value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setREF(int index, oracle.sql.REF value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void setOPAQUE(int index, oracle.sql.OPAQUE value) throws SQLException
  {
    setOracleObject(index, value);
  }

  public void registerOutParameter(int index, int sqlType) throws SQLException
  {
    m_outTypes.put(Integer.valueOf(index), Integer.valueOf(sqlType));
    callable().registerOutParameter(index, h2Type(sqlType));
  }

  public void registerOutParameter(int index, int sqlType, int scale) throws SQLException
  {
    m_outTypes.put(Integer.valueOf(index), Integer.valueOf(sqlType));
    callable().registerOutParameter(index, h2Type(sqlType), scale);
  }

  public void registerOutParameter(int index, int sqlType, String typeName) throws SQLException
  {
    m_outTypes.put(Integer.valueOf(index), Integer.valueOf(sqlType));
    callable().registerOutParameter(index, h2Type(sqlType), typeName);
  }

  public Datum getOracleObject(int index) throws SQLException
  {
    Object v = callable().getObject(index);
    Integer t = (Integer) m_outTypes.get(Integer.valueOf(index));
    return Datums.toDatum(v, (t == null) ? Types.OTHER : t.intValue(), null, -1, m_conn.connection());
  }

  public ORAData getORAData(int index, ORADataFactory factory) throws SQLException
  {
    Datum d = getOracleObject(index);
    return factory.create(d, Datums.typeCode(d));
  }

  public CustomDatum getCustomDatum(int index, CustomDatumFactory factory) throws SQLException
  {
    Datum d = getOracleObject(index);
    return factory.create(d, Datums.typeCode(d));
  }

  public ResultSet getCursor(int index) throws SQLException
  {
    return (ResultSet) wrap(callable().getObject(index));
  }

  /** H2 knows the java.sql.Types codes only; the vendor-only codes are passed as the nearest. */
  static int h2Type(int sqlType)
  {
    switch (sqlType)
    {
      case OracleTypes.CURSOR:       return Types.OTHER;
      case OracleTypes.TIMESTAMPTZ:  return Types.TIMESTAMP_WITH_TIMEZONE;
      case OracleTypes.TIMESTAMPLTZ: return Types.TIMESTAMP;
      case OracleTypes.BFILE:        return Types.VARBINARY;
      case OracleTypes.OPAQUE:
      case OracleTypes.JAVA_STRUCT:  return Types.JAVA_OBJECT;
      case OracleTypes.FIXED_CHAR:   return Types.CHAR;
      case OracleTypes.BINARY_FLOAT: return Types.REAL;
      case OracleTypes.BINARY_DOUBLE: return Types.DOUBLE;
      case OracleTypes.PLSQL_INDEX_TABLE: return Types.ARRAY;
      default:                       return sqlType;
    }
  }
}
