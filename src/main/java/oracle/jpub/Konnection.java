/*
 * Opens and describes a JDBC connection for JPub. The String constructors go through one static
 * OracleDataSource, which resetRegisteredDrivers must create before any of them or
 * getTheConnection runs. They then record whether the driver supports JDBC 2 and whether the
 * database is Oracle 9 or later. That second flag is static, so the most recently built Konnection
 * sets it for every caller of geqOracle9.
 */
package oracle.jpub;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.pool.OracleDataSource;
import oracle.jpub.mesg.Messages;
import oracle.jpub.sqlrefl.SqlReflector;

public class Konnection
{
  private static Hashtable registeredDrivers = new Hashtable();

  private Connection m_conn;

  private boolean m_jdbc2 = false;

  /**
   * Static, so each constructor overwrites the value left by any earlier Konnection.
   */
  private static boolean m_geq9i;

  private static OracleDataSource m_oracleDataSource;

  public Connection getConnection()
  {
    return m_conn;
  }

  /**
   * Wraps a supplied connection without inspecting it: both JDBC 2 support and Oracle 9 or later
   * are assumed true.
   */
  public Konnection(Connection conn)
    {
      m_conn = conn;
      m_geq9i = true;
      m_jdbc2 = true;
    }

  public Konnection(String url, String user, String password, String driver)
    throws SQLException
    {
      // A connection is opened for every Konnection, whether or not the driver is already in
      // registeredDrivers.
      {
	try
	{
		// If resetRegisteredDrivers has not run, the data source is null; the resulting exception
		// lands in the Exception branch and surfaces as a cannot-register SQLException.
		m_oracleDataSource.setDriverType(driver);
		registeredDrivers.put(driver, Boolean.TRUE);
		m_conn = getTheConnection(url, user, password);
		// Statement caching is optional; any failure, including the cast when the connection is
		// not an OracleConnection, is ignored.
		try {
			  ((OracleConnection)m_conn).setStatementCacheSize(20);
		 }
		catch (Throwable t){} // in case conn.impl not available
		m_geq9i = SqlReflector.geqOracle9(m_conn);
	}
	catch (SQLException e)
	{
	  throw new SQLException(Messages.getMessages().regErr(e.getMessage(), driver));
	}
	catch (Exception exn)
	{
	  throw new SQLException(Messages.getMessages().cannotReg(driver));
	}

	m_jdbc2 = true;

	if (driver.equals("oracle.jdbc.OracleDriver")) {
	  DatabaseMetaData dmd = m_conn.getMetaData();
	  // Packs major and minor into one number so that versions compare in order: 8.1 gives 8*32+1
	  // = 257 and 9.2 gives 290, so any driver older than 8.1 turns JDBC 2 off.
	  int version =
	    dmd.getDriverMajorVersion() * 32 + dmd.getDriverMinorVersion();
	  if (version < 8 * 32 + 1)
	    m_jdbc2 = false;
 	  else if (version == 8 * 32 + 1)
	  {
	    // for 8.1 drivers, JDBC 2 support depends on the fifth
	    // character of the driver version string
	    m_jdbc2 = Character.digit(dmd.getDriverVersion().charAt(4), 10) >= 6;
	  }
	}
	// JDBC 2 support also needs this class on the runtime class path, whatever the driver reports.
	try {Class.forName("java.sql.BatchUpdateException");}
	catch (Exception e) {m_jdbc2 = false;}
      } // connection setup block
    }
  
  public static Connection getTheConnection(String url, String user, String password) throws SQLException {
	Properties up = new Properties();
	// A null or empty user or password is left out rather than sent as an empty property.
	if(user != null && user.length() > 0) up.put("user", user);
	if(password != null && password.length() > 0) up.put("password", password);
    // A user of SYS or INTERNAL, in any letter case, logs on as SYSDBA.
    if("SYS".equalsIgnoreCase(user) || "INTERNAL".equalsIgnoreCase(user))
		up.put("internal_logon","sysdba");
	m_oracleDataSource.setConnectionProperties(up);
	m_oracleDataSource.setURL(url);
	return m_oracleDataSource.getConnection();
  }

  public Konnection(String url, String user, String password)
    throws SQLException
    {
      this (url, user, password, "oracle.jdbc.OracleDriver");
    }
  
  public boolean supportsJdbc2()
  {
    return m_jdbc2;
  }

  public static boolean geqOracle9()
  {
    return m_geq9i;
  }
  
  public void close()
    {
      try
	{
	  if (m_conn != null)
	    {
	      m_conn.close();
	    }
	}
      catch (SQLException exn) 
	{}
    }

  /**
   * Must run before any String constructor; it replaces the shared data source, so properties set
   * for earlier connections are no longer kept.
   */
  public static void resetRegisteredDrivers() throws SQLException {
	registeredDrivers = new Hashtable();
	m_oracleDataSource = new OracleDataSource();
  }
}
