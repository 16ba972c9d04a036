/*
 * Chooses and caches the SQL semantics checker and the type-property object used for SQLJ
 * translation. The JDBC driver generation is detected once in the constructor; when a connection
 * is given, the database version read from its metadata also shapes the choice. getTypeProperties
 * and describeSQLOperation each keep one shared instance for the offline case (null connection)
 * and one Hashtable entry per connection otherwise, so repeated calls with the same connection
 * reuse them. describeSQLOperation builds a checker lazily through getChecker, which goes to
 * getOfflineChecker or getOnlineChecker and then passes on the options stored by setOptions.
 * setOptions therefore has to run before the first checker is built if that checker is to receive
 * those options.
 */
package oracle.sqlj.checker;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.sqlj.mesg.OracleErrors;

import sqlj.framework.checker.SQLChecker;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.framework.error.Warning;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.semantics.CheckerWithTypeProperties;
import sqlj.semantics.JdbcChecker;
import sqlj.semantics.OfflineChecker;
import sqlj.semantics.TypeProperties;

public class OracleChecker implements CheckerWithTypeProperties
{
  // implements CheckerWithTypeProperties
  public TypeProperties getTypeProperties (Connection conn)
  {
    // A null connection means offline checking: the offline properties are built on the first such
    // call and then returned to every later offline caller.
    if (conn == null)
    {
      if (m_offline_tp == null)
      {
        // Drivers 8.1, 9 and 10 share the Oracle8 properties, while NOT_ORACLE and ORACLE_UNKNOWN
        // get plain TypeProperties.
        switch (m_jdbc_version)
        {
          case ORACLE7_DRIVER:
            m_offline_tp = new Oracle7TypeProperties ();
            break;
          case ORACLE80_DRIVER:
            m_offline_tp = new Oracle80TypeProperties ();
            break;
          case ORACLE81_DRIVER:
          case ORACLE9_DRIVER:
          case ORACLE10_DRIVER:
            m_offline_tp = new Oracle8TypeProperties ();
            break;
          default:
            m_offline_tp = new TypeProperties();
        }
      }
      return m_offline_tp;
    }
    else
    {
      // The first call for a connection builds its properties from that connection and caches
      // them, and later calls return the cached object. getOnlineChecker may later replace this
      // entry with Oracle7 properties.
      TypeProperties tp = (TypeProperties) m_tps.get(conn);
      if (tp == null)
      {
        switch (m_jdbc_version)
        {
          case ORACLE7_DRIVER:
            tp = new Oracle7TypeProperties (conn);
            break;
          case ORACLE80_DRIVER:
            tp = new Oracle80TypeProperties (conn);
            break;
          case ORACLE81_DRIVER:
          case ORACLE9_DRIVER:
          case ORACLE10_DRIVER:
            tp = new Oracle8TypeProperties (conn);
            break;
          default:
            tp = new TypeProperties();
        }
        m_tps.put(conn, tp);
      }
      return tp;
    }
  }

  // implements CheckerWithTypeProperties
  public boolean supportsDatabase (ErrorLog error_log, Connection conn,
                                   String url, String user)
  {
    // Every database is accepted here. getOnlineChecker sorts out how to treat it once it reads
    // the connection's product version.
    m_conn = conn;
    // Assume we'll know how to deal with it.
    return true;
  }

  private boolean m_connected_tp = false;
  private Connection m_conn = null;

  public void describeSQLOperation(ErrorLog error_log, Connection conn,
                                   SQLOperation operation)
  {
    if (conn == null)
    {
      // Built once and reused for every offline description, so the options in force at that first
      // call are the ones it keeps.
      if (m_offline_checker == null)
        m_offline_checker = getChecker (conn, error_log);
      m_offline_checker.describeSQLOperation
        (error_log, conn, operation);
    }
    else
    {
      // One checker per connection, cached on first use, mirroring the property cache in m_tps.
      SQLChecker checker = (SQLChecker) m_checkers.get (conn);
      if (checker == null)
      {
        checker = getChecker (conn, error_log);
        m_checkers.put (conn, checker);
      }
      checker.describeSQLOperation (error_log, conn, operation);
    }
  }

  private Hashtable /* Connection -> TypeProperties */ m_tps = new Hashtable ();
  private Hashtable /* Connection -> SQLChecker */ m_checkers = new Hashtable ();
  private SQLChecker m_offline_checker = null;
  private TypeProperties m_offline_tp = null;

  private int m_count;
  private TypeProperties m_tp;

  /* JDBC driver in use: NOT_ORACLE, one of the *_DRIVER constants,
     or ORACLE_UNKNOWN
   */
  private int m_jdbc_version;

  /**
   * Calling getTypeProperties(null) first makes sure m_offline_tp exists. Because it was built by
   * the same switch on m_jdbc_version, each cast below matches the subclass actually created.
   */
  private SQLChecker getOfflineChecker()
  {
    getTypeProperties (null);
    switch (m_jdbc_version)
    {
      case ORACLE7_DRIVER: // Oracle7 JDBC driver
        Oracle7OfflineChecker oracle7Checker = new Oracle7OfflineChecker
          ((Oracle7TypeProperties) m_offline_tp);
        // The properties object receives the checker that will use it, linking the two before the
        // checker is returned.
        m_offline_tp.setCheckerOptions (oracle7Checker);
        return oracle7Checker;
      case ORACLE80_DRIVER: // Oracle80 JDBC driver
        Oracle80OfflineChecker oracle80Checker = new Oracle80OfflineChecker
          ((Oracle80TypeProperties) m_offline_tp);
        m_offline_tp.setCheckerOptions (oracle80Checker);
        return oracle80Checker;
      case ORACLE81_DRIVER: // Oracle81 JDBC driver
      case ORACLE9_DRIVER:  // Oracle9 JDBC driver
      case ORACLE10_DRIVER: // Oracle10 JDBC driver
        Oracle8OfflineChecker oracle8Checker = new Oracle8OfflineChecker
          ((Oracle8TypeProperties) m_offline_tp);
        m_offline_tp.setCheckerOptions (oracle8Checker);
        return oracle8Checker;
      default:
        OfflineChecker offlinechecker = new OfflineChecker (m_offline_tp);
        m_offline_tp.setCheckerOptions (offlinechecker);
        return offlinechecker;
    }
  }

  private SQLChecker getOnlineChecker(Connection conn, ErrorLog error_log)
  {
    // This call also fills m_tps for the connection, so the casts below see properties built for
    // the current driver value.
    TypeProperties tp = getTypeProperties (conn);
    int db_version = getDBVersion (conn);
    SQLChecker checker;
    // A result of 1 means the database is not Oracle or its metadata could not be read. The
    // warning is logged only when one of the Oracle drivers is in use, and a generic JdbcChecker
    // is used either way.
    if(db_version == 1)
    {
      // non-Oracle database
      if((m_jdbc_version == ORACLE10_DRIVER)||
         (m_jdbc_version == ORACLE9_DRIVER)||
         (m_jdbc_version == ORACLE81_DRIVER)||
         (m_jdbc_version == ORACLE80_DRIVER)||
         (m_jdbc_version == ORACLE7_DRIVER))
      {
        error_log.addEntry(new Warning(OracleErrors.connectingToNonOracle()));
      }
      JdbcChecker jdbcChecker = new JdbcChecker (tp);
      tp.setCheckerOptions(jdbcChecker);
      checker = jdbcChecker;
      return checker;
    }
    if((m_jdbc_version != ORACLE81_DRIVER)&&
       (m_jdbc_version != ORACLE9_DRIVER)&&
       (m_jdbc_version != ORACLE10_DRIVER)) // if not 8i, 9i or 10g JDBC driver
    {
      if(m_jdbc_version == ORACLE80_DRIVER) // if using Oracle80 JDBC driver
      {
        // With the 8.0 driver, database codes 22–24 keep the Oracle80 checker, while 21 (Oracle7)
        // or 99 (unknown) fall back to Oracle7 treatment.
        if((db_version == 22)||(db_version == 23)||(db_version == 24)) // if using Oracle8 database
        {
          Oracle80JdbcChecker oracle80Checker = new Oracle80JdbcChecker ((Oracle80TypeProperties) tp);
          tp.setCheckerOptions (oracle80Checker);
          checker = oracle80Checker;
        }
        else // Oracle7 or unknown database
        {
          error_log.addEntry(new Warning(OracleErrors.shiftFromOracle80ToOracle7()));
          // The cached entry is replaced so that later getTypeProperties(conn) calls return the
          // Oracle7 properties this checker was built with. For example, the 8.0 driver against a
          // database reporting 21 logs a warning and caches Oracle7TypeProperties.
          tp = new Oracle7TypeProperties (conn);
          m_tps.put (conn, tp);
          // use JDBC7 treatment
          Oracle7JdbcChecker oracle7Checker = new Oracle7JdbcChecker ((Oracle7TypeProperties) tp);
          tp.setCheckerOptions (oracle7Checker);
          checker = oracle7Checker;
        }
      }
      else if(m_jdbc_version == ORACLE7_DRIVER) // if using Oracle7 JDBC driver
      {
        // The cast holds because getTypeProperties built Oracle7TypeProperties for ORACLE7_DRIVER.
        Oracle7JdbcChecker oracle7Checker = new Oracle7JdbcChecker ((Oracle7TypeProperties) tp);
        tp.setCheckerOptions (oracle7Checker);
        checker = oracle7Checker;
      }
      else
      {
        // Only NOT_ORACLE or ORACLE_UNKNOWN reach here, against an Oracle database (code 21–24 or
        // 99), so an informational note is logged.
        error_log.addEntry(new Info(OracleErrors.nonOracleJdbcToOracle()));
        // It is a non-Oracle JDBC driver
        JdbcChecker jdbcChecker = new JdbcChecker (tp);
        tp.setCheckerOptions (jdbcChecker);
        checker = jdbcChecker;
      }
    }
    else // 8i, 9i or 10g JDBC driver
    {
      // For 8.1, 9 and 10 drivers the database version plays no further part once it is known to
      // be Oracle.
      Oracle8JdbcChecker oracle8Checker = new Oracle8JdbcChecker ((Oracle8TypeProperties) tp);
      tp.setCheckerOptions (oracle8Checker);
      checker = oracle8Checker;
    }
    return checker;
  }

  private SQLChecker getChecker(Connection conn, ErrorLog error_log)
  {
    SQLChecker checker;

    if (conn == null)
      checker = getOfflineChecker ();
    else
      checker = getOnlineChecker (conn, error_log);
    // verbose and setPL/setEL come from setOptions, so a checker built before it runs gets null
    // options and no message.
    if(verbose && (error_log != null)) {
      error_log.addEntry(new Info
                      (OracleErrors.usingChecker(checker.getClass().getName())));
    }
    try
    {
      // Each newly built checker gets the same property list and error log that were handed to
      // this class.
      checker.setOptions (setPL, setEL);
    }
    catch (InvalidOptionException ioe)
    {
    }
    return checker;
  }


  /* return type:

    1 = Non-Oracle database
    21 = Oracle7 database
    22 = Oracle8 database
    23 = Oracle9 database
    24 = Oracle10 database
    99 = Oracle database but version unknown -- treat as Oracle8
   */
  private static int getDBVersion(Connection conn)
  {
    try
    {
      // The product version is upper-cased, so a string starting "Oracle9i" becomes "ORACLE9I",
      // matches the "ORACLE9" prefix and returns 23.
      java.sql.DatabaseMetaData dmd = conn.getMetaData();
      String pdv= dmd.getDatabaseProductVersion().toUpperCase();
      // When this system property is set, its leading digits decide the result for any product
      // string that is not Oracle7: "8…" gives 22, "9…" 23, "10…" 24, and anything else 99.
      String jserver_version = System.getProperty("oracle.jserver.version");
      if(pdv.startsWith("ORACLE7") || pdv.startsWith("PERSONAL ORACLE7"))
        return 21;
      else if(jserver_version != null) // Server-side
      {
        if(jserver_version.startsWith("8"))
          return 22;
        else if(jserver_version.startsWith("9"))
          return 23;
        else if(jserver_version.startsWith("10"))
          return 24;
        else // Oracle7 JVM cannot run SQLJ
          return 99;
      }
      else if(pdv.startsWith("ORACLE8") || pdv.startsWith("PERSONAL ORACLE8"))
        return 22;
      else if(pdv.startsWith("ORACLE9")|| pdv.startsWith("PERSONAL ORACLE9"))
        return 23;
      else if(pdv.startsWith("ORACLE10")|| pdv.startsWith("PERSONAL ORACLE10"))
        return 24;
      // Newer product version format
      else if(pdv.startsWith("ORACLE DATABASE 10")|| pdv.startsWith("PERSONAL ORACLE10"))
        return 24;
      else if(pdv.startsWith("ORACLE")|| pdv.startsWith("PERSONAL ORACLE"))
        return 99;
    }
    catch ( Exception e )
    {
    }

    // Reached on any exception, including a null product version, and for product strings not
    // starting with ORACLE or PERSONAL ORACLE.
    return 1;
  }

  // implements SQLChecker
  public void setOptions (PropertyList pl, ErrorLog el)
  {
    // Stored for getChecker, which applies them to every checker it builds afterwards.
    setPL = pl;
    setEL = el;
    // Only the presence of a "verbose" key matters, not its value. The flag is only ever switched
    // on, and the loop stops at the first match.
    for (Enumeration en = pl.propertyNames();
         en.hasMoreElements(); )
    {
      String key = (String) en.nextElement();
      if(key.equals("verbose"))
      {
        verbose = true;
        break;
      }
    }
  }

  private PropertyList setPL = null;
  private ErrorLog setEL = null;
  private boolean verbose = false;

  // implements SQLChecker
  public String[][] getOptionInfo ()
  {
    // This class declares no options of its own. The options are passed through to the delegate
    // checkers instead.
    return new String[0][];
  }

  /**
   * Values 1–10 are m_jdbc_version codes, and 21–24 and 99 match getDBVersion results.
   * getDBVersion also returns 1 for a non-Oracle database.
   */
  public static final int NOT_ORACLE = 1;
  public static final int ORACLE7_DRIVER = 2;
  public static final int ORACLE80_DRIVER = 3;
  public static final int ORACLE81_DRIVER = 4;
  public static final int ORACLE9_DRIVER = 9;
  public static final int ORACLE10_DRIVER = 10;
  public static final int ORACLE7_DATABASE = 21;
  public static final int ORACLE8_DATABASE = 22;
  public static final int ORACLE9_DATABASE = 23;
  public static final int ORACLE10_DATABASE = 24;
  public static final int ORACLE_UNKNOWN = 99;


  public OracleChecker()
  {
    // instantiate to ensure loading of the classes later
    new JdbcVersion();

    if(JdbcVersion.getDriverName() == "non Oracle driver") // not Oracle JDBC
    {
      m_jdbc_version = NOT_ORACLE;
      return;
    }
    // Stays ORACLE_UNKNOWN for a major version of 8 with a minor other than 0 or 1, or a major
    // below 7. Such a driver gets plain TypeProperties and the generic checkers.
    m_jdbc_version = ORACLE_UNKNOWN;
    /* try to find out which jdbc version is in place */
    int major = JdbcVersion.getDriverMajorVersion();
    /* this checks the driver version, not the database version */
    if (major == 7)      // Oracle7 driver
      m_jdbc_version = ORACLE7_DRIVER;
    else if (major == 8) // Oracle8 driver
    {
      int minor = JdbcVersion.getDriverMinorVersion();
      if(minor == 0)        // Oracle 8.0 driver
      {
        m_jdbc_version = ORACLE80_DRIVER;
      }
      else if(minor == 1)   // Oracle 8.1 driver
      {
        m_jdbc_version = ORACLE81_DRIVER;
      }
    }
    else if (major == 9)
    {
      m_jdbc_version = ORACLE9_DRIVER; // Oracle9 JDBC driver
    }
    else if (major >= 10) // 10g
    {
      m_jdbc_version = ORACLE10_DRIVER; // Oracle10 JDBC driver
    }
  }
}
