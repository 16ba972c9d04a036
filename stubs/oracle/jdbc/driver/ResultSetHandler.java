// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.sql.CustomDatum;
import oracle.sql.CustomDatumFactory;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

/** The vendor result set over the H2 one. */
class ResultSetHandler extends ValueHandler
{
  private final Object m_statement;
  private String m_cursorName;

  ResultSetHandler(ResultSet h2, ConnectionHandler conn, Object statement)
  {
    super(h2, conn);
    m_statement = statement;
  }

  private ResultSet h2()
  {
    return (ResultSet) m_target;
  }

  Object h2Object(int column, Class c) throws SQLException
  {
    return h2().getObject(column, c);
  }

  public Statement getStatement()
  {
    return (Statement) m_statement;
  }

  /** A ROWID column gives a ROWID, as in the vendor driver. */
  public Object getObject(int column) throws SQLException
  {
    return m_rowids.get(column) ? getROWID(column) : wrap(h2().getObject(column));
  }

  public Object getObject(String column) throws SQLException
  {
    return getObject(h2().findColumn(column));
  }

  public Datum getOracleObject(int column) throws SQLException
  {
    if (m_rowids.get(column)) return getROWID(column);
    ResultSetMetaData md = h2().getMetaData();
    if (column < 1 || column > md.getColumnCount()) throw invalidColumn(column);
    return Datums.toDatum(h2().getObject(column), md.getColumnType(column),
                          md.getColumnTypeName(column), md.getScale(column), m_conn.connection());
  }

  public ORAData getORAData(int column, ORADataFactory factory) throws SQLException
  {
    Datum d = getOracleObject(column);
    return factory.create(d, Datums.typeCode(d));
  }

  public CustomDatum getCustomDatum(int column, CustomDatumFactory factory) throws SQLException
  {
    Datum d = getOracleObject(column);
    return factory.create(d, Datums.typeCode(d));
  }

  /** Hides the row id column that the stand-in added to an updatable query. */
  public ResultSetMetaData getMetaData() throws SQLException
  {
    final ResultSetMetaData md = h2().getMetaData();
    if (m_hidden <= 0) return md;
    return (ResultSetMetaData) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class[] { ResultSetMetaData.class }, (p, m, a) -> {
        if (m.getName().equals("getColumnCount")) return Integer.valueOf(m_hidden - 1);
        try { return m.invoke(md, a); } catch (InvocationTargetException e) { throw e.getCause(); }
      });
  }

  /**
   * The result set of an updatable query has a cursor name, which WHERE CURRENT OF takes in the
   * connection's SQL for its current row.
   */
  public String getCursorName() throws SQLException
  {
    if (m_hidden <= 0) return h2().getCursorName();
    if (m_cursorName == null)
    {
      m_cursorName = "SJT_CURSOR" + ++m_conn.m_cursorCount;
      m_conn.m_cursors.put(m_cursorName, this);
    }
    return m_cursorName;
  }

  /** The row id of the current row of an updatable query. */
  Object rowid() throws SQLException
  {
    return h2().getObject(m_hidden);
  }

  public void close() throws SQLException
  {
    m_conn.m_cursors.remove(m_cursorName);
    h2().close();
  }

  public ResultSet getCursor(int column) throws SQLException
  {
    return (ResultSet) wrap(h2().getObject(column));
  }
}
