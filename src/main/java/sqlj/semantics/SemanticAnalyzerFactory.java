package sqlj.semantics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import sqlj.framework.checker.SQLChecker;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.SemanticErrors;
import sqlj.mesg.SemanticOptions;
import sqlj.semantics.sql.CheckerOptions;

/**
 * Sets up the SQL checking of a translation from the options: <code>offline</code>,
 * <code>online</code>, <code>user</code>, <code>password</code>, <code>url</code>,
 * <code>default-url-prefix</code>, <code>driver</code>, <code>warn</code> and <code>parse</code>,
 * each of which may be tagged with a connection context (<code>user@Ctx</code>). A context with a
 * user is checked online, against a connection made with its user, password and URL (a context
 * without its own falls back to the untagged setting); the first online checker that supports the
 * database checks it. Otherwise, or if that fails, the offline checker checks it. Checkers are
 * loaded by class name and made once per context.
 */
public class SemanticAnalyzerFactory
{
  private PropertyList m_options;
  private ErrorLog m_optionLog;
  private boolean m_driversRegistered = false;
  private Hashtable m_checkers = new Hashtable();    // context -> SQLChecker
  private Hashtable m_connections = new Hashtable(); // context -> Connection

  private static final String DEFAULT_CONTEXT = "";

  public SemanticAnalyzerFactory()
  {
  }

  /** Keeps the options; they are given to every checker made. */
  public void setOptions(PropertyList options, ErrorLog log)
  {
    m_options = options;
    m_optionLog = log;
  }

  /**
   * The SQL-checking options, one row each: name, range, value (else default), description and
   * origin. cache is accepted; the checking does not use it.
   */
  public String[][] getOptionInfo()
  {
    String[] names = { "user", "password", "url", "default-url-prefix", "driver", "online", "offline",
                       "warn", "parse", "cache" };
    String[][] info = new String[names.length][];
    for (int i = 0; i < names.length; i++)
    {
      info[i] = SemanticOptions.getOptionInfo(names[i]);
      if (m_options != null && m_options.getProperty(names[i]) != null)
      {
        info[i][2] = m_options.getProperty(names[i]);
        info[i][4] = m_options.getPropertyLocation(names[i]);
      }
    }
    return info;
  }

  /**
   * Checks one SQL operation of the connection context named (null for the default context).
   * A FETCH moves an iterator and is no SQL for the database: it is checked offline.
   */
  public void describeSQLOperation(ErrorLog log, String context, SQLOperation op)
  {
    SQLChecker checker = getChecker(log, context);
    // A statement whose text starts with these five letters in any case, after leading blanks, is
    // taken as a FETCH and gets a null connection.
    boolean fetch = op.getSQLString().trim().regionMatches(true, 0, "FETCH", 0, 5);
    if (checker != null)
      checker.describeSQLOperation(log, fetch ? null : getConnection(context), op);
  }

  /** @return the checker of the context, made on first use, or null if none can be made. */
  public SQLChecker getChecker(ErrorLog log, String context)
  {
    // A null context is stored under DEFAULT_CONTEXT, so a context named by that same string
    // shares its checker and connection.
    String key = (context == null) ? DEFAULT_CONTEXT : context;
    SQLChecker checker = (SQLChecker) m_checkers.get(key);
    if (checker == null)
    {
      checker = makeChecker(log, context);
      // A failed make is not cached, so each later call for the context tries again and logs
      // again.
      if (checker != null)
        m_checkers.put(key, checker);
    }
    return checker;
  }

  /** @return the connection the context is checked against, or null if it is checked offline. */
  public Connection getConnection(String context)
  {
    return (Connection) m_connections.get((context == null) ? DEFAULT_CONTEXT : context);
  }

  /** @return the type rules of the checker of the context, or null if it has none. */
  public TypeProperties getTypeProperties(ErrorLog log, String context)
  {
    SQLChecker checker = getChecker(log, context);
    // This test comes first, so a checker that is both kinds gives its own type rules, built for
    // the context's connection.
    if (checker instanceof CheckerWithTypeProperties)
      return ((CheckerWithTypeProperties) checker).getTypeProperties(getConnection(context));
    if (checker instanceof OfflineCheckerBuilder)
      return ((OfflineCheckerBuilder) checker).m_tp;
    return null;
  }

  /** Closes the connections made. */
  public void close()
  {
    // A close failure is ignored so that every connection still gets closed; clearing both tables
    // afterwards makes the next getChecker build a checker and connection anew.
    for (java.util.Enumeration e = m_connections.elements(); e.hasMoreElements(); )
    {
      try
      {
        ((Connection) e.nextElement()).close();
      }
      catch (SQLException ex)
      {
      }
    }
    m_connections.clear();
    m_checkers.clear();
  }

  //-----------------------------------------------------------
  // Options
  //-----------------------------------------------------------

  /** @return the option for the context, else the untagged option, else its default (or null). */
  public String getOption(String name, String context)
  {
    String v = null;
    if (m_options != null)
    {
      // The tagged name wins, e.g. user@Ctx over user; with no context only the untagged name is
      // read.
      if (context != null)
        v = m_options.getProperty(name + "@" + context);
      if (v == null)
        v = m_options.getProperty(name);
    }
    if (v == null)
    {
      v = SemanticOptions.getOptionDefault(name);
      // A default that starts with "Error: " counts as no default.
      if (v != null && v.startsWith("Error: "))
        v = null;
    }
    return v;
  }

  /**
   * @return the boolean an option value stands for: 1, y, yes, t, true, on and + are true;
   *         0, n, no, f, false, off and - are false; anything else is reported and gives false
   */
  public static boolean getBooleanOption(String name, String value, ErrorLog log)
  {
    // Values are matched after trimming and lower-casing, so " Yes " is true; null becomes empty,
    // which is in neither list and so is reported and gives false.
    String v = (value == null) ? "" : value.trim().toLowerCase();
    if (v.equals("1") || v.equals("y") || v.equals("yes") || v.equals("t") || v.equals("true")
        || v.equals("on") || v.equals("+"))
      return true;
    if (!(v.equals("0") || v.equals("n") || v.equals("no") || v.equals("f") || v.equals("false")
          || v.equals("off") || v.equals("-")) && log != null)
      log.addEntry(new JSError(SemanticErrors.notABoolean(name, value)));
    return false;
  }

  //-----------------------------------------------------------
  // Making checkers
  //-----------------------------------------------------------

  private SQLChecker makeChecker(ErrorLog log, String context)
  {
    String user = getOption("user", context);
    // A blank user goes straight to offline checking; a failed online attempt falls through to it
    // as well.
    if (user != null && user.trim().length() > 0)
    {
      SQLChecker online = makeOnlineChecker(log, context, user.trim());
      if (online != null)
        return online;
    }
    String offline = getOption("offline", context);
    if (offline == null || offline.trim().length() == 0)
    {
      // The log must not be null here; the missing offline checker is an error, and the context
      // gets no checker.
      log.addEntry(new JSError(SemanticErrors.noOfflineChecker(context)));
      return null;
    }
    return loadChecker(log, offline.trim(), false);
  }

  /**
   * Connects and picks the first online checker that supports the database; null (with a
   * warning) sends the context to the offline checker.
   */
  private SQLChecker makeOnlineChecker(ErrorLog log, String context, String user)
  {
    String online = getOption("online", context);
    if (online == null || online.trim().length() == 0)
    {
      log.addEntry(new Warning(SemanticErrors.noOnlineChecker(context)));
      return null;
    }
    Connection conn = connect(log, context, user);
    if (conn == null)
      return null;
    String product, version;
    try
    {
      DatabaseMetaData dmd = conn.getMetaData();
      product = dmd.getDatabaseProductName();
      version = dmd.getDatabaseProductVersion();
    }
    catch (SQLException e)
    {
      log.addEntry(new Warning(SemanticErrors.noMetaData(context == null ? "" : context)));
      closeQuietly(conn);
      return null;
    }
    // The online list is split on commas and spaces and tried in order, so earlier names take
    // priority; a class that loads but does not support the database is dropped.
    for (StringTokenizer st = new StringTokenizer(online, ", "); st.hasMoreTokens(); )
    {
      SQLChecker checker = loadChecker(log, st.nextToken(), true);
      if (checker != null && checker.supportsDatabase(log, conn, product, version))
      {
        // Only a context with a chosen online checker keeps its connection; every other path
        // closes it, so getConnection gives null for offline contexts.
        m_connections.put((context == null) ? DEFAULT_CONTEXT : context, conn);
        return checker;
      }
    }
    log.addEntry(new Warning(SemanticErrors.noSuitableOnlineChecker(context)));
    closeQuietly(conn);
    return null;
  }

  private Connection connect(ErrorLog log, String context, String user)
  {
    registerDrivers(log);
    String url = getOption("url", context);
    // The prefix is read untagged, so a context-tagged prefix is never used.
    String prefix = getOption("default-url-prefix", null);
    if (url == null)
      url = "";
    // A URL without the jdbc: scheme gets the prefix, e.g. prefix "jdbc:x:" and url "host:1" give
    // "jdbc:x:host:1"; a missing url becomes the prefix alone.
    if (!url.startsWith("jdbc:") && prefix != null)
      url = prefix + url;
    String password = getOption("password", context);
    // user/password in the user option
    int slash = user.indexOf('/');
    if (slash >= 0)
    {
      // The split is at the first slash, and a password given here wins over the password option;
      // "a/" gives an empty password, so there is no prompt.
      password = user.substring(slash + 1);
      user = user.substring(0, slash);
    }
    // The prompt only comes when neither the user option nor the password option gives a password.
    if (password == null)
      password = readPassword(log, user, url);
    if (isVerbose())
      log.addEntry(new Info(SemanticErrors.connecting(user, url)));
    try
    {
      return DriverManager.getConnection(url, user, password);
    }
    catch (SQLException e)
    {
      log.addEntry(new Warning(SemanticErrors.cannotConnect(user, url, e.getMessage())));
      return null;
    }
  }

  private void registerDrivers(ErrorLog log)
  {
    if (m_driversRegistered)
      return;
    // The flag is set before loading, so drivers are loaded at most once per factory, failed ones
    // included, and the untagged list serves every context.
    m_driversRegistered = true;
    String drivers = getOption("driver", null);
    if (drivers == null)
      return;
    Vector loaded = new Vector();
    for (StringTokenizer st = new StringTokenizer(drivers, ", "); st.hasMoreTokens(); )
    {
      String name = st.nextToken();
      try
      {
        Class.forName(name);
        loaded.addElement(name);
      }
      catch (Throwable t)
      {
        log.addEntry(new Warning(SemanticErrors.cannotLoadDriver(name)));
      }
    }
    if (isVerbose() && loaded.size() > 0)
    {
      // The Vector prints as "[a, b]"; the brackets are cut off to leave "a, b".
      String names = loaded.toString();
      log.addEntry(new Info(SemanticErrors.registeredDrivers(names.substring(1, names.length() - 1))));
    }
  }

  private static String readPassword(ErrorLog log, String user, String url)
  {
    System.out.print(SemanticErrors.enterPassword(user, url));
    System.out.flush();
    try
    {
      String p = new BufferedReader(new InputStreamReader(System.in)).readLine();
      // End of input gives an empty password rather than null.
      return (p == null) ? "" : p;
    }
    catch (IOException e)
    {
      log.addEntry(new JSError(SemanticErrors.cannotReadPassword(e.getMessage())));
      return "";
    }
  }

  /**
   * Loads a checker class by name, makes it with its constructor without arguments and gives it
   * the options; failures are reported and give null.
   */
  private SQLChecker loadChecker(ErrorLog log, String className, boolean online)
  {
    Class c;
    try
    {
      c = Class.forName(className);
    }
    catch (Throwable t)
    {
      log.addEntry(new JSError(online ? SemanticErrors.cannotLoadOnlineChecker(className)
                                      : SemanticErrors.cannotLoadOfflineChecker(className)));
      return null;
    }
    Object o;
    try
    {
      // The class needs a public constructor without arguments.
      o = c.getConstructor().newInstance();
    }
    catch (Throwable t)
    {
      log.addEntry(new JSError(online ? SemanticErrors.cannotInstantiateOnlineChecker(className)
                                      : SemanticErrors.cannotInstantiateOfflineChecker(className)));
      return null;
    }
    if (!(o instanceof SQLChecker))
    {
      log.addEntry(new JSError(SemanticErrors.notAChecker(className)));
      return null;
    }
    SQLChecker checker = (SQLChecker) o;
    if (m_options != null)
    {
      try
      {
        // Option problems go to the options log if there is one; an InvalidOptionException is
        // ignored and the checker is still used.
        checker.setOptions(m_options, m_optionLog != null ? m_optionLog : log);
      }
      catch (InvalidOptionException e)
      {
      }
    }
    return checker;
  }

  /** @return true if the warn flags (or their default) include verbose. */
  private boolean isVerbose()
  {
    // Each call starts from the warn default and then applies the warn option; an unknown flag
    // stops the reading, and the flags before it still count.
    CheckerOptions flags = new CheckerOptions();
    try
    {
      flags.setOptions(m_options, null);
    }
    catch (InvalidOptionException e)
    {
    }
    return flags.getVerbose();
  }

  private static void closeQuietly(Connection conn)
  {
    try
    {
      conn.close();
    }
    catch (SQLException e)
    {
    }
  }
}
