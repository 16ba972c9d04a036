/*
 * Extends the Oracle7 type rules with the Oracle8 classes by matching a JSClass's toString()
 * against fixed class names. oracle8Code turns such a class into a type code, and the public
 * checks (isCursorColumnType, isNullable, isCompatible) consult it first and fall back to the
 * superclass. getCompatibleSQLTypeCode works the other way round: it asks the superclass first and
 * uses the Oracle8 code only when the superclass throws. The protected get...Code methods supply
 * the codes that oracle8Code and isCompatible compare against.
 */
package oracle.sqlj.checker;

import java.sql.Connection;
import java.sql.Types;

import sqlj.framework.JSClass;

/**
 * Type properties for Oracle8 and later databases and drivers: on top of the Oracle7 and
 * oracle.sql scalar types, LOBs (BLOB, CLOB, BFILE), object types (STRUCT, REF, ARRAY, OPAQUE and
 * the JDBC 2 interfaces), the untyped ("weak") oracle.sql classes and the TIMESTAMP types.
 */
public class Oracle8TypeProperties extends Oracle8To7TypeProperties
{
  /**
   * These are compile-time constants because isCustomDatumType and fullTypeName use them as case
   * labels.
   */
  static final int SQL_BFILE_TYPECODE = -13;
  static final int SQL_OPAQUE_TYPECODE = 2007;
  static final int SQL_PLSQL_INDEX_TABLE_TYPECODE = -14;
  static final int SQL_TIMESTAMPTZ_TYPECODE = -101;
  static final int SQL_TIMESTAMPLTZ_TYPECODE = -102;

  public Oracle8TypeProperties(Connection conn)
  {
    super(conn);
  }

  public Oracle8TypeProperties()
  {
    this(null);
  }

  /** Any Oracle database release. */
  protected boolean isSupportedDBVersion(String version)
  {
    // Upper-casing makes the prefix test case-insensitive; version must not be null.
    String v = version.toUpperCase();
    return v.startsWith("ORACLE") || v.startsWith("PERSONAL ORACLE");
  }

  //-----------------------------------------------------------
  // The Oracle8 classes
  //-----------------------------------------------------------

  public boolean isBlob(String str)  { return str.equals("oracle.sql.BLOB") || str.equals("java.sql.Blob"); }
  /**
   * NCLOB is treated as CLOB, so it gets the CLOB code and the "CLOB" declaration.
   */
  public boolean isClob(String str)  { return str.equals("oracle.sql.CLOB") || str.equals("oracle.sql.NCLOB") || str.equals("java.sql.Clob"); }
  public boolean isBfile(String str) { return str.equals("oracle.sql.BFILE"); }

  protected boolean isSQLStruct(String str) { return str.equals("oracle.sql.STRUCT") || str.equals("java.sql.Struct"); }
  protected boolean isSQLRef(String str)    { return str.equals("oracle.sql.REF") || str.equals("java.sql.Ref"); }
  protected boolean isSQLArray(String str)  { return str.equals("oracle.sql.ARRAY") || str.equals("java.sql.Array"); }
  protected boolean isSQLOpaque(String str) { return str.equals("oracle.sql.OPAQUE"); }

  protected boolean isSQLTimestamp(String str)    { return str.equals("oracle.sql.TIMESTAMP"); }
  protected boolean isSQLTimestampTZ(String str)  { return str.equals("oracle.sql.TIMESTAMPTZ"); }
  protected boolean isSQLTimestampLTZ(String str) { return str.equals("oracle.sql.TIMESTAMPLTZ"); }

  /**
   * The untyped object classes: a value of them carries its SQL type name, so a host item of
   * them has no SQL type the translator can declare.
   */
  protected boolean isWeakType(JSClass jsclass)
  {
    // Only java.sql.Struct among the JDBC interfaces counts as weak; java.sql.Ref and
    // java.sql.Array do not.
    String s = jsclass.toString();
    return s.equals("oracle.sql.STRUCT") || s.equals("oracle.sql.REF") || s.equals("oracle.sql.ARRAY")
      || s.equals("oracle.sql.OPAQUE") || s.equals("java.sql.Struct");
  }

  protected boolean isWeak(JSClass jsclass)
  {
    return isWeakType(jsclass);
  }

  /** @return the java.sql.Types code of the Oracle8 classes, or 0. */
  private int oracle8Code(JSClass jsclass)
  {
    // The first match wins; for example, "java.sql.Array" passes isSQLArray and yields
    // getVARRAYCode(), which is Types.ARRAY.
    String s = jsclass.toString();
    if (isBlob(s)) return getBLOBCode();
    if (isClob(s)) return getCLOBCode();
    if (isBfile(s)) return SQL_BFILE_TYPECODE;
    if (isSQLStruct(s)) return getOBJECTCode();
    if (isSQLRef(s)) return getREFCode();
    if (isSQLArray(s)) return getVARRAYCode();
    if (isSQLOpaque(s) && isWeakType(jsclass)) return SQL_OPAQUE_TYPECODE;
    if (isSQLTimestamp(s)) return getTIMESTAMPCode();
    if (isSQLTimestampTZ(s)) return getTIMESTAMPTZCode();
    if (isSQLTimestampLTZ(s)) return getTIMESTAMPLTZCode();
    // 0 means the class is none of the Oracle8 classes; callers treat INVALID_TYPECODE the same
    // way.
    return 0;
  }

  /**
   * A custom datum class may also stand for the Oracle8 types: objects (2008 for SQLJ object
   * types), references, collections, LOBs, BFILEs, opaque types and the TIMESTAMP types.
   */
  protected boolean isCustomDatumType(int typecode)
  {
    // Types.TIMESTAMP is listed here so that timestamp classes qualify; any other code falls
    // through to the Oracle7 rule.
    switch (typecode)
    {
      case Types.STRUCT: case Types.ARRAY: case Types.REF: case Types.BLOB: case Types.CLOB:
      case SQL_BFILE_TYPECODE: case SQL_OPAQUE_TYPECODE: case 2008: case Types.TIMESTAMP:
      case SQL_TIMESTAMPTZ_TYPECODE: case SQL_TIMESTAMPLTZ_TYPECODE:
        return true;
    }
    return super.isCustomDatumType(typecode);
  }

  private boolean isOracle8Type(JSClass jsclass)
  {
    int code = oracle8Code(jsclass);
    return code != 0 && code != INVALID_TYPECODE;
  }

  //-----------------------------------------------------------
  // Interface to translator/checker
  //-----------------------------------------------------------

  public boolean isCursorColumnType(JSClass jsclass)
  {
    // The Oracle8 classes are also accepted as iterator column types and are nullable, in addition
    // to whatever the superclass allows.
    return isOracle8Type(jsclass) || super.isCursorColumnType(jsclass);
  }

  public boolean isNullable(JSClass jsclass)
  {
    return isOracle8Type(jsclass) || super.isNullable(jsclass);
  }

  public boolean isCompatible(int sqltype, String typename, JSClass jsclass)
  {
    int code = oracle8Code(jsclass);
    if (code != 0 && code != INVALID_TYPECODE)
    {
      // Any timestamp class accepts TIMESTAMP, DATE and both zoned codes; for example,
      // oracle.sql.TIMESTAMPTZ against a DATE column gives true.
      if (code == getTIMESTAMPCode() || code == getTIMESTAMPTZCode() || code == getTIMESTAMPLTZCode())
        return sqltype == Types.TIMESTAMP || sqltype == Types.DATE
          || sqltype == SQL_TIMESTAMPTZ_TYPECODE || sqltype == SQL_TIMESTAMPLTZ_TYPECODE;
      // Compared against Types.ARRAY itself, so a VARRAY or TABLE column matches even if
      // getVARRAYCode is overridden.
      if (code == getVARRAYCode())
        return sqltype == Types.ARRAY;
      // Every other Oracle8 class needs an exact match; for example, oracle.sql.BLOB is compatible
      // only with Types.BLOB.
      return sqltype == code;
    }
    return super.isCompatible(sqltype, typename, jsclass);
  }

  public short getCompatibleSQLTypeCode(JSClass jsclass)
  {
    try
    {
      // The superclass gets the first say, and the Oracle8 code is used only when it throws
      // IllegalArgumentException.
      return super.getCompatibleSQLTypeCode(jsclass);
    }
    catch (IllegalArgumentException e)
    {
      int code = oracle8Code(jsclass);
      // For a class that is not an Oracle8 class, the superclass's original exception is rethrown.
      if (code == 0 || code == INVALID_TYPECODE)
        throw e;
      // The codes used here fit in a short; for example, -101 stays -101.
      return (short) code;
    }
  }

  protected String getSQLTypeDeclaration(JSClass jsclass)
  {
    String s = jsclass.toString();
    // LOBs and timestamps are tested before the UNTYPABLE line because they are Oracle8 types too
    // and have a concrete declaration.
    if (isBlob(s)) return "BLOB";
    if (isClob(s)) return "CLOB";
    if (isBfile(s)) return "BFILE";
    if (isSQLTimestamp(s)) return "TIMESTAMP";
    if (isSQLTimestampTZ(s)) return "TIMESTAMP WITH TIME ZONE";
    if (isSQLTimestampLTZ(s)) return "TIMESTAMP WITH LOCAL TIME ZONE";
    // The STRUCT, REF, ARRAY and OPAQUE classes do not carry the SQL type name, so no declaration
    // can be written for them.
    if (isWeakType(jsclass) || isOracle8Type(jsclass)) return UNTYPABLE;
    return super.getSQLTypeDeclaration(jsclass);
  }

  public String fullTypeName(int typecode, String typename)
  {
    switch (typecode)
    {
      case SQL_BFILE_TYPECODE: return "BFILE";
      case SQL_PLSQL_INDEX_TABLE_TYPECODE: return "PL/SQL INDEX TABLE";
      case SQL_TIMESTAMPTZ_TYPECODE: return "TIMESTAMP WITH TIME ZONE";
      case SQL_TIMESTAMPLTZ_TYPECODE: return "TIMESTAMP WITH LOCAL TIME ZONE";
      // For OPAQUE, a given type name wins over the generic word.
      case SQL_OPAQUE_TYPECODE: return (typename == null) ? "OPAQUE" : typename;
      default: return super.fullTypeName(typecode, typename);
    }
  }

  //-----------------------------------------------------------
  // Type codes of the dictionary
  //-----------------------------------------------------------

  protected int getREFCode()          { return Types.REF; }
  /**
   * These are protected hooks that oracle8Code and isCompatible call, so overriding one changes
   * those results too; TABLE and VARRAY both report Types.ARRAY.
   */
  protected int getOBJECTCode()       { return Types.STRUCT; }
  protected int getPLSQLTABLECode()   { return SQL_PLSQL_INDEX_TABLE_TYPECODE; }
  protected int getTABLECode()        { return Types.ARRAY; }
  protected int getVARRAYCode()       { return Types.ARRAY; }
  protected int getBLOBCode()         { return Types.BLOB; }
  protected int getCLOBCode()         { return Types.CLOB; }
  protected int getTIMESTAMPCode()    { return Types.TIMESTAMP; }
  protected int getTIMESTAMPTZCode()  { return SQL_TIMESTAMPTZ_TYPECODE; }
  protected int getTIMESTAMPLTZCode() { return SQL_TIMESTAMPLTZ_TYPECODE; }

  protected boolean supportsTypeNames() { return true; }
}
