package oracle.jpub;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jpub.genproxy.GenProxy;
import oracle.jpub.genproxy.PlsqlProxy;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.publish.JavaOptions;
import oracle.jpub.publish.JavaPublisher;
import oracle.jpub.publish.JdbcMethodWriter;
import oracle.jpub.publish.PlsqlMethodWriter;
import oracle.jpub.publish.Publisher;
import oracle.jpub.publish.SqljMethodWriter;
import oracle.jpub.publish.StyleMapFactory;
import oracle.jpub.sqlrefl.JavaName;
import oracle.jpub.sqlrefl.SqlName;
import oracle.jpub.sqlrefl.SqlReflector;
import oracle.jpub.util.Util;

/**
 * Provides static functions for JPub invocation.
 * The list of the generated files is returned by
 * the <code>main(String[], AbstractMessages)</code> method.
 */
public class Doit
{
  /**
   * Calls the <code>main</code> method of an instance of <code>DoitImpl</code>
   * class.
   */
  public static void main(String[] args)
  {
    // Every static entry point shares one DoitImpl, so a reflector or cache capacity set earlier
    // through the static setters still applies to this run. A null message sink is handed through.
    DoitImpl doitimpl = create();
    doitimpl.main(args, null);
  }

  /**
   * Calls the <code>main</code> method of an instance of <code>DoitImpl</code>
   * class.
   * @param cmdline	JPub options.
   * @param amessages	AbstractMessages object to which diagnostic messages are
   *		delivered.
   * @return a list of files proposed for generation; each string contains a
   *	file name.
   */
  public static String[] main(String[] cmdline, AbstractMessages amessages)
  {
    // Runs on the shared DoitImpl, so settings made through the static setters before this call
    // take effect.
    DoitImpl doitimpl = create();
    String[] files = doitimpl.main(cmdline, amessages);
    return files;
  }

  /**
   * Calls the <code>main</code> method of an instance of <code>DoitImpl</code>
   * calss.
   * @param cmdline	JPub options.
   * @param reflector	SqlReflector to be used. 
   * @param amessages	AbstractMessages object to which diagnostic messages are
   *		delivered.
   * @return a list of files proposed for generation; each string contains a
   *	file name.
   */
  public static String[] main(String[] cmdline, SqlReflector reflector,
			AbstractMessages amessages)
  {
    DoitImpl doitimpl = create();
    doitimpl.setReflector(reflector);
    String[] files = doitimpl.main(cmdline, amessages);
    return files;
  }

  /**
   * Calls the <code>main</code> method of an instance of <code>DoitImpl</code>
   * calss.
   * @param cmdline	JPub options.
   * @param connection	Connection object to be used. 
   * @param amessages	AbstractMessages object to which diagnostic messages are
   *		delivered.
   * @return a list of files proposed for generation; each string contains a
   *	file name.
   */
  public static String[] main(String[] cmdline, Connection connection,
			AbstractMessages amessages)
  {
    DoitImpl doitimpl = create();
    doitimpl.setConnection(connection);
    String[] files = doitimpl.main(cmdline, amessages);
    return files;
  }

  /**
   * Calls the <code>main</code> method of an instance of <code>DoitImpl</code>
   * calss.
   * @param cmdline	JPub options.
   * @param reflector	SqlReflector to be used; on return its first element
   *		holds the reflector used.
   * @param amessages	AbstractMessages object to which diagnostic messages are
   *		delivered.
   * @return a list of files proposed for generation; each string contains a
   *	file name.
   */
  public static String[] main(String[] cmdline, SqlReflector[] reflector,
			AbstractMessages amessages)
  {
    DoitImpl doitimpl = create();
    // The array must have at least one element. Its first slot is read before the run and
    // overwritten afterwards with the reflector DoitImpl ended up using.
    doitimpl.setReflector(reflector[0]);
    String[] files = doitimpl.main(cmdline, amessages);
    reflector[0] = doitimpl.getReflector();
    return files;
  }

  /**
   * Sets the <code>reflector</code> parameter of the
   * <code>DoitImpl.main(String[], AbstractMessages)</code> method.
   * @see DoitImpl
   */
  public static void setReflector(SqlReflector reflector)
  {
    // create() comes first so the setting lands on the same shared instance that a later main call
    // will use.
    create();
    m_doitimpl.setReflector(reflector);
  }

  /**
   * Gets the reflector used in <code>DoitImpl.main(String[], AbstractMessages)</code>;
   *
   * @return	the reflector used in <code>DoitImpl.main(String[], AbstractMessages)</code>
   *	method, if exists; it returns null otherwise.
   */
  public static SqlReflector getReflector()
  {
    // Returns null until some entry point has created the shared instance.
    return m_doitimpl == null ? null : m_doitimpl.getReflector();
  }

  public static void setViewCachePoolCapacity(int size)
  {
    create();
    m_doitimpl.setViewCachePoolCapacity(size);
  }

  // ==================================================== PRIVATE =================

  /**
   * An instance of DoitImpl.
   */
  private static DoitImpl m_doitimpl;

  /**
   * Creates an instance of DoitImpl.class stored in m_doitimpl variable.
   * Creates a new DoitImpl instance if it does not exist.
   * @return a DoitIml instance stored in <code>m_doitimpl</code> variable.
   */
  private static DoitImpl create()
  {
    // The instance is created lazily on first use and then reused for the rest of the JVM's life.
    if (m_doitimpl==null)
      m_doitimpl = new DoitImpl();
    return m_doitimpl;
  }

  /**
   * Builds a class path from the output directory. Options.getD() is preferred, then
   * Options.getDir(), then the GenProxy default.
   */
  public static String askJPub4Dir() 
  {	
	String cp = Options.getD();

	if (cp == null || cp.length() == 0)
	  if (Options.getDir() == null) cp = GenProxy.getDefaultClassDir();
	  else cp = Options.getDir();

	// The directory and its "classes" subdirectory both go on the path. For example, "out" becomes
	// "out:out/classes" on Unix and "out;out\classes" on Windows.
	cp += File.pathSeparator + cp + File.separator + "classes";

	return cp;
  }

  /**
   * Clears static state so a new run in the same JVM starts fresh. Resetting the drivers also
   * replaces the shared OracleDataSource, which Konnection needs before it can connect.
   */
  public static void initStaticVariables() throws SQLException {
    Konnection.resetRegisteredDrivers();
    SqlName.initStaticVariables();
    JavaName.setDefaultPackage(null);
    JavaOptions.initStaticVariables();
    Publisher.initStaticVariables();
    JavaPublisher.initStaticVariables();
    StyleMapFactory.initStaticVariables();
    // PlsqlProxy is only reset when the web services assembler is available
    try { Class.forName("oracle.j2ee.ws.tools.wsa.Main"); PlsqlProxy.initStaticVariables();} catch(Throwable t) {}
    Util.initStaticVariables();
	  SqljMethodWriter.initStaticVariables();
	  JdbcMethodWriter.initStaticVariables();
	  PlsqlMethodWriter.initStaticVariables();
  }


  /**
   * Only the style map is reset from the given options.
   */
  public static void initStaticVariables(Options doitOptions) {
	  StyleMapFactory.initStaticVariables(doitOptions);
  }
}
