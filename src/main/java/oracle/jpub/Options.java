/*
 * Parses and validates the settings of one publisher run and exposes them through getters. parse
 * walks the command-line arguments and hands each name and value to setOption, the single
 * dispatcher that validates a value, stores it and throws a JPubException for a bad or unknown
 * one; readProps feeds the lines of a properties file through the same setOption. Related flags
 * are packed into ints (m_mapping, m_userTypes, m_methods) rather than kept as separate fields.
 * checkCombinations runs only at the end of parse, once every option is known. The three output
 * directories are static, so every Options object in the JVM shares them.
 */
package oracle.jpub;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.mesg.JPubMessages;

/**
 * The settings of one publisher run. Options are given as <code>-name=value</code> on the command
 * line, or as <code>name=value</code> (also <code>jpub.name=value</code>) lines of a properties
 * file named by <code>-props=file</code>; the file is read at the place of its -props option, so
 * a later option overrides it. The names and values are those of the usage text
 * (JPubMessagesText). A bad value is reported with the message of its option, an unknown option
 * with the message of Messages.badOption.
 */
public class Options
{
  /** Values of getGenConn(): whether j2j wrappers get connection constructors. */
  public static final int NEVER = 0;
  public static final int ENABLED = 1;
  public static final int ALWAYS = 2;

  /** Values of getCase(), for -case=mixed|same|lower|upper. */
  public static final int CASE_MIXED = 0;
  public static final int CASE_SAME = 1;
  public static final int CASE_LOWER = 2;
  public static final int CASE_UPPER = 3;

  // The flags of getMapping(), getMappingUserTypes() and getMethods(); the values are those of
  // the constants of the same names in oracle.jpub.publish.Publisher.
  private static final int ORACLE_NUMBERTYPES = 0;
  private static final int JDBC_NUMBERTYPES = 1;
  private static final int OBJECTJDBC_NUMBERTYPES = 2;
  private static final int BIGDECIMAL_NUMBERTYPES = 3;
  /**
   * The low two bits of m_mapping hold one of the four number-type values above; the bits above
   * them are independent flags.
   */
  private static final int NUMBERTYPES_MASK = 0x3;
  private static final int JDBC_LOBTYPES = 0x4;
  private static final int JDBC_BUILTINTYPES = 0x8;
  private static final int JDBC_USERTYPES = 0x10;
  /**
   * Each -mapping value is a number-type value combined with JDBC_BUILTINTYPES (0x8): 0xA is 0x8|2
   * (objectjdbc), 0x9 is 0x8|1 (jdbc) and 0xB is 0x8|3 (bigdecimal), while oracle is 0 with no
   * flags.
   */
  private static final int OBJECT_JDBC_MAP = 0xA;
  private static final int JDBC_MAP = 0x9;
  private static final int BIGDECIMAL_MAP = 0xB;
  private static final int ORACLE_MAP = 0;
  /**
   * The first four flags are the kind of methods to generate, and only one of them is set at a
   * time; overload and unique are a second pair, and methods() keeps exactly one of that pair.
   */
  private static final int METHODS_NONE = 0x1;
  private static final int METHODS_NAMED = 0x2;
  private static final int METHODS_ALL = 0x4;
  private static final int METHODS_ALWAYS = 0x8;
  private static final int METHODS_OVERLOAD = 0x10;
  private static final int METHODS_UNIQUE = 0x20;

  /** Defaults of -defaulttypelen: varchar, raw, long and long_raw. */
  public static final int DEFAULT_VARCHAR_LEN = 4000;
  public static final int DEFAULT_RAW_LEN = 1000;
  public static final int DEFAULT_LONG_LEN = 32767;

  // Output directories are read statically (Options.getDir()) by the writers; each new Options
  // starts them afresh.
  private static String m_d;
  private static String m_dir;
  private static String m_sqlDir;

  /**
   * Replaced by a JPubMessages wrapping it the first time jmesg() needs one, so later errors go
   * through that same wrapper.
   */
  private AbstractMessages m_mesg;

  private String m_user;
  private String m_password;
  private String m_url = "jdbc:oracle:oci8:@";
  private String m_driver = "oracle.jdbc.OracleDriver";
  private String m_input;
  private Vector m_sql = new Vector();
  private Vector m_types = new Vector();
  /**
   * Maps each -sqlstatement.<method> name to its statement; m_sqlStatementNames holds the same
   * names in the order first given, because a Hashtable keeps no order.
   */
  private Hashtable m_sqlStatements = new Hashtable();
  private Vector m_sqlStatementNames = new Vector();
  private String m_sqlStatementClass = "SQLStatements";
  private Vector m_styles = new Vector();
  private Vector m_addTypeMap = new Vector();
  /**
   * Null unless -genpattern was given; when set it always has exactly three parts.
   */
  private String[] m_genPattern;

  private int m_case = CASE_MIXED;
  /**
   * Defaults to 0xA, the objectjdbc number types plus JDBC built-in types. -mapping replaces the
   * whole value, while -numbertypes, -lobtypes and -builtintypes each change only their own bits,
   * so the order in which these options appear matters.
   */
  private int m_mapping = OBJECT_JDBC_MAP;
  /**
   * Held apart from m_mapping, either 0 or JDBC_USERTYPES; -mapping also resets it.
   */
  private int m_userTypes = 0;
  /**
   * The default is 0x4|0x10 = 0x14, meaning all methods, overloaded.
   */
  private int m_methods = METHODS_ALL | METHODS_OVERLOAD;
  private String m_encoding = System.getProperty("file.encoding");
  private String m_errors;
  private String m_package;
  private boolean m_omitSchemaNames = false;
  private String m_compatible = "oradata";
  private String m_access = "public";
  private String m_context = "DefaultContext";
  private String m_genSubclass = "true";
  private String m_plsqlWrapperFile;
  private String m_plsqlDropperFile;
  private String m_plsqlWrapperPackage;
  private String m_plsqlGrantFile;
  private String m_plsqlRevokeFile;
  private String m_proxyOpts;
  private String m_proxyWsdl;
  private String m_outArgs = "array";
  private int m_stmtCacheSize = 0;
  /**
   * Becomes true once -stmtcache is given, even with a size of 0, so a reader can tell an explicit
   * setting from the default.
   */
  private boolean m_resetStmtCache = false;
  private String m_sysUser;
  private String m_sysPassword;
  private boolean m_dataSource = true;
  private String m_dataSourceLocation;
  private boolean m_connScopeMethod = false;
  private boolean m_connScopeStateful = false;
  private String m_aqConnLocation;
  private String m_aqConnFactoryLocation;
  private int m_varcharLen = DEFAULT_VARCHAR_LEN;
  private int m_rawLen = DEFAULT_RAW_LEN;
  private boolean m_jdbcCodegen = false;
  private String m_jndiPrefix = "java:comp/env/";
  private String m_defaultArgs = "single";
  private String m_compile = "true";
  private String m_classpath;
  private String m_compilerExecutable = "javac";
  /**
   * Null unless -sqlj was given; when it was, parse stops at -sqlj and this holds every argument
   * after it.
   */
  private String[] m_sqljArgs;

  // Settings the writers read that the usage text does not list.
  private String m_endpointHost;
  private String m_endpointPort;
  private String m_httpProxyHost;
  private String m_httpProxyPort;
  private Vector m_j2jClasses = new Vector();
  private Vector m_proxyClasses = new Vector();
  private Vector m_dbJava = new Vector();
  private boolean m_j2jTransitive = false;
  private int m_genConn = ENABLED;
  private boolean m_generateBean = false;
  private boolean m_unwrapArray = false;
  private boolean m_useParamClass = false;
  private boolean m_status = false;
  private boolean m_viewCache = true;
  private boolean m_dataSourceWsif = false;
  private String m_dataSourceClass = "oracle.jdbc.pool.OracleDataSource";

  /**
   * Options with their defaults. Errors of later settings go to <code>mesg</code>, which must be
   * (or becomes) the JPubMessages of the run.
   */
  public Options(AbstractMessages mesg)
  {
    // Because the directory fields are static, constructing any new Options clears a -d, -dir or
    // -sqldir set through an older instance that is still in use.
    m_mesg = mesg;
    m_d = null;
    m_dir = null;
    m_sqlDir = null;
  }

  /**
   * Options read from the command line.
   * @exception JPubException with the message of the first bad or unknown option.
   */
  public Options(String[] args, AbstractMessages mesg) throws JPubException
  {
    this(mesg);
    // Runs checkCombinations as its last step, so a fully constructed Options has already passed
    // the cross-option checks.
    parse(args);
  }

  private JPubMessages jmesg()
  {
    // Wraps the messages at most once: after the first call m_mesg is itself a JPubMessages, and
    // every later call returns that same object.
    if (m_mesg instanceof JPubMessages)
      return (JPubMessages) m_mesg;
    JPubMessages jm = new JPubMessages(m_mesg);
    m_mesg = jm;
    return jm;
  }

  /**
   * Reads command-line options in order. <code>-d</code>, <code>-classpath</code> and
   * <code>-compiler-executable</code> may take their value from the next argument;
   * <code>-sqlj</code> takes all the arguments after it, for the translator.
   */
  public void parse(String[] args) throws JPubException
  {
    for (int i = 0; i < args.length; i++)
    {
      String arg = args[i];
      // Rejects an argument without a leading '-' as well as "-" on its own. For example, both
      // "foo" and "-" throw with the text of the argument as given.
      if (!arg.startsWith("-") || arg.length() < 2)
        throw new JPubException(jmesg().badOption(arg));
      String name = arg.substring(1);
      String value = null;
      // Splits at the first '=', so a value may itself contain '='. For example,
      // "-sqlstatement.q=select 1 where a=1" gives the name sqlstatement.q and the value "select 1
      // where a=1".
      int eq = name.indexOf('=');
      if (eq >= 0)
      {
        value = name.substring(eq + 1);
        name = name.substring(0, eq);
      }
      // -sqlj ends option processing: the rest of args is copied untouched for the translator, and
      // checkCombinations still runs afterwards.
      if (name.equals("sqlj"))
      {
        m_sqljArgs = new String[args.length - i - 1];
        System.arraycopy(args, i + 1, m_sqljArgs, 0, m_sqljArgs.length);
        break;
      }
      // Only these three options take their value from the following argument, and only when given
      // without '='. For example, "-d out" sets -d to out. A trailing "-d" with nothing after it
      // reaches setOption with a null value, and required() rejects it.
      if (value == null && (name.equals("d") || name.equals("classpath") ||
                            name.equals("compiler-executable")) && i + 1 < args.length)
        value = args[++i];
      setOption(name, value);
    }
    checkCombinations();
  }

  /**
   * Checks the settings that depend on one another, once all are read.
   */
  private void checkCombinations() throws JPubException
  {
    // connscope=method is allowed only while -datasource is not false, and the check runs after
    // all options so their order on the command line does not matter.
    if (m_connScopeMethod && !m_dataSource)
      throw new JPubException(jmesg().datasourceForConnscope());
    // Reports the conflict and then continues instead of failing. For example, with mapping 0x9
    // (jdbc), (0x9 & ~0x3) | 2 gives 0xA, so the number types fall back to objectjdbc while the
    // JDBC built-in type bit is kept.
    if (m_defaultArgs.equalsIgnoreCase("null") &&
        (m_mapping & NUMBERTYPES_MASK) == JDBC_NUMBERTYPES)
    {
      jmesg().printError(jmesg().defaultargsConflict());
      m_mapping = (m_mapping & ~NUMBERTYPES_MASK) | OBJECTJDBC_NUMBERTYPES;
    }
  }

  /**
   * Reads the options of a properties file; a key may carry the prefix "jpub.".
   */
  public void readProps(String file) throws JPubException
  {
    Properties p = new Properties();
    InputStream in = null;
    try
    {
      in = new FileInputStream(file);
      // Any read failure, including a missing file, is reported as a propRead error for the file
      // name.
      p.load(in);
    }
    catch (IOException e)
    {
      throw new JPubException(jmesg().propRead(file));
    }
    finally
    {
      try { if (in != null) in.close(); } catch (IOException e) {}
    }
    // Properties is a Hashtable, so the entries of one file are applied in no fixed order; one
    // file should not set the same option twice, for example through both "jpub.case" and "case".
    for (Enumeration e = p.propertyNames(); e.hasMoreElements(); )
    {
      String key = (String) e.nextElement();
      // Accepts "jpub.case", "case" and "-case" alike; the prefix is removed before the dash.
      // Values are trimmed before setOption runs.
      String name = key.startsWith("jpub.") ? key.substring("jpub.".length()) : key;
      if (name.startsWith("-"))
        name = name.substring(1);
      setOption(name, p.getProperty(key).trim());
    }
  }

  private JPubException bad(String msg)
  {
    return new JPubException(msg);
  }

  private static boolean isTrue(String value)
  {
    // A missing value counts as true, so a bare flag such as "-status" switches its option on.
    return value == null || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes");
  }

  private static boolean isBoolean(String value)
  {
    return value == null || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")
      || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("no");
  }

  private boolean bool(String name, String value) throws JPubException
  {
    // Rejects anything other than true, false, yes or no, ignoring case; a null value passes this
    // check.
    if (!isBoolean(value))
      throw badOption(name, value);
    return isTrue(value);
  }

  private JPubException badOption(String name, String value)
  {
    // Rebuilds the option as it was written for the message. For example, name case with value x
    // gives "-case=x", and a null value gives just "-case".
    String o = "-" + name + (value == null ? "" : "=" + value);
    return new JPubException(jmesg().badOption(o));
  }

  private int integer(String name, String value) throws JPubException
  {
    try
    {
      // A null value (NullPointerException) and a non-number (NumberFormatException) both fall
      // into the RuntimeException handler below. A negative number throws a JPubException, which
      // is not a RuntimeException, so it passes that handler unchanged.
      int n = Integer.parseInt(value.trim());
      if (n < 0)
        throw badOption(name, value);
      return n;
    }
    catch (RuntimeException e)
    {
      throw badOption(name, value);
    }
  }

  private String required(String name, String value) throws JPubException
  {
    // Used by every option that needs a value, so "-url" with no '=' is an error instead of
    // storing null.
    if (value == null)
      throw badOption(name, value);
    return value;
  }

  /**
   * Sets one option, named without its leading '-'; <code>value</code> is null for an option
   * given without '='.
   */
  public void setOption(String name, String value) throws JPubException
  {
    // v is the trimmed value and lv its lower-case form. Most keyword comparisons use lv so case
    // does not matter, while free-form values such as paths and class names are stored from v.
    String v = (value == null) ? null : value.trim();
    String lv = (v == null) ? null : v.toLowerCase();
    if (name.equals("props"))
      readProps(required(name, v));
    else if (name.equals("user"))
    {
      required(name, v);
      // Splits at the first '/'. For example, "u/p" gives user u and password p, and "u" alone
      // gives user u with a null password.
      int slash = v.indexOf('/');
      m_user = slash < 0 ? v : v.substring(0, slash);
      m_password = slash < 0 ? null : v.substring(slash + 1);
    }
    else if (name.equals("url"))
      m_url = required(name, v);
    else if (name.equals("driver"))
      m_driver = required(name, v);
    else if (name.equals("input"))
      m_input = required(name, v);
    else if (name.equals("sql"))
      addList(m_sql, required(name, v));
    else if (name.equals("types"))
      addList(m_types, required(name, v));
    else if (name.equals("case"))
    {
      // -case takes a value; a bare "-case" leaves lv null, matches none of the four words and is
      // rejected.
      if ("mixed".equals(lv)) m_case = CASE_MIXED;
      else if ("same".equals(lv)) m_case = CASE_SAME;
      else if ("lower".equals(lv)) m_case = CASE_LOWER;
      else if ("upper".equals(lv)) m_case = CASE_UPPER;
      else throw bad(jmesg().badCase(v));
    }
    else if (name.equals("errors"))
      m_errors = required(name, v);
    else if (name.equals("implements"))
    {
      // -implements is only checked against its three values here; no field of this class keeps
      // it.
      if (!("customdatum".equals(lv) || "oradata".equals(lv) || "sqldata".equals(lv)))
        throw bad(jmesg().badImplements(v));
    }
    else if (name.equals("mapping"))
    {
      // Each branch sets both the mapping and the user-type setting, so an earlier -usertypes is
      // overridden by a later -mapping.
      if ("objectjdbc".equals(lv)) { m_mapping = OBJECT_JDBC_MAP; m_userTypes = 0; }
      else if ("jdbc".equals(lv)) { m_mapping = JDBC_MAP; m_userTypes = JDBC_USERTYPES; }
      else if ("bigdecimal".equals(lv)) { m_mapping = BIGDECIMAL_MAP; m_userTypes = 0; }
      else if ("oracle".equals(lv)) { m_mapping = ORACLE_MAP; m_userTypes = 0; }
      else throw bad(jmesg().badMapping(v));
    }
    else if (name.equals("numbertypes"))
    {
      int n;
      if ("objectjdbc".equals(lv)) n = OBJECTJDBC_NUMBERTYPES;
      else if ("jdbc".equals(lv)) n = JDBC_NUMBERTYPES;
      else if ("bigdecimal".equals(lv)) n = BIGDECIMAL_NUMBERTYPES;
      else if ("oracle".equals(lv)) n = ORACLE_NUMBERTYPES;
      else throw bad(jmesg().badNumbertypes(v));
      // Replaces only the two number-type bits. For example, 0xA with jdbc gives (0xA & ~0x3) | 1
      // = 0x9, and the built-in type bit is left as it was.
      m_mapping = (m_mapping & ~NUMBERTYPES_MASK) | n;
    }
    else if (name.equals("lobtypes"))
    {
      // Sets or clears only the LOB bit; the number-type bits and the built-in bit stay as they
      // were.
      if ("jdbc".equals(lv)) m_mapping |= JDBC_LOBTYPES;
      else if ("oracle".equals(lv)) m_mapping &= ~JDBC_LOBTYPES;
      else throw bad(jmesg().badLobtypes(v));
    }
    else if (name.equals("builtintypes"))
    {
      if ("jdbc".equals(lv)) m_mapping |= JDBC_BUILTINTYPES;
      else if ("oracle".equals(lv)) m_mapping &= ~JDBC_BUILTINTYPES;
      else throw bad(jmesg().badBuiltintypes(v));
    }
    else if (name.equals("usertypes"))
    {
      if ("jdbc".equals(lv)) m_userTypes = JDBC_USERTYPES;
      else if ("oracle".equals(lv)) m_userTypes = 0;
      else throw bad(jmesg().badUsertypes(v));
    }
    else if (name.equals("methods"))
      m_methods = methods(v);
    else if (name.equals("dir"))
      m_dir = required(name, v);
    else if (name.equals("sqldir"))
      m_sqlDir = required(name, v);
    else if (name.equals("d"))
      m_d = required(name, v);
    else if (name.equals("outtypes"))
      required(name, v);
    else if (name.equals("package"))
      m_package = required(name, v);
    else if (name.equals("omit_schema_names"))
      m_omitSchemaNames = bool(name, v);
    else if (name.equals("encoding"))
      m_encoding = required(name, v);
    else if (name.equals("compatible"))
    {
      // Stored in lower case, which is the form that is8iCompatible, is9iCompatible and
      // pre102Compatible compare against.
      if ("oradata".equals(lv) || "customdatum".equals(lv) || "8i".equals(lv) ||
          "9i".equals(lv) || "10.1".equals(lv) || "sqlj".equals(lv))
        m_compatible = lv;
      else throw bad(jmesg().badCompatible(v));
    }
    else if (name.equals("access"))
    {
      if ("public".equals(lv) || "protected".equals(lv) || "package".equals(lv))
        m_access = lv;
      else throw bad(jmesg().badAccess(v));
    }
    else if (name.equals("context"))
    {
      // The two values are stored in the exact spellings the getter returns: generated and
      // DefaultContext.
      if ("generated".equals(lv)) m_context = "generated";
      else if ("defaultcontext".equals(lv)) m_context = "DefaultContext";
      else throw bad(jmesg().badContext(v));
    }
    else if (name.equals("gensubclass"))
    {
      // A bare -gensubclass means true; an accepted value is stored in lower case.
      if (v == null) m_genSubclass = "true";
      else if ("true".equals(lv) || "false".equals(lv) || "force".equals(lv) ||
               "call-super".equals(lv))
        m_genSubclass = lv;
      else throw bad(jmesg().badGensubclass(v));
    }
    else if (name.equals("addtypemap"))
      m_addTypeMap.addElement(required(name, v));
    else if (name.equals("plsqlmap"))
    {
      // Only validated, like -outtypes, -proxyloadlog, -typemaplog, -querytimeout, -returncursor,
      // -overwritedbtypes, -plsqlindextable, -nomain, -plsqlload, -plsqlonly, -plsqlview,
      // -plsqlviewprefetch and -dbwsclient; none of these sets a field here.
      if (!(v == null || "true".equals(lv) || "false".equals(lv) || "always".equals(lv)))
        throw badOption(name, v);
    }
    else if (name.equals("plsqlfile"))
    {
      // The part before a comma names the wrapper file and the part after it the dropper. For
      // example, "w.sql,d.sql" sets both, while "w.sql" alone leaves the dropper null.
      String[] two = pair(name, v);
      m_plsqlWrapperFile = two[0];
      m_plsqlDropperFile = two[1];
    }
    else if (name.equals("plsqlpackage"))
      m_plsqlWrapperPackage = required(name, v);
    else if (name.equals("plsqlgrant"))
    {
      String[] two = pair(name, v);
      m_plsqlGrantFile = two[0];
      m_plsqlRevokeFile = two[1];
    }
    else if (name.equals("proxyclasses"))
      addList(m_proxyClasses, required(name, v));
    else if (name.equals("proxyclasses@server"))
      addList(m_dbJava, required(name, v));
    else if (name.equals("proxyopts"))
      m_proxyOpts = required(name, v);
    else if (name.equals("java"))
      addList(m_dbJava, required(name, v));
    else if (name.equals("dbjava"))
      addList(m_dbJava, required(name, v));
    else if (name.equals("proxywsdl"))
      m_proxyWsdl = required(name, v);
    else if (name.equals("proxyloadlog"))
      required(name, v);
    else if (name.equals("style"))
      m_styles.addElement(required(name, v));
    else if (name.equals("genpattern"))
    {
      // String.split drops trailing empty strings, so "a:b:" yields two parts and is rejected,
      // just as "a:b" is.
      m_genPattern = required(name, v).split(":");
      if (m_genPattern.length != 3)
        throw badOption(name, v);
    }
    else if (name.equals("outargs"))
    {
      if ("array".equals(lv) || "holder".equals(lv) || "return".equals(lv))
        m_outArgs = lv;
      else throw badOption(name, v);
    }
    else if (name.equals("typemaplog"))
      required(name, v);
    else if (name.equals("stmtcache"))
    {
      // The size must be a non-negative integer.
      m_stmtCacheSize = integer(name, required(name, v));
      m_resetStmtCache = true;
    }
    else if (name.equals("sysuser"))
    {
      required(name, v);
      int slash = v.indexOf('/');
      m_sysUser = slash < 0 ? v : v.substring(0, slash);
      m_sysPassword = slash < 0 ? null : v.substring(slash + 1);
    }
    else if (name.equals("querytimeout"))
      integer(name, required(name, v));
    else if (name.equals("sqlstatement.class"))
      m_sqlStatementClass = required(name, v);
    else if (name.startsWith("sqlstatement.") && name.length() > "sqlstatement.".length())
    {
      String method = name.substring("sqlstatement.".length());
      // The statement comes from the raw value instead of the trimmed v. Hashtable.put returns
      // null only for a new method name, so a repeated name replaces its statement but keeps its
      // first place in m_sqlStatementNames.
      if (m_sqlStatements.put(method, required(name, value)) == null)
        m_sqlStatementNames.addElement(method);
    }
    else if (name.equals("returncursor"))
    {
      if (!("beans".equals(lv) || "resultset".equals(lv) || "both".equals(lv)))
        throw badOption(name, v);
    }
    else if (name.equals("overwritedbtypes"))
      bool(name, v);
    else if (name.equals("compile"))
    {
      if (!(v == null || "true".equals(lv) || "false".equals(lv) || "notranslate".equals(lv)))
        throw badOption(name, v);
      // A bare -compile means true; any other accepted value is stored in lower case.
      m_compile = v == null ? "true" : lv;
    }
    else if (name.equals("classpath"))
      m_classpath = required(name, v);
    else if (name.equals("compiler-executable"))
      m_compilerExecutable = required(name, v);
    else if (name.equals("plsqlindextable"))
    {
      // Accepts custom, array or a non-negative integer.
      if (!("custom".equals(lv) || "array".equals(lv)))
        integer(name, required(name, v));
    }
    else if (name.equals("nomain"))
      bool(name, v);
    else if (name.equals("datasource"))
    {
      // Any value other than true or false is taken as a data source location, stored with its
      // original case, and it also turns the data source on.
      required(name, v);
      if ("true".equals(lv)) { m_dataSource = true; m_dataSourceLocation = null; }
      else if ("false".equals(lv)) { m_dataSource = false; m_dataSourceLocation = null; }
      else { m_dataSource = true; m_dataSourceLocation = v; }
    }
    else if (name.equals("connscope"))
    {
      // The three scopes are exclusive: each branch sets both flags, and class clears both.
      if ("class".equals(lv)) { m_connScopeMethod = false; m_connScopeStateful = false; }
      else if ("method".equals(lv)) { m_connScopeMethod = true; m_connScopeStateful = false; }
      else if ("stateful".equals(lv)) { m_connScopeMethod = false; m_connScopeStateful = true; }
      else throw badOption(name, v);
    }
    else if (name.equals("aq-conn-location"))
      m_aqConnLocation = required(name, v);
    else if (name.equals("aq-conn-factory-location"))
      m_aqConnFactoryLocation = required(name, v);
    else if (name.equals("defaulttypelen"))
      defaultTypeLen(name, required(name, v));
    else if (name.equals("codegen"))
    {
      if ("jdbc".equals(lv)) m_jdbcCodegen = true;
      else if ("sqlj".equals(lv)) m_jdbcCodegen = false;
      else throw badOption(name, v);
    }
    else if (name.equals("plsqlload"))
    {
      if (!(v == null || "true".equals(lv) || "false".equals(lv) || "dropfirst".equals(lv)))
        throw badOption(name, v);
    }
    else if (name.equals("jndiprefix"))
      m_jndiPrefix = "no".equals(lv) ? "" : required(name, v);
    else if (name.equals("plsqlonly"))
      bool(name, v);
    else if (name.equals("viewcache"))
      m_viewCache = bool(name, v);
    else if (name.equals("defaultargs"))
    {
      // Accepts holder on its own or with a suffix, as in "holder:x", and stores the value in its
      // original case.
      if ("null".equals(lv) || "multiple".equals(lv) || "single".equals(lv) ||
          "holder".equals(lv) || (lv != null && lv.startsWith("holder:")))
        m_defaultArgs = v;
      else throw badOption(name, v);
    }
    else if (name.equals("plsqlview"))
    {
      if (!("user".equals(lv) || "all".equals(lv)))
        throw badOption(name, v);
    }
    else if (name.equals("plsqlviewprefetch"))
      integer(name, required(name, v));
    else if (name.equals("dbwsclient"))
      required(name, v);
    else if (name.equals("status"))
      m_status = bool(name, v);
    // not in the usage text: settings of the writers
    else if (name.equals("endpoint"))
    {
      String[] hp = hostPort(name, v);
      m_endpointHost = hp[0];
      m_endpointPort = hp[1];
    }
    else if (name.equals("httpproxy"))
    {
      String[] hp = hostPort(name, v);
      m_httpProxyHost = hp[0];
      m_httpProxyPort = hp[1];
    }
    else if (name.equals("j2jclasses"))
      addList(m_j2jClasses, required(name, v));
    else if (name.equals("j2jtransitive"))
      m_j2jTransitive = bool(name, v);
    else if (name.equals("genconn"))
    {
      if ("never".equals(lv)) m_genConn = NEVER;
      else if ("enabled".equals(lv)) m_genConn = ENABLED;
      else if ("always".equals(lv)) m_genConn = ALWAYS;
      else throw badOption(name, v);
    }
    else if (name.equals("genbean"))
      m_generateBean = bool(name, v);
    else if (name.equals("unwraparray"))
      m_unwrapArray = bool(name, v);
    else if (name.equals("paramclass"))
      m_useParamClass = bool(name, v);
    else if (name.equals("datasourcewsif"))
      m_dataSourceWsif = bool(name, v);
    else if (name.equals("datasourceclass"))
      m_dataSourceClass = required(name, v);
    else
      throw badOption(name, value);
  }

  private static void addList(Vector list, String value)
  {
    // Adds the items that Util.getClasses finds in the value, so repeating an option such as -sql
    // appends to the list instead of replacing it.
    String[] items = oracle.jpub.util.Util.getClasses(value);
    for (int i = 0; i < items.length; i++)
      list.addElement(items[i]);
  }

  private String[] pair(String name, String value) throws JPubException
  {
    required(name, value);
    // Only the two halves of a comma-separated pair are trimmed; a value without a comma is
    // returned as given.
    int comma = value.indexOf(',');
    if (comma < 0)
      return new String[] {value, null};
    return new String[] {value.substring(0, comma).trim(), value.substring(comma + 1).trim()};
  }

  private String[] hostPort(String name, String value) throws JPubException
  {
    required(name, value);
    String v = value;
    // The scheme is dropped first and then everything from the first '/', so a slash inside the
    // path cannot be mistaken for part of the host.
    int scheme = v.indexOf("://");
    if (scheme >= 0)
      v = v.substring(scheme + 3);
    int slash = v.indexOf('/');
    if (slash >= 0)
      v = v.substring(0, slash);
    // Uses the last ':' and checks that the text after it is a non-negative integer. With no
    // colon, the port is null.
    int colon = v.lastIndexOf(':');
    if (colon < 0)
      return new String[] {v, null};
    integer(name, v.substring(colon + 1));
    return new String[] {v.substring(0, colon), v.substring(colon + 1)};
  }

  private int methods(String value) throws JPubException
  {
    // A bare -methods means all methods, overloaded, the same as the field's default.
    if (value == null)
      return METHODS_ALL | METHODS_OVERLOAD;
    int m = 0;
    int kind = 0;
    String[] items = oracle.jpub.util.Util.getClasses(value.toLowerCase());
    for (int i = 0; i < items.length; i++)
    {
      String it = items[i];
      // When more than one kind is listed, the last one wins. For example, the items none and
      // named give METHODS_NAMED.
      if (it.equals("none") || it.equals("false")) kind = METHODS_NONE;
      else if (it.equals("named")) kind = METHODS_NAMED;
      else if (it.equals("all") || it.equals("true")) kind = METHODS_ALL;
      else if (it.equals("always")) kind = METHODS_ALWAYS;
      else if (it.equals("overload")) m = (m & ~METHODS_UNIQUE) | METHODS_OVERLOAD;
      else if (it.equals("unique")) m = (m & ~METHODS_OVERLOAD) | METHODS_UNIQUE;
      else throw bad(jmesg().badMethods(value));
    }
    // An empty value that yields no items is rejected rather than falling back to the defaults.
    if (items.length == 0)
      throw bad(jmesg().badMethods(value));
    // With only overload or unique listed, the kind defaults to all. For example, the single item
    // unique gives 0x4 | 0x20 = 0x24.
    if (kind == 0)
      kind = METHODS_ALL;
    if ((m & (METHODS_OVERLOAD | METHODS_UNIQUE)) == 0)
      m |= METHODS_OVERLOAD;
    // For example, the items named and unique give 0x2 | 0x20 = 0x22.
    return kind | m;
  }

  private void defaultTypeLen(String name, String value) throws JPubException
  {
    // Each item must be written as type:length. For example, "varchar:2000" sets m_varcharLen to
    // 2000.
    String[] items = oracle.jpub.util.Util.getClasses(value);
    if (items.length == 0)
      throw badOption(name, value);
    for (int i = 0; i < items.length; i++)
    {
      int colon = items[i].indexOf(':');
      if (colon < 0)
        throw badOption(name, value);
      String type = items[i].substring(0, colon).trim().toLowerCase();
      int len = integer(name, items[i].substring(colon + 1));
      // long and long_raw are accepted and their lengths checked, but neither is stored; any other
      // type name is rejected.
      if (type.equals("varchar")) m_varcharLen = len;
      else if (type.equals("raw")) m_rawLen = len;
      else if (!type.equals("long") && !type.equals("long_raw")) throw badOption(name, value);
    }
  }

  /**
   * Prints the usage text through the given messages.
   */
  public static void printUsage(AbstractMessages mesg)
  {
    // The message keys of the usage text, in the order in which they are printed.
    String[] keys = {
      "m1101", "m1102", "m1103", "m1104", "m1105", "m1123", "m1124", "m1125",
      "m1126", "m1127", "m1128", "m1129", "m1130",
      "m1106", "m1122",
      "m1111", "m1107", "m1108", "m1131", "m1121", "m1132", "m1109", "m1110",
      "m1092", "m1093", "m1094", "m1095", "m1096", "m1097", "m1098",
      "m1112", "m1113", "m1114", "m1115", "m1116", "m1138", "m1139",
      "m1134", "m1135", "m1136", "m1137", "m1133", "m1117", "m1213", "m1193", "m1118",
      "m1119", "m1120", "m1099", "m1150", "m1151", "m1152", "m1156", "m1157", "m1158",
      "m1159", "m1159a", "m1159b", "m1159c", "m1159d", "m1159h", "m1159e", "m1159f",
      "m1159g", "m1170", "m1172", "m1178", "m1181", "m1184", "m1185", "m1186", "m1187",
      "m1188", "m1189", "m1190", "m1191", "m1192", "m1194", "m1195", "m1199", "m1200",
      "m1201", "m1202", "m1203", "m1204", "m1205", "m1206", "m1210", "m1212", "m1216",
      "m1217", "m1218", "m1220", "m1221", "m1222", "m1223",
    };
    // The three default lengths are passed as arguments to every usage message, so any line that
    // mentions them shows the current constants.
    Object[] lens = {"" + DEFAULT_VARCHAR_LEN, "" + DEFAULT_RAW_LEN, "" + DEFAULT_LONG_LEN};
    for (int i = 0; i < keys.length; i++)
      mesg.printError(JPubMessages.usage(keys[i], lens));
  }

  // ------------------------------------------------------------------ getters

  public static String getD() { return m_d; }
  public static String getDir() { return m_dir; }
  /** The directory of generated SQL files; the -dir setting unless -sqldir is given. */
  public static String getSqlDir() { return m_sqlDir != null ? m_sqlDir : m_dir; }

  public String getUser() { return m_user; }
  public String getPassword() { return m_password; }
  public String getUrl() { return m_url; }
  public String getDriver() { return m_driver; }
  public String getInput() { return m_input; }
  /**
   * Each list getter returns a new array, so a caller cannot change the lists that this object
   * holds.
   */
  public String[] getSql() { return strings(m_sql); }
  public String[] getTypes() { return strings(m_types); }
  public String getSqlStatementClass() { return m_sqlStatementClass; }
  /** The method names of the -sqlstatement.&lt;method&gt; options, in the order given. */
  public String[] getSqlStatementMethods() { return strings(m_sqlStatementNames); }
  /**
   * Returns null for a method name that was never given.
   */
  public String getSqlStatement(String method) { return (String) m_sqlStatements.get(method); }
  public String[] getStyles() { return strings(m_styles); }
  /** The -addtypemap entries, such as &lt;opaque sql type&gt;:&lt;java wrapper class&gt;. */
  public String[] getAddTypeMap() { return strings(m_addTypeMap); }
  /** The three patterns of -genpattern; null if not given. */
  public String[] getGenPattern() { return m_genPattern; }

  public int getCase() { return m_case; }
  public int getMapping() { return m_mapping; }
  public int getMappingUserTypes() { return m_userTypes; }
  public int getMethods() { return m_methods; }
  public String getEncoding() { return m_encoding; }
  /** customdatum, oradata, sqldata, or null for the default of -compatible and -usertypes. */
  public String getErrors() { return m_errors; }
  public String getPackage() { return m_package; }
  public boolean getOmitSchemaNames() { return m_omitSchemaNames; }
  public String getCompatible() { return m_compatible; }
  /**
   * The value sqlj counts as 8i-compatible here, and pre102Compatible also includes it.
   */
  public boolean is8iCompatible() { return m_compatible.equals("8i") || m_compatible.equals("sqlj"); }
  public boolean is9iCompatible() { return m_compatible.equals("9i"); }
  public boolean pre102Compatible()
  {
    return m_compatible.equals("8i") || m_compatible.equals("9i") ||
      m_compatible.equals("10.1") || m_compatible.equals("sqlj");
  }
  /**
   * Gives the modifier ready to place before a declaration, with its trailing space. For example,
   * public gives "public " and package gives "", which is Java's package access.
   */
  public String getJavaAccess() { return m_access.equals("package") ? "" : m_access + " "; }
  public String getJavaUserAccess() { return getJavaAccess(); }
  public String getContext() { return m_context; }
  public String getGenSubclass() { return m_genSubclass; }
  public String getPlsqlWrapperFile() { return m_plsqlWrapperFile; }
  public String getPlsqlDropperFile() { return m_plsqlDropperFile; }
  public String getPlsqlWrapperPackage() { return m_plsqlWrapperPackage; }
  public String getPlsqlGrantFile() { return m_plsqlGrantFile; }
  public String getPlsqlRevokeFile() { return m_plsqlRevokeFile; }
  public String getProxyOpts() { return m_proxyOpts; }
  public String getProxyWsdl() { return m_proxyWsdl; }
  public boolean isOutArgsHolder() { return m_outArgs.equals("holder"); }
  public boolean isOutArgsReturn() { return m_outArgs.equals("return"); }
  public boolean getStatus() { return m_status; }
  public boolean getViewCache() { return m_viewCache; }
  public int getStmtCacheSize() { return m_stmtCacheSize; }
  public boolean resetStmtCache() { return m_resetStmtCache; }
  public String getSysUser() { return m_sysUser; }
  public String getSysPassword() { return m_sysPassword; }
  public boolean getDataSource() { return m_dataSource; }
  public String getDataSourceLocation() { return m_dataSourceLocation; }
  public boolean isConnScopeMethod() { return m_connScopeMethod; }
  public boolean isConnScopeStateful() { return m_connScopeStateful; }
  public String getAQConnectionLocation() { return m_aqConnLocation; }
  public String getAQConnectionFactoryLocation() { return m_aqConnFactoryLocation; }
  public boolean jdbcCodegen() { return m_jdbcCodegen; }
  public String getJndiPrefix() { return m_jndiPrefix; }
  public String getEndpointHost() { return m_endpointHost; }
  public String getEndpointPort() { return m_endpointPort; }
  public String getHttpProxyHost() { return m_httpProxyHost; }
  public String getHttpProxyPort() { return m_httpProxyPort; }
  public String[] getJ2JClasses() { return strings(m_j2jClasses); }
  /** The .jar files and class names of -proxyclasses, in the order given. */
  public String[] getProxyClasses() { return strings(m_proxyClasses); }
  /** The classes in the database of -java, -dbjava and -proxyclasses@server, in the order given. */
  public String[] getDbJava() { return strings(m_dbJava); }
  public boolean getJ2JTransitive() { return m_j2jTransitive; }
  public int getGenConn() { return m_genConn; }
  public boolean getGenerateBean() { return m_generateBean; }
  public boolean unwrapArray() { return m_unwrapArray; }
  public boolean useParamClass() { return m_useParamClass; }
  public boolean getDataSourceWsif() { return m_dataSourceWsif; }
  public String getDataSourceClass() { return m_dataSourceClass; }
  /** true, false or notranslate. */
  public String getCompile() { return m_compile; }
  public String getClasspath() { return m_classpath; }
  public String getCompilerExecutable() { return m_compilerExecutable; }
  /** The arguments after -sqlj, for the translator; null without -sqlj. */
  public String[] getSqljArgs() { return m_sqljArgs; }

  /**
   * Whether the JDBC types are used for built-in SQL types (-builtintypes=jdbc).
   */
  public boolean isJdbcBuiltintypes() { return (m_mapping & JDBC_BUILTINTYPES) != 0; }

  /**
   * The SQL type as written in generated DDL, with the default length of -defaulttypelen for
   * the character and raw types that need one: VARCHAR2 gives VARCHAR2(4000).
   */
  public String printTypeWithLength(String sqlType)
  {
    if (sqlType == null)
      return null;
    // Comparisons use a trimmed, upper-case copy, but every return value starts from the original
    // string. For example, "varchar2" gives "varchar2(4000)" with the default length.
    String t = sqlType.trim().toUpperCase();
    // A type that already carries a length, such as VARCHAR2(30), is returned unchanged.
    if (t.indexOf('(') >= 0)
      return sqlType;
    if (t.equals("VARCHAR2") || t.equals("VARCHAR") || t.equals("NVARCHAR2"))
      return sqlType + "(" + m_varcharLen + ")";
    if (t.equals("RAW"))
      return sqlType + "(" + m_rawLen + ")";
    // Any type not listed above, NUMBER for example, gets no length added.
    return sqlType;
  }

  private static String[] strings(Vector v)
  {
    // Vector.copyInto fills a new array of the same size, so an empty list gives an empty array,
    // never null.
    String[] s = new String[v.size()];
    v.copyInto(s);
    return s;
  }
}
