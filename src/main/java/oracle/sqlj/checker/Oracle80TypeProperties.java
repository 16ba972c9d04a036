/*
 * Narrows Oracle8TypeProperties: the ROWID and LOB tests compare exact class names, and every
 * SQL-name and custom-datum predicate returns false, so those Java classes are not recognized.
 * BLOB and CLOB get fixed type codes in place of the inherited ones. Both constructors pass the
 * connection, which may be null, up to TypeProperties.
 */
package oracle.sqlj.checker;

import java.sql.Connection;

import sqlj.framework.JSClass;

public class Oracle80TypeProperties extends Oracle8TypeProperties
{
  public Oracle80TypeProperties(Connection conn)
  {
    super(conn);
  }

  public Oracle80TypeProperties() {
    this(null);  
  }

  // LOBs
  public boolean isRowid(String str)         { return str.equals("oracle.sql.ROWID"); }
  /**
   * Exact, case-sensitive class-name tests, so a subclass of one of these classes does not match.
   */
  public boolean isBlob(String str)          { return str.equals("oracle.sql.BLOB"); }
  public boolean isClob(String str)          { return str.equals("oracle.sql.CLOB"); }
  public boolean isBfile(String str)         { return str.equals("oracle.sql.BFILE"); }

  // Not allowed as parameter types:
  protected boolean isOracle7Only(String str)   { return false; }

  // Inherits SQL92 oracle types...

  //-----------------------------------------------------------
  // Type Mapping (service for translator/checker)
  //-----------------------------------------------------------

  protected boolean isOracleSqlName(String str) { return false; }

  /**
   * Every predicate in this group answers false for any input.
   */
  protected boolean isWeakType(JSClass jsclass) { return false; }
  protected boolean isCustomDatum(JSClass jsclass) { return false; }
  protected boolean isSQLNumber(String str)     { return false; }
  protected boolean isSQLDate(String str)       { return false; }
  protected boolean isSQLChar(String str)       { return false; }
  protected boolean isSQLRaw(String str)        { return false; }
  protected boolean isSQLStruct(String str)     { return false; }
  protected boolean isSQLRef(String str)        { return false; }
  protected boolean isSQLArray(String str)      { return false; }

  //-----------------------------------------------------------
  // Parse-time support
  //-----------------------------------------------------------

  protected int getBLOBCode() { return -11;}
  /**
   * Together with getBLOBCode, this gives fixed codes that replace the parent's values, so BLOB
   * and CLOB kinds are no longer INVALID_TYPECODE.
   */
  protected int getCLOBCode() { return -12; }

}
