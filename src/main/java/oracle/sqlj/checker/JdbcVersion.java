package oracle.sqlj.checker;

import java.lang.reflect.Method;
import java.sql.Driver;

/**
 * The name and version of the vendor's JDBC driver on the class path, read once when the class
 * is loaded; without that driver, the name is "non Oracle driver" and the version 0.0.
 */
public class JdbcVersion
{
  private static final String NON_ORACLE = "non Oracle driver";
  private static final String[] DRIVER_CLASSES = { "oracle.jdbc.OracleDriver", "oracle.jdbc.driver.OracleDriver" };

  /**
   * s_name keeps the very NON_ORACLE object until a driver loads; the checks below compare the
   * reference with ==, so it may only be assigned from NON_ORACLE or DRIVER_CLASSES.
   */
  private static String s_name = NON_ORACLE;
  private static String s_version = "";
  private static int s_major = 0;
  private static int s_minor = 0;

  static
  {
    // Tries the classes in order and stops at the first that loads; any failure, from a missing
    // class to an error in its initializer, moves on to the next one.
    for (int i = 0; i < DRIVER_CLASSES.length && s_name == NON_ORACLE; i++)
    {
      try
      {
        Class c = Class.forName(DRIVER_CLASSES[i]);
        Driver d = (Driver) c.getDeclaredConstructor().newInstance();
        s_major = d.getMajorVersion();
        s_minor = d.getMinorVersion();
        s_version = s_major + "." + s_minor;
        try
        {
          Method m = c.getMethod("getDriverVersion");
          // invoke(null) takes getDriverVersion as static; if it is missing or fails, the
          // "major.minor" text stays.
          Object v = m.invoke(null);
          if (v != null)
            s_version = v.toString();
        }
        catch (Exception e)
        {
        }
        // Set only after the versions are read; once set, the loop condition ends the search.
        s_name = DRIVER_CLASSES[i];
      }
      catch (Throwable t)
      {
      }
    }
  }

  public JdbcVersion()
  {
  }

  /** @return the class name of the vendor's driver, or the literal "non Oracle driver". */
  public static String getDriverName() { return s_name; }

  public static int getDriverMajorVersion() { return s_major; }

  public static int getDriverMinorVersion() { return s_minor; }

  /** @return the driver and its version, as the option jdbc-version shows them. */
  public static String to_string()
  {
    // Without the vendor driver no version is shown.
    return (s_name == NON_ORACLE) ? s_name : s_name + " " + s_version;
  }

  /** @return the SQLJ runtime library that goes with the driver. */
  public static String getRecommendedRuntimeZip()
  {
    return getSqljLibraryName() + ".jar";
  }

  /**
   * @return "runtime-nonoracle" if the runtime's vendor classes (oracle.sqlj.runtime.Oracle) or
   *         the vendor's driver are missing, else "runtime12"
   */
  public static String getSqljLibraryName()
  {
    if (s_name == NON_ORACLE || !isLoadable("oracle.sqlj.runtime.Oracle"))
      return "runtime-nonoracle";
    return "runtime12";
  }

  /** @return true if the runtime's execution context tells a newly created statement (isNew()). */
  public static boolean hasOracleContextIsNew()
  {
    try
    {
      // Only the presence of the method is tested; any failure, a missing class included, gives
      // false.
      Class.forName("oracle.sqlj.runtime.ExecutionContext").getMethod("isNew");
      return true;
    }
    catch (Throwable t)
    {
      return false;
    }
  }

  private static boolean isLoadable(String className)
  {
    try
    {
      // initialize false: only checks that the class can be found, without running its static
      // initializer.
      Class.forName(className, false, JdbcVersion.class.getClassLoader());
      return true;
    }
    catch (Throwable t)
    {
      return false;
    }
  }
}
