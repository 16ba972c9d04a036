package oracle.sqlj.runtime.sqlmonitor;

import java.util.StringTokenizer;

/**
 * SQL monitoring of translated programs. At translation time it tells the code generators which
 * packages to instrument; at run time the instrumented code asks it whether a class is monitored
 * and for the event factories of the monitoring console.
 * <p>
 * Instrumentation is off unless the system property <code>sqlj.instrument</code> names the
 * packages to instrument (a comma-separated list; <code>*</code> for all) and
 * <code>sqlj.instrument.app</code> names the application. Monitoring at run time is off unless
 * <code>sqlj.monitor</code> lists the monitored applications and the monitoring console
 * (<code>oracle.dms</code>) is on the class path.
 */
public class SQLMonitor
{
  private static String m_sysUser;
  private static String m_sysPassword;

  /** The user of the translation's connection; the monitor's server statistics are read as it. */
  public static void setSysUser(String user)
  {
    m_sysUser = user;
  }

  public static void setSysPassword(String password)
  {
    m_sysPassword = password;
  }

  /** The name of the instrumented application, or null. */
  public static String getInstrumentApp()
  {
    return System.getProperty("sqlj.instrument.app");
  }

  /** Whether the code generated for classes of the package is to be instrumented. */
  public static boolean isInstrumented(String packageName)
  {
    String packages = System.getProperty("sqlj.instrument");
    // Both properties are needed; if either is missing, nothing is instrumented.
    if (packages == null || getInstrumentApp() == null)
      return false;
    String name = (packageName == null) ? "" : packageName;
    for (StringTokenizer st = new StringTokenizer(packages, ","); st.hasMoreTokens();)
    {
      // Items are trimmed, and matching is exact. "a.b, c" covers packages a.b and c but not
      // a.b.d. A null package matches only "*" or a blank item.
      String p = st.nextToken().trim();
      if (p.equals("*") || p.equals(name))
        return true;
    }
    return false;
  }

  /** The path under which the events of a package or class are reported. */
  public static String getPrefix(String name)
  {
    // With app "shop" and name "a.b.C" this gives "/shop/a/b/C". Without sqlj.instrument.app the
    // first segment is "null".
    return "/" + getInstrumentApp() + "/" + ((name == null) ? "" : name.replace('.', '/'));
  }

  /** Whether the instrumented class of the application is monitored in this run. */
  public static boolean isMonitored(String app, String cls)
  {
    String apps = System.getProperty("sqlj.monitor");
    // Loading the console factory here makes its absence turn monitoring off. A new instance is
    // created on each call.
    if (apps == null || app == null || factory("StateFactory") == null)
      return false;
    for (StringTokenizer st = new StringTokenizer(apps, ","); st.hasMoreTokens();)
      if (st.nextToken().trim().equals(app))
        return true;
    return false;
  }

  public static Object getStateFactory()
  {
    return factory("StateFactory");
  }

  public static Object getEventFactory()
  {
    return factory("EventFactory");
  }

  public static Object getPhaseEventFactory()
  {
    return factory("PhaseEventFactory");
  }

  /**
   * The server's elapsed times since the timestamp, in msecs: {execute, fetch, parse}. The
   * server gives none without the monitoring console, so they are 0.
   */
  public static double[] getServerElapses(long timestamp)
  {
    // Always three zeros; nothing reads the timestamp.
    return new double[3];
  }

  /** The console's factory oracle.dms.console.&lt;name&gt;, made by its no-argument constructor. */
  private static Object factory(String name)
  {
    try
    {
      // Each call returns a new instance, and no factory is shared between callers.
      return Class.forName("oracle.dms.console." + name).getDeclaredConstructor().newInstance();
    }
    catch (Exception e)
    {
      return null;
    }
    catch (LinkageError e)
    {
      return null;
    }
  }
}
