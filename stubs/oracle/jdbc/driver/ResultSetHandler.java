// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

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

  public ResultSet getCursor(int column) throws SQLException
  {
    return (ResultSet) wrap(h2().getObject(column));
  }
}
