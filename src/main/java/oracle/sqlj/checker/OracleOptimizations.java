package oracle.sqlj.checker;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sqlj.mesg.OraCustomizerErrors;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;
import sqlj.framework.ide.DefaultClassResolver;
import sqlj.runtime.ConnectionContext;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.util.SQLOperationImplProfileBased;
import sqlj.semantics.sql.CheckerOptions;
import sqlj.semantics.sql.SQLTokenizer;
import sqlj.semantics.sql.SimpleCheckerImpl;

/**
 * Holds Oracle's optimization settings (optcols, optparams, optparamdefaults
 * and use_fixed_char) and uses them to determine column defines for query
 * results and sizes for parameters.
 */
public class OracleOptimizations 
{

    // Indicates that a PL/SQL variable cannot be registered with a specific size
    public static final int UNSIZABLE = -1;

    // Indicates that a PL/SQL variable can be registered with a variable size
    public static final int VARIABLE_SIZE = 1;

    /////////////////////////////////////////////////////////////////////////////
    // STATIC VARIABLES
    /////////////////////////////////////////////////////////////////////////////

    // Extended JDBC 1.0 type properties for Oracle
    private static Oracle7TypeProperties m_tprops   = null;

    // checker for checking SQL queries
    private static SimpleCheckerImpl     m_schecker = null;

    // Is optcols option set?
    private static boolean               m_optcols;

    // Is optparams option set?
    private static boolean               m_optparams;

    // Use fixed CHAR option
    private static boolean               m_useFixedCHAR;

    // SQL connection passed in
    private static Connection            m_conn;

    // ClassResolver needed for SqlOperationImplProfileBased
    private static ClassResolver         m_resolver;

    // ResultSetMetaData for the current operation
    private static ResultSetMetaData     m_rsm;

    /////////////////////////////////////////////////////////////////////////////
    // OPTION HANDLING AND INITIALIZATION
    /////////////////////////////////////////////////////////////////////////////

    /**
     * Copies the options into static storage and parses the optparamdefaults
     * string. Sizes set by an earlier optparamdefaults string are kept.
     * 
     * @param optCols       optcols option o/p
     * @param optParams     optparams option o/p
     * @param optionString  optparamdefaults option o/p
     * @param useFixedChar  use_fixed_char option o/p 
     */
    public static void initOptions(boolean optCols, boolean optParams, 
                                   String optionString, boolean useFixedChar,
                                   ErrorLog log) {
        
        // These settings are static, so each construction overwrites them for every user of this
        // class in the same JVM.
        m_optcols = optCols;
        m_optparams = optParams;
        m_useFixedCHAR = useFixedChar;
        
        // Parsing runs before the checker is built. An unchanged optparamdefaults string is
        // skipped, so earlier default sizes stay in effect.
        parseOption(optionString, log);

        // The type properties are created once and then reused by every later call, including the
        // checker set up below.
        if (m_tprops == null) {
            m_tprops = new Oracle8TypeProperties();
        }
        // The query checker is only needed for column defines, so it is built only when optcols is
        // on. It is never discarded if optcols is turned off later.
        if (m_optcols && m_schecker == null) {
            m_schecker = new SimpleCheckerImpl();
            m_schecker.setCheckerOptions(new CheckerOptions());
            m_schecker.setSQLTypeProperties(m_tprops);
        }
    }
    
    /**
     * Sets the connection used to describe queries. If OPTCOLS was used and
     * no connection is given, an error is logged and OPTCOLS is turned off.
     *
     * @param conn SQL connection
     */
    private static void setConnection(Connection conn, ErrorLog log) {
        
        // The connection is stored even when null. The null case only matters while optcols is on.
        m_conn = conn;

        // conn cannot be null if optimizations are turned on
        if (m_optcols && conn == null) {
            log.addEntry(new JSError(OraCustomizerErrors.optcols_requires_online()));
            // Optcols is turned off for all later users of this class, not just this call. The
            // defines getters then return null.
            m_optcols = false;
        }        
    }

    /**
     * Get extended JDBC 1.0 type properties for Oracle.
     */
    public static Oracle7TypeProperties getOracleTypeProperties() {
        return m_tprops;
    }

    /**
     * Creates a new instance of OracleOptimizations
     */
    public OracleOptimizations(boolean optCols, boolean optParams, 
                               String optionString, boolean useFixedChar, 
                               ConnectionContext context, ErrorLog log) {
        
        initOptions(optCols, optParams, optionString, useFixedChar, log);    
        // A null context yields a null connection, which disables optcols in setConnection.
        m_conn = (context == null) ? null : context.getConnection();
        setConnection(m_conn, log);
    }

    /**
     * Is OPTCOLS option set?
     */
    public static boolean isOptCols() {
        return m_optcols;
    }

    /**
     * Is OPTPARAMS option set?
     */
    public static boolean isOptParams() {
        return m_optparams;
    }
    
    /**
     * Is use_fixed_char option set?
     */
    public static boolean useFixedCHAR() {
        return m_useFixedCHAR;
    }

    /////////////////////////////////////////////////////////////////////////////
    // OPTCOLS RELATED METHODS
    /////////////////////////////////////////////////////////////////////////////

    /**
     * Get optimal column defines for an iterator or result set. A null return
     * value indicates that the resultset does not have a defined size for each
     * column.
     *
     * @param profile   Oracle profile
     * @param info      SQLJ entry info structure
     *
     * @return          an int array with type and size pairs for each column or null
     */
    public static int[] 
      getColumnDefines(Profile profile, EntryInfo info, ErrorLog log) {
	  
        // execute to get the rsm and determine the column
          // sizes
        if (info != m_entrySeen) {
            // The result is cached by EntryInfo identity. Asking again for the same entry returns
            // the previous arrays without describing the query again.
            determineColumnDefines(info, profile, log);
        }
        // The array holds a type and size pair for each column. For example, with 3 columns it has
        // 6 ints, and column 2 is at indexes 2 and 3. A null return means at least one column
        // could not be sized, or no defines apply.
        return m_columnDefines;
    }
    
    /**
     * Get optimal column defines for a result set. A null return
     * value indicates that the resultset does not have a defined size for each
     * column.
     *
     * @param rsMetaData resultset metadata
     *
     * @return          an int array with type and size pairs for each column or null
     */
    public static int[] 
      getColumnDefines(ResultSetMetaData rsMetaData, ErrorLog log) {
	  
	  // execute to get the rsm and determine the column
      // sizes
	  if (rsMetaData == null || rsMetaData != m_rsm || m_entrySeen != null) {
	      // The cache check compares the metadata object by identity, not by content.
	      m_entrySeen = null;
	      determineColumnDefines(rsMetaData, log);
	      m_rsm = rsMetaData;
	  }
      return m_columnDefines;
    }     

    /**
     * Get optimal column defines for named datatypes. 
     * A null return value indicates that the resultset 
     * does not return named datatypes for any of the columns.
     *
     * @param profile   Oracle profile
     * @param info      SQLJ entry info structure
     *
     * @return An String array with named datatypes which corresponds
     * to the column defines returned in getColumnDefines or null 
     */
    public static String[] 
      getColumnDefineNames(Profile profile, EntryInfo info, ErrorLog log) {
	  
	  // execute to get the rsm and determine the column
      // sizes
	  if (info != m_entrySeen) {
	      determineColumnDefines(info, profile, log);
	  }
      // This array has one entry only for each named-type column, in column order. It is not
      // indexed like the defines array, and it is null when no column is a named type.
      return m_columnDefineNames;
    }        

    /**
     * Get optimal column defines for named datatypes. 
     * A null return value indicates that the resultset 
     * does not return named datatypes for any of the columns.
     *
     * @param rsMetaData resultset metadata
     *
     * @return An String array with named datatypes which corresponds
     * to the column defines returned in getColumnDefines or null 
     */
    public static String[] 
      getColumnDefineNames(ResultSetMetaData rsMetaData, ErrorLog log) {
	  
	  // execute to get the rsm and determine the column
      // sizes
	  if (rsMetaData == null || rsMetaData != m_rsm || m_entrySeen != null) {
	      m_entrySeen = null;
	      determineColumnDefines(rsMetaData, log);
	      m_rsm = rsMetaData;
	  }
      return m_columnDefineNames;
    }       

    /**
     * Call function to get the ResultSetMetaData and determine datatypes and
     * sizes.
     *
     * @param info      SQLJ entry info structure
     * @param profile   Oracle profile
     *
     */
    private static void determineColumnDefines(EntryInfo info,
                                               Profile profile,
                                               ErrorLog log) {

        // Cache hit: the defines from the previous call for this entry are still valid.
        if (m_entrySeen == info) {
            return;
        }

        m_entrySeen = info;
        // Both results are cleared first, so every early return below leaves null, meaning no
        // defines.
        m_columnDefines = null;
        m_columnDefineNames = null;

        int enType = info.getRole();
        // Only entries with these role codes are described. All other roles keep null defines.
        if (isOptCols() && (enType == 2 ||
                            enType == 7 ||
                            enType == 8 ||
                            enType == 19)) {

            if (m_resolver == null) {
                m_resolver = new DefaultClassResolver();
            }
            
            // A fresh operation is built from the profile entry. The class resolver is created
            // lazily and then shared.
            SQLOperation operation = 
              new SQLOperationImplProfileBased(log, info, profile, m_resolver,
                                               false, null, false);

            // if the operation return a named iterator, then there is no point
            // setting up the defines for this iterator.
            // (we could actually look at the description and determine
            // which column is accessed by name)

            if (operation.getResultType() == null || 
                JSClass.NamedIterator_TYPE.isAssignableFrom(operation.getResultType())) {
                // A named iterator, or an operation with no result type, gets no defines.
                return;
            }
            
            // now determine the column defines
	        determineColumnDefines(m_schecker.describeResultSet(log, m_conn, operation), log);
	    }
	}

    /**
     * Call the function to determine datatypes and sizes from 
     * the given ResultSetMetaData.
     *
     * @param rsm      resultset metadata
     *
     */
    private static void determineColumnDefines(ResultSetMetaData rsm, ErrorLog log) {
		
		// Any early return or SQL failure below leaves both results null.
		m_columnDefines = null;
        m_columnDefineNames = null;
		
		try {
			
			// Null metadata means the query could not be described, so no defines are produced.
			if (rsm == null) {
			  return;
			}
			
			// A result with zero columns is treated as having no defines.
			boolean good = (rsm.getColumnCount() > 0);
			int     i    = 1;
			
			Vector namedVector = new Vector();
			int[]  defines     = new int[2*rsm.getColumnCount()];

			for(i=0; (good) && (i<rsm.getColumnCount()); i++) {
			  // JDBC column indexes are 1-based, while the defines pairs are 0-based, so index i+1
			  // is read into slots 2*i and 2*i+1.
			  int type = rsm.getColumnType(i+1);
				
			  // The result is VARIABLE_SIZE for char/raw types, 0 for types that are sizable but
			  // have no default, and UNSIZABLE otherwise.
			  int sizeAbility = getDefaultSizeAbility(type);
				
			  if (sizeAbility == UNSIZABLE) {
			      // A single unsizable column makes the whole result unusable, so the loop stops
			      // and nothing is published.
			      good = false;
			  } else {
			      defines[2*i]   = type;
				  // Only char/raw types take the display size. Every other sizable type gets size
				  // 0.
				  defines[2*i+1] = (sizeAbility == VARIABLE_SIZE) ? rsm.getColumnDisplaySize(i+1) : 0;


                  if (defines[2*i+1] < 0) {
                      System.out.println("PROBLEM WITH Type " + type +
                                         " prec.: "+ rsm.getPrecision(i+1)+
                                         " scale.: "+ rsm.getScale(i+1)+
                                         " disp.: "+rsm.getColumnDisplaySize(i+1));
                  }

                  // collect the type names of named datatypes
                  
                  if (isNamedType(type)) {
                      namedVector.addElement(rsm.getColumnTypeName(i+1));
                  }
              }
			}
			
			if (good) {
			   // The defines are published only when every column was sizable, so callers never
			   // see a partial array.
			   m_columnDefines = defines;

               if (namedVector.size() > 0) {
                   m_columnDefineNames = new String[namedVector.size()];

                   for (int nc = 0; nc < namedVector.size(); nc++) {
                       m_columnDefineNames[nc] = (String)namedVector.elementAt(nc);
                   }
               }
              }
        }
        catch (SQLException e) {
            // A metadata failure is logged as a warning rather than an error, and the defines stay
            // null.
            log.addEntry(new Warning(OraCustomizerErrors.problem_determining_column_sizes(e.toString())));
        }
    }
    
    private static EntryInfo m_entrySeen = null;
    private static int[]     m_columnDefines;
    private static String[]  m_columnDefineNames;

    /////////////////////////////////////////////////////////////////////////////
    // -optparamdefaults PARSING
    /////////////////////////////////////////////////////////////////////////////

    // Separator characters allowed between entries in -optparamdefaults string.
    
    private static final String sizeSeparator   = ",;/|";
    private static String       m_optionDefaults = null;

    /**
     * The format is NAME(SIZE) entries separated by any of ",;/|". For example,
     * "CHAR(10),RAW%(20)" sets all CHAR-coded defaults to 10 and every raw type starting with RAW
     * to 20.
     */
    private static void parseOption(String optionDefaults, ErrorLog log) {

        // This may be called more than once for different connections.
        // Check if this is really a new string.

        if (optionDefaults == null) { optionDefaults = ""; }
        // An identical string is skipped, but sizes from any previous string are never reset. A
        // null string is treated as empty.
        if (optionDefaults.equals(m_optionDefaults)) { return; }
        // The string is remembered before parsing. If it has an error, it will not be re-parsed or
        // re-reported when passed again.
        m_optionDefaults = optionDefaults;



        // Parse string for NAME(SIZE) entries.

        StringTokenizer stoke = new StringTokenizer(optionDefaults.trim(), sizeSeparator);
        while (stoke.hasMoreElements()) {
            String nameSize = stoke.nextToken();
            String original = nameSize;

            // Check for opening parenthesis

            int    parenIndex = nameSize.indexOf('(');
            if (parenIndex < 0) {
                log.addEntry(new JSError(OraCustomizerErrors.optparamdefaults_no_size(nameSize)));
                // The first bad entry stops parsing. Entries before it have already been applied.
                return;
            }

            // Check for closing parenthesis

            if (nameSize.charAt(nameSize.length()-1) != ')') {
                log.addEntry(new JSError(OraCustomizerErrors.optparamdefaults_no_size(nameSize)));
                return;
            }
            // The closing ")" is removed, so the size text runs from just after "(" to the end.
            nameSize = nameSize.substring(0,nameSize.length()-1);


            // Extract name and size

            String name = nameSize.substring(0,parenIndex).trim();
            int    size = -1;
            if (name.equals("")) {
                // An empty name skips number parsing. setSize then rejects it as an unknown type,
                // so it is reported as invalid.
                size = 0;
            } else {
                try { size = Integer.parseInt(nameSize.substring(parenIndex+1).trim()); }
                catch (NumberFormatException e) { }
            }

            // A size that is not a number stays -1 and is reported here, as is any negative size.
            if (size == UNSIZABLE || size < 0) {
                log.addEntry(new JSError(OraCustomizerErrors.optparamdefaults_no_size(original)));
                return;
            }



            // Save value for name

            try {
                setSize(name, size);
            }
            catch (IllegalArgumentException e) {
                log.addEntry(new JSError(OraCustomizerErrors.optparamdefaults_invalid_type(original)));
                return;
            }


        }



    }

    /**
     * The name is either CHAR_TYPE, RAW_TYPE or RAW, an exact type name, or a prefix ending in
     * "%". Sizes are written to the defaultSize slots through charToCode and rawToCode.
     */
    private static void setSize(String type, int size) {

        // Process special case names

        if (type.equals("CHAR_TYPE")) {
            for (int k = 0; k < OracleOptimizations.charType.length; k++) {
                OracleOptimizations.defaultSize[OracleOptimizations.charToCode[k]] = size;
            }
        } else
        if (type.equals("RAW_TYPE")) {
            for (int k = 0; k < OracleOptimizations.rawType.length; k++) {
                OracleOptimizations.defaultSize[OracleOptimizations.rawToCode[k]] = size;
            }
        } else
        if (type.equals("RAW")) {
            // RAW is stored through both the BINARY and VARBINARY codes.
            setSize("BINARY",size);
            setSize("VARBINARY",size);
        } else {
            boolean wildCard = false;
            if (type.endsWith("%")) {
                type = type.substring(0,type.length()-1);
                wildCard = true;

                // A wildcard that is a prefix of "RAW" also sets BINARY and VARBINARY. For
                // example, "R%" and "%" both do.
                if ("RAW".startsWith(type)) {
                    setSize("BINARY",size);
                    setSize("VARBINARY",size);
                }
            }

            boolean foundType = false;
            for (int k = 0; k < OracleOptimizations.charType.length; k++) {
                // Several names can match one wildcard. For example, "VAR%" matches VARCHAR,
                // VARCHAR2 and VARBINARY. Names sharing a code, like VARCHAR and VARCHAR2, write
                // the same slot.
                if ((wildCard) ? OracleOptimizations.charType[k].startsWith(type)
                               : OracleOptimizations.charType[k].equals(type)) {
                    OracleOptimizations.defaultSize[OracleOptimizations.charToCode[k]] = size;
                    foundType = true;
                }
            }
            for (int k = 0; k < OracleOptimizations.rawType.length; k++) {
                if ((wildCard) ? OracleOptimizations.rawType[k].startsWith(type)
                               : OracleOptimizations.rawType[k].equals(type)) {
                    OracleOptimizations.defaultSize[OracleOptimizations.rawToCode[k]] = size;
                    foundType = true;
                }
            }
            if (!foundType) {
                // An unmatched name leaves all sizes unchanged and is reported by parseOption as
                // an invalid type.
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * This searches only the six char/raw codes, whose index matches the defaultSize slot. Any
     * other type has a default size of 0.
     */
    private static int getDefaultSize(int sqlType, boolean justSizeAbility) {
        for (int k = 0; k < OracleOptimizations.code.length; k++) {
            if (sqlType == OracleOptimizations.code[k]) {
                return (justSizeAbility)
                       ? VARIABLE_SIZE
                       : OracleOptimizations.defaultSize[k];
            }
        }


        // In ability mode there are three outcomes: VARIABLE_SIZE (1), sizable with no default
        // (0), or UNSIZABLE (-1). A type with no match in either list is unsizable.
        if (justSizeAbility) {
            for (int k = 0; k < OracleOptimizations.sizableType.length; k++) {
                if (sqlType == OracleOptimizations.sizableType[k]) {
                    return 0;   // this type can be sized, however, no default size is known
                }
            }
            return UNSIZABLE;    // this type cannot be sized at all
        }

        return 0;
    }

    private static int getDefaultSize(int sqlType) {
        return getDefaultSize(sqlType,false);
    }

    private static int getDefaultSizeAbility(int sqlType) {
        return getDefaultSize(sqlType,true);
    }

    private static boolean isNamedType(int type) {
        // Columns of these types have their type names collected alongside the defines.
        return (type == Types.REF       ||
                type == Types.STRUCT    ||
                type == Types.ARRAY     ||
                type == 2007            ||
                type == 2008);
    }


    // List of SQL types that can be sized, although no default size
    // is known for them.

    private static int[] sizableType = new int[] {
            -7,     // Types.BIT
            -6,     // Types.TINYINT
             5,     // Types.SMALLINT
             4,     // Types.INTEGER
            -5,     // Types.BIGINT
             6,     // Types.FLOAT
             7,     // Types.REAL
             8,     // Types.DOUBLE
             2,     // Types.NUMERIC
             3,     // Types.DECIMAL
             1,     // Types.CHAR
            12,     // Types.VARCHAR
            -1,     // Types.LONGVARCHAR
            91,     // Types.DATE
            92,     // Types.TIME
            93,     // Types.TIMESTAMP
            -2,     // Types.BINARY
            -3,     // Types.VARBINARY
            -4,     // Types.LONGVARBINARY
             0,     // Types.NULL
          2004,     // Types.BLOB
          2005,     // Types.CLOB
          -2005,
           -13,     // Types.BFILE
            -8,     // Types.ROWID
          2006,     // Types.REF
          2003,     // Types.ARRAY
          2002,     // Types.STRUCT
          -101,     // Types.TIMESTAMP WITH TIME ZONE
          -102,     // Types.TIMESTAMP WITH LOCAL TIME ZONE
          2007,     // Types.OPAQUE
          2008,
    };

    // Dual jump table from VARCHAR and RAW types (represented by the first array of the pair)
    // to the SQL type it equivalent to (the second  array of the pair).
    // This allows getDefaultSize() and setSize() to be in terms of a smaller number of codes.

    private static int[] code   = new int[] {
            1,         // Types.CHAR
            12,         // Types.VARCHAR
            -1,         // Types.LONGVARCHAR
            -2,         // Types.BINARY
            -3,         // Types.VARBINARY
            -4 };       // Types.LONGVARBINARY

    // For the above SQL types, the default size to be used as a precision(n)
    // or declared length to be used in the absence of better information.

    private static int[] defaultSize = new int[OracleOptimizations.code.length];     // filled in by setSize()

    // Lists of custom length types (named according to Oracle's SQL definitions)
    // and SQL equivalents for each (the SQL type must be above).

    private static String[] charType = new String[] {
             "CHAR",            // maps to jdbc.CHAR
             "VARCHAR",         // maps to jdbc.VARCHAR
             "LONGVARCHAR",     // maps to jdbc.LONGVARCHAR
             "VARCHAR2",        // maps to jdbc.VARCHAR
             "LONG" };          // maps to jdbc.LONGVARCHAR

    /**
     * Each entry is an index into code and defaultSize, not a JDBC type, and it lines up position
     * by position with charType. For example, VARCHAR2 at position 3 maps to 1, which is VARCHAR.
     */
    private static int[] charToCode = new int[] {
            0,
            1,
            2,
            1,
            2 };

    private static String[] rawType = new String[] {
             "BINARY",          // maps to jdbc.BINARY
             "VARBINARY",       // maps to jdbc.VARBINARY
             "LONGVARBINARY",   // maps to jdbc.LONGVARBINARY
             "RAW",             // maps to jdbc.BINARY
             "LONGRAW" };       // maps to jdbc.LONGVARBINARY

    /**
     * This lines up with rawType. Indexes 3 to 5 are BINARY, VARBINARY and LONGVARBINARY in code.
     */
    private static int[] rawToCode = new int[] {
            3,
            4,
            5,
            3,
            5};




    /////////////////////////////////////////////////////////////////////////////
    // OPTIPARAMS RELATED METHODS
    /////////////////////////////////////////////////////////////////////////////


    /**
     * Parse the SQL statement (or PL/SQL "CALL" block). For each parameter
     * marker found (corresponding to a JDBC CallableStatement parameter),
     * determine if a length was specified in the SQL statement as [LENGTH].
     * If so, return the length; otherwise returned UNSIZABLE
     * 
     * @param entryType     Entry type (see EntryInfo enumerated types)
     * @param sql           SQL string which includes parameter markers
     * @param errs          ErrorLog for messages
     * @param numIndex      parameter index
     * 
     * @return Length or UNSIZABLE
     */
    public static int getDeclaredParamLength(int entryType, String sql, ErrorLog errs, int numIndex) {        
        // The parse cache is keyed by String identity, not equality. An equal but distinct string
        // triggers a fresh parse.
        if (m_declLength == null || m_sql != sql) {
            determineDeclaredSizes(entryType, sql, errs);
        }
        // The length comes from "[n]" after the marker. Parameter numbers count markers from 1.
        Integer retValue = (Integer)m_declLength.get(new Integer(numIndex));
        return retValue == null ? UNSIZABLE : retValue.intValue();            
    }
    
    /**
     * Determine the size for a given parameter. This will return the size
     * specified by the program if one was specified. Otherwise it will return
     * the default size for the given JDBC type, which may have been set with
     * -optparamdefaults, or 0 if none is known. If a size was specified for a
     * type that cannot have a variable size, a warning is issued and 0 is
     * returned.
     * 
     * @param entryType     Entry type (see EntryInfo enumerated types)
     * @param sql           SQL string which includes parameter markers
     * @param sqlType       JDBC type (see JDBC specs)
     * @param declType      Position independent declared type
     * @param varName       Variable name associated with parameter marker
     * @param typeName      Type name of JDBC parameter
     * @param numIndex      parameter index
     * @param errs          ErrorLog for messages
     * 
     * @return Size
     */
    public static int getParameterSize(int entryType, String sql, int sqlType, 
           String declType, String varName, String typeName, int numIndex, ErrorLog errs) {

        // UNSIZABLE here means no "(n)" was written, so the type default applies. An explicit "()"
        // or "(0)" returns 0.
        int size = getDeclaredParamSize(entryType, sql, errs, numIndex);        
        if (size == UNSIZABLE) {
            size = getDefaultSize(sqlType);
        } else if (size != 0) {
            // A declared size is only honored for char/raw types.
            if (getDefaultSizeAbility(sqlType) != VARIABLE_SIZE) {

                if (!isPlsqlIndexTable(typeName)) {   // don't tell the user about 
                                                      // index table behavior.
                    errs.addEntry(new Warning(OraCustomizerErrors.
                                      size_ignored(declType+"("+size+")",
                                      typeName+" "+((varName == null) ? "#"+numIndex : varName))));
                }
                // The stored size is overwritten with 0, so later lookups of the same parameter in
                // the same SQL return 0 without warning again.
                m_declared.put(new Integer(numIndex),new Integer(0));
                size = 0;
            }
        }
        return size;
    }
    
    
    
    /**
     * Parse the SQL statement (or PL/SQL "CALL" block). Find a parameter
     * marker for the JDBC CallableStatement parameter given. Determine if a 
     * size was specified as (SIZE) after the parameter marker within the SQL 
     * statement; otherwise returned UNSIZABLE.
     * 
     * This call does NOT check for the -optparamdefaults for sizes.
     * 
     * @param entryType     Entry type (see EntryInfo enumerated types)
     * @param sql           SQL string which includes parameter markers
     * @param errs          ErrorLog for messages
     * @param numIndex      parameter index
     * 
     * @return Length or UNSIZABLE
     */    
    public static int getDeclaredParamSize(int entryType, String sql, ErrorLog errs, int numIndex) {        
        // A change of SQL identity re-parses and replaces both the size and length tables.
        if (m_sql != sql) {
            determineDeclaredSizes(entryType, sql, errs);
        }
        Integer retValue = (Integer)m_declared.get(new Integer(numIndex));
        return retValue == null ? UNSIZABLE : retValue.intValue();    
    }
    
    // Parse the SQL statement and look for size patterns such as "(INTEGER)"
    // and "[INTEGER]" in the token following each parameter marker.
    private static void determineDeclaredSizes(int entryType, String sql, ErrorLog errs) {
        m_sql = sql;
        m_declared = new Hashtable();
        m_declLength = new Hashtable();

        int parameterNumber = 0;
        // This is a lookahead parser. A token read while checking a marker is kept in general and
        // handled on the next pass, so a marker right after another marker is still counted.
        Enumeration tokens = new SQLTokenizer(errs, m_sql);
        SQLToken general = null;            // allow lookahead token
        while (general != null || tokens.hasMoreElements()) {
            if (general == null) {
                general = (SQLToken)tokens.nextElement();        
            }

            // Token type 3 is handled as a parameter marker. Every marker is counted, even without
            // a size, so numbering matches the parameter index.
            if (general.tokenType() == 3) {

                // We have a parameter marker. Look at the token that follows
                // for patterns of the form:
                //     ( INTEGER )
                //     [ INTEGER ]
                //     ( INTEGER ) [ INTEGER ]
                //     ( ) [ INTEGER ]
                //     etc ...
                // where ( ) gives the size and [ ] the length.
                // Ensure there is no other junk in between.


                parameterNumber++;
                general = null;
                if (!tokens.hasMoreElements()) continue;
                general = (SQLToken)tokens.nextElement();        

                // For entry type 5 the first marker may be followed by "=" and CALL. Those are
                // skipped so that the size text after CALL is examined instead.
                if (entryType == 5 && parameterNumber == 1) {
                     // This is an "=" followed by CALL (or not)
                     if (general.tokenType() == 0 &&
                         general.tokenText().equals("=")) {
                         if (!tokens.hasMoreElements()) continue;
                         general = (SQLToken)tokens.nextElement();
                         if (general.tokenType() == 2 &&
                             general.tokenText().equalsIgnoreCase("call")) {
                             if (!tokens.hasMoreElements()) continue;
                             general = (SQLToken)tokens.nextElement();
                         }
                     }
                }


                if (general.tokenType() == 1) {

                    String tryThis = general.tokenText().trim();

                    general = null;

                    // strip comment delimiters
                    if (tryThis.startsWith("--")) {
                        tryThis = tryThis.substring(2).trim();
                    } else if (tryThis.startsWith("/*")) {
                        tryThis = tryThis.substring(2).trim();
                        tryThis = tryThis.substring(0,tryThis.length()-2).trim();
                    }


                    boolean valid    = true;
                    int     sizeDecl = -1;
                    int     sizeLook = -1;
                    // For example, "(10)[4]" gives size 10 and length 4, and "()[4]" gives size 0
                    // and length 4. Repeating "(" or "[" makes the pattern invalid.
                    while (valid && (tryThis.startsWith("(") || tryThis.startsWith("["))) {
                        char   first = tryThis.charAt(0);
                        tryThis = tryThis.substring(1);
                        if (tryThis.startsWith(")")) {
                            // There is an empty "()".
                            tryThis = tryThis.substring(1).trim();
                            // An empty "()" is valid only once, and it sets size 0.
                            valid    = sizeDecl == -1;
                            sizeDecl = 0;

                        } else 
                        if (first == '(') {
                            int endParen = tryThis.indexOf(")");
                            if (endParen >= 0) {
                                String sizeString = tryThis.substring(0,endParen).trim();
                                int    size       = -999;
                                try {
                                    size = Integer.parseInt(sizeString);
                                } catch (NumberFormatException e) {}
                                // A non-numeric or negative value keeps the -999 or negative
                                // result and invalidates the whole pattern.
                                if (size < 0) {
                                    valid = false;
                                } else {
                                    valid    = sizeDecl == -1;
                                    sizeDecl = size;
                                }
                                tryThis = tryThis.substring(endParen+1);                                 
                            } else {
                                // No ending ")".
                                valid = false;
                            }                             


                        } else
                        if (first == '[') {
                            int endParen = tryThis.indexOf("]");
                            if (endParen >= 0) {
                                String sizeString = tryThis.substring(0,endParen).trim();
                                int    size       = -999;
                                try {
                                    size = Integer.parseInt(sizeString);
                                } catch (NumberFormatException e) {}
                                if (size < 0) {
                                    valid = false;
                                } else {
                                    valid    = sizeLook == -1;
                                    sizeLook = size;
                                }
                                tryThis = tryThis.substring(endParen+1);                                 
                            } else {
                                // No ending "]".
                                valid = false;
                            }                            
                        }
                    }
                    // Any leftover text means this is not a size pattern, so nothing is recorded
                    // for this marker.
                    if (!tryThis.trim().equals("")) {
                       // more tokens after the size pattern.
                       valid = false;
                    }


                    // Only the parts actually written are stored. A missing part keeps lookups at
                    // UNSIZABLE.
                    if (valid) {
                        // Size pattern was found.
                        if (sizeDecl != -1) {
                            m_declared.put(new Integer(parameterNumber),new Integer(sizeDecl));
                        }
                        if (sizeLook != -1) {
                            m_declLength.put(new Integer(parameterNumber),new Integer(sizeLook));
                        }
                    }
                } else {
                    // No special pattern.
                    // Must not dump this token (could have been the SQL statement separator ',').
                }

            } else {
                general = null;
            }
        }
    }
    private static String    m_sql       = null;
    private static Hashtable m_declared   = null;
    private static Hashtable m_declLength = null;    
    
    // see if this is a plsql index table.
    public static boolean isPlsqlIndexTable(String sqlType) {
        // A type name starting with "[" is treated as an index table, except "[byte". A null name
        // is not allowed here.
        return (sqlType.startsWith("[") && !sqlType.equals("[byte"));
    } 

}
