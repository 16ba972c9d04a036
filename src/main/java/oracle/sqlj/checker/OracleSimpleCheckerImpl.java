/*
 * Supports SQL checking at translation time against an Oracle database. It reports whether a
 * database version is supported, describes query results, sends parse requests to the parsers
 * chosen by the parse option, and builds stored procedure signatures from the all_arguments view.
 * setOracleTypeProperties must run first, since the other methods read otp for type codes, version
 * checks and options. Signatures are cached in m_sigs by name, user and URL, and each comes back
 * as one VectorRTResultSet per overloading or defaulted form. Prepared statements are cached per
 * connection and closed when the connection changes or when the registered OraCleanup disposer
 * runs.
 */
package oracle.sqlj.checker;

import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.TIMESTAMP;
import oracle.sql.TIMESTAMPLTZ;
import oracle.sql.TIMESTAMPTZ;
import oracle.sqlj.mesg.OracleErrors;

import sqlj.framework.JSClass;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.checker.SimpleChecker;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Warning;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.SemanticOptions;
import sqlj.runtime.AsciiStream;
import sqlj.runtime.BinaryStream;
import sqlj.runtime.CharacterStream;
import sqlj.runtime.UnicodeStream;
import sqlj.runtime.profile.RTResultSet;
import sqlj.semantics.TypeProperties;
import sqlj.semantics.sql.CheckerOptions;
import sqlj.semantics.sql.SQLMisc;
import sqlj.semantics.sql.SimpleCheckerImpl;
import sqlj.util.Disposable;

/**
 * The Oracle implementation of the SimpleChecker
 **/
class OracleSimpleCheckerImpl extends SimpleCheckerImpl
{
    private static final boolean DEBUG = false;

    /**
     * Leaves otp null, so setOracleTypeProperties has to be called before supportsDatabase,
     * describeResultSet, parse or getProcedureColumns, which all dereference it.
     */
    public OracleSimpleCheckerImpl()
    {
    }

    /**
     * Type properties read for version support, SQL type declarations, checker options and the
     * numeric type codes built into the all_arguments query.
     */
    Oracle7TypeProperties otp = null;

    void setOracleTypeProperties(TypeProperties tp)
    {
        // The cast throws ClassCastException for any TypeProperties that is not an
        // Oracle7TypeProperties, so only that family can be passed in.
        otp = (Oracle7TypeProperties) tp;
    }

    public boolean supportsDatabase(ErrorLog el, Connection conn,
            String dbName, String dbVersion)
    {
        // A version string of null means no Oracle DB version is available.
        if ((dbName == null) || (dbVersion == null))
        {
            return false;
        }
        else
        { // Is the current version supported?
            // The type properties make the decision; any non-null name reaches this check, and the
            // name itself is not compared.
            return otp.isSupportedDBVersion(dbVersion);
        }
    }

    /**
     * The query of a ForUpdate iterator runs with the ROWID as its first column, which the
     * iterator's check passes over.
     */
    protected String describedSQL(SQLOperation op, String sql)
    {
        // addRowid gets the statement text. If it returns null, the original text is described
        // unchanged. A result type that is not a ForUpdate iterator, or no result type at all,
        // skips the rewrite.
        String rowid = (op.getResultType() != null
                && JSClass.ForUpdate_TYPE.isAssignableFrom(op.getResultType()))
                ? OracleSQLParse.addRowid(null, sql) : null;
        return (rowid == null) ? sql : rowid;
    }

    public ResultSetMetaData describeResultSet(ErrorLog el, Connection conn,
            SQLOperation op)
    {
        boolean doNotSelect = false;
        // Host items are numbered from 1. One host item whose type has no SQL declaration stops
        // the loop and turns off describing for the whole statement. This happens when
        // getSQLTypeDeclaration throws or when it returns one of the two marker strings.
        for (int i = 1; i <= op.hostItemCount(); i++)
        {
            // This value is kept when the lookup throws IllegalArgumentException, so such an item
            // counts as untypable in the test below.
            String s = "<UNTYPABLE>";
            try
            {
                s = otp.getSQLTypeDeclaration(op.hostItem(i).getHostItemType());
            }
            catch (IllegalArgumentException exn)
            {
            }
            if (s.equals("<UNTYPABLE>") || s.equals("WKRFCRS"))
            {
                doNotSelect = true;
                break;
            }
        }
        // Instead of being described, the statement only goes through the online parser's internal
        // check. The parser is created lazily and shared with parse. The null result tells the
        // caller that no metadata is available.
        if (doNotSelect)
        {
            if (osp == null)
                osp = new OracleSQLParse(otp);
            osp.parseInternal(el, conn, op, null, true);
            return null;
        }
        // Only reached when every host item has a usable SQL type declaration.
        ResultSetMetaData rsm = super.describeResultSet(el, conn, op);
        // With the column optimization on, column define codes and names derived from the metadata
        // are attached to the operation as its vendor descriptor. Named iterators are left out,
        // and a null codes array attaches nothing.
        if (OracleOptimizations.isOptCols()
                && !JSClass.NamedIterator_TYPE
                        .isAssignableFrom(op.getResultType()))
        {
            int[] columnDefines = OracleOptimizations.getColumnDefines(rsm, el);
            if (columnDefines != null)
            {
                String[] columnDefineNames = OracleOptimizations
                        .getColumnDefineNames(rsm, el);
                op
                        .setVendorDescriptor(new OracleColumnDescriptor(
                                columnDefines, columnDefineNames));
            }
        }
        return rsm;
    }

    public void parse(ErrorLog el, Connection conn, SQLOperation op,
            short[] sql_types)
    {
        // Registers the disposer on the first call to parse or getProcedureColumns, so the cached
        // statements get closed at disposal.
        register_disposal();
        String parseOption = null;
        try
        {
            // If otp or its checker options is null, the NullPointerException leads to the default
            // parse option of a fresh CheckerOptions.
            parseOption = otp.getCheckerOptions().getParse();
        }
        catch (NullPointerException e)
        {
            // using default parseOption value
            parseOption = new CheckerOptions().getParse();
        }

        // The four keywords, compared ignoring case, select the built-in parsers; any other value
        // is read as the name of a SimpleChecker class in the else branch. Example: both runs the
        // offline and then the online parser, while none runs neither of them.
        if (parseOption.equalsIgnoreCase("both")
                || parseOption.equalsIgnoreCase("offline-only")
                || parseOption.equalsIgnoreCase("online-only")
                || parseOption.equalsIgnoreCase("none"))
        {
            if (parseOption.equalsIgnoreCase("offline-only")
                    || parseOption.equalsIgnoreCase("both"))
            {
                if (ofp == null)
                {
                    // The offline parser class comes from the default of the parse@offline-only
                    // option. On failure only a message is printed and ofp stays null, so the next
                    // call tries to load it again.
                    String cl = SemanticOptions.getOptionDefault("parse@offline-only");
                    try
                    {
                        ofp = (SimpleChecker) Class.forName(cl).newInstance();
                    }
                    catch (ClassNotFoundException cnf)
                    {
                        System.out.println(OracleErrors
                                .parserNotAvailable(cl, "" + cnf));
                    }
                    catch (Exception t)
                    {
                        System.out.println(OracleErrors.cannotInstantiate(cl));
                    }
                }
                // When the offline parser could not be created, offline parsing is skipped and no
                // error reaches the log.
                if (ofp != null)
                    ofp.parse(el, conn, op, sql_types);
            }// parse-offline
            if (parseOption.equalsIgnoreCase("online-only")
                    || parseOption.equalsIgnoreCase("both"))
            {
                // This is the same lazily created online parser that describeResultSet uses.
                if (osp == null)
                    osp = new OracleSQLParse(otp);
                osp.parse(el, conn, op, sql_types);
            } // parse online
            // The reflective parser is tried for each of the four keywords, none included. parser
            // is set to a Boolean before loading, so if a class or constructor is missing the
            // Boolean stays, and loading is not tried again while parser holds it.
            if (parser == null)
            {
                parser = new Boolean(false);
                try
                {
                    // Builds a Parser around a DefaultFactory passed as its SqlFactory argument,
                    // and caches the parseSqlj(InputStream) method for later calls.
                    Class p_class = Class.forName("oracle.rosetta.parser.Parser");
                    Class f_class = Class.forName("oracle.rosetta.parser.DefaultFactory");
                    Class s_class = Class.forName("oracle.rosetta.parser.SqlFactory");
                    Constructor fc = f_class.getConstructor();
                    Object df = fc.newInstance();
                    Constructor pc = p_class.getConstructor(s_class);
                    parser = pc.newInstance(df);
                    parseSqlj = p_class.getMethod("parseSqlj",
                            InputStream.class);
                }
                catch (Exception exn)
                {
                } 
            }
            // Runs only when the reflective parser object was built. Its failures are printed to
            // standard output and never reach the error log or the caller.
            // InvocationTargetException is unwrapped to show what parseSqlj itself threw.
            if (parser != null && !(parser instanceof Boolean))
            {
                try
                {
                    // The SQL text is handed over as a byte stream built from the string;
                    // StringBufferInputStream takes the low eight bits of each character.
                    InputStream is = new StringBufferInputStream(op.getSQLString());
                    parseSqlj.invoke(parser, is);
                    is.close();
                }
                catch (InvocationTargetException exn)
                {
                    System.out.println("Exception during parse: "
                            + exn.getTargetException());
                }
                catch (Exception exn)
                {
                    System.out.println("ERROR: OTHER EXCEPTION DURING PARSE: "
                            + exn);
                    exn.printStackTrace();
                }
            }
        }
        else
        {
            try
            {
                // A new instance is created on every call and stored in parser, the same field the
                // reflective parser uses. Loading errors become IllegalArgumentException naming
                // the class. A class that is not a SimpleChecker fails with ClassCastException at
                // the cast below.
                parser = Class.forName(parseOption).newInstance();
            }
            catch (ClassNotFoundException cnf)
            {
                throw new IllegalArgumentException("Class " + parseOption
                        + " not found");
            }
            catch (InstantiationException ise)
            {
                throw new IllegalArgumentException("Class " + parseOption
                        + " instantiation error");
            }
            catch (IllegalAccessException iae)
            {
                throw new IllegalArgumentException("Class " + parseOption
                        + " access error");
            }
            ((SimpleChecker) parser).parse(el, conn, op, sql_types);
        }
    }

    /**
     * Offline parser, created on first use from the default of the parse@offline-only option. It
     * stays null while loading fails.
     */
    private SimpleChecker ofp = null;

    /**
     * Online parser over otp. parse or describeResultSet creates it when first needed, and it is
     * reused afterwards.
     */
    private OracleSQLParse osp = null;

    /**
     * Holds null before any attempt, a Boolean once loading the reflective parser has been tried
     * and failed, the reflective parser object, or the last SimpleChecker created from a
     * class-name parse option.
     */
    private Object parser = null;

    /**
     * parseSqlj method of the reflective parser, set together with parser when loading succeeds.
     */
    private Method parseSqlj = null;

    // *
    // **
    // ** getProcedureColumns
    // **
    // *

    /**
     * Retrieve a signature.
     * 
     * Each item in the list corresponds to an overloading of the same
     * signature, or to a shortened form of one whose trailing arguments have
     * default values. Each signature is represented as a vector of rows, one
     * per argument, with the following fields:
     * <ol>
     * <li><i>null</i>
     * <li>schema (owner)
     * <li><i>procedure_name</i>
     * <li><i>argument_name</i>
     * <li>column kind (<i>in</i>, <i>out</i>, <i>in/out</i> or return value)
     * <li>SQL type code
     * <li>typename, qualified by the type owner where known
     * <li><i>null</i>
     * <li><i>null</i>
     * <li><i>null</i>
     * <li><i>null</i>
     * <li><i>null</i>
     * <li><i>null</i>
     * <li>package name
     * <li>Sequence
     * <li>Overloading ID
     * <li>Default value
     * </ol>
     */
    public Enumeration getProcedureColumns(ErrorLog errlog, Connection conn,
            Vector qualified_enum)
    {
        // Registers the disposer so the prepared statements used below get closed at disposal.
        register_disposal();
        // Keeps the name parts without their dot tokens. A name with no parts or more than three
        // parts is rejected below.
        Vector w = new Vector(3);
        // Eliminate `.' tokens:
        for (int i = 0; i < qualified_enum.size(); i++)
        {
            SQLToken t = (SQLToken) qualified_enum.elementAt(i);
            if (!t.tokenText().equals("."))
                w.addElement(t);
        }
        // Compute proc-key:
        String orig_name = SQLMisc.sqlCasing(qualified_enum);
        String key = orig_name;
        String url = "UNKNOWN";
        try
        {
            DatabaseMetaData dbm = conn.getMetaData();
            url = dbm.getURL();
            key += ":" + getUserName(conn) + ":" + url;
        }
        catch (SQLException exn)
        {
        }
        // Check for entry in the hash table:
        Object o = m_sigs.get(key);
        // Both failure markers give null. A name cached as invalid therefore throws
        // IllegalArgumentException only on its first lookup and returns null afterwards.
        if (o == m_invalid_entry || o == m_null_entry)
            return null;
        // A cached signature list is wrapped again in fresh result sets, so every call gets
        // enumerations positioned before their first row.
        if (o != null)
            return vectorToRTResultSet((Vector) o);
        // Otherwise compute signature:
        if (w.size() == 0 || w.size() > 3)
        {
            // Example: a.b.c.d has four parts, so it is cached as invalid before the exception is
            // thrown.
            m_sigs.put(key, m_invalid_entry);
            throw new IllegalArgumentException(
                    "Not a valid Oracle SQL function or procedure name: "
                            + orig_name);
        }
        // Strip out to last-3:
        String schema_or_package = null;
        String schema = null;
        // The last part is always the procedure and the one before it is the schema or package; a
        // third part from the left is the schema. Example: s.p.f gives schema s, schema_or_package
        // p and procedure f, while f alone leaves the other two null.
        String procedure = SQLMisc.sqlCasing(((SQLToken) w
                .elementAt(w.size() - 1)).tokenText());
        if (w.size() > 1)
            schema_or_package = SQLMisc.sqlCasing(((SQLToken) w
                    .elementAt(w.size() - 2)).tokenText());
        if (w.size() == 3)
            schema = SQLMisc.sqlCasing(((SQLToken) w.elementAt(0)).tokenText());
        Vector result = new Vector();
        Vector onesig = new Vector();
        int rowcount = 0;
        try
        {
            ResultSet rs = null;
            // getTheColumns chooses the query by which name parts are present. Rows arrive ordered
            // by schema, procedure, overload and sequence.
            rs = getTheColumns(conn, schema, schema_or_package, procedure);
            int prev_overload = 0;
            // When nextdone is true, the current row has not been consumed yet. It is cleared at
            // once so the next pass advances with next().
            while (nextdone || rs.next())
            {
                nextdone = false;
                // Every row counts, sequence 0 rows included, so a procedure with only such a row
                // still yields one empty signature rather than null.
                rowcount++;
                String procname = rs.getString(3);
                String pkgname = rs.getString(14);
                int seq = rs.getInt(15);
                int overload = rs.getInt(16);
                // Column positions follow the select list in getTheColumns: 14 package name, 15
                // sequence, 16 overload, 17 object id, 18 type owner. Moving a column there breaks
                // these reads.
                int object_id = rs.getInt(17);
                String type_name = rs.getString(7);
                // With a type owner, the type name becomes owner.type; owner X and type T give
                // X.T.
                if (rs.getString(18) != null)
                    type_name = rs.getString(18) + "." + type_name;
                // Check for new overloading
                if (overload != prev_overload)
                {
                    // Finished with this one:
                    result.addElement(onesig);
                    // Because rows are sorted by overload, a change of overload closes the
                    // signature built so far. Besides the finished signature, this adds each
                    // shorter form that its trailing defaulted arguments allow, and then a new
                    // signature begins.
                    addDefaultArgSigs(result, onesig);
                    // prev_overload starts at 0, the value getInt returns for a SQL NULL overload,
                    // so the rows of a procedure that is not overloaded stay in one signature.
                    onesig = new Vector();
                    prev_overload = overload;
                }
                boolean has_default = false;
                // Sequence 0 rows add no argument to the signature.
                if (seq != 0)
                { // No return values:
                    // Default detection is skipped for a URL once it has failed there. The
                    // identity comparison with the False constant is what marks that state.
                    if (recognize_defaultargs.get(url) != False)
                    {
                        try
                        {
                            // The has_default call is prepared once per connection; checkStatement
                            // also prepares it again after a connection switch.
                            if (checkStatement(cstmt, conn))
                                cstmt = conn
                                        .prepareCall("{ ? = call sys.sqljutl.has_default(?,?,?,?)}");
                            cstmt.registerOutParameter(1, java.sql.Types.INTEGER);
                            cstmt.setInt(2, object_id);
                            // For a packaged procedure the name is bound as fixed CHAR; if neither
                            // Oracle cast works, the plain string is bound instead. A standalone
                            // procedure passes a NULL CHAR in that slot.
                            if (pkgname != null && !pkgname.equals(""))
                            {
                                if (cstmt instanceof OracleCallableStatement)
                                    ((OracleCallableStatement) cstmt)
                                            .setFixedCHAR(3, procname);
                                else
                                {
                                    try
                                    {
                                        ((OraclePreparedStatement) cstmt)
                                                .setFixedCHAR(3, procname);
                                    }
                                    catch (Throwable t)
                                    {
                                        cstmt.setString(3, procname);
                                    }
                                }
                            }
                            else
                            {
                                cstmt.setNull(3, java.sql.Types.CHAR);
                            }
                            cstmt.setInt(4, seq);
                            cstmt.setInt(5, overload);
                            cstmt.execute();
                            // A function result of 1 means the argument has a default; any other
                            // value, SQL NULL included, counts as no default.
                            has_default = (cstmt.getInt(1) == 1);
                            if (recognize_defaultargs.get(url) != null)
                                recognize_defaultargs.put(url, True);
                        }
                        catch (SQLException exn)
                        {
                            // Only the first failure per URL adds the warning. Marking the URL
                            // with False then skips further calls there, so this argument and
                            // every later one on that URL count as not defaulted.
                            if (recognize_defaultargs.get(url) != False)
                            {
                                errlog.addEntry(new Warning(OracleErrors
                                        .cannotDetermineDefaultArguments()));
                                recognize_defaultargs.put(url, False);
                            }
                        }
                    }
                    // A CLOB in the national character set gets a negated
                    // SQL data type code.
                    int typecode = rs.getInt(6);
                    if (typecode == java.sql.Types.CLOB)
                    {
                        String nchar_cs = rs.getString(13);
                        if (nchar_cs != null && nchar_cs.equals("NCHAR_CS"))
                            typecode = -typecode;
                    }
                    // Each argument row is an Object[] of 17 slots, read through VectorRTResultSet
                    // with 1-based indices, so slot 16, the default flag, is column 17. The flag
                    // is one of the shared True or False instances, which addDefaultArgSigs
                    // compares by identity.
                    onesig.addElement(new Object[]
                    {
                            null,// 0ARG_TABLE
                            rs.getString(2),// 1 schema
                            procname,// 2ARG_PROCEDURE
                            rs.getString(4),// 3 argument name
                            new Integer(rs.getInt(5)),// 4ARG_KIND
                            new Integer(typecode), // 5ARG_DATA_TYPE
                            type_name, // 6ARG_TYPE_NAME (predef)
                            null,// 7ARG_TYPE_NAME_QUAL
                            null,// 8ARG_PRECISION
                            null,// 9ARG_LENGTH
                            null,// 10ARG_RADIX
                            null,// 11ARG_NULLABLE - empty
                            null,// remarks
                            rs.getString(14),// package_name
                            new Integer(seq),// sequence
                            new Integer(overload),// overload
                            has_default ? True : False// default
                    });

                } // if seq != 0
            } // end of while
            // A one- or two-part name with no all_arguments rows is still accepted when
            // ALL_OBJECTS holds exactly one PROCEDURE of that name. The owner is the first part
            // when given, otherwise any owner, and the name then yields one empty signature.
            if (rowcount == 0 && schema == null
                    && getProcExistence(conn, schema_or_package, procedure) == 1)
                rowcount++;

            // Closes the last signature, which the overload check inside the loop never reaches.
            result.addElement(onesig);
            addDefaultArgSigs(result, onesig);
        }
        catch (SQLException e)
        {
            // A database error caches the name as invalid, so later lookups return null without
            // querying or warning again.
            m_sigs.put(key, m_invalid_entry);
            errlog.addEntry(new Warning(OracleErrors
                    .signatureLookupError(orig_name, e.getMessage())));
            return null;
        }
        // With no rows, the name is cached as not found and null is returned. Otherwise the list
        // of signatures is cached and returned.
        if (rowcount == 0)
        {
            m_sigs.put(key, m_null_entry);
            return null;
        }
        else
        {
            m_sigs.put(key, result);
            return vectorToRTResultSet(result);
        }
    }

    // Set when the current row of the result set has already been fetched
    // by a call to next()
    private static boolean nextdone = false;

    // Hashtable: (String: qualified-SQL-name:user:url ->
    // Object: Vector | m_invalid_entry | m_null_entry)
    private Hashtable m_sigs = new Hashtable();

    /**
     * The two markers are distinct Boolean instances created with new, so the == checks in
     * getProcedureColumns tell them apart from each other and from any cached Vector. Their
     * boolean values play no part in those checks.
     */
    private static final Boolean m_invalid_entry = new Boolean(false);

    /**
     * Marks a name that was looked up without error but produced no rows.
     */
    private static final Boolean m_null_entry = new Boolean(true);

    // Let us put our replies in a "constant" place for fast comparison:
    private static final Boolean False = new Boolean(false);

    /**
     * As with False, addDefaultArgSigs recognizes only this exact instance; an equal Boolean
     * created elsewhere would not match.
     */
    private static final Boolean True = new Boolean(true);

    // One bit per URL:
    private Hashtable recognize_defaultargs = new Hashtable();

    /**
     * Adds shorter forms recursively while the last argument is defaulted. Example: arguments x,
     * y, z with y and z defaulted add (x, y) and then (x). A single defaulted argument adds an
     * empty signature and stops, since newsize is 0. The new vectors share the row arrays of the
     * original.
     */
    private void addDefaultArgSigs(Vector result, Vector onesig)
    {
        // A null or empty signature adds nothing.
        if (onesig != null && onesig.size() > 0
                && ((Object[]) onesig.elementAt(onesig.size() - 1))[16] == True)
        {
            // Add the signature without its trailing defaulted argument:
            int newsize = onesig.size() - 1;
            Vector newsig = new Vector(newsize);
            for (int i = 0; i < newsize; i++)
                newsig.addElement(onesig.elementAt(i));
            result.addElement(newsig);
            if (newsize > 0)
                addDefaultArgSigs(result, newsig);
        }
    }

    /**
     * Wraps each signature vector in its own VectorRTResultSet over a new enumeration, so the
     * cached vectors can be handed out again on later calls.
     */
    private Enumeration vectorToRTResultSet(Vector v_of_v)
    {
        Vector result = new Vector(v_of_v.size());
        for (int i = 0; i < v_of_v.size(); i++)
            result.addElement(new VectorRTResultSet(((Vector) v_of_v
                    .elementAt(i)).elements()));
        return result.elements();
    }

    /**
     * Each cached statement holds one query. pstmt1 serves three-part names, pstmt2 and its
     * fallback pstmt6 two-part names, pstmt3 and pstmt8 one-part names without and with an owner,
     * pstmt4 and pstmt5 the ALL_OBJECTS counts, and pstmt7 the owner lookup.
     */
    private PreparedStatement pstmt1;

    private PreparedStatement pstmt2;

    private PreparedStatement pstmt3;

    private PreparedStatement pstmt4;

    private PreparedStatement pstmt5;

    private PreparedStatement pstmt6;

    private PreparedStatement pstmt7;

    private PreparedStatement pstmt8;

    /**
     * Call to sys.sqljutl.has_default that reports whether one argument has a default value.
     */
    private CallableStatement cstmt;

    /**
     * The connection the cached statements were prepared on. checkStatement closes them all when a
     * different one arrives.
     */
    private Connection lastConn;

    /**
     * DescribeProcedure helper: query all_arguments for all information
     * related to the specified stored procedure.
     * 
     * @param conn
     *            Connection object.
     * @param schema
     *            Schema for Schema.Package.Procedure
     * @param schema_or_package
     *            Schema or Package: most common
     * @param procedure
     *            Procedure
     * @return ResultSet object: columns are defined in source.
     */
    private ResultSet getTheColumns(Connection conn, String schema,
            String schema_or_package, String procedure) throws SQLException
    {
        // Closes the previous result set in rset, which is shared with getProcExistence, before
        // replacing it; close errors are ignored.
        try
        {
            if (rset != null)
                rset.close();
        }
        catch (SQLException exn)
        {
        }
        // The select list fixes the 18 column positions that getProcedureColumns reads.
        // column_type maps a position 0 row to 5, and IN, OUT and IN/OUT to 1, 4 and 2, the
        // DatabaseMetaData procedureColumn codes; other in_out values give NULL. data_type maps
        // each listed type name to a code, NCLOB to the negated CLOB code and any other name to
        // Types.OTHER. Without type name support, NULL placeholders keep the positions.
        String sql_select = "SELECT NULL AS procedure_cat,\n"
                + "       owner AS procedure_schem,\n"
                + "       object_name AS procedure_name,\n"
                + "       argument_name AS column_name,\n"
                + "DECODE (position, 0, 5,\n"
                + "DECODE (in_out,'IN', 1, 'OUT', 4, 'IN/OUT', 2, null))\n"
                + "              AS column_type,\n"
                + "       DECODE (data_type, 'BFILE', -13,"
                + "'BINARY_INTEGER', 4,"
                + "'BLOB',"
                + otp.getBLOBCode()
                + ","
                + "'CLOB',"
                + otp.getCLOBCode()
                + ","
                + "'NCLOB',-"
                + otp.getCLOBCode()
                + ","
                + "'CHAR',"
                + Types.CHAR
                + ","
                + "'NCHAR',"
                + Types.CHAR
                + ","
                + "'DATE',"
                + Types.DATE
                + ","
                + "'FLOAT',"
                + Types.FLOAT
                + ","
                + "'DOUBLE',"
                + Types.DOUBLE
                + ","
                + "'BINARY_FLOAT',"
                + 100
                + ","
                + "'BINARY_DOUBLE',"
                + 101
                + ","
                + "'LONG',"
                + Types.LONGVARCHAR
                + ","
                + "'LONG RAW',"
                + Types.LONGVARBINARY
                + ","
                + "'NUMBER',"
                + Types.DECIMAL
                + "," // No NUMERIC for Oracle
                + "'OBJECT',"
                + otp.getOBJECTCode()
                + ","
                + "'PL/SQL TABLE',"
                + otp.getPLSQLTABLECode()
                + ","
                + "'RAW',"
                + Types.VARBINARY
                + ","
                + "'REF',"
                + otp.getREFCode()
                + ","
                + "'REF CURSOR',"
                + (-10) // Oracle cursor type code
                + ","
                + "'ROWID',"
                + Types.ROWID
                + ","
                + "'UROWID',"
                + Types.ROWID
                + ","
                + "'TABLE'," // corresponds to nested stored
                // tables belovingt he schema
                + otp.getTABLECode()
                + ","
                + "'VARCHAR2',"
                + Types.VARCHAR
                + ","
                + "'NVARCHAR2',"
                + Types.VARCHAR
                + ","
                + "'VARRAY'," // corresponds to varrays belovingt to the
                // schema
                + otp.getVARRAYCode()
                + ","
                + "'TIMESTAMP',"
                + otp.getTIMESTAMPCode()
                + ","
                + "'TIMESTAMP',"
                + otp.getTIMESTAMPCode()
                + ","
                + "'TIMESTAMPTZ',"
                + otp.getTIMESTAMPTZCode()
                + ","
                + "'TIMESTAMP WITH TIME ZONE',"
                + otp.getTIMESTAMPTZCode()
                + ","
                + "'TIMESTAMPLTZ',"
                + otp.getTIMESTAMPLTZCode()
                + ","
                + "'TIMESTAMP WITH LOCAL TIME ZONE',"
                + otp.getTIMESTAMPLTZCode()
                + ","
                + Types.OTHER
                + ")\n"
                + "              AS data_type,\n"
                + (otp.supportsTypeNames() ? "           type_name,\n"
                        : " NULL AS type_name,\n")
                + "NULL AS precision,\n"
                + "NULL AS length,\n"
                + "NULL AS scale,\n"
                + "NULL AS radix,\n"
                + "NULL AS nullable,\n"
                + "       CHARACTER_SET_NAME AS remarks,\n"
                + "       package_name,\n"
                + "       sequence,\n"
                + "       overload,\n"
                + "       object_id,\n"
                + (otp.supportsTypeNames() ? "       type_owner\n"
                        : " NULL AS type_owner\n") + " FROM all_arguments\n";
        // sql_order starts with AND, so every WHERE clause appended to sql_select must come before
        // it. Only data_level 0 rows are kept. Sorting on overload and sequence is what lets
        // getProcedureColumns split signatures at overload changes.
        String sql_order = "AND data_level = 0\n"
                + "ORDER BY procedure_schem, procedure_name, overload, sequence\n";

        // Reset for every query; only the two-part branch sets it, after fetching the first row
        // itself.
        nextdone = false;
        // Three parts: schema, package and procedure must all match.
        if (schema != null)
        {
            if (checkStatement(pstmt1, conn))
                pstmt1 = conn
                        .prepareStatement(sql_select
                                + "WHERE owner = ? AND package_name = ? AND object_name = ?\n"
                                + sql_order);
            pstmt1.setString(1, schema);
            pstmt1.setString(2, schema_or_package);
            pstmt1.setString(3, procedure);
            rset = pstmt1.executeQuery();
        }
        else
        {
            // Two parts: the first part may name a package or a schema.
            if (schema_or_package != null)
            {
                // Chooses the owner for the package reading. A row owned by the current user,
                // compared ignoring case, wins; otherwise the first non-null owner seen is kept.
                if (checkStatement(pstmt7, conn))
                    pstmt7 = conn
                            .prepareStatement("SELECT owner FROM all_arguments WHERE object_name = ? AND ((package_name IS NULL) OR (package_name = ?))\n");
                pstmt7.setString(1, procedure);
                pstmt7.setString(2, schema_or_package);
                rset = pstmt7.executeQuery();
                String theOwner = null;
                while (rset.next())
                {
                    if ((rset.getString(1) != null)
                            && rset.getString(1).equalsIgnoreCase(
                                    getUserName(conn)))
                        theOwner = rset.getString(1);
                    if (theOwner == null)
                        theOwner = rset.getString(1);
                }
                // Matches the first part as a package under the chosen owner, or as the schema of
                // a standalone procedure with that name. When theOwner is null, the owner = NULL
                // test matches nothing, so only the standalone reading can match.
                if (checkStatement(pstmt2, conn))
                    pstmt2 = conn
                            .prepareStatement(sql_select
                                    + "WHERE ((owner = ? AND package_name = ? AND object_name = ? ) "
                                    + "OR (owner = ? AND package_name IS NULL AND object_name = ?))\n"
                                    + sql_order);
                pstmt2.setString(1, theOwner);
                pstmt2.setString(2, schema_or_package);
                pstmt2.setString(3, procedure);
                pstmt2.setString(4, schema_or_package);
                pstmt2.setString(5, procedure);

                rset = pstmt2.executeQuery();
                // the first row is already fetched here
                nextdone = true;
                // An empty result leads to a looser query below. A non-empty one keeps nextdone
                // true, so the caller consumes the row already fetched.
                if (!rset.next())
                {
                    // No match: the first part is tried as either owner or package under any
                    // owner, and the caller fetches the first row itself.
                    nextdone = false;
                    rset.close();
                    if (checkStatement(pstmt6, conn))
                        pstmt6 = conn.prepareStatement(sql_select
                                + "WHERE ( owner = ? OR package_name = ? ) "
                                + "AND object_name = ?\n" + sql_order);
                    pstmt6.setString(1, schema_or_package);
                    pstmt6.setString(2, schema_or_package);
                    pstmt6.setString(3, procedure);
                    rset = pstmt6.executeQuery();
                }
            }
            else
            { // schema and schema_or_package fields are null
                // One part: the name is looked up both as a standalone procedure and as a package
                // of the same name, so the procedure name fills both parameters.
                if (checkStatement(pstmt7, conn))
                    pstmt7 = conn
                            .prepareStatement("SELECT owner FROM all_arguments WHERE object_name = ? AND ((package_name IS NULL) OR (package_name = ?))\n");
                pstmt7.setString(1, procedure);
                pstmt7.setString(2, procedure);
                rset = pstmt7.executeQuery();
                String theOwner = null;
                while (rset.next())
                {
                    if ((rset.getString(1) != null)
                            && rset.getString(1).equalsIgnoreCase(
                                    getUserName(conn)))
                        theOwner = rset.getString(1);
                    if (theOwner == null)
                        theOwner = rset.getString(1);
                }
                // With no owner found the query spans all owners. Otherwise it is restricted to
                // the chosen owner, so same-named procedures of other schemas are not mixed in.
                if (theOwner == null)
                {
                    if (checkStatement(pstmt3, conn))
                        pstmt3 = conn
                                .prepareStatement(sql_select
                                        + "WHERE object_name = ? AND ((package_name IS NULL) OR "
                                        + "(package_name = ?))\n"
                                        + sql_order);
                    pstmt3.setString(1, procedure);
                    pstmt3.setString(2, procedure);
                    rset = pstmt3.executeQuery();
                }
                else
                {
                    if (checkStatement(pstmt8, conn))
                        pstmt8 = conn
                                .prepareStatement(sql_select
                                        + "WHERE object_name = ? AND ((package_name IS NULL) OR "
                                        + "(package_name = ?)) AND owner = ? \n"
                                        + sql_order);
                    pstmt8.setString(1, procedure);
                    pstmt8.setString(2, procedure);
                    pstmt8.setString(3, theOwner);
                    rset = pstmt8.executeQuery();
                } // else - "{ theOwner != null }"
            } // else -- "{ schema_or_package != null }"
        } // else -- "{ schema != null }"
        // The result set is also kept in rset, and the next call here or to getProcExistence
        // closes it.
        return rset;
    }

    /**
     * Check whether a procedure with given name exists or not
     * 
     * @param conn
     *            Connection object.
     * @param schema
     *            Schema, or null for any schema
     * @param procedure
     *            Procedure
     * @return number of rows found
     */
    private int getProcExistence(Connection conn, String schema,
            String procedure) throws SQLException
    {
        // Closes the shared rset first, which is why getProcedureColumns calls this only after it
        // has finished reading the argument rows.
        try
        {
            if (rset != null)
                rset.close();
        }
        catch (SQLException exn)
        {
        }

        // Counts only objects of type PROCEDURE; getProcedureColumns accepts the name only when
        // the count is exactly 1.
        String commonWhere = " AND object_type='PROCEDURE' ";

        if (schema == null)
        {
            if (checkStatement(pstmt4, conn))
                pstmt4 = conn
                        .prepareStatement("SELECT count(*) FROM ALL_OBJECTS WHERE object_name = ? "
                                + commonWhere);
            pstmt4.setString(1, procedure);
            rset = pstmt4.executeQuery();
        }
        else
        {
            if (checkStatement(pstmt5, conn))
                pstmt5 = conn
                        .prepareStatement("SELECT count(*) FROM ALL_OBJECTS WHERE owner = ? AND object_name"
                                + " = ? " + commonWhere);
            pstmt5.setString(1, schema);
            pstmt5.setString(2, procedure);
            rset = pstmt5.executeQuery();
        }
        // Returns 0 when the query yields no row; the result set is closed before returning.
        int i = 0;
        if (rset.next())
            i = rset.getInt(1);
        if (rset != null)
            rset.close();
        return i;
    }

    /**
     * RTResultSet implementation that returns values from a Vector or Enumator.
     * The fields in the Vector can be of any of the following types:
     * 
     * <ul>
     * <li>java.lang.Byte</li>
     * <li>java.lang.Boolean</li>
     * <li>java.lang.Short</li>
     * <li>java.lang.Integer</li>
     * <li>java.lang.Float</li>
     * <li>java.lang.Double</li>
     * <li>java.lang.String</li>
     * </ul>
     */
    class VectorRTResultSet implements RTResultSet
    {
        /**
         * m_table - the enumeration containing at every step a row, given as
         * a Vector or an Object[]
         */
        private Enumeration m_table;

        /** m_rowvec - the current row, if it is a Vector */
        private Vector m_rowvec;

        /** m_rowarr - the current row, if it is an Object[] */
        private Object[] m_rowarr;

        /**
         * Set by every fetchObject call: true when the value just read was null, false otherwise.
         */
        private boolean m_was_null;

        /**
         * Create an RT ResultSet from a given Vector.
         * 
         * @param e
         *            an Enumeration that iterates over all elements of a Vector
         */
        VectorRTResultSet(Enumeration e)
        {
            // A null enumeration is rejected at once. Rows start unset, so any getter called
            // before next() throws "no row available".
            if (e == null)
                throw new IllegalArgumentException(
                        "VectorResultSet(e): e is null");
            m_table = e;
            m_rowvec = null;
            m_rowarr = null;
            m_was_null = false;
        }

        /**
         * Columns are 1-based as in JDBC, so index col reads element col-1 of whichever row form
         * is current. Example: column 17 of an argument row is slot 16, the default flag; column 0
         * or 18 throws out of range.
         */
        private Object fetchObject(int col) throws SQLException
        {
            if (m_rowvec != null)
            {
                if ((col <= 0) || (col > m_rowvec.size()))
                    throw new SQLException("VectorResultSet: column " + col
                            + " - out of range");
                Object o = m_rowvec.elementAt(col - 1);
                if (o == null)
                    m_was_null = true;
                else
                    m_was_null = false;
                return o;
            }
            else if (m_rowarr != null)
            {
                if ((col <= 0) || (col > m_rowarr.length))
                    throw new SQLException("VectorResultSet: column " + col
                            + " - out of range");
                Object o = m_rowarr[col - 1];
                if (o == null)
                    m_was_null = true;
                else
                    m_was_null = false;
                return o;
            }
            else
            {
                throw new SQLException(
                        "VectorResultSet: no row available");
            }
        }

        /**
         * Moves to the next element and stores it as the Vector or Object[] row; any other element
         * type throws. At the end it returns false and leaves the previous row in place.
         */
        public boolean next() throws SQLException
        {
            if (m_table == null)
                throw new SQLException(
                        "VectorResultSet: result set has been closed");
            if (m_table.hasMoreElements())
            {
                Object row = m_table.nextElement();
                if (row instanceof Vector)
                {
                    m_rowvec = (Vector) row;
                    m_rowarr = null;
                }
                else if (row instanceof Object[])
                {
                    m_rowarr = (Object[]) row;
                    m_rowvec = null;
                }
                else
                    throw new SQLException(
                            "VectorResultSet: row must be Vector or Object[]");
                return true;
            }
            else
                return false;
        }

        /**
         * After close, next throws, and every getter throws because no row is set.
         */
        public void close() throws SQLException
        {
            m_rowvec = null;
            m_rowarr = null;
            m_table = null;
        }

        /**
         * Uses toString, so an Integer column such as the argument kind reads as its decimal text;
         * 4 gives "4".
         */
        public String getString(int columnIndex) throws SQLException
        {
            Object o = fetchObject(columnIndex);
            if (o == null)
                return null;
            return o.toString();
        }

        /**
         * The NoNull readers turn a null value into false or 0, and throw SQLException when the
         * value is not exactly the wrapper type named. No numeric conversion happens, so a Short
         * in the column fails getIntNoNull.
         */
        public boolean getBooleanNoNull(int columnIndex) throws SQLException
        {
            Object o = fetchObject(columnIndex);
            if (o == null)
                return false;
            try
            {
                return ((Boolean) o).booleanValue();
            }
            catch (Exception e)
            {
                throw new SQLException("VectorResultSet: column " + columnIndex
                        + " not Boolean");
            }
        }

        public byte getByteNoNull(int columnIndex) throws SQLException
        {
            Object o = fetchObject(columnIndex);
            if (o == null)
                return 0;
            try
            {
                return ((Byte) o).byteValue();
            }
            catch (Exception e)
            {
                throw new SQLException("VectorResultSet: column " + columnIndex
                        + " not Byte");
            }
        }

        public short getShortNoNull(int columnIndex) throws SQLException
        {
            Object o = fetchObject(columnIndex);
            if (o == null)
                return 0;
            try
            {
                return ((Short) o).shortValue();
            }
            catch (Exception e)
            {
                throw new SQLException("VectorResultSet: column " + columnIndex
                        + " not Short");
            }
        }

        public int getIntNoNull(int columnIndex) throws SQLException
        {
            Object o = fetchObject(columnIndex);
            if (o == null)
                return 0;
            try
            {
                return ((Integer) o).intValue();
            }
            catch (Exception e)
            {
                throw new SQLException("VectorResultSet: column " + columnIndex
                        + " not Integer");
            }
        }

        public Object getObject(int columnIndex) throws SQLException
        {
            return fetchObject(columnIndex);
        }

        /**
         * The requested class is ignored, and the stored object comes back as is.
         */
        public Object getObject(int columnIndex, Class c) throws SQLException
        {
            return getObject(columnIndex);
        }

        /**
         * The wrapper readers cast directly, so null comes back as null, and a value of another
         * type raises ClassCastException rather than SQLException.
         */
        public Byte getByteWrapper(int columnIndex) throws SQLException
        {
            return (Byte) getObject(columnIndex);
        }

        public Boolean getBooleanWrapper(int columnIndex) throws SQLException
        {
            return (Boolean) getObject(columnIndex);
        }

        public Short getShortWrapper(int columnIndex) throws SQLException
        {
            return (Short) getObject(columnIndex);
        }

        public Integer getIntWrapper(int columnIndex) throws SQLException
        {
            return (Integer) getObject(columnIndex);
        }

        public Float getFloatWrapper(int columnIndex) throws SQLException
        {
            return (Float) getObject(columnIndex);
        }

        public Double getDoubleWrapper(int columnIndex) throws SQLException
        {
            return (Double) getObject(columnIndex);
        }

        public Long getLongWrapper(int columnIndex) throws SQLException
        {
            return (Long) getObject(columnIndex);
        }

        /**
         * Each accessor from here to the end of the class throws SQLException. Users of these
         * result sets can rely only on next, close and the getters above.
         */
        public Date getDate(int columnIndex) throws SQLException
        {
            throw new SQLException("VectorResultSet.getDate(): unimplemented");
        }

        public Time getTime(int columnIndex) throws SQLException
        {
            throw new SQLException("VectorResultSet.getTime(): unimplemented");
        }

        public Timestamp getTimestamp(int columnIndex) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getTimestamp(): unimplemented");
        }

        public TIMESTAMP getTIMESTAMP(int columnIndex) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getTIMESTAMP(): unimplemented");
        }

        public TIMESTAMPTZ getTIMESTAMPTZ(int columnIndex) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getTIMESTAMPTZ(): unimplemented");
        }

        public TIMESTAMPLTZ getTIMESTAMPLTZ(int columnIndex) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getTIMESTAMPLTZ(): unimplemented");
        }

        public long getLongNoNull(int columnIndex) throws SQLException
        {
            throw new SQLException("VectorResultSet.getLong(): unimplemented");
        }

        public float getFloatNoNull(int columnIndex) throws SQLException
        {
            throw new SQLException("VectorResultSet.getFloat(): unimplemented");
        }

        public double getDoubleNoNull(int columnIndex) throws SQLException
        {
            throw new SQLException("VectorResultSet.getDouble(): unimplemented");
        }

        public BigDecimal getBigDecimal(int columnIndex) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getBigDecimal(): unimplemented");
        }

        public byte[] getBytes(int columnIndex) throws SQLException
        {
            throw new SQLException("VectorResultSet.getBytes(): unimplemented");
        }

        public AsciiStream getAsciiStreamWrapper(int columnIndex)
                throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getAsciiStream(): unimplemented");
        }

        public BinaryStream getBinaryStreamWrapper(int columnIndex)
                throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getBinaryStream(): unimplemented");
        }

        public CharacterStream getCharacterStreamWrapper(int columnIndex)
                throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getCharacterStream(): unimplemented");
        }

        public UnicodeStream getUnicodeStreamWrapper(int columnIndex)
                throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getUnicodeStream(): unimplemented");
        }

        public int findColumn(String columnName) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.findColumn(): unimplemented");
        }

        public ResultSet getJDBCResultSet() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getJDBCResultSet(): unimplemented");
        }

        public String getCursorName() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getCursorName(): unimplemented");
        }

        public boolean isValidRow() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getCursorName(): unimplemented");
        }

        public boolean isClosed() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getCursorName(): unimplemented");
        }

        public int getColumnCount() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getCursorName(): unimplemented");
        }

        public SQLWarning getWarnings() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getWarnings(): unimplemented");
        }

        public void clearWarnings() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.clearWarnings(): unimplemented");
        }

        public Blob getBlob(int i) throws SQLException
        {
            throw new SQLException("VectorResultSet.getBlob(): unimplemented");
        }

        public Clob getClob(int i) throws SQLException
        {
            throw new SQLException("VectorResultSet.getClob(): unimplemented");
        }

        public Ref getRef(int i) throws SQLException
        {
            throw new SQLException("VectorResultSet.getRef(): unimplemented");
        }

        public int getFetchSize() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getFetchSize(): unimplemented");
        }

        public void setFetchSize(int i) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.setFetchSize(): unimplemented");
        }

        public int getFetchDirection() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getFetchDirection(): unimplemented");
        }

        public void setFetchDirection(int i) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.setFetchDirection(): unimplemented");
        }

        public int getSensitivity() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.getSensitivity(): unimplemented");
        }

        public boolean previous() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.previous(): unimplemented");
        }

        public boolean absolute(int i) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.absolute(): unimplemented");
        }

        public boolean relative(int i) throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.relative(): unimplemented");
        }

        public boolean first() throws SQLException
        {
            throw new SQLException("VectorResultSet.first(): unimplemented");
        }

        public boolean last() throws SQLException
        {
            throw new SQLException("VectorResultSet.last(): unimplemented");
        }

        public void afterLast() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.afterLast(): unimplemented");
        }

        public void beforeFirst() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.beforeFirst(): unimplemented");
        }

        public boolean isBeforeFirst() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.isBeforeFirst(): unimplemented");
        }

        public boolean isFirst() throws SQLException
        {
            throw new SQLException("VectorResultSet.isFirst(): unimplemented");
        }

        public boolean isLast() throws SQLException
        {
            throw new SQLException("VectorResultSet.isLast(): unimplemented");
        }

        public boolean isAfterLast() throws SQLException
        {
            throw new SQLException(
                    "VectorResultSet.isAfterLast(): unimplemented");
        }
    }

    // some vendor specific functions
    // =========================
    // setOptions as is

    public void setOptions(PropertyList props, ErrorLog log)
            throws InvalidOptionException
    {
        // Options are handled entirely by the inherited implementation.
        super.setOptions(props, log);
    }

    /**
     * Reports the inherited option table unchanged.
     */
    public String[][] getOptionInfo()
    {
        return super.getOptionInfo();
    }

    // Closes the cached statements when the connection changes; returns
    // true if the given statement must be (re)prepared.
    private boolean checkStatement(Statement s, Connection conn)
    {
        // All cached statements belong to one connection, so switching connections closes every
        // one. Returning true makes the caller prepare the statement it wants on the new
        // connection. The closed handles are cleared from their fields, so every later call with
        // the same connection takes the s == null test and re-prepares each one.
        if (lastConn != conn)
        {
            // closeStatement swallows close errors, so one failed close does not keep the others
            // open.
            closeStatement(pstmt1);
            closeStatement(pstmt2);
            closeStatement(pstmt3);
            closeStatement(pstmt4);
            closeStatement(pstmt5);
            closeStatement(pstmt6);
            closeStatement(pstmt7);
            closeStatement(pstmt8);
            closeStatement(cstmt);
            pstmt1 = pstmt2 = pstmt3 = pstmt4 = pstmt5 = pstmt6 = pstmt7 = pstmt8 = null;
            cstmt = null;
            lastConn = conn;
            return true;
        }
        // On the same connection, only a statement whose field is still empty has to be prepared;
        // s is the caller's own field.
        return (s == null);
    }

    // Closes the cached statements on disposal.
    private class OraCleanup implements Disposable
    {
        public void dispose()
        {
            // Passing a null connection differs from lastConn once any statement was prepared, so
            // all statements close and lastConn becomes null. If nothing was ever prepared,
            // lastConn is already null and the call does nothing.
            OracleSimpleCheckerImpl.this.checkStatement(null, null);
        }
    }

    private void register_disposal()
    {
        // Registers at most once per checker instance; the flag is never reset.
        if (!m_registered_disposal)
        {
            Disposable d = new OraCleanup();
            Disposable.disposer.register(d);
            m_registered_disposal = true;
        }
    }

    private boolean m_registered_disposal = false;

    /**
     * Static user name that getUserName returns as soon as it is non-null.
     */
    private static String m_userName;

    /**
     * Null statements are skipped, and close failures are ignored.
     */
    private static void closeStatement(Statement s)
    {
        if (s != null)
        {
            try
            {
                s.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    // KPRB WORKAROUND
    private static String getUserName(Connection conn) throws SQLException
    {
        // Otherwise the name comes from the connection metadata.
        if (m_userName != null)
            return m_userName;
        DatabaseMetaData dbm = conn.getMetaData();
        String m_userName = dbm.getUserName();
        // When the metadata reports KPRB, the session user is read with SELECT USER FROM DUAL.
        // That statement is prepared and closed here, outside the cached statements that
        // checkStatement manages.
        if (m_userName.equals("KPRB"))
        {
            // KPRB HACK...
            PreparedStatement pstmt = conn
                    .prepareStatement("SELECT USER FROM DUAL");
            ResultSet rs = pstmt.executeQuery();
            rs.next();
            m_userName = rs.getString(1);
            rs.close();
            pstmt.close();
        }
        return m_userName;
    }

}
