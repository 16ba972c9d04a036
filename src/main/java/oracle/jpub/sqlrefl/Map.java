package oracle.jpub.sqlrefl;

import oracle.jpub.Options;

/**
 * The mapping of SQL types to Java types after the -numbertypes, -lobtypes, -builtintypes and
 * -usertypes options, and of the SQL names of one type's members to Java names.
 * <p>
 * The kinds of Java types (getJavaTypecode) are: 2 double, 3 float, 4 int, 5 short (primitives);
 * 7 to 21 the oracle.sql classes; 23 to 29, 31 to 34 and 37 other classes; 22 a generated class
 * for a user-defined type. The accessors read and write kinds 7 to 21 as oracle.sql values.
 */
public class Map
{
  /** Java class of each Java typecode. */
  private static final String[] JAVA_NAMES = new String[38];
  /**
   * Every kind getJavaTypecode returns has a name here except 22, which writeTypeName settles
   * before reading the table.
   */
  static
  {
    JAVA_NAMES[2] = "double";
    JAVA_NAMES[3] = "float";
    JAVA_NAMES[4] = "int";
    JAVA_NAMES[5] = "short";
    JAVA_NAMES[7] = "oracle.sql.NUMBER";
    JAVA_NAMES[8] = "oracle.sql.CHAR";
    JAVA_NAMES[9] = "oracle.sql.DATE";
    JAVA_NAMES[10] = "oracle.sql.RAW";
    JAVA_NAMES[11] = "oracle.sql.BLOB";
    JAVA_NAMES[12] = "oracle.sql.CLOB";
    JAVA_NAMES[13] = "oracle.sql.BFILE";
    JAVA_NAMES[14] = "oracle.sql.ROWID";
    JAVA_NAMES[15] = "oracle.sql.STRUCT";
    JAVA_NAMES[16] = "oracle.sql.REF";
    JAVA_NAMES[17] = "oracle.sql.ARRAY";
    JAVA_NAMES[18] = "oracle.sql.OPAQUE";
    JAVA_NAMES[19] = "oracle.sql.TIMESTAMP";
    JAVA_NAMES[20] = "oracle.sql.TIMESTAMPTZ";
    JAVA_NAMES[21] = "oracle.sql.TIMESTAMPLTZ";
    JAVA_NAMES[23] = "String";
    JAVA_NAMES[24] = "Integer";
    JAVA_NAMES[25] = "Short";
    JAVA_NAMES[26] = "Double";
    JAVA_NAMES[27] = "Float";
    JAVA_NAMES[28] = "java.sql.Timestamp";
    JAVA_NAMES[29] = "java.math.BigDecimal";
    JAVA_NAMES[31] = "byte[]";
    JAVA_NAMES[32] = "java.sql.Blob";
    JAVA_NAMES[33] = "java.sql.ResultSet";
    JAVA_NAMES[34] = "Object";
    JAVA_NAMES[37] = "java.sql.Clob";
  }

  /** Publisher.*_MAP flags. */
  private static final int NUMBERTYPES_MASK = 0x3;
  /**
   * The two low bits choose the -numbertypes mapping, 0 meaning oracle.sql.NUMBER; 0x4 and 0x8 are
   * separate flags. With 0x9, INTEGER gives int and VARCHAR gives String.
   */
  private static final int JDBC_NUMBERTYPES = 1;
  private static final int OBJECTJDBC_NUMBERTYPES = 2;
  private static final int BIGDECIMAL_NUMBERTYPES = 3;
  private static final int JDBC_LOBTYPES = 0x4;
  private static final int JDBC_BUILTINTYPES = 0x8;

  protected Type m_type;
  protected SqlReflector m_reflector;
  protected int m_mapping;
  /** -usertypes=jdbc: a collection is a java.sql.Array. */
  protected boolean m_jdbcUserTypes;

  /**
   * @param type	the type whose member names are mapped; null if none.
   */
  public Map(Type type, SqlReflector reflector)
  {
    m_type = type;
    m_reflector = reflector;
    Options options = (reflector == null) ? null : reflector.getOptions();
    // Without options the mapping is 0: numbers, characters, dates, raw and LOBs all stay
    // oracle.sql classes.
    m_mapping = (options == null) ? 0 : options.getMapping();
    m_jdbcUserTypes = options != null && options.getMappingUserTypes() != 0;
  }

  public int getMapping()
  {
    return m_mapping;
  }

  /** The Java type kind of a JDBC typecode under this mapping. */
  public int getJavaTypecode(int jdbcTypecode)
  {
    int numbers = m_mapping & NUMBERTYPES_MASK;
    boolean jdbcLobs = (m_mapping & JDBC_LOBTYPES) != 0;
    boolean jdbcBuiltins = (m_mapping & JDBC_BUILTINTYPES) != 0;
    switch (jdbcTypecode)
    {
    case SqlReflector.NUMBER:
    case SqlReflector.DECIMAL:
      // NUMBER and DECIMAL never become a primitive or wrapper: any mapping other than 0 gives
      // BigDecimal.
      return numbers == 0 ? 7 : 29;
    case SqlReflector.INTEGER:
      return number(numbers, 4, 24);
    case SqlReflector.SMALLINT:
      return number(numbers, 5, 25);
    case SqlReflector.REAL:
    case SqlReflector.BINARY_FLOAT:
      return number(numbers, 3, 27);
    case SqlReflector.FLOAT:
    case SqlReflector.DOUBLE:
    case SqlReflector.BINARY_DOUBLE:
      return number(numbers, 2, 26);
    case SqlReflector.CHAR:
    case SqlReflector.VARCHAR:
    case SqlReflector.NCHAR:
    case SqlReflector.NVARCHAR:
    case SqlReflector.LONG:
      return jdbcBuiltins ? 23 : 8;
    case SqlReflector.DATE:
      return jdbcBuiltins ? 28 : 9;
    case SqlReflector.TIMESTAMP:
      return jdbcBuiltins ? 28 : 19;
    case SqlReflector.TIMESTAMPTZ:
      // Zoned timestamps keep their oracle.sql class whatever the options say.
      return 20;
    case SqlReflector.TIMESTAMPLTZ:
      return 21;
    case SqlReflector.RAW:
    case SqlReflector.LONG_RAW:
      return jdbcBuiltins ? 31 : 10;
    case SqlReflector.BLOB:
      return jdbcLobs ? 32 : 11;
    case SqlReflector.CLOB:
    case SqlReflector.NCLOB:
      return jdbcLobs ? 37 : 12;
    case SqlReflector.BFILE:
      return 13;
    case SqlReflector.ROWID:
      return 14;
    case SqlReflector.CURSOR:
      return 33;
    case SqlReflector.STRUCT:
    case SqlReflector.ARRAY:
    case SqlReflector.REF:
    case SqlReflector.OPAQUE:
    case SqlReflector.JAVA_STRUCT:
      // JAVA_STRUCT is here so a JavaType without an SQL type also counts as a generated class.
      return 22;
    default:
      // An unknown code maps to Object.
      return 34;
    }
  }

  private static int number(int numbers, int primitive, int wrapper)
  {
    switch (numbers)
    {
    case JDBC_NUMBERTYPES: return primitive;
    case OBJECTJDBC_NUMBERTYPES: return wrapper;
    case BIGDECIMAL_NUMBERTYPES: return 29;
    // A mapping of 0 keeps oracle.sql.NUMBER.
    default: return 7;
    }
  }

  /**
   * The Java type of <code>type</code>; user-defined types give their user class, REF types the
   * class of the REF beside it.
   */
  public String writeTypeName(Type type)
  {
    return writeTypeName(type, false);
  }

  /**
   * @param qualified	whether a generated class is named with its package.
   */
  public String writeTypeName(Type type, boolean qualified)
  {
    if (type == null)
      return "void";
    // A Java class is named as it is, before any mapping.
    if (type instanceof JavaType)
      return ((JavaType) type).getJavaName().toString();
    int kind = getJavaTypecode(type.getJdbcTypecode());
    // Checked before the generated-class case, so with -usertypes=jdbc a collection is
    // java.sql.Array instead of its class.
    if (m_jdbcUserTypes && type instanceof SqlCollectionType)
      return "java.sql.Array";
    // A user-defined SQL type whose code maps to Object still gets its user class, unless its code
    // is UNSUPPORTED.
    if (kind == 22 || (type instanceof SqlType && !((SqlType) type).getSqlName().isPredefined()
                       && kind == 34 && type.getJdbcTypecode() != Type.UNSUPPORTED))
    {
      SqlName name = ((SqlType) type).getSqlName();
      // a REF type shares the names of its object type; its class adds Ref
      String ref = (type.getJdbcTypecode() == SqlReflector.REF) ? "Ref" : "";
      return (qualified ? name.getUseClass(true) : name.getUseClass()) + ref;
    }
    return JAVA_NAMES[kind];
  }

  /** The Java name of a method; a -input TRANSLATE name comes first. */
  public String getMemberName(String sqlName, boolean upperFirst, boolean namedOnly)
  {
    String t = translation(sqlName);
    // A translation is used as given, not recased by -case; upperFirst changes only its first
    // letter, salary giving Salary.
    if (t != null)
      return upperFirst ? capitalize(t) : t;
    return SqlName.sqlIdToJavaId(sqlName, upperFirst);
  }

  /**
   * The Java name of an attribute of the type <code>name</code>; "null" when the attribute is
   * translated to null, meaning it gets no accessors.
   */
  public String getMemberName(String attName, Name name)
  {
    // Translations come from the SqlType this Map was made for.
    return getMemberName(attName, false, false);
  }

  /** The attribute's Java name starting with a capital, as in getEname. */
  public String getMemberNameAsSuffix(String attName)
  {
    return getMemberName(attName, true, false);
  }

  protected String translation(String sqlName)
  {
    if (m_type instanceof SqlType)
      return ((SqlType) m_type).getTranslation(sqlName);
    return null;
  }

  protected static String capitalize(String s)
  {
    // An empty string comes back as it is instead of failing on charAt(0).
    return s.length() == 0 ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }
}
