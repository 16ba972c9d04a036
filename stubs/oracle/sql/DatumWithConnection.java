// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** A value that belongs to a connection: LOBs, objects, collections, references, opaque values. */
public abstract class DatumWithConnection extends Datum
{
  private Connection m_conn;

  protected DatumWithConnection(Object value, Connection conn)
  {
    super(value);
    m_conn = conn;
  }

  public Connection getJavaSqlConnection() throws SQLException
  {
    return m_conn;
  }

  /** The connection as the vendor connection type (null when the value has no connection). */
  public oracle.jdbc.driver.OracleConnection getConnection() throws SQLException
  {
    if (m_conn == null || m_conn instanceof oracle.jdbc.driver.OracleConnection)
      return (oracle.jdbc.driver.OracleConnection) m_conn;
    throw new SQLException("Not a connection of the vendor driver: " + m_conn);
  }

  public void setPhysicalConnectionOf(Connection conn)
  {
    m_conn = conn;
  }
}
