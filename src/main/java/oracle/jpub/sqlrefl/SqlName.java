package oracle.jpub.sqlrefl;

import oracle.jpub.Options;

/**
 * The name of an SQL entity (a type, package or statement class): schema and name in the
 * database, and the Java names it is published under. Unquoted SQL names are kept in upper case;
 * a name in double quotes keeps its case.
 */
public class SqlName extends Name
{
  /** Casing of the Java names made from SQL names (Options.CASE_*). */
  private static int m_case = Options.CASE_MIXED;
  private static int m_targetLang;
  /** The schema of unqualified names: the connected user. */
  private static String m_defaultSchema;

  private boolean m_quoted;
  private boolean m_fromDB;
  private boolean m_predefined;
  private SqlReflector m_reflector;

  /**
   * @param schema	the schema, null for the default schema.
   * @param name	the SQL name, in double quotes when case sensitive.
   * @param fromDB	whether the name was read from the database.
   */
  public SqlName(String schema, String name, boolean fromDB, SqlReflector reflector)
  {
    // A null schema takes the default schema; unquote then upper-cases unquoted parts, so emp
    // gives EMP and "Emp" gives Emp.
    super(unquote(schema == null ? m_defaultSchema : schema), unquote(name));
    // Only the name's quotes are recorded, read from the raw name before unquoting.
    m_quoted = (name != null && name.startsWith("\""));
    m_fromDB = fromDB;
    m_reflector = reflector;
    // The class name is fixed here under the current -case, so setCase must come before names are
    // made; the same holds for the default package below.
    m_declClass = sqlIdToJavaId(m_name, true);
    String pkg = JavaName.getDefaultPackage();
    m_declPackage = (pkg == null) ? "" : pkg;
  }

  /** The name of a built-in SQL type, such as NUMBER. */
  SqlName(String name)
  {
    // A built-in name is neither unquoted nor upper-cased and is its own class name.
    super(null, name);
    m_predefined = true;
    m_fromDB = true;
    m_declClass = name;
    m_declPackage = "";
  }

  private static String unquote(String s)
  {
    if (s == null)
      return null;
    // length >= 2 keeps a lone quote character from reaching substring(1, 0), which would throw.
    if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
      return s.substring(1, s.length() - 1);
    return s.toUpperCase();
  }

  public static void initStaticVariables()
  {
    // Puts back the values a new run starts with, since these statics are shared by all names.
    m_case = Options.CASE_MIXED;
    m_targetLang = 0;
    m_defaultSchema = null;
  }

  public static void setCase(int c)
  {
    m_case = c;
  }

  public static void setTargetLang(int lang)
  {
    m_targetLang = lang;
  }

  public static void setDefaultSchema(String schema)
  {
    m_defaultSchema = schema;
  }

  static String getDefaultSchema()
  {
    return m_defaultSchema;
  }

  /**
   * Turns an SQL identifier into a Java identifier after the -case option: mixed drops the
   * underscores and starts each following word with a capital (EMP_NAME gives empName); same
   * keeps the name, lower and upper change its case.
   * @param upperFirst	whether the first letter is a capital (class names).
   */
  public static String sqlIdToJavaId(String id, boolean upperFirst)
  {
    if (id == null)
      return null;
    StringBuffer sb = new StringBuffer();
    switch (m_case)
    {
    case Options.CASE_SAME:
      sb.append(id);
      break;
    case Options.CASE_LOWER:
      sb.append(id.toLowerCase());
      break;
    case Options.CASE_UPPER:
      sb.append(id.toUpperCase());
      break;
    default:
      boolean upper = upperFirst;
      // Only an all-upper id has its inner letters lowered: EMP_NAME gives empName, while
      // empName_x keeps its case and gives empNameX.
      boolean allUpper = id.equals(id.toUpperCase());
      for (int i = 0; i < id.length(); i++)
      {
        char c = id.charAt(i);
        if (c == '_' || c == '$' || c == '#')
        {
          // A separator before any letter capitalizes the next one only for class names, so _X
          // gives x, or X when upperFirst.
          upper = sb.length() > 0 || upperFirst;
          continue;
        }
        if (upper)
          sb.append(Character.toUpperCase(c));
        else if (sb.length() == 0)
          sb.append(Character.toLowerCase(c));
        else
          sb.append(allUpper ? Character.toLowerCase(c) : c);
        upper = false;
      }
      // An id made only of separators, such as __, is returned unchanged rather than empty.
      return sb.length() == 0 ? id : sb.toString();
    }
    return sb.toString();
  }

  public boolean getFromDB()
  {
    return m_fromDB;
  }

  public String getSchemaName()
  {
    return m_context;
  }

  public String getTypeName()
  {
    return m_name;
  }

  public boolean isQuoted()
  {
    return m_quoted;
  }

  public boolean isPredefined()
  {
    return m_predefined;
  }

  /** The SQL name as it is written in SQL: in double quotes when case sensitive. */
  public String getQuotedSimpleName()
  {
    // The quotes keep the name's case when it is written back into SQL.
    return m_quoted ? "\"" + m_name + "\"" : m_name;
  }

  /**
   * The SQL name as a Java string literal, schema first unless omitted.
   */
  public String toQuotedString(boolean omitSchema)
  {
    // Quotes are escaped for a Java literal, and a quoted name quotes its schema too: schema APP
    // and name Emp give the text "\"APP\".\"Emp\"" with its outer quotes.
    String q = m_quoted ? "\\\"" : "";
    String s = q + m_name + q;
    if (!omitSchema && m_context != null && m_context.length() > 0)
      s = q + m_context + q + "." + s;
    return "\"" + s + "\"";
  }

  /** Whether a user class other than the generated class was given. */
  public boolean hasUseClass()
  {
    // A use class equal to the generated class counts as none.
    return m_useClass != null && !m_useClass.equals(m_declClass);
  }

  /** The user class, qualified unless it is in the package <code>currentPackage</code>. */
  public String getUseClass(String currentPackage)
  {
    String pkg = getUsePackage();
    // Unqualified when there is no package or it is currentPackage; a null currentPackage, as from
    // getUseClass(true), qualifies any package.
    if (pkg == null || pkg.length() == 0 || pkg.equals(currentPackage))
      return getUseClass();
    return pkg + "." + getUseClass();
  }

  /** The user class, with its package if <code>qualified</code>. */
  public String getUseClass(boolean qualified)
  {
    return qualified ? getUseClass((String) null) : getUseClass();
  }

  /**
   * Sets the Java names; a null argument leaves that name as it is.
   * @param contextName	a new SQL schema.
   * @param simpleName	a new SQL name.
   * @param fromDB	whether the name is now taken as read from the database.
   */
  public void setLangName(String declPackage, String declClass, String declItf,
                          String useClass, String usePackage, String useItf,
                          String contextName, String simpleName, boolean fromDB)
  {
    // Only null leaves a name as it is; an empty string does replace it. fromDB is always set.
    if (declPackage != null) m_declPackage = declPackage;
    if (declClass != null) m_declClass = declClass;
    if (declItf != null) m_declItf = declItf;
    if (useClass != null) m_useClass = useClass;
    if (usePackage != null) m_usePackage = usePackage;
    if (useItf != null) m_useItf = useItf;
    if (contextName != null) m_context = contextName;
    if (simpleName != null) m_name = simpleName;
    m_fromDB = fromDB;
  }
}
