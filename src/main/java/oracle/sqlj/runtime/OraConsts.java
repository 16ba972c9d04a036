package oracle.sqlj.runtime;

/**
 * The Oracle type codes of an Oracle customization (OraTypeInfo.getOracleCode): the way a
 * parameter or column of each Java type is bound and fetched by the Oracle JDBC driver.
 */
public interface OraConsts
{
  /**
   * These codes are saved in each serialized OraTypeInfo, so existing codes must keep their
   * numbers and new ones go at the end. No code may be -1, which OraCustomization uses for "no
   * Oracle type".
   */
  public static final int ORA_JDBC         = 0;  // standard JDBC binding, with a size
  public static final int ORA_NUMBER       = 1;  // oracle.sql.NUMBER
  public static final int ORA_CHAR         = 2;  // oracle.sql.CHAR
  public static final int ORA_RAW          = 3;  // oracle.sql.RAW
  public static final int ORA_DATE         = 4;  // oracle.sql.DATE
  public static final int ORA_ROWID        = 5;  // oracle.sql.ROWID
  public static final int ORA_BLOB         = 6;  // oracle.sql.BLOB
  public static final int ORA_CLOB         = 7;  // oracle.sql.CLOB
  public static final int ORA_BFILE        = 8;  // oracle.sql.BFILE
  public static final int ORA_STRUCT       = 9;  // oracle.sql.STRUCT
  public static final int ORA_REF          = 10; // oracle.sql.REF
  public static final int ORA_ARRAY        = 11; // oracle.sql.ARRAY
  public static final int ORA_CURSOR       = 12; // java.sql.ResultSet as a REF CURSOR
  public static final int ORA_ITERATOR     = 13; // an iterator as a REF CURSOR
  public static final int ORA_NCHAR_ASCII_STREAM     = 14; // NcharAsciiStream
  public static final int ORA_NCHAR_CHARACTER_STREAM = 15; // NcharCharacterStream
  public static final int ORA_NCHAR_UNICODE_STREAM   = 16; // NcharUnicodeStream
  public static final int ORA_NCHAR        = 17; // oracle.sql.NCHAR
  public static final int ORA_NSTRING      = 18; // oracle.sql.NString, or a String as NCHAR
  public static final int ORA_TIMESTAMP    = 19; // oracle.sql.TIMESTAMP
  public static final int ORA_TIMESTAMPTZ  = 20; // oracle.sql.TIMESTAMPTZ
  public static final int ORA_TIMESTAMPLTZ = 21; // oracle.sql.TIMESTAMPLTZ
  public static final int ORA_CUSTOM_DATUM = 22; // oracle.sql.CustomDatum
  /**
   * Only set with the Cfixedchar option, and only for IN String parameters. OraCustomization binds
   * it with setFixedCHAR.
   */
  public static final int ORA_FIXED_CHAR   = 23; // a String IN parameter bound as fixed CHAR
  /**
   * Not from the type customizers: OraCustomization binds the ROWID read from column 1 of the
   * iterator's result set in place of the iterator.
   */
  public static final int ORA_FOR_UPDATE_ROWID = 24; // the ROWID of a ForUpdate iterator (WHERE CURRENT OF)
}
