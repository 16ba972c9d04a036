// Stand-in for the vendor JDBC driver, which hands the SQL on to an H2 database; not the vendor's class.
package oracle.jdbc.driver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The stand-in driver. It takes the vendor's URLs, jdbc:oracle:thin:@host:port:sid,
 * jdbc:oracle:thin:@//host:port/service, jdbc:oracle:thin:@host:port/service and
 * jdbc:oracle:oci8:@[name] (an optional user/password may stand before the @), and opens no
 * network connection: the SID or service name names an H2 file database (MODE=Oracle) in the
 * folder given by the system property sqljdb.dir (default: sqljdb under the working directory).
 * Host and port are ignored. Each open creates the data dictionary tables (dictionary.sql beside
 * this class) that the database does not have yet, so a new database gets them all.
 *
 * A user is a database user with a schema of its own name, as in the vendor database: the first
 * connection with a new user name makes the user with that password; later connections must give
 * the same password. Unqualified names are looked up in the user's schema, then in PUBLIC, where
 * the dictionary tables are. Without a user the connection works in PUBLIC as the database
 * owner, ADMIN_USER.
 */
public class OracleDriver implements Driver
{
  public static final int MAJOR = 10;
  public static final int MINOR = 2;
  public static final String DIR_PROPERTY = "sqljdb.dir";
  static final String ADMIN_USER = "SQLJDB";
  static final String DEFAULT_DATABASE = "default";

  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  public static String getDriverVersion()
  {
    return MAJOR + "." + MINOR + ".0.1.0";
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith("jdbc:oracle:") && url.indexOf('@') > 0;
  }

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    String[] parts = parseURL(url);
    String user = (parts[0] != null) ? parts[0] : (info == null) ? null : info.getProperty("user");
    String password = (parts[0] != null) ? parts[1]
                      : (info == null) ? null : info.getProperty("password");
    return ConnectionHandler.open(openH2(parts[2], user, password));
  }

  /** {user, password, database name} from a vendor URL; user and password may be null. */
  static String[] parseURL(String url) throws SQLException
  {
    int at = url.indexOf('@');
    String head = url.substring("jdbc:oracle:".length(), at);
    String spec = url.substring(at + 1).trim();
    String user = null;
    String password = null;
    int colon = head.indexOf(':');
    if (colon >= 0 && colon < head.length() - 1)
    {
      String up = head.substring(colon + 1);
      int slash = up.indexOf('/');
      user = (slash < 0) ? up : up.substring(0, slash);
      password = (slash < 0) ? null : up.substring(slash + 1);
    }
    String name;
    if (spec.length() == 0)
      name = DEFAULT_DATABASE;
    else if (spec.startsWith("//"))
    {
      int slash = spec.indexOf('/', 2);
      if (slash < 0) throw badURL(url);
      name = spec.substring(slash + 1);
    }
    else
    {
      String[] f = spec.split(":");
      if (f.length == 3)
        name = f[2];                                   // host:port:sid
      else if (f.length == 2 && f[1].indexOf('/') >= 0)
        name = f[1].substring(f[1].indexOf('/') + 1);  // host:port/service
      else if (f.length == 1 && spec.indexOf('/') < 0)
        name = spec;                                   // a local name (oci8)
      else
        throw badURL(url);
    }
    if (!name.matches("[A-Za-z0-9_$#.\\-]+"))
      throw badURL(url);
    return new String[] { user, password, name.toLowerCase() };
  }

  private static SQLException badURL(String url)
  {
    return new SQLException("Invalid URL for the stand-in driver: " + url, "08001");
  }

  static File databaseDir()
  {
    return new File(System.getProperty(DIR_PROPERTY, "sqljdb")).getAbsoluteFile();
  }

  private static Connection openH2(String database, String user, String password)
    throws SQLException
  {
    String h2url = "jdbc:h2:" + new File(databaseDir(), database).getPath()
      + ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH";
    org.h2.Driver h2 = new org.h2.Driver();
    Properties admin = new Properties();
    admin.put("user", ADMIN_USER);
    admin.put("password", "");
    Connection conn = h2.connect(h2url, admin);
    runScript(conn, "dictionary.sql");
    if (user == null || user.length() == 0 || user.equalsIgnoreCase(ADMIN_USER))
      return conn;
    String name = user.toUpperCase();
    if (name.indexOf('"') >= 0)
      throw new SQLException("Invalid user name: " + user, "28000");
    try
    {
      PreparedStatement ps = conn.prepareStatement(
        "SELECT COUNT(*) FROM INFORMATION_SCHEMA.USERS WHERE USER_NAME = ?");
      ps.setString(1, name);
      ResultSet rs = ps.executeQuery();
      rs.next();
      boolean known = rs.getInt(1) > 0;
      ps.close();
      if (!known)
      {
        ps = conn.prepareStatement("CREATE USER \"" + name + "\" PASSWORD ? ADMIN");
        ps.setString(1, (password == null) ? "" : password);
        ps.execute();
        ps.close();
      }
      Statement st = conn.createStatement();
      st.execute("CREATE SCHEMA IF NOT EXISTS \"" + name + "\" AUTHORIZATION \"" + name + "\"");
      st.close();
    }
    finally
    {
      conn.close();
    }
    Properties p = new Properties();
    p.put("user", name);
    p.put("password", (password == null) ? "" : password);
    Connection uc = h2.connect(h2url, p);
    Statement st = uc.createStatement();
    st.execute("SET SCHEMA \"" + name + "\"");
    st.execute("SET SCHEMA_SEARCH_PATH \"" + name + "\", PUBLIC");
    st.close();
    return uc;
  }

  /** Runs a script beside this class: statements end with ';' at the end of a line. */
  private static void runScript(Connection conn, String resource) throws SQLException
  {
    InputStream in = OracleDriver.class.getResourceAsStream(resource);
    if (in == null)
      throw new SQLException("Missing resource " + resource + " of the stand-in driver");
    Statement st = conn.createStatement();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
    {
      StringBuilder sql = new StringBuilder();
      for (String line; (line = r.readLine()) != null; )
      {
        String t = line.trim();
        if (t.startsWith("--")) continue;
        sql.append(line).append('\n');
        if (t.endsWith(";"))
        {
          st.execute(sql.substring(0, sql.lastIndexOf(";")));
          sql.setLength(0);
        }
      }
    }
    catch (IOException e)
    {
      throw new SQLException("Cannot read " + resource + ": " + e.getMessage());
    }
    finally
    {
      st.close();
    }
  }

  /** Turns JDBC escapes ({call ..}, {d '..'}, {fn ..}, ...) into the SQL that H2 runs. */
  public String processSqlEscapes(String sql) throws SQLException
  {
    try (Connection c = new org.h2.Driver().connect("jdbc:h2:mem:", new Properties()))
    {
      return c.nativeSQL(sql);
    }
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[] {
      new DriverPropertyInfo("user", (info == null) ? null : info.getProperty("user")),
      new DriverPropertyInfo("password", null) };
  }

  public int getMajorVersion()
  {
    return MAJOR;
  }

  public int getMinorVersion()
  {
    return MINOR;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException("getParentLogger");
  }
}
