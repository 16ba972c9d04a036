/*
 * Answers type questions for a SQL translator and checker that targets an Oracle7 database through
 * JDBC. It decides which Java classes may be host items or cursor columns, which SQL type code and
 * name each class maps to, whether a SQL kind and a Java class are compatible, and which candidate
 * function signature fits the given argument types. Most queries try the TypeProperties superclass
 * first and fall back to vendor rules for ROWID, cursors and Serializable classes. Serializable
 * classes are resolved through the connection type map and then the global map, and
 * getStaticSerializableSqlTypecode may add to the global map as a side effect.
 */
package oracle.sqlj.checker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

import sqlj.framework.JSClass;
import sqlj.framework.JSField;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.checker.TypeMapImpl;
import sqlj.semantics.TypeProperties;

/**
 * Oracle7TypeProperties encapsulates the type properties for
 * Oracle7 with JDBC.
 */
public class Oracle7TypeProperties extends TypeProperties {
    
    /**
     * Marker that getSQLTypeDeclaration returns for java.lang.Object, which gets no fixed SQL
     * declaration here.
     */
    public static final String UNTYPABLE = "<UNTYPABLE>";
    /**
     * Sentinel that the get*Code getters below return for a category with no code at this level;
     * subclasses override the getters to supply real codes.
     */
    public static final int INVALID_TYPECODE = -876123;
  
    // ROWID flavors
    protected boolean isRowid(String str)         { return str.equals("oracle.sql.ROWID"); }
    
    /**
     * The connection goes straight to TypeProperties; the no-argument constructor passes null
     * here.
     */
    public Oracle7TypeProperties(Connection conn) {
        super(conn);
    }

    public Oracle7TypeProperties() {
        this(null);
    }

    /**
     * This flag and the two below are fixed to true, so unsupported types, incompatible types and
     * missing function signatures are all reported as errors.
     */
    public boolean errorOnUnsupportedTypes() { return true; }
    
    public boolean errorOnIncompatibleTypes() { return true; }
    
    public boolean errorOnMissingFunctionSignature() {
        return true;
    }
    
    //-----------------------------------------------------------
    // Keywords
    //-----------------------------------------------------------

    private Hashtable oracleSQLKeys = null;
    /**
     * One shared marker is stored as the value for every keyword, because lookups only test
     * whether a key is present.
     */
    private static Boolean isKey = new Boolean(true);
    
    public boolean isVendorKeyword(String token) {
        // The table is built lazily on the first call, once per instance. The lookup lowercases
        // the token, so "SELECT" and "select" both match, and a null token throws
        // NullPointerException.
        if (oracleSQLKeys == null) {
            String  __tmpKeywords[] = {
                "alter", "analyze", "associate", "audit", "call", "comment",
                "commit", "create", "deallocate", "delete", "diassociate", "drop",
                "explain", "grant", "insert", "lock", "merge", "noaudit", "rename",
                "revoke", "rollback", "savepoint", "select", "set", "storage",
                "truncate", "upsert", "update", "flashback", "declare", "begin", "cast"
            };
            
            oracleSQLKeys = new Hashtable();
            for (int i=0; i<__tmpKeywords.length; i++)
                oracleSQLKeys.put(__tmpKeywords[i], isKey);
        }    
        return (oracleSQLKeys.get(token.toLowerCase()) != null); 
    }
    
    /**
     * Returns false, so a token outside the vendor list is not accepted as a keyword.
     */
    public boolean acceptNonVendorKeyword() { return false; }
    
    //-----------------------------------------------------------
    // Type Info
    //-----------------------------------------------------------
     
    // Get special type codes. Override these in subclasses 
    // (for dbs that support),
    protected int getREFCode()            { return INVALID_TYPECODE; }
    /**
     * Like getREFCode above, these return INVALID_TYPECODE, so none of these SQL kinds has a
     * usable code until a subclass overrides the getter.
     */
    protected int getOBJECTCode()         { return INVALID_TYPECODE; }
    protected int getPLSQLTABLECode()     { return INVALID_TYPECODE; }
    protected int getTABLECode()          { return INVALID_TYPECODE; }
    protected int getVARRAYCode()         { return INVALID_TYPECODE; }
    protected int getBLOBCode()           { return INVALID_TYPECODE; }
    protected int getCLOBCode()           { return INVALID_TYPECODE; }
    protected int getTIMESTAMPCode()      { return INVALID_TYPECODE; }
    protected int getTIMESTAMPTZCode()    { return INVALID_TYPECODE; }
    protected int getTIMESTAMPLTZCode()   { return INVALID_TYPECODE; }

    
    /**
     * SQL type names are not supported at this level.
     */
    protected boolean supportsTypeNames() { return false; }

    /**
     * Case-insensitive prefix test. "Oracle8i" uppercases to "ORACLE8I", which starts with
     * "ORACLE8" and passes, while a string starting "ORACLE9" fails. A null version throws
     * NullPointerException.
     */
    protected boolean isSupportedDBVersion(String version) {
        version = version.toUpperCase();
        return version.startsWith("ORACLE7") || version.startsWith("ORACLE8");
    }
    
    //-----------------------------------------------------------
    // Interface to translator/checker at code-parsing time
    //-----------------------------------------------------------
    
    public boolean isCursorColumnType(JSClass jsclass) {
        // A null class is never a cursor column type.
        if (jsclass == null)
            return false;
        String str = jsclass.toString();
        // Any exception from the superclass is treated as "not a general type", so the vendor
        // checks below still run.
        try {
            // General cursor column types
            if (super.isCursorColumnType(jsclass))
                return true;
        }
        catch (Exception e) {}

        // Otherwise the class is accepted if it is the ROWID class, a cursor type, or a
        // Serializable class that is mapped to RAW or BLOB.
        return  // Implicit
               isRowid(str)
            || isCursorType(jsclass)            // ResultSet and descendants
            || isSerializableType(jsclass);     // Serializable
    }
    
    /**
     * Returns the SQL type name of a Serializable class whose mapped kind is JAVA_OBJECT. It
     * returns null for a class that is not Serializable, for a class that neither map knows, and
     * for any other kind.
     */
    protected String getSerializableType(JSClass jsclass) {
        if (!JSClass.Serializable_TYPE.isAssignableFrom(jsclass))
            return null;

        // The connection map is consulted first; when there is no connection map, the lookup goes
        // straight to the global map.
        TypeMap map = getTypeMap(); // Connection type map
        Integer type = (map == null) ? null : map.getSQLKind(jsclass);
        if (type == null) {
            // map is reassigned here so that the name read at the end comes from the same map that
            // supplied the kind.
            map = TypeMapImpl.getGlobalTypeMap(); // Global map
            type = map.getSQLKind(jsclass);
            // When neither map knows the class, probing its static _SQL_TYPECODE field can
            // register it in the global map, so the repeated lookup can then succeed.
            if (type == null && 
                Oracle7TypeProperties.getStaticSerializableSqlTypecode(jsclass) != 0)
                type = map.getSQLKind(jsclass);
        }
            
        if (type!=null && type.intValue() == Types.JAVA_OBJECT)
            return map.getSQLType(jsclass);
        return null;
    }
    
    protected boolean isSerializableType(JSClass jsclass) {
        String result = getSerializableType(jsclass);
        // Oracle7 only Serializable mappings
        return result != null && ("BLOB".equals(result) || "RAW".equals(result));            
    }
    
    /**
     * Query a JavaClass for static field "_SQL_TYPECODE" of type
     * Integer and return its value if it is correct (for Oracle7/UDT:
     * RAW or BLOB). If the value is accepted, record the relationship
     * between jsclass and type in the global map.
     *
     * @param jsclass the class to query
     * @return the value of the typecode (RAW or BLOB, otherwise 0)
     */    
    public static int getStaticSerializableSqlTypecode(JSClass jsclass) {
        // Stays 0 whenever the field is missing, is not an Integer or is null, because every
        // exception is swallowed by the catch.
        int returnr = 0;
        try {
            // "Serializable" types with a static _SQL_TYPECODE field
            // of value RAW or BLOB are accepted and added to the
            // global map.
            JSField field = jsclass.getField("_SQL_TYPECODE");
            if (field != null) {
                Integer typecode = (Integer)field.get();
                returnr = typecode.intValue();
                // For example, a value of -2 registers "RAW" and returns -2, 2004 registers "BLOB"
                // and returns 2004, and 12 registers nothing and returns 0. Every call with an
                // accepted value calls addGlobalEntry again.
                if (returnr == -2 || returnr == 2004) // RAW | BLOB
                    TypeMapImpl.addGlobalEntry(jsclass, 2000 /* JAVA_OBJECT */, 
                                               typecode == -2 ? "RAW" : "BLOB");
                else
                    returnr = 0;
            }
        }
        catch(Exception e) {}
        return returnr;
    }

    /**
     * Exact, case-sensitive match against five names: "RAW" is true and "raw" is false.
     */
    public boolean isRAWType(String str) {
        return str.equals("RAW") || str.equals("BINARY") ||
               str.equals("VARBINARY") || str.equals("LONGVARBINARY") ||
               str.equals("LONGRAW");

    }
    
    /**
     * No SQL type name is treated as BLOB at this level.
     */
    protected boolean isBLOBType(String str) { return false; }
    
    public boolean isHostItemOutType(JSClass jsclass) {
        // Output items also accept ResultSet itself, on top of every cursor column type.
        return jsclass == JSClass.ResultSet_TYPE
               || isCursorColumnType(jsclass);
    }
    
    public boolean isHostItemInType(JSClass jsclass) {
        // Cursor types can be column types but are rejected as input items; every other cursor
        // column type is accepted.
        return !isCursorType(jsclass) && isCursorColumnType(jsclass);
    }
    
    public String declareTypeName(int sqlkind, String typename) {
        // Declarations use the same naming as fullTypeName.
        return fullTypeName(sqlkind, typename); 
    }
    
    /**
     * Returns the full type name for the given SQL kind and type name.
     * CURSOR and ROWID are named directly, all other kinds are
     * resolved by the superclass.
     *
     * @return the full type name
     */    
    public String fullTypeName(int sqlkind, String typename) {
        String returnr;
        // CURSOR and ROWID get fixed names here; every other kind is named by the superclass.
        switch (sqlkind) {
            case OracleTypes.CURSOR:
                returnr = "CURSOR"; break;
            case OracleTypes.ROWID:
                returnr = "ROWID"; break;
            default:
                returnr = super.fullTypeName(sqlkind, typename);
                break;
        }
        return returnr;
    }
    //-----------------------------------------------------------
    // Compatibility
    //-----------------------------------------------------------
    
    public boolean isCompatible(int sqlkind, String sqltypename, JSClass jsclass) {
        // jsclass is dereferenced first, so a null class throws NullPointerException. Kind -101
        // takes its own path and accepts any string, object or date-time class.
        String str = jsclass.toString();
        
        // Compatible with default SQLTYPE?
        if (sqlkind == -101)
            return TypeProperties.isStringOrObject(jsclass) 
                   || TypeProperties.isDateTime(jsclass);
        
        // CURSOR and ROWID are decided here and never reach the superclass.
        switch (sqlkind) {
        case OracleTypes.CURSOR:
            return jsclass == JSClass.ResultSet_TYPE
                   || isCursorType(jsclass);
        case OracleTypes.ROWID:
            return isRowid(str);
        default:
            // Check some Serializable specific types 
            // (global to accept types not registered in the connection map)
            
            if (isSerializableType(jsclass)) {
                // For a Serializable class mapped to RAW or BLOB, the answer is decided here. The
                // binary kinds RAW, VARBINARY and LONGVARBINARY need "RAW", Types.BLOB needs
                // "BLOB", and any other kind is false. For example, a class registered as RAW is
                // compatible with VARBINARY but not with BLOB.
                String stype = getSerializableType(jsclass);
                if (isBinarySQLType(sqlkind))
                    return stype != null && stype.equals("RAW");
                else if (sqlkind == Types.BLOB)
                    return stype != null && stype.equals("BLOB");
                else
                    return false;
            }
        }
        
        // Classes that are not Serializable, and all other kinds, fall through to the superclass
        // rules.
        return super.isCompatible(sqlkind, sqltypename, jsclass);
    }

    
    //-----------------------------------------------------------
    // Type Mapping (service for translator/checker)
    //-----------------------------------------------------------
    
    public short getCompatibleSQLTypeCode(JSClass jsclass) {
        return getCompatibleSQLTypeCode2(jsclass);
    }

    public short getCompatibleSQLTypeCode2(JSClass jsclass) {
        // Types.OTHER doubles as "the superclass found nothing", and an IllegalArgumentException
        // from the superclass is handled the same way.
        short returnr = Types.OTHER;
        try {
            returnr = super.getCompatibleSQLTypeCode(jsclass);
            if (returnr != Types.OTHER)
                return returnr;
        }
        catch(java.lang.IllegalArgumentException e) {}
        // The fallback order is ROWID, then cursor or ResultSet, then Serializable. A class that
        // matches none of these throws IllegalArgumentException.
        if (isRowid(jsclass.toString()))
            returnr = OracleTypes.ROWID;
        else if (isCursorType(jsclass) || jsclass == JSClass.ResultSet_TYPE)
            returnr = OracleTypes.CURSOR;
        else if (isSerializableType(jsclass))
                returnr = Types.JAVA_OBJECT; // Serializable
        else
            throw new IllegalArgumentException("Oracle7TypeProperties.getCompatibleSQLTypeCode()"
                + ": No SQL type available for matching " + jsclass.toString());
        return returnr;
    }
    
    public String getCompatibleSQLTypeName(JSClass jsclass, int sqlkind) {
    
        String returnr = null; 
        int i = 0;
        Object udt = null;
        
        // For JAVA_OBJECT, the Serializable mapping name takes priority over the superclass
        // answer.
        if (sqlkind == Types.JAVA_OBJECT) {
            String stype = null;
            if ((stype=getSerializableType(jsclass)) != null)
                return stype;
        }

        // Any exception from the superclass is swallowed, so callers get null both when there is
        // no name and when the lookup fails.
        try {
            if ((returnr = super.getCompatibleSQLTypeName(jsclass, sqlkind)) != null)
                return returnr;
        }
        catch (Exception e) {}

        return null;
    }

    //-----------------------------------------------------------
    // Navigating Types (service for translator/checker)
    //-----------------------------------------------------------
    
    String getSQLTypeDeclaration(JSClass jsclass) {
        // Maps a Java class to the column type name used in a declaration. Boolean, byte and short
        // all become SMALLINT, and byte arrays and binary streams become CHAR, as strings do. Any
        // class not listed throws IllegalArgumentException.
        String str = jsclass.toString();

        if (jsclass.equals(JSClass.boolean_TYPE) || jsclass.equals(JSClass.Boolean_TYPE))
            return "SMALLINT";
        else if (jsclass.equals(JSClass.byte_TYPE) || jsclass.equals(JSClass.Byte_TYPE) ||
                 jsclass.equals(JSClass.short_TYPE) || jsclass.equals(JSClass.Short_TYPE))
            return "SMALLINT";
        else if (jsclass.equals(JSClass.int_TYPE) || jsclass.equals(JSClass.Integer_TYPE) ||
                 jsclass.equals(JSClass.long_TYPE) || jsclass.equals(JSClass.Long_TYPE))
            return "INTEGER";
        else if (jsclass.equals(JSClass.BigDecimal_TYPE))
            return "DECIMAL";
        else if (jsclass.equals(JSClass.float_TYPE) || jsclass.equals(JSClass.Float_TYPE) ||
                 jsclass.equals(JSClass.double_TYPE) || jsclass.equals(JSClass.Double_TYPE))
            return "REAL";
        else if (jsclass.equals(JSClass.Date_TYPE) || jsclass.equals(JSClass.Time_TYPE) ||
                 jsclass.equals(JSClass.Timestamp_TYPE))
            return "DATE";
        else if (jsclass.equals(JSClass.AsciiStream_TYPE) || jsclass.equals(JSClass.UnicodeStream_TYPE) ||
                 jsclass.equals(JSClass.String_TYPE))
            return "CHAR";
        else if (jsclass.equals(JSClass.BinaryStream_TYPE) || jsclass.equals(JSClass.bytearray_TYPE))
            return "CHAR";
        // Object has no fixed SQL type in Oracle7
        else if (jsclass.equals(JSClass.Object_TYPE))
            return UNTYPABLE;
        else if (isRowid(str))
            return "ROWID";
        else if (isCursorType(jsclass))
            return "WKRFCRS";
        else if (jsclass.equals(JSClass.ResultSet_TYPE))
            return "WKRFCRS";
        // Serializable maps to BLOB or CHAR
        else if (isSerializableType(jsclass)) {
            // A Serializable class registered as BLOB declares BLOB; one registered as RAW
            // declares CHAR.
            if ("BLOB".equals(getSerializableType(jsclass))) 
                return "BLOB";
            else
                return "CHAR";
        }
        else {
            // Don't know what do do with this
            throw new IllegalArgumentException("OracleTypeProperties.getSQLTypeDeclaration()"
                + ": invalid Java type for mapping to Oracle SQL: "+jsclass);
        }
    }
    
    // First look for compatible signatures, then fall back
    // to convertible ones if none was found
    public int[] resolveSQLSignature(int[] argTypes, String[] argTypeNames, 
                                     int[][] candTypes, String[][] candTypeNames) {
        // Returns the indices of the matching candidates. For example, with the argument INTEGER
        // and candidates [VARCHAR] and [NUMERIC], pass 1 matches only index 1 and returns {1}.
        // With [VARCHAR] alone, pass 1 finds nothing, and pass 2 returns {0} because numbers
        // convert to characters. Each argTypeNames and candTypeNames row must be at least as long
        // as its type row.
        Vector resultVec = new Vector();
        
        // Pass k=1 uses compatibleSQLTypes and pass k=2 uses convertibleSQLTypes; the second pass
        // runs only if the first found nothing.
        for (int k=1; k<3; k++) {
            for (int i=0; i<candTypes.length; i++) {
                boolean match = true;
                // A candidate with a different number of parameters never matches.
                if (argTypes.length != candTypes[i].length) 
                    continue; // nope
                // The loop stops at the first parameter position that fails.
                for (int j=0; j<argTypes.length && match; j++) {
                    match = k == 1 ? compatibleSQLTypes(argTypes[j], argTypeNames[j], candTypes[i][j], candTypeNames[i][j]) : convertibleSQLTypes(argTypes[j], argTypeNames[j], candTypes[i][j], candTypeNames[i][j]);
                }
                if (match)
                    resultVec.addElement(new Integer(i));
            }
            if (resultVec.size() > 0)
                break;
        }
        // The result is empty when neither pass matches, including when candTypes is empty.
        int[] result = new int[resultVec.size()];
        for (int i=0; i<result.length; i++)
            result[i] = ((Integer) resultVec.elementAt(i)).intValue();
        return result;
    }
    
    /**
     * Return true if argument's type matches a candidate type
     * (same type code or same type category)
     */            
    protected boolean compatibleSQLTypes(int type, String typename,
                                       int candtype, String candtypename) {
        // This type code matches any sql type 
        if (type == -999999)
            return true;

        // An identical code always matches, whatever the type names say.
        if (type == candtype)
            return true;
        
        // Match by type category
        boolean returnr = false;
        // Codes are matched by category. TIMESTAMP is outside the strict date-time category, so
        // DATE against TIMESTAMP is false here. VARCHAR against RAW is true, because both are in
        // the binary-or-character category. A code in no category matches only itself.
        if (isBinaryOrCharacterSQLType(type))
            returnr = isBinaryOrCharacterSQLType(candtype);
        else if (isNumericSQLType(type))
            returnr = isNumericSQLType(candtype);
        else if (isStrictlyDateTimeSQLType(type))
            returnr = isStrictlyDateTimeSQLType(candtype);

        return returnr;
    }

    
    // Convertible sql types: compatible types plus Oracle specific conversions
    public boolean convertibleSQLTypes(int type, String typename,
                                       int candtype, String candtypename) {
        // Every compatible pair is also convertible.
        if (compatibleSQLTypes(type, typename, candtype, candtypename))
            return true;

        // Any pair of DATE, TIME and TIMESTAMP converts, for example DATE to TIMESTAMP.
        if (isDateTimeSQLType(type) && isDateTimeSQLType(candtype)) 
            return true;

        // ---- Oracle specific rules ----

        // numbers only convert to character types
        if (isNumericSQLType(type))
            return isCharacterSQLType(candtype);

        // CHAR converts to date-time, numeric, binary and ROWID kinds. For example, CHAR against
        // NUMERIC is convertible but not compatible.
        if (type == Types.CHAR)
            return isDateTimeSQLType(candtype) || isNumericSQLType(candtype) || isBinarySQLType(candtype) || candtype == OracleTypes.ROWID;
        // VARCHAR follows the same rule as CHAR.
        if (type == Types.VARCHAR)
            return candtype == OracleTypes.ROWID || isDateTimeSQLType(candtype) || isNumericSQLType(candtype) || isBinarySQLType(candtype);
        
        // LONGVARCHAR gains only binary targets, since character targets are already covered by
        // compatibleSQLTypes.
        if (type == Types.LONGVARCHAR)
            return isBinarySQLType(candtype);

        if (isDateTimeSQLType(type))
            return isCharacterSQLType(candtype);

        // Only VARBINARY gets this rule; RAW and LONGVARBINARY convert only within their own
        // category.
        if (type == Types.VARBINARY)
            return candtype == Types.CHAR || candtype == Types.VARCHAR;

        if (type == OracleTypes.ROWID)
            return isCharacterSQLType(candtype);

        // Any other code, such as CURSOR, matches only through compatibleSQLTypes.
        return false;
    }

    private static boolean isBinarySQLType(int type) {
        return type == OracleTypes.RAW || type == OracleTypes.VARBINARY 
                || type == OracleTypes.LONGVARBINARY;
    }
 
    // does not include ROWID
    private static boolean isCharacterSQLType(int type) { // varchar, char
        // The character category is CHAR, LONGVARCHAR and VARCHAR; ROWID is kept out.
        return type == Types.CHAR || type == Types.LONGVARCHAR || type == OracleTypes.VARCHAR;
    }

    // does not include ROWID
    private static boolean isBinaryOrCharacterSQLType(int type) { // varchar, char   
        return isBinarySQLType(type) || isCharacterSQLType(type);
    }
        
    private static boolean isNumericSQLType(int type) { // num, int
        // BIT counts as numeric here.
        return type == Types.TINYINT
            || type == Types.SMALLINT
            || type == Types.INTEGER
            || type == Types.BIGINT 
            || type == Types.REAL 
            || type == Types.FLOAT 
            || type == Types.DOUBLE 
            || type == Types.DECIMAL 
            || type == Types.NUMERIC
            || type == Types.BIT;
    }

    private static boolean isStrictlyDateTimeSQLType(int type) {
        // TIMESTAMP is left out here, unlike in isDateTimeSQLType.
        return type == Types.DATE || type == Types.TIME;
    }
    
    protected boolean isDateTimeSQLType(int type) {
        return type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP;
    }
    
    //-----------------------------------------------------------
    // Null-Binding 
    //-----------------------------------------------------------
    
    public void bindNull(JSClass jsclass, int i, PreparedStatement stm) 
        throws SQLException {
        
        // With no class, nothing is bound.
        if (jsclass == null)
            return; // not defined, must be bound via setObject()

        // super.getCompatibleSQLTypeCode is called only as a probe and its result is discarded. An
        // IllegalArgumentException from it, or from super.bindNull, switches to the vendor
        // mapping.
        try {    
            // Use standard binding implementation if possible
            super.getCompatibleSQLTypeCode(jsclass);
            super.bindNull(jsclass, i, stm);
        }
        catch (IllegalArgumentException e) {
            // Oracle types have no default sql type mapping,
            // so use the vendor specific mapping
            short sqlkind = getCompatibleSQLTypeCode(jsclass);
            // getCompatibleSQLTypeCode can throw IllegalArgumentException again here, and that
            // exception leaves bindNull.
            String sqltypename = getCompatibleSQLTypeName(jsclass, sqlkind);

            // Vendor specific null lookup not supported?
            if (sqltypename == null)
                stm.setNull(i, sqlkind);
            else
                try {
                ((OraclePreparedStatement) stm).setNull(i, sqlkind, sqltypename);
                }
            catch (java.lang.ClassCastException cce) {
                // A statement that is not an OraclePreparedStatement gets the standard
                // three-argument setNull.
                stm.setNull(i, sqlkind, sqltypename);
            }
        }
    }

    //-----------------------------------------------------------
    // Other
    //-----------------------------------------------------------
       
    public boolean isBuiltInFunction(String name) {
        // Built-in function names are decided entirely by OracleSQLCateg.isRowFunction.
        return OracleSQLCateg.isRowFunction(name);
    }

    public static boolean isStream(JSClass jsclass) {
        // True only for the four stream classes; a null class throws NullPointerException.
        return jsclass.equals(JSClass.AsciiStream_TYPE) || jsclass.equals(JSClass.BinaryStream_TYPE)
                || jsclass.equals(JSClass.CharacterStream_TYPE) || jsclass.equals(JSClass.UnicodeStream_TYPE);
    }
}
