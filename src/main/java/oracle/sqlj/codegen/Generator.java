package oracle.sqlj.codegen;

import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;
import oracle.jdbc.OracleTypes;
import oracle.sqlj.checker.JdbcVersion;

import sqlj.framework.JSClass;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Warning;
import sqlj.runtime.ref.JdbcRTResultSet;
import sqlj.translator.SqljInitializationError;
import sqlj.util.UnitDescriptor;

/**
 * Runtime-specific settings and utility methods for code
 * generation.
 */
public class Generator
{
    // Runtime-specific JSClass objects used during code generation.
    //
    // They are set either automatically by autoSetup(), or by a code
    // generator factory calling initOracle(), initOracleJdbc() or
    // initJdbc().

    /** JSClass for PreparedStatement */
    protected static JSClass PREPARED_STATEMENT = null;
    /** JSClass for CallableStatement */
    protected static JSClass CALLABLE_STATEMENT = null;
    /** JSClass for Statement */
    protected static JSClass STATEMENT          = null;
    /** JSClass for ResultSet */
    protected static JSClass RESULT_SET         = null;
    /** JSClass for Types */
    public static JSClass TYPES                 = null;
    /** JSClass for RT ResultSet */
    public static JSClass RT_RESULT_SET         = null;
    /** JSClass for JDBC Connection */
    public static JSClass JDBC_CONNECTION       = null;

    // Modes which represent which of the possible runtimes are setup.
    private static final int ORACLE = 1;
    /**
     * Zero means no runtime is set up yet; autoSetup uses this to run only once.
     */
    private static final int ORACLE_JDBC = 2;
    private static final int JDBC = 3;
    // Flag which represents whether runtime has been setup or not.
    private static int m_mode = 0;
    // Does the runtime support fetch size apis?
    private static boolean m_fetchAPI = false;
    // maintain current unit descriptor to ensure that we
    // don't repeat same sequence of tags for a given unit.
    private static UnitDescriptor m_unitDesc = null;
    /**
     * Tag counter and unit are reset together; m_count restarts at 0 whenever the unit descriptor
     * changes.
     */
    private static String  m_tag    = null;
    private static int     m_count  = 0;

  /**
   * Test whether we're generating code for a specific JDBC implementation.
   *
   * @return true if the code should only use JDBC interfaces and not
   *              Oracle-specific runtime classes.
   */
  public static boolean jdbcOnly()
  {  return m_mode==JDBC || m_mode==ORACLE_JDBC;  }

  /**
   * Test whether we're generating code for any JDBC implementation at all.
   *
   * @return true if the code should only use JDBC interfaces, period.
   *              This prevents use of any Oracle-specific JDBC classes or
   *              any SQLJ classes.
   */
  public static boolean genericJdbcOnly()
  {  return m_mode==JDBC;  }

  /**
   * Test whether we can use JDBC2-style fetch size APIs on the current JDBC
   * driver.
   */
  protected static boolean hasFetch()
  {  return m_fetchAPI;  }

  /**
   * Automatically load and set up the appropriate JDBC
   * definitions for code generation, unless already set up. The
   * list of actions taken are, in order of precedence.
   * <OL>
   * <LI> If the Oracle JDBC classes and the Oracle-specific SQLJ runtime
   *      are available, those definitions will be used.
   * <LI> If the Oracle JDBC classes and the Oracle driver runtime are
   *      available, those definitions will be used.
   * <LI> Otherwise the standard JDBC system class definitions will be used.
   * </OL>
   */
  public static void autoSetup() throws ClassNotFoundException
  {
      // Once any init method has set the mode, later calls do nothing, even if other runtimes
      // become loadable.
      if (m_mode != 0) return;

      // The following is a bit of a cheat, blanking the apparent
      // cause of failure to initialize Oracle extensions just so we
      // don't get spurious warning messages.
      ErrorLog log = null;

      // Test for the Oracle-specific runtime.
      try
      {
        // The fully Oracle mode needs the Oracle driver, the Oracle runtime result set, and an
        // ExecutionContext with getOracleContext; getMethod throws when that method is absent, so
        // any missing piece falls through to the next mode.
        Class.forName("oracle.jdbc.OraclePreparedStatement");
        Class.forName("sqlj.runtime.ref.OraRTResultSet");
        Method m = 
          Class.forName("sqlj.runtime.ExecutionContext").
          getMethod("getOracleContext");
        if (m != null) initOracle(log);
        else throw new ClassNotFoundException
               ("sqlj.runtime.ExecutionContext.OracleContext");
      }
      catch (Exception oracle)
      {
        // Second choice: Oracle driver with the driver-only runtime result set.
        try
        {
          Class.forName("oracle.jdbc.OraclePreparedStatement");
          Class.forName("sqlj.runtime.ref.OraDrvRTResultSet");
          initOracleJdbc(log);
        }
        catch (Exception oracleJdbc)
        {
          // Last resort; if even this class is missing the ClassNotFoundException propagates to
          // the caller.
          Class.forName("sqlj.runtime.ref.JdbcRTResultSet");
          initJdbc(log);
        }
      }
  }

  /**
   * Set up code generator for Oracle JDBC with the Oracle-specific runtime.
   *
   * @param log not used.
   * @exception sqlj.translator.SqljInitializationError Oracle's JDBC classes
   *            are not fully installed.
   */
  static void initOracle(ErrorLog log) 
  {
    try
    { 
      // The mode is set before reflection, so a failure below leaves m_mode nonzero and autoSetup
      // will not retry.
      m_mode = ORACLE;
      PREPARED_STATEMENT = JSClass.reflectSystemClass
        (OraclePreparedStatement.class); 
      CALLABLE_STATEMENT = JSClass.reflectSystemClass
        (OracleCallableStatement.class); 
      STATEMENT          = JSClass.reflectSystemClass    
        (OracleStatement.class);         
      RESULT_SET         = JSClass.reflectSystemClass    
        (OracleResultSet.class);         
      TYPES              = JSClass.reflectSystemClass    
        (OracleTypes.class);   
      RT_RESULT_SET      = JSClass.reflectSystemClass
        (Class.forName("sqlj.runtime.ref.OraRTResultSet")); 
          
      JDBC_CONNECTION    = JSClass.reflectSystemClass(OracleConnection.class);
      // The Oracle runtime always has fetch size support, so no probe is done here.
      m_fetchAPI         = true;  
    }
    catch (Exception e)
    {
      String msg = oracle.sqlj.mesg.OracleErrors.requiresOracleSpecificRuntime
        (e.toString());
      // A missing class surfaces as a fatal initialization error rather than a fallback.
      throw new SqljInitializationError(msg);
    }
    // Report errors found in loading Oracle classes, including 
    // java.lang.VerifyError.
    catch(LinkageError e)
    {
      // Linkage errors get a message naming the library in use, since the non-Oracle runtime needs
      // different advice.
      String msg = null;
      
      // the nonoracle runtime gets its own message
      if(JdbcVersion.getSqljLibraryName().equals("runtime-nonoracle"))
        msg = oracle.sqlj.mesg.OracleErrors.useIsoForNonoracle(e.toString());
      else
        msg = oracle.sqlj.mesg.OracleErrors.codegenRequiresJdbc9(e.toString());
      
      throw new SqljInitializationError(msg); 
    } 
  }

  /**
   * Set up code generator for Oracle-specific JDBC extensions.
   *
   * @param log A warning will be added to this error log if Oracle's JDBC
   *            classes are not fully installed.
   */
  static void initOracleJdbc(ErrorLog log)
  {      
      try
      {
        try
        {
          // Same early mode setting as initOracle; a fallback to initJdbc below overwrites it with
          // JDBC.
          m_mode = ORACLE_JDBC;
          PREPARED_STATEMENT = JSClass.reflectSystemClass
            (OraclePreparedStatement.class); 
          CALLABLE_STATEMENT = JSClass.reflectSystemClass
            (OracleCallableStatement.class); 
          STATEMENT          = JSClass.reflectSystemClass    
            (OracleStatement.class);         
          RESULT_SET         = JSClass.reflectSystemClass    
            (OracleResultSet.class);         
          TYPES              = JSClass.reflectSystemClass    
            (OracleTypes.class);             
          RT_RESULT_SET      = JSClass.reflectSystemClass
            (Class.forName("sqlj.runtime.ref.OraDrvRTResultSet")); 

          JDBC_CONNECTION    = JSClass.reflectSystemClass
              (OracleConnection.class);
          // Starts false and becomes true only if the probe below finds getFetchSize.
          m_fetchAPI         = false;
        }
        // Report errors found in loading Oracle classes, including 
        // java.lang.VerifyError.
        catch(LinkageError e)
        {
          String msg = null;
          // the nonoracle runtime gets its own message
          if(JdbcVersion.getSqljLibraryName().equals("runtime-nonoracle"))
            msg = oracle.sqlj.mesg.OracleErrors.useIsoForNonoracle(e.toString());
          else
            msg = oracle.sqlj.mesg.OracleErrors.codegenRequiresJdbc9(e.toString());
          
          throw new SqljInitializationError(msg); 
        }
        
        // A failed probe is ignored and just leaves fetch size support off.
        try
        {
          // The statement class may exist without the fetch size methods.
          STATEMENT.resolveMethod("getFetchSize", new JSClass[0]);
          m_fetchAPI = true;
        }
        catch (Exception e) {}
      }
      catch (Exception e)
      {
        // Any ordinary exception here degrades to plain JDBC with a warning when a log is given,
        // instead of failing.
        String msg = oracle.sqlj.mesg.OracleErrors.
          oraclejdbcRequires815OrHigher(e.toString());
        if (log!=null) log.addEntry(new Warning(msg));
        initJdbc(log);
      }
  }

  /**
   * Set up code generator for standard JDBC.
   *
   * @param log not used.
   */
  static void initJdbc(ErrorLog log) 
  {
    try
    {
      // initOracleJdbc relies on this call to replace all fields it set before failing.
      m_mode = JDBC;
      PREPARED_STATEMENT = JSClass.reflectSystemClass
        (PreparedStatement.class); 
      CALLABLE_STATEMENT = JSClass.reflectSystemClass
        (CallableStatement.class); 
      STATEMENT          = JSClass.reflectSystemClass    
        (Statement.class);         
      RESULT_SET         = JSClass.reflectSystemClass    
        (ResultSet.class);         
      TYPES              = JSClass.reflectSystemClass    
        (Types.class);             
      RT_RESULT_SET      = JSClass.reflectSystemClass
        (JdbcRTResultSet.class);   
      JDBC_CONNECTION    = JSClass.reflectSystemClass
          (Connection.class);
      m_fetchAPI         = false;
      
      // Fetch size support is enabled only if the JDBC Statement class resolves getFetchSize.
      try
      {
        // Enable fetch size support if the statement class has it.
        STATEMENT.resolveMethod("getFetchSize", new JSClass[0]);
        m_fetchAPI = true;
      }
      catch (Exception e) {}
    }
    catch (Exception e)
    {
      throw new SqljInitializationError(oracle.sqlj.mesg.OracleErrors.
        jdbcRequires9OrHigher(e.toString()));  
    }
  }

  /**
   * Get the name of the class which implements JDBC types.
   */
  public static String getTypeClass()
  {  return TYPES.getName();  }

    /**
     * Initialize the string generator for a given unit Descriptor.
     */
    public static void setUnitDescriptor(UnitDescriptor uDesc)
    {
        // Reference comparison: passing the same descriptor again keeps the running count, so tags
        // for one unit never repeat.
        if (m_unitDesc != uDesc) 
        {
            m_unitDesc = uDesc;
            m_count = 0;
        }
    }
 
    /*
     * Retrieves a new tag for code generation: a running count
     * followed by the name of the current unit.
     */
    public static String getNextTag()
    {
       // Post-increment gives tags "0Name", "1Name" and so on; setUnitDescriptor must have been
       // called first.
       return "" + m_count++ + m_unitDesc.getUnitName();
    }


  /**
   * m_mode and the JSClass fields are not cleared, so the chosen runtime survives a reset.
   */
  public static void resetStaticVariables(){
    CodeGenFactory.resetState();
    m_unitDesc = null;
    m_tag = null;
    m_count = 0;
  }

  
}
