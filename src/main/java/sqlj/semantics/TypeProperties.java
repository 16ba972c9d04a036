package sqlj.semantics;

import java.sql.Connection;
import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import sqlj.codegen.JavaToSQLMap;
import sqlj.framework.JSClass;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.error.ErrorLog;
import sqlj.semantics.sql.CheckerOptions;

/**
 * The type rules of JDBC: which Java types may be host items and iterator columns, which SQL
 * types they map to and which SQL types they can be read from. Vendor checkers extend it.
 */
public class TypeProperties
{
  /**
   * The map is static and shared by all instances.
   */
  private static final JavaToSQLMap m_javaToSQL = new JavaToSQLMap();

  private Connection m_conn;
  private CheckerOptions m_options;
  private TypeMap m_typeMap;
  private ErrorLog m_log;

  public TypeProperties()
  {
    this(null);
  }

  public TypeProperties(Connection conn)
  {
    m_conn = conn;
  }

  //-----------------------------------------------------------
  // Connection, options, the operation being checked
  //-----------------------------------------------------------

  public void setConnection(Connection conn) { m_conn = conn; }

  public void setCheckerOptions(CheckerOptions options) { m_options = options; }

  public CheckerOptions getCheckerOptions() { return m_options; }

  /** Sets the type map of the connection context of the operation being checked. */
  public void setTypeMap(TypeMap typeMap) { m_typeMap = typeMap; }

  /** @return the type map of the connection context of the operation being checked, or null. */
  public TypeMap getTypeMap() { return m_typeMap; }

  /** Sets the log of the operation being checked. */
  public void setErrorLog(ErrorLog log) { m_log = log; }

  public ErrorLog getErrorLog() { return m_log; }

  //-----------------------------------------------------------
  // Policy
  //-----------------------------------------------------------

  /** @return true if a host item of a type the vendor does not support is an error, not a warning. */
  public boolean errorOnUnsupportedTypes() { return false; }

  public boolean errorOnIncompatibleTypes() { return false; }

  public boolean errorOnMissingFunctionSignature() { return false; }

  /** @return true if token is a word that starts a statement of the vendor's SQL. */
  public boolean isVendorKeyword(String token) { return false; }

  /** @return true if a statement may start with a word that is not an SQL keyword. */
  public boolean acceptNonVendorKeyword() { return true; }

  /** @return true if name is a function of the database rather than a stored function. */
  public boolean isBuiltInFunction(String name) { return false; }

  //-----------------------------------------------------------
  // Java types
  //-----------------------------------------------------------

  /** @return true if an iterator column (and so an OUT host item) may have this type. */
  public boolean isCursorColumnType(JSClass jsclass)
  {
    if (jsclass == null)
      return false;
    // Object goes through setObject/getObject (the vendor rules give it no fixed SQL type)
    return m_javaToSQL.mapType(jsclass) != Types.OTHER || isStreamType(jsclass)
      || jsclass.equals(JSClass.Object_TYPE);
  }

  /** @return true if the type is an iterator (a result set iterator). */
  public boolean isCursorType(JSClass jsclass)
  {
    // invalid_TYPE is compared by identity and excluded before the assignability test.
    return jsclass != null && jsclass != JSClass.invalid_TYPE
      && JSClass.ResultSetIterator_TYPE.isAssignableFrom(jsclass);
  }

  public boolean isHostItemOutType(JSClass jsclass)
  {
    return isCursorColumnType(jsclass) || isCursorType(jsclass);
  }

  public boolean isHostItemInType(JSClass jsclass)
  {
    return isCursorColumnType(jsclass);
  }

  public boolean isNumeric(JSClass jsclass)
  {
    // BigDecimal is numeric whatever code the map gives it.
    return jsclass != null && (jsclass.equals(JSClass.BigDecimal_TYPE) || isNumericSQLType(m_javaToSQL.mapType(jsclass)));
  }

  public boolean isNumeric(int sqlType, String typeName)
  {
    return isNumericSQLType(sqlType);
  }

  /** @return true if a variable of this type can hold SQL NULL. */
  public boolean isNullable(JSClass jsclass)
  {
    return jsclass != null && !jsclass.isPrimitive();
  }

  /**
   * @return true if every value of a column of the SQL type with the given precision and scale
   *         fits the Java type.
   */
  public boolean noLossOfPrecisionOnOutput(int sqlType, String typeName, int precision, int scale, JSClass jsclass)
  {
    // jsclass must not be null.
    if (jsclass.equals(JSClass.BigDecimal_TYPE))
      return true;
    boolean isFloat = jsclass.equals(JSClass.float_TYPE) || jsclass.equals(JSClass.Float_TYPE);
    boolean isDouble = jsclass.equals(JSClass.double_TYPE) || jsclass.equals(JSClass.Double_TYPE);
    // REAL fits a float or a double, FLOAT and DOUBLE only a double, and BIT and BOOLEAN every
    // Java type.
    switch (sqlType)
    {
      case Types.REAL:
        return isFloat || isDouble;
      case Types.FLOAT:
      case Types.DOUBLE:
        return isDouble;
      case Types.BIT:
      case Types.BOOLEAN:
        return true;
    }
    int digits;
    // Digits is the largest count of decimal digits that always fits: long holds every 18-digit
    // value but not every 19-digit one (max 9223372036854775807), int 9, short 4, byte 2, and
    // double and float keep about 15 and 6.
    if (isDouble)
      digits = 15;
    else if (isFloat)
      digits = 6;
    else
    {
      // Any fraction would be cut off in an integral type; float and double skip this test and
      // only compare precision.
      if (scale > 0)
        return false;
      if (jsclass.equals(JSClass.long_TYPE) || jsclass.equals(JSClass.Long_TYPE))
        digits = 18;
      else if (jsclass.equals(JSClass.int_TYPE) || jsclass.equals(JSClass.Integer_TYPE))
        digits = 9;
      else if (jsclass.equals(JSClass.short_TYPE) || jsclass.equals(JSClass.Short_TYPE))
        digits = 4;
      else if (jsclass.equals(JSClass.byte_TYPE) || jsclass.equals(JSClass.Byte_TYPE))
        digits = 2;
      else
        return true;
    }
    // a precision of 0 is not known
    return precision > 0 && precision <= digits;
  }

  public static boolean isStringOrObject(JSClass jsclass)
  {
    return jsclass.equals(JSClass.String_TYPE) || jsclass.equals(JSClass.Object_TYPE);
  }

  public static boolean isDateTime(JSClass jsclass)
  {
    return jsclass.equals(JSClass.Date_TYPE) || jsclass.equals(JSClass.Time_TYPE)
      || jsclass.equals(JSClass.Timestamp_TYPE);
  }

  /** @return the Java type as the messages name it. */
  public String printJavaType(JSClass jsclass)
  {
    return (jsclass == null) ? "null" : jsclass.toString();
  }

  //-----------------------------------------------------------
  // SQL types
  //-----------------------------------------------------------

  /** @return the name of an SQL type, for messages. */
  public String fullTypeName(int sqlType, String typeName)
  {
    // For user-defined and vendor kinds, the given name says more than the generic JDBC name.
    if (typeName != null && typeName.length() > 0
        && (sqlType == Types.STRUCT || sqlType == Types.REF || sqlType == Types.ARRAY
            || sqlType == Types.DISTINCT || sqlType == Types.JAVA_OBJECT || sqlType == Types.OTHER))
      return typeName;
    try
    {
      // JDBCType.valueOf throws for codes it does not know; those fall back to typeName, else to
      // the number itself.
      return JDBCType.valueOf(sqlType).getName();
    }
    catch (IllegalArgumentException e)
    {
      return (typeName != null && typeName.length() > 0) ? typeName : String.valueOf(sqlType);
    }
  }

  /** @return the name with which a variable of the SQL type is declared. */
  public String declareTypeName(int sqlType, String typeName)
  {
    return fullTypeName(sqlType, typeName);
  }

  /**
   * @return true if a column of the SQL type can be read into the Java type, as the JDBC
   *         getter table allows.
   * @exception IllegalArgumentException the Java type is not a JDBC type
   */
  public boolean isCompatible(int sqlType, String typeName, JSClass jsclass)
  {
    // Object is tested first, so it never reaches the exception below.
    if (jsclass.equals(JSClass.Object_TYPE))
      return true;
    // Callers must check the type first, since a non-JDBC type throws instead of giving false.
    if (!isCursorColumnType(jsclass))
      throw new IllegalArgumentException("TypeProperties.isCompatible(): " + jsclass + " is not a JDBC type");
    boolean chr = isCharacterSQLType(sqlType);
    if (jsclass.equals(JSClass.String_TYPE))
      return chr || isNumericSQLType(sqlType) || isDateTimeSQLType(sqlType) || isBinarySQLType(sqlType)
        || sqlType == Types.BIT || sqlType == Types.BOOLEAN;
    // Numeric and boolean types can also be read from character and BIT/BOOLEAN columns.
    if (isNumeric(jsclass) || jsclass.equals(JSClass.boolean_TYPE) || jsclass.equals(JSClass.Boolean_TYPE))
      return chr || isNumericSQLType(sqlType) || sqlType == Types.BIT || sqlType == Types.BOOLEAN;
    if (jsclass.equals(JSClass.bytearray_TYPE) || jsclass.equals(JSClass.BinaryStream_TYPE))
      return isBinarySQLType(sqlType);
    if (jsclass.equals(JSClass.AsciiStream_TYPE) || jsclass.equals(JSClass.UnicodeStream_TYPE)
        || jsclass.equals(JSClass.CharacterStream_TYPE))
      return chr || isBinarySQLType(sqlType);
    if (jsclass.equals(JSClass.Date_TYPE))
      return chr || sqlType == Types.DATE || sqlType == Types.TIMESTAMP;
    if (jsclass.equals(JSClass.Time_TYPE))
      return chr || sqlType == Types.TIME || sqlType == Types.TIMESTAMP;
    if (jsclass.equals(JSClass.Timestamp_TYPE))
      return chr || isDateTimeSQLType(sqlType);
    // Any other type must map to exactly this code.
    return m_javaToSQL.mapType(jsclass) == sqlType;
  }

  /**
   * @return the java.sql.Types code with which a value of the Java type is bound: OTHER for
   *         Object
   * @exception IllegalArgumentException the Java type has no JDBC mapping
   */
  public short getCompatibleSQLTypeCode(JSClass jsclass)
  {
    int code = m_javaToSQL.mapType(jsclass);
    // java.sql.Types codes fit in a short.
    if (code != Types.OTHER)
      return (short) code;
    if (jsclass.equals(JSClass.AsciiStream_TYPE) || jsclass.equals(JSClass.UnicodeStream_TYPE)
        || jsclass.equals(JSClass.CharacterStream_TYPE))
      return Types.LONGVARCHAR;
    if (jsclass.equals(JSClass.BinaryStream_TYPE))
      return Types.LONGVARBINARY;
    if (jsclass.equals(JSClass.Object_TYPE))
      return Types.OTHER;
    throw new IllegalArgumentException("TypeProperties.getCompatibleSQLTypeCode(): No SQL type available for matching " + jsclass);
  }

  /** @return the SQL type name of a user-defined type from the type map, or null. */
  public String getCompatibleSQLTypeName(JSClass jsclass, int sqlType)
  {
    TypeMap map = getTypeMap();
    if (map == null)
      return null;
    Integer kind = map.getSQLKind(jsclass);
    // The map's name is used only when its kind equals the code, e.g. a STRUCT entry gives null
    // for OTHER.
    if (kind == null || kind.intValue() != sqlType)
      return null;
    return map.getSQLType(jsclass);
  }

  /** Binds SQL NULL of the type that the Java type maps to. */
  public void bindNull(JSClass jsclass, int i, PreparedStatement stm) throws SQLException
  {
    short code = getCompatibleSQLTypeCode(jsclass);
    String name = getCompatibleSQLTypeName(jsclass, code);
    // User-defined types get the name from the type map; the rest are bound by code alone.
    if (name == null)
      stm.setNull(i, code);
    else
      stm.setNull(i, code, name);
  }

  /**
   * Chooses among the signatures of a stored procedure or function.
   * @return the indexes of the candidates whose parameters take the arguments: those with the
   *         same types if there are any, else those of convertible types
   */
  public int[] resolveSQLSignature(int[] argTypes, String[] argTypeNames, int[][] candTypes, String[][] candTypeNames)
  {
    Vector result = new Vector();
    // Pass 2 only runs if pass 1 found nothing, so exact matches hide merely convertible ones. For
    // example, with args {SMALLINT} and candidates {{INTEGER},{DECIMAL}}, pass 1 finds none and
    // pass 2 gives [0,1]. An empty array means no candidate fits.
    for (int pass = 1; pass <= 2 && result.size() == 0; pass++)
    {
      for (int i = 0; i < candTypes.length; i++)
      {
        // Candidates with a different parameter count never match.
        if (candTypes[i].length != argTypes.length)
          continue;
        boolean match = true;
        for (int j = 0; j < argTypes.length && match; j++)
        {
          int a = argTypes[j];
          int c = candTypes[i][j];
          // An argument of type OTHER or NULL matches any parameter in both passes.
          match = a == c || a == Types.OTHER || a == Types.NULL
            || (pass == 2 && ((isNumericSQLType(a) && isNumericSQLType(c))
                              || (isCharacterSQLType(a) && isCharacterSQLType(c))
                              || (isBinarySQLType(a) && isBinarySQLType(c))
                              || (isDateTimeSQLType(a) && isDateTimeSQLType(c))));
        }
        if (match)
          result.addElement(Integer.valueOf(i));
      }
    }
    int[] r = new int[result.size()];
    for (int i = 0; i < r.length; i++)
      r[i] = ((Integer) result.elementAt(i)).intValue();
    return r;
  }

  private static boolean isStreamType(JSClass jsclass)
  {
    return jsclass.equals(JSClass.AsciiStream_TYPE) || jsclass.equals(JSClass.BinaryStream_TYPE)
      || jsclass.equals(JSClass.UnicodeStream_TYPE) || jsclass.equals(JSClass.CharacterStream_TYPE);
  }

  private static boolean isNumericSQLType(int t)
  {
    return t == Types.TINYINT || t == Types.SMALLINT || t == Types.INTEGER || t == Types.BIGINT
      || t == Types.REAL || t == Types.FLOAT || t == Types.DOUBLE || t == Types.DECIMAL
      || t == Types.NUMERIC;
  }

  private static boolean isCharacterSQLType(int t)
  {
    return t == Types.CHAR || t == Types.VARCHAR || t == Types.LONGVARCHAR || t == Types.NCHAR
      || t == Types.NVARCHAR || t == Types.LONGNVARCHAR;
  }

  private static boolean isBinarySQLType(int t)
  {
    return t == Types.BINARY || t == Types.VARBINARY || t == Types.LONGVARBINARY;
  }

  private static boolean isDateTimeSQLType(int t)
  {
    return t == Types.DATE || t == Types.TIME || t == Types.TIMESTAMP;
  }
}
