// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.pool;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

import oracle.jdbc.OracleDriver;

/** A data source that opens connections of the stand-in driver for its URL. */
public class OracleDataSource implements DataSource
{
  private String m_url;
  private String m_driverType;
  private Properties m_props = new Properties();
  private PrintWriter m_log;
  private int m_loginTimeout;

  public void setURL(String url)
  {
    m_url = url;
  }

  public String getURL()
  {
    return m_url;
  }

  /** Recorded only: the URL names the kind of connection. */
  public void setDriverType(String type)
  {
    m_driverType = type;
  }

  public String getDriverType()
  {
    return m_driverType;
  }

  public void setConnectionProperties(Properties props)
  {
    m_props = (props == null) ? new Properties() : (Properties) props.clone();
  }

  public Connection getConnection() throws SQLException
  {
    return connect(m_props);
  }

  public Connection getConnection(String user, String password) throws SQLException
  {
    Properties p = (Properties) m_props.clone();
    p.put("user", user);
    p.put("password", password);
    return connect(p);
  }

  private Connection connect(Properties props) throws SQLException
  {
    if (m_url == null)
      throw new SQLException("No URL set on the data source", "08001");
    Connection c = new OracleDriver().connect(m_url, props);
    if (c == null)
      throw new SQLException("Invalid URL for the stand-in driver: " + m_url, "08001");
    return c;
  }

  public PrintWriter getLogWriter()
  {
    return m_log;
  }

  public void setLogWriter(PrintWriter out)
  {
    m_log = out;
  }

  public void setLoginTimeout(int seconds)
  {
    // Recorded only: connect never applies the timeout, unlike the vendor data source, which uses
    // it as the longest wait for a connection to open.
    m_loginTimeout = seconds;
  }

  public int getLoginTimeout()
  {
    return m_loginTimeout;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException("getParentLogger");
  }

  public <T> T unwrap(Class<T> c) throws SQLException
  {
    if (c.isInstance(this)) return c.cast(this);
    throw new SQLException("Not a wrapper for " + c.getName());
  }

  public boolean isWrapperFor(Class<?> c)
  {
    return c.isInstance(this);
  }
}
