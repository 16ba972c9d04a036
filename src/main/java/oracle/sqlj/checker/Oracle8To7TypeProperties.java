/*
 * Extends the Oracle7 type rules so the SQL checker also accepts Oracle8 Java types when it judges
 * host items, cursor columns and SQL-to-Java compatibility: the oracle.sql wrappers, ROWID, NCHAR
 * streams, character streams and custom-datum classes. Most checks compare the JSClass name string
 * against fixed class names, then fall back to the superclass. A custom-datum class is first
 * reduced to the oracle.sql name that matches its typecode. getCustomDatum is the shared lookup,
 * and it caches one result per JSClass in customTypes. The Oracle7-only driver rowid class is
 * rejected, or given no SQL type, in every path that tests it.
 */
package oracle.sqlj.checker;

import java.sql.Connection;
import java.sql.Types;
import java.util.Hashtable;

import sqlj.framework.JSClass;
import sqlj.framework.checker.TypeMap;

/**
 * This class describes properties and correspondances
 * between Java types and Oracle SQL types.
 */

public class Oracle8To7TypeProperties
        extends Oracle7TypeProperties {

        static final int SQL_DATE_TYPECODE = 91;	// java.sql.Types.DATE
        static final int SQL_RAW_TYPECODE = -2;		// java.sql.Types.BINARY

@Override
protected boolean isRowid(String aStr) {
        // Only this exact name matches; equals is called on aStr, so a null argument throws
        // NullPointerException.
        return aStr.equals("oracle.sql.ROWID");
}

protected boolean isSQLNumber(String aStr) {
        return aStr.equals("oracle.sql.NUMBER");
}

protected boolean isSQLDate(String aStr) {
        return aStr.equals("oracle.sql.DATE");
}

protected boolean isSQLChar(String aStr) {
        // The CHAR, NCHAR and NString wrappers all count as character types.
        return aStr.equals("oracle.sql.CHAR") ||
               aStr.equals("oracle.sql.NCHAR") ||
               aStr.equals("oracle.sql.NString");
}

protected boolean isSQLRaw(String aStr) {
        return (aStr.equals("oracle.sql.RAW"));
}

protected boolean isNcharStream(String aStr) {
        return (aStr.equals("oracle.sqlj.runtime.NcharAsciiStream") ||
                aStr.equals("oracle.sqlj.runtime.NcharCharacterStream") ||
                aStr.equals("oracle.sqlj.runtime.NcharUnicodeStream"));
}

protected boolean isCharacterStream(String aStr) {
        return (aStr.equals("sqlj.runtime.CharacterStream"));
}

public Oracle8To7TypeProperties(Connection conn) {
	// The connection is handed straight to the superclass; the no-argument form passes null.
	super(conn);
}

public Oracle8To7TypeProperties() {
	this(null);
}

@Override
protected boolean isSupportedDBVersion(String dbVersion) {
        // Upper-casing makes the prefix test case-insensitive: "Oracle8 Enterprise" becomes
        // "ORACLE8 ENTERPRISE" and is accepted, while "Oracle9" is not.
        String normalizedVersion = dbVersion.toUpperCase();
	return (normalizedVersion.startsWith("ORACLE7") ||
                normalizedVersion.startsWith("ORACLE8"));
}

/**
 * Only the old driver rowid class counts; the oracle.sql.ROWID class is handled by isRowid
 * instead.
 */
protected boolean isOracle7Only(String tname) {
        return (tname.equals("oracle.jdbc.driver.OracleRowid"));
}

protected boolean isOracleSqlName(String aStr) {
        // Covers NUMBER, DATE, the character family and RAW but not ROWID, which callers test
        // separately through isRowid.
        return isSQLNumber(aStr) ||
                isSQLDate(aStr) ||
                isSQLChar(aStr) ||
                isSQLRaw(aStr);
}

// Tells if JSClass is a weak type
protected boolean isWeak(String aStr) {
        // Always false here, so the isWeak tests in the checks below never match in this class.
        return false;
}

// Tells if JSClass is a weak type
protected boolean isWeak(JSClass anItem) {
        return isWeak(anItem.toString());
}

/**
 * Keyed by JSClass; each value is either an OracleOTTCustomDatum descriptor or the notCustomType
 * marker.
 */
private Hashtable customTypes = new Hashtable();
/**
 * Hashtable cannot hold null values, so this distinct object records a negative lookup; it is
 * recognised by identity, not by its value.
 */
private Boolean notCustomType = new Boolean(false); // different from NULL

// Given a JSClass, returns, if appropriate, an OracleOTTCustomDatum describing it
// If it finds one, but that is also supported by the typemap,
// returns null because the typemap will be used
protected OracleOTTCustomDatum getCustomDatum(JSClass type) {
        // A null here means the type has not been looked up yet.
        Object od = customTypes.get(type);
        if (od == null) {
                TypeMap typeMap = getTypeMap();
                // The descriptor factory is consulted only when there is no type map or the map
                // gives no SQL kind; otherwise od stays null and the type is cached as not custom.
                if (typeMap == null || typeMap.getSQLKind(type) == null)
                        od = OracleOTTCustomDatum.getDescriptor(type,
                                              getErrorLog(), this);
                if (od == null) {
                        // Negative results are cached too, so each type reaches the factory at
                        // most once.
                        customTypes.put(type, notCustomType);
                        return null;
                }
                else {
                        customTypes.put(type, od);
                        return (OracleOTTCustomDatum)od;
                }
        }
        // Reference comparison with the marker separates a cached "not custom" from a real
        // descriptor.
        if (od == notCustomType) return null;
        else return (OracleOTTCustomDatum)od;
}

// Given a typecode, says if it is a typecode specifying a CUSTOM_DATUM
protected boolean isCustomDatumType(int typecode) {
        // True for ROWID, NUMERIC, the DATE code 91, CHAR and the RAW code -2; these are the same
        // five codes isCompatible2 maps to oracle.sql names. Types.VARCHAR, for example, gives
        // false.
        return (typecode == Types.ROWID) ||
          (typecode == Types.NUMERIC) ||
          (typecode == SQL_DATE_TYPECODE) ||
          (typecode == Types.CHAR) ||
          (typecode == SQL_RAW_TYPECODE);
}

// Given a JSClass, says if it is a CUSTOM_DATUM type
protected boolean isCustomDatum(JSClass type) {
        // Goes through the cache, so repeated checks of one type are cheap.
        return getCustomDatum(type) != null;
}

// Given a JSClass, returns the typecode of the CUSTOM_DATUM it identifies
protected int getCustomTypecode(JSClass type) {
        OracleOTTCustomDatum od = getCustomDatum(type);
        // Precondition: type must be a custom datum, or od is null and this throws
        // NullPointerException; every caller here checks isCustomDatum first.
        return od.getTypecode();
}

// The OracleRowid class is Oracle7-only. In Oracle8 mode, we don't recognize it
@Override
public boolean isCursorColumnType(JSClass item) {
        String item_type = item.toString();
        // Only the superclass result is filtered by isOracle7Only; each later test is ORed on its
        // own. An OracleRowid item therefore fails unless one of the later tests matches it, and
        // none of them match that name.
        return (
                super.isCursorColumnType(item) &&
                !isOracle7Only(item_type)) ||
                isRowid(item_type) ||
                isOracleSqlName(item_type) ||
                isWeak(item_type) ||
                isCustomDatum(item) ||
                isNcharStream(item_type) ||
                isCharacterStream(item_type);
}

// Rule for host Item as OUT parameter
@Override
public boolean isHostItemOutType(JSClass type) {
        // A ResultSet is always allowed as OUT; any other type must be a cursor column type.
        return (!isWeak(type) &&
                (type==JSClass.ResultSet_TYPE || isCursorColumnType(type)));
}

// Rule for host Item as IN parameter
@Override
public boolean isHostItemInType(JSClass type) {
        // Cursor types are excluded as IN parameters even when they pass the column-type test.
        return !isCursorType(type) && isCursorColumnType(type);
}

// Return a name best suited for declaring the specified type
@Override
public String declareTypeName(int typecode, String typename) {
        if (typecode == SQL_RAW_TYPECODE) {
                // RAW columns are declared with a fixed length of 250; every other code goes to
                // the superclass.
                return "RAW(250)";
        }
        return super.declareTypeName(typecode,typename);
}

// Given a type code, return a fully fledged type name
@Override
public String fullTypeName(int typecode, String typename) {
        // Types.DATE is also 91, so the DATE case covers the JDBC date code as well.
        switch (typecode) {

        case SQL_RAW_TYPECODE:
                return "RAW";

        case SQL_DATE_TYPECODE:
                return "DATE";

        default:
                return super.fullTypeName(typecode,typename);
        }
}

@Override
public boolean isNumeric(JSClass item) {
        String item_type = item.toString();
        // An oracle.sql.NUMBER, or a custom datum whose typecode is NUMERIC, is numeric before the
        // superclass is asked.
        if (isSQLNumber(item_type)) return true;
        if (isCustomDatum(item) && getCustomTypecode(item) == Types.NUMERIC) {
                return true;
        }
        return super.isNumeric(item);
}

@Override
public boolean noLossOfPrecisionOnOutput(int sqlType, String typename, int precision, int scale,
JSClass jtype) {
        String jtype_name = jtype.toString();
        // These NUMBER-backed types are treated as lossless whatever precision and scale are
        // given.
        if (isSQLNumber(jtype_name)) return true;
        if (isCustomDatum(jtype) && getCustomTypecode(jtype) == Types.NUMERIC) {
                return true;
        }
        return super.noLossOfPrecisionOnOutput(sqlType,typename,precision,scale,jtype);
}

             // Relation SQL Javatype compatible
             @Override
             public boolean isCompatible(int sqltype, String typename, JSClass javatype) {
                     try {
                             // The catch rethrows the same exception, so the result and any
                             // exception are exactly those of isCompatible2.
                             return isCompatible2(sqltype, typename, javatype);
                     } catch (IllegalArgumentException ex) {
                     throw ex;
                     }
                 }

             private boolean isCompatible2(int sqltype, String typename, JSClass javatype) {

                     String t_javatype = javatype.toString();

                     // Simplify the types before proceeding
                     if (isCustomDatum(javatype)) {
                             int typecode = getCustomTypecode(javatype);
                             // Get the predefined type name for that identifier
                             if (typecode == Types.NUMERIC) {
                                     t_javatype = "oracle.sql.NUMBER";
                             } else if (typecode == SQL_DATE_TYPECODE) {
                                     t_javatype = "oracle.sql.DATE";
                             } else if (typecode == Types.CHAR) {
                                     t_javatype = "oracle.sql.CHAR";
                             } else if (typecode == SQL_RAW_TYPECODE) {
                                     t_javatype = "oracle.sql.RAW";
                             } else if (typecode == Types.ROWID) {
                                     t_javatype = "oracle.sql.ROWID";
                             }
                     }

                     // Check for Oracle7-only first
                     if (isOracle7Only(t_javatype)) {
                             return false;
                     }

                     // Each group returns true on a match and otherwise breaks to the superclass
                     // call at the end, which receives the original javatype, not t_javatype.
                     // Example: sqltype NUMERIC with a custom datum of typecode NUMERIC becomes
                     // oracle.sql.NUMBER and returns true.
                     switch(sqltype) {

                     // -2 is the value of Types.BINARY, so this group covers all binary column
                     // types.
                     case SQL_RAW_TYPECODE:
                     case Types.VARBINARY:
                     case Types.LONGVARBINARY:
                             if (isSQLRaw(t_javatype)) {
                                     return true; }
                             break;

                     case Types.CHAR	:
                     case Types.VARCHAR	:
                     case Types.LONGVARCHAR :
                     // A ROWID column accepts the character wrappers and streams as well as the
                     // ROWID class.
                     case Types.ROWID :
                         if (isSQLChar(t_javatype) || isRowid(t_javatype) ||
                             isNcharStream(t_javatype) ||
                             isCharacterStream(t_javatype)) {
                             return true;
                         }
                         break;

                     case Types.BIT	:
                     case Types.NUMERIC	:
                     case Types.TINYINT	:
                     case Types.SMALLINT	:
                     case Types.INTEGER :
                     case Types.BIGINT :
                     case Types.DECIMAL :
                     case Types.REAL	:
                     case Types.FLOAT	:
                     case Types.DOUBLE	:
                             if (isSQLNumber(t_javatype)) {
                                     return true;
                             }
                             break;

                     // Types.DATE has the same value as SQL_DATE_TYPECODE.
                     case Types.DATE :
                     case Types.TIME :
                     case Types.TIMESTAMP :
                             if (isSQLDate(t_javatype)) {
                                     return true;
                             }
                             break;
                     default :
                             return super.isCompatible(sqltype, typename, javatype);
                     }
                     return super.isCompatible(sqltype, typename, javatype);
             }		// end of isCompatible java/JDBC

             @Override
             public boolean isNullable(JSClass item) {
                     // Custom datums are always nullable; the oracle.sql wrappers and streams are
                     // too, being object types.
                     if (isCustomDatum(item)) return true;
                     String item_type = item.toString();
                     return(
                            isSQLNumber(item_type) ||
                            isSQLDate(item_type) ||
                            isSQLChar(item_type) ||
                            isSQLRaw(item_type) ||
                            isNcharStream(item_type) ||
                            isCharacterStream(item_type)) ||
                         super.isNullable(item);
             }

             @Override
             public short getCompatibleSQLTypeCode(JSClass item) {
                     // Custom datums are checked before the Oracle7-only test and return their own
                     // typecode as a short.
                     if (isCustomDatum(item)) return (short)getCustomTypecode(item);
                     String item_type = item.toString();
                     if (isOracle7Only(item_type)) {
                             throw new IllegalArgumentException(
                                  "Oracle8TypeProperties.getCompatibleSQLTypeCode(): "+
                             "No SQL type available for matching " + item_type);
                     }

                     // Check super first
                     try {
                             // The superclass wins unless it gives Types.OTHER; its
                             // IllegalArgumentException is ignored so the Oracle8 names below
                             // still get a chance.
                             short code = super.getCompatibleSQLTypeCode(item);
                             if (code != Types.OTHER) return code;
                     }
                     catch (IllegalArgumentException ex) { }
                     // Tests run in a fixed order, but each name matches only one test, so the
                     // order does not change the result; NCHAR and character streams map to CHAR.
                     if (isRowid(item_type)) {
                             return Types.ROWID;
                     }

                     if (isSQLRaw(item_type)) {
                             return SQL_RAW_TYPECODE;
                     }
                     if (isSQLChar(item_type)) {
                             return Types.CHAR;
                     }
                     if (isSQLNumber(item_type)) {
                             return Types.NUMERIC;
                     }
                     if (isSQLDate(item_type)) {
                             return SQL_DATE_TYPECODE;
                     }
                     if (isNcharStream(item_type)) {
                             return Types.CHAR;
                     }
                     if (isCharacterStream(item_type)) {
                             return Types.CHAR;
                     }
                     // Reached only when neither the superclass nor any Oracle8 name gives a code.
                     throw new IllegalArgumentException(
                             "Oracle8To7TypeProperties.getCompatibleSQLTypeCode(): "+
                             "No SQL type available for matching "+item.toString());
             }		// end of getCompatibleSQLTypeCode

             @Override
             public String getCompatibleSQLTypeName(JSClass item ,
                                                    int typecode ) {
                     // Custom datums and the Oracle7-only class get no name; any exception from
                     // the superclass is also turned into null.
                     if (isCustomDatum(item)) return null;
                     if (isOracle7Only(item.toString())) {
                             return null;
                     } else {
                             try {
                                     return super.getCompatibleSQLTypeName(item,typecode);
                             }
                             catch (Exception ex) {
                                     return null;
                             }
                     }
             }

             @Override
             protected String getSQLTypeDeclaration(JSClass item) {
                     String t = item.toString();
                     // Oracle7-only types fail here, before the custom-datum check, unlike
                     // getCompatibleSQLTypeCode.
                     if (isOracle7Only(t)) {
                             throw new IllegalArgumentException(
                               "OracleType8To7Properties.getSQLTypeDeclaration(): invalid Java type for mapping to Oracle SQL: " + item);
                     }
                     if (isCustomDatum(item)) {
                             // fullTypeName is called with a null typename: RAW gives "RAW" (no
                             // length, unlike the "RAW(250)" below), DATE gives "DATE", and other
                             // codes go to the superclass.
                             return fullTypeName(getCustomTypecode(item),null);
                     }
                     String decl = null;
                     try {
                             // A superclass exception and a null result both fall through to the
                             // Oracle8 name checks.
                             decl = super.getSQLTypeDeclaration(item);
                             if (decl != null) {
                                     return decl;
                             }
                     }
                     catch (Exception e) {}
                     // Each Oracle8 name maps to a fixed declaration; the streams are declared as
                     // CHAR.
                     if (isSQLNumber(t)) return "NUMBER";
                     if (isSQLDate(t)) return "DATE";
                     if (isSQLChar(t)) return "CHAR";
                     if (isSQLRaw(t)) return "RAW(250)";
                     if (isRowid(t)) return "ROWID";
                     if (isWeak(t)) return "<UNTYPABLE>";
                     if (isNcharStream(t)) return "CHAR";
                     if (isCharacterStream(t)) return "CHAR";
                     // No superclass declaration and no known Oracle8 name, so the type cannot be
                     // mapped.
                     throw new IllegalArgumentException(
                             "OracleType8To7Properties.getSQLTypeDeclaration(): invalid Java type for mapping to Oracle SQL: "+item);
             }
}
