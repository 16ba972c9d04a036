/*
 * Checks SQL operations against a live database connection: the offline checks of the base class
 * run first, then the code compares what JDBC metadata reports with what the program declares. For
 * iterator assignments and SELECT ... INTO it pairs result columns with iterator columns or output
 * host items, by position or by case-insensitive name, and checks each pair for type, portability,
 * nullability and precision. For procedure and function calls it reads the candidate signatures,
 * picks the ones that fit, fills in or checks host item modes, and reports missing or ambiguous
 * signatures. Most operations are then handed to the simple checker's parse, with SQL type codes
 * derived from the host item types. Problems are recorded as errors or warnings in the given log.
 */
package sqlj.semantics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sqlj.codegen.IteratorMetaData;
import sqlj.framework.JSClass;
import sqlj.framework.checker.SQLChecker;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.checker.SimpleChecker;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;
import sqlj.mesg.SemanticErrors;
import sqlj.runtime.profile.RTResultSet;
import sqlj.semantics.sql.SQLMisc;

/**
 * SQLChecker implementation which does semantic error checking using
 * JDBC metadata.
 */

public class SQLCheckerBuilder extends OfflineCheckerBuilder implements SQLChecker {

    /**
     * Delegates with a newly created TypeProperties as the type rules.
     */
    public SQLCheckerBuilder(SimpleChecker c) {
        this(c, new TypeProperties());
    }
    /**
     * The flag true, the type properties and the simple checker go to the base class; the simple
     * checker is what later describes result sets, looks up procedures and parses.
     */
    public SQLCheckerBuilder(SimpleChecker c, TypeProperties tp) {
        super(true, tp, c);
    }

    public boolean supportsDatabase(
            ErrorLog log,
            Connection conn,
            String vendor,
            String product)
    {
        // A null connection rules out online checking, so this returns false without asking the
        // simple checker; otherwise the simple checker decides from the connection, vendor and
        // product.
        return (conn != null && m_simple_checker.supportsDatabase(log,conn,vendor,product));
    }

    /**
     * Runs the base description first, then the online checks chosen by operation code, then the
     * parse; branches add entries to log and may change host item modes or the operation code held
     * by sql_op.
     */
    public void describeSQLOperation(
            ErrorLog log,
            Connection conn,
            SQLOperation sql_op)
    {
        // turn off LOB precision reporting if the Oracle driver supports it

        try {
            // The driver-specific metadata class and its setGetLobPrecision method are found by
            // reflection, so this works with any driver on the class path; if the class or method
            // is absent or the call fails, the exception is swallowed and checking goes on
            // unchanged.
            DatabaseMetaData dmd = conn.getMetaData();
            Class c = Class.forName("oracle.jdbc.OracleDatabaseMetaData");
            Method m = c.getMethod("setGetLobPrecision", new Class[] { boolean.class });
            m.invoke( dmd, new Object[] { Boolean.FALSE } );
        }
        catch (ClassNotFoundException cnfe) {}
        catch (NoSuchMethodException nsme) {}
        catch (IllegalAccessException iae) {}
        catch (InvocationTargetException ite) {}
        catch (SQLException sql_ex) {}

        // The connection goes to the type properties after the base checks, so they hold the same
        // connection that the metadata calls below use.
        super.describeSQLOperation(log, conn, sql_op);
        m_tp.setConnection(conn);

        int op = sql_op.getOperationCode();

        // Operation code -90 stops here: no metadata checks, no parse and no cannot-analyze
        // report.
        if (op == -90) {
            return;
        }

        // Verification for iterator assignment:
        if (op == 2) {
            // An SQLException from reading column counts or names jumps to the outer catch, which
            // returns from the whole method and so skips the parse below as well.
            try {
                JSClass iter_type = sql_op.getResultType();
                ResultSetMetaData rsmd = null;
                try {
                    // A failed describe leaves rsmd null, which silently skips every column check
                    // for this assignment.
                    rsmd = m_simple_checker.describeResultSet(log, conn, sql_op);
                } catch (SQLException sql_ex) { /* ignore: no metadata available */ }
                // cnames maps each upper-cased column name to the last spelling seen; cpositions
                // maps the same key to a 1-based Integer position, or to a String of names once
                // the key repeats, which later marks the name ambiguous. Example: columns ID and
                // id give cpositions ID -> "ID, id".
                Hashtable cnames = new Hashtable();
                Hashtable cpositions = new Hashtable();
                if (rsmd != null)
                {
                    for (int i=1; i<=rsmd.getColumnCount(); i++) {
                        String cname=rsmd.getColumnName(i);
                        String key=cname.toUpperCase();
                        String value=(String) cnames.get(key);
                        if (null == value) {
                            cnames.put(key, cname);
                            cpositions.put(key, new Integer(i));
                        } else {
                            StringBuffer sb = new StringBuffer(value).append(", ").append(cname);
                            cnames.put(key, cname);
                            cpositions.put(key, sb.toString() );
                        }
                    }

                    int col = 0;
                    int colcount = 0;
                    int numused = 0;
                    if (iter_type != null)
                    {
                        // The three tests are independent: an iterator type is positioned or
                        // named, and may be for-update as well.
                        boolean is_positioned = JSClass.PositionedIterator_TYPE.isAssignableFrom(iter_type);
                        boolean is_named = JSClass.NamedIterator_TYPE.isAssignableFrom(iter_type);
                        boolean is_forupdate = JSClass.ForUpdate_TYPE.isAssignableFrom(iter_type);
                        IteratorMetaData imd = null;

                        // Iterator metadata is built only for named or positioned iterators; if
                        // construction throws, the message is logged and imd stays null, which
                        // skips the column checks below.
                        if (is_named || is_positioned) {
                            try {
                                imd = new IteratorMetaData(iter_type, null);
                            } catch (Exception ex) {
                                log.addEntry(new JSError(ex.getMessage()));
                            }
                        }

                        if ((is_positioned || is_named) && imd!=null)
                        {
                            // used[i-1] records whether result column i is bound to some iterator
                            // column; it is sized by the result columns, not the iterator columns.
                            // A for-update iterator reserves result column 1, so that column never
                            // counts as unused.
                            boolean[] used = new boolean[rsmd.getColumnCount()];
                            for (int i=0; i<used.length; i++) {
                                used[i]=false;
                            }
                            if (is_forupdate)
                                used[0] = true;

                            for (col=1; col<=imd.getColumnCount(); col++)
                            {
                                String cname = imd.getColumnName(col);
                                JSClass type = imd.getColumnType(col);
                                // By position, iterator column col pairs with result column col,
                                // or col+1 for a for-update iterator. Example: a for-update
                                // iterator with two columns against a three-column select uses
                                // columns 2 and 3; against a two-column select its column 2 needs
                                // column 3 and is reported as the select list being too short.
                                if (!imd.isByName())
                                {
                                    if ((is_forupdate ? col+1 : col) > rsmd.getColumnCount()) {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.selectListTooShort(col,m_tp.printJavaType(type),rsmd.getColumnCount())));
                                    } else {
                                        int pos = is_forupdate ? col+1 : col;
                                        used[pos-1] = true;
                                        // The positional name "#n" is only used in messages; n is
                                        // the result column number, already shifted for
                                        // for-update.
                                        checkTypeCompatibility(rsmd,pos,"#"+pos,type,log);
                                    }
                                } else {
                                    // By name the match ignores case: a missing key is an error; a
                                    // String value means several result columns share the name, so
                                    // an ambiguity error is logged and all of them are marked used
                                    // to keep them out of the unused-column report; only a unique
                                    // Integer position gets a type check.
                                    Object o = cpositions.get(cname.toUpperCase());
                                    if (null == o) { /*nowhere -- attribute is missing from cols*/
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.missingColumn(cname,m_tp.printJavaType(type))));
                                    }
                                    else if (o instanceof String){
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.ambiguousColumnNames((String) o)));
                                        for (int i=1; i<=rsmd.getColumnCount(); i++) {
                                            if (cname.equalsIgnoreCase(rsmd.getColumnName(i))) {
                                                used[i-1] = true;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        int i = ((Integer) o).intValue();
                                        used[i-1] = true;
                                        checkTypeCompatibility(rsmd,i,cname,type,log);
                                    }
                                }
                            }
                            // Leftover result columns are errors for an iterator bound by
                            // position, but only warnings for a named iterator under strict
                            // checking; an exception while reporting one column is dropped so the
                            // remaining columns are still reported.
                            if (imd.isByPosition()) {
                                for (int i=1; i<=used.length; i++) {
                                    if (!used[i-1]) {
                                        try {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.noIntoVariableForColumn(i,rsmd.getColumnName(i),m_tp.fullTypeName(rsmd.getColumnType(i),rsmd.getColumnTypeName(i)))));
                                        } catch (Exception ex) { }
                                    }
                                }
                            }
                            else if (is_named && getStrict()) {
                                for (int i=1; i<=used.length; i++) {
                                    if (!used[i-1]) {
                                        try {
                                        log.addEntry(new Warning(SemanticErrors.unusedColumn(rsmd.getColumnName(i),m_tp.fullTypeName(rsmd.getColumnType(i),rsmd.getColumnTypeName(i)))));
                                        } catch (Exception ex) { }
                                    }
                                }
                            }
                        }
                        else if (JSClass.ResultSetIterator_TYPE==iter_type)
                        {
                        }
                    }
                }
            }
            catch (SQLException sql_ex) { return; }
        }
        // end of Verification for iterator assignment

        // SELECT ... INTO: the INTO list (the OUT items) against the columns, as for a positional
        // iterator; an INTO list longer than the select list is reported by the base class
        else if (op == 8) {
            try {
                // col counts OUT host items in order, and ++col sits after the mode test, so IN
                // items in the list neither advance the count nor shift the pairing; OUT items
                // beyond the column count get no check here. A null rsmd skips both loops.
                ResultSetMetaData rsmd = m_simple_checker.describeResultSet(log, conn, sql_op);
                int col = 0;
                for (int i = 1; rsmd != null && i <= sql_op.hostItemCount(); i++) {
                    if (sql_op.hostItem(i).getHostItemMode() == OUT_MODE.intValue() && ++col <= rsmd.getColumnCount())
                        checkTypeCompatibility(rsmd, col, "#" + col, sql_op.hostItem(i).getHostItemType(), log);
                }
                // Columns after the last paired one have no INTO target. Example: a three-column
                // select with two OUT items leaves col at 2, so column 3 is reported; with four
                // OUT items col is 4 and nothing is reported here.
                for (int i = col + 1; rsmd != null && i <= rsmd.getColumnCount(); i++) {
                    log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.noIntoVariableForColumn(i,rsmd.getColumnName(i),m_tp.fullTypeName(rsmd.getColumnType(i),rsmd.getColumnTypeName(i)))));
                }
            }
            catch (SQLException sql_ex) { }
        }

        else if (op == 11 ||
                 op == 12 ||
                 op == 3  ||
                 op == 9  ||
                 op == 20 ||
                 op == 22)
        {
            // These codes get no extra online check here; they still reach the parse step below
            // unless excluded there.
            ;
        }
        // procedure or function calls
        else if (op == 4   ||
                 op == 5   ||
                 op == -88 ||
                 op == -89)
        {
            // A call needs both the called name and its argument list; a null in either is logged
            // as an internal error and the signature check is skipped.
            if (calledName==null) {
                log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.internalError("SQLCheckerBuilder-1")));
            }
            else if (argumentItems==null) {
                log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.internalError("SQLCheckerBuilder-2")));
            }
            else if (!(calledName.size()==1
                       && m_tp.isBuiltInFunction(((SQLToken)calledName.elementAt(0)).tokenText())))
            {
                // A single-token name that the type properties list as a built-in function is not
                // looked up. For other names, a null from getProcedureColumns means no signature
                // information was found.
                Enumeration e = m_simple_checker.getProcedureColumns(log,conn,calledName);
                if (e==null) {
                    // no procedure info: a function call only gets a warning, unless configured otherwise
                    if (op != 5 &&
                        op != -89 ||
                        m_tp.errorOnMissingFunctionSignature())
                    {
                        // The condition reads (op != 5 && op != -89) ||
                        // errorOnMissingFunctionSignature(), since && binds tighter than ||: codes
                        // 4 and -88 always get an error, while 5 and -89 get one only when so
                        // configured.
                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.procNotFound(SQLMisc.printSqlId(calledName))));
                    } else {
                        log.addEntry(new Warning(SemanticErrors.procNotFound(SQLMisc.printSqlId(calledName))));
                    }
                }
                else {
                    // Each element of e describes one candidate signature; checkSignature may set
                    // host item modes and rewrite the operation code before the parse below.
                    checkSignature(log, sql_op, e);
                }
            }
        }

        // The code is read afresh because checkSignature may have rewritten it; the codes listed
        // here skip the parse.
        if (sql_op.getOperationCode() == 20
            ||  sql_op.getOperationCode() == 12
            ||  sql_op.getOperationCode() == 22)
        {
            ; // these operations are not parsed
        }
        else {
            // types[i] holds the SQL type code for host item i+1, since host items are numbered
            // from 1; a Java type with no mapping falls back to Types.OTHER instead of aborting
            // the loop.
            short[] types = new short[sql_op.hostItemCount()];
            String[] tnames = new String[sql_op.hostItemCount()];
            for (int i=0; i<sql_op.hostItemCount(); i++) {
                JSClass jstype = sql_op.hostItem(i+1).getHostItemType();
                try {
                    types[i] = m_tp.getCompatibleSQLTypeCode(jstype);
                    tnames[i] = m_tp.getCompatibleSQLTypeName(jstype,types[i]);
                } catch (Exception ex) {
                    types[i] = Types.OTHER;
                    tnames[i] = null;
                }
            }
            // The parse sees the host item modes as left by the signature check above.
            m_simple_checker.parse(log, conn, sql_op, types);
        }
         
        // Code 1023 is reported as not analyzable only after all other checks, including the
        // parse, have run.
        if (sql_op.getOperationCode() == 1023) {
            log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.cannotAnalyze()));
        }
    }

    /**
     * Checks one 1-based result column against one Java type: at most one compatibility entry, and
     * only for a compatible pair the optional portability, nullability and precision warnings;
     * col_name is used only in messages.
     */
    private void checkTypeCompatibility(
            ResultSetMetaData rsmd,
            int col,
            String col_name,
            JSClass type,
            ErrorLog log)
    {
        // The invalid-type marker skips every check and logs nothing.
        if (type==JSClass.invalid_TYPE) {
            return;
        }
        String error_message;
        try {
            int sqltype = rsmd.getColumnType(col);
            String sqltype_name = rsmd.getColumnTypeName(col);
            boolean vendor_compatible=false;
            try {
                // An IllegalArgumentException from the type properties counts as incompatible, so
                // an unrecognised type produces the incompatibility message rather than an
                // exception.
                vendor_compatible= m_tp.isCompatible(sqltype, sqltype_name, type);
            } catch (IllegalArgumentException ex) {
                vendor_compatible=false;
            }
            if (!vendor_compatible) {
                error_message= SemanticErrors.incompatibleColumnType(m_tp.printJavaType(type),col_name,m_tp.fullTypeName(sqltype,sqltype_name));
                // Incompatibility is an error or only a warning depending on
                // errorOnIncompatibleTypes; either way the portability, null and precision checks
                // are skipped for this column.
                if (m_tp.errorOnIncompatibleTypes()) {
                    log.addEntry(new sqlj.framework.error.JSError(error_message));
                } else {
                    log.addEntry(new Warning(error_message));
                }
            } else {
                /*check portability */
                if (getPortable() && m_jdbc_tp.isCursorColumnType(type)) {
                    // Only when portable checking is on and the JDBC type properties accept the
                    // Java type as a cursor column type does a second, JDBC-only compatibility
                    // test run; failing it is a warning, since the vendor test already passed.
                    boolean jdbc_compatible=false;
                    try {
                        jdbc_compatible= m_jdbc_tp.isCompatible(sqltype, sqltype_name, type);
                    } catch (IllegalArgumentException ex) {
                        jdbc_compatible=false;
                    }
                    if (!jdbc_compatible) {
                        log.addEntry(new Warning(SemanticErrors.incompatibleColumn(col_name, m_tp.printJavaType(type), m_tp.fullTypeName(sqltype,sqltype_name))));
                    }
                }
                /* check NULL */
                if (getNull()) {
                    // Warns when the database says the column may hold NULL but the Java type
                    // cannot represent null; a column reported as non-nullable or of unknown
                    // nullability gives no warning.
                    if (rsmd.isNullable(col)==rsmd.columnNullable
                        && !m_tp.isNullable(type))
                    {
                        log.addEntry(new Warning(SemanticErrors.notNullableConversion(col_name,m_tp.printJavaType(type))));
                    }
                }
                /* check precision */
                int precision = rsmd.getPrecision(col);
                // Precision and scale are read even when precision checking is off, so a failure
                // here still ends in the missing-column error below. Precision 0 with scale -127
                // is normalised to scale 0, so such a column prints as the bare type name.
                int scale = rsmd.getScale(col);
                if (precision == 0 && scale == -127)
                    scale = 0;
                // Loss of precision is only tested when precision checking is on and both the Java
                // and the SQL type are numeric; noLossOfPrecisionOnOutput decides from the
                // column's precision and scale.
                if (getPrecision() &&
                    m_tp.isNumeric(type) &&
                    m_tp.isNumeric(sqltype,sqltype_name) &&
                    !m_tp.noLossOfPrecisionOnOutput(sqltype, sqltype_name, precision, scale, type))
                {
                    StringBuffer buf = new StringBuffer(m_tp.fullTypeName(sqltype,sqltype_name));
                    // Scale 0 appends (p), both nonzero append (p,s), and precision 0 with a
                    // nonzero scale appends nothing. Example: precision 10 and scale 2 print as
                    // T(10,2), where T is the full type name.
                    if (precision!=0 || scale!=0) {
                        if (scale==0) {
                            buf.append('(').append(precision).append(')');
                        } else if (precision!=0) {
                            buf.append('(').append(precision).append(',').append(scale).append(')');
                        }
                    }
                    log.addEntry(new Warning(SemanticErrors.lossOfPrecision(col_name,m_tp.printJavaType(type),buf.toString())));
                }
            }
        }
        catch (SQLException jdbc_ex) {
            // column metadata could not be read
            error_message=SemanticErrors.missingColumn(col_name,m_tp.printJavaType(type));
            // Any SQLException while reading this column's metadata is reported as the column
            // being missing, as an error.
            log.addEntry(new sqlj.framework.error.JSError(error_message));
        }
    }


    /**
     * Matches the call against candidate signatures: reads each candidate's modes and types, asks
     * the type properties which fit the caller's argument types, filters them by argument count
     * and call kind, then reports none found or ambiguity, or settles a single match.
     */
    private void checkSignature(
            ErrorLog log,
            SQLOperation sql_op,
            Enumeration getProcCols_results)
    {
        Vector all_sqlmodes      = new Vector();
        Vector all_sqltypes      = new Vector();
        Vector all_sqltypenames  = new Vector();
        RTResultSet rs;
        // Each element is a result set describing one overloaded signature, one row per parameter;
        // the three all_ vectors grow together, so index j in them always means the same
        // candidate.
        while (getProcCols_results.hasMoreElements()) {
            rs = (RTResultSet) getProcCols_results.nextElement();
            Vector sqlmodes  = new Vector();
            Vector sqltypes  = new Vector();
            Vector sqltypenames  = new Vector();
            boolean has_ret_value = false;
            //get the column types/modes from metadata
            int i=0;                        
            try
            {
                while (rs.next()) {
                    i++;
                    // Columns 5, 6 and 7 hold the parameter mode, SQL type code and type name, as
                    // in the JDBC getProcedureColumns layout; i counts rows from 1 for the
                    // messages.
                    sqltypes.addElement(rs.getIntWrapper(6));
                    sqltypenames.addElement(rs.getString(7));
                    int sqlmode = rs.getIntNoNull(5);
                    // A return value must be the first row and appear only once: a second one, or
                    // one after row 1, is an error, yet it is still recorded as RETURN_MODE.
                    if (sqlmode == DatabaseMetaData.procedureColumnReturn) {
                        if (has_ret_value) {
                            log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.multipleJdbcReturns(SQLMisc.printSqlId(this.calledName))));
                        } else if (i!=1) {
                            log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.jdbcReturnNotPos1(SQLMisc.printSqlId(this.calledName),i)));
                        }
                        sqlmodes.addElement(RETURN_MODE);
                        has_ret_value = true;
                    } else if (sqlmode == DatabaseMetaData.procedureColumnIn) {
                        sqlmodes.addElement(IN_MODE);
                    } else if (sqlmode == DatabaseMetaData.procedureColumnOut) {
                        sqlmodes.addElement(OUT_MODE);
                    } else if (sqlmode == DatabaseMetaData.procedureColumnInOut) {
                        sqlmodes.addElement(INOUT_MODE);
                    } else {
                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.illegalJdbcMode(SQLMisc.printSqlId(this.calledName),i)));
                    }
                }
                if (rs != null) rs.close();
            } catch (SQLException ex) {
                // A read failure is logged, but the rows read so far are still stored below, so
                // this candidate stays in the vectors.
                log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.jdbcErrorGettingMode(SQLMisc.printSqlId(this.calledName),ex.getMessage())));
            }
            all_sqlmodes.addElement(sqlmodes);
            all_sqltypes.addElement(sqltypes);
            all_sqltypenames.addElement(sqltypenames);
        }

        boolean has_ret_value = false;
        StringBuffer true_func_arities = new StringBuffer();
        StringBuffer true_proc_arities = new StringBuffer();
        int op = sql_op.getOperationCode();
        // sqltypes and sqltypenames hold each candidate's parameters without the return value, so
        // their slots line up with the caller's arguments.
        int[][] sqltypes = new int[all_sqltypes.size()][];
        String[][] sqltypenames = new String[all_sqltypes.size()][];

        for (int j = 0; j < all_sqltypes.size(); j++) { //for each procedure
            Vector tmp_types          = (Vector) all_sqltypes.elementAt(j);
            Vector tmp_typenames      = (Vector) all_sqltypenames.elementAt(j);
            // A candidate is a function when its first mode is the RETURN_MODE instance; this ==
            // compares identity, which works because the same constant objects were stored above.
            has_ret_value = ((Vector) all_sqlmodes.elementAt(j)).size()>0 &&
                            ((Vector) all_sqlmodes.elementAt(j)).elementAt(0)==RETURN_MODE;
            // Example: modes RETURN, IN, IN give n = 2, and rows 1 and 2 are copied into slots 0
            // and 1.
            int n = tmp_types.size()-(has_ret_value?1:0);
            int[] tmp_sqltypes = new int[n];
            String[] tmp_sqltypenames = new String[n];
            for (int i=(has_ret_value?1:0); i<tmp_types.size(); i++) {
                tmp_sqltypes[i-(has_ret_value?1:0)] = ((Integer) tmp_types.elementAt(i)).intValue();
                tmp_sqltypenames[i-(has_ret_value?1:0)] = (String) tmp_typenames.elementAt(i);
            }
            sqltypes[j] = tmp_sqltypes;
            sqltypenames[j] = tmp_sqltypenames;
        }
        // The caller's side: one SQL type code and name per argument, derived from the Java type
        // of a solitary host variable; a type with no mapping becomes Types.OTHER with no name.
        int[] sqld_sqltypes = new int[argumentItems.size()];
        String[] sqld_sqltypenames = new String[argumentItems.size()];
        for (int i = 0; i < argumentItems.size(); i++) {
            ArgumentItem ai = (ArgumentItem) argumentItems.elementAt(i);
            JSClass jstype = null;
            if (ai.isSolitary()) {
                try { jstype = sql_op.hostItem(ai.getFirstHostItem()).getHostItemType();
                      sqld_sqltypes[i] = m_tp.getCompatibleSQLTypeCode(jstype);
                      sqld_sqltypenames[i] = m_tp.getCompatibleSQLTypeName(jstype,sqld_sqltypes[i]);
                } catch (Exception ex) { 
                      sqld_sqltypes[i] = Types.OTHER;
                      sqld_sqltypenames[i] = null;
                }
            } else {
                // marks an argument that is not a single host variable
                sqld_sqltypes[i] = -999999;
                sqld_sqltypenames[i] = null;
            }
        }

        // matches holds indices into the candidate vectors for the signatures the type properties
        // judge compatible with the caller's types.
        int[] matches = m_tp.resolveSQLSignature(sqld_sqltypes,sqld_sqltypenames,sqltypes,sqltypenames);
        Vector final_matches = new Vector();

        int f = 0;
        int p = 0;
        for (int i=0; i<matches.length; i++)
        {
            int m = matches[i];
            Vector sqlmodes      = (Vector) all_sqlmodes.elementAt(m);
            has_ret_value = sqlmodes.size()>0 && sqlmodes.elementAt(0)==RETURN_MODE;
            int n = sqlmodes.size()-(has_ret_value?1:0);

            // A match survives only with the same argument count and the right kind: -88 takes
            // functions or procedures, 5 and -89 need a return value, 4 needs none. Example: a
            // two-argument call with code 4 drops a candidate with modes RETURN, IN, IN, since
            // that is a function.
            if (n != argumentItems.size()
                || !(op == -88 ||
                     has_ret_value && (op == 5 || op == -89) ||
                     !has_ret_value && op == 4))
            {
                continue;
            }

            int sqlmode_index = 0; // running host item index
            // Host item modes are checked and filled from the first surviving candidate only;
            // later survivors just count towards ambiguity.
            if (final_matches.size()==0) { // only need to do this for the first sig we find
                for (int j=0; j<n; j++) {
                    int sqlmode = ((Integer) sqlmodes.elementAt((has_ret_value?j+1:j))).intValue();
                    ArgumentItem ai = (ArgumentItem) argumentItems.elementAt(j);
                    // An argument that is not a single host variable may only be passed to an IN
                    // parameter.
                    if (!ai.isSolitary() && sqlmode!=IN_MODE)
                    {
                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.argMustBeVariable(j+1,SQLMisc.printSqlId(this.calledName))));
                    }
                    else
                    {
                        for (int k=1; k<=ai.hostItemCount(); k++)
                        {
                            // Host items are numbered from 1 in argument order, so a running
                            // counter across all arguments gives each host item's index; an
                            // argument with several host items consumes several numbers.
                            sqlmode_index++;
                            int index = sqlmode_index;
                            int mode = sql_op.hostItem(index).getHostItemMode();
                            // A mode of 0 is treated as unset and takes the parameter's mode; a
                            // differing declared mode gives an error naming the 1-based argument,
                            // and an INOUT item meeting an OUT parameter is also switched to OUT.
                            if (mode==0) {
                                sql_op.hostItem(index).setHostItemMode(sqlmode);
                            } else if (mode!=sqlmode) {
                                if (mode==IN_MODE) {
                                    if (sqlmode==OUT_MODE) {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.argMustBeOut(j+1,SQLMisc.printSqlId(this.calledName))));
                                    } else if (sqlmode==INOUT_MODE) {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.argMustBeInOut(j+1,SQLMisc.printSqlId(this.calledName))));
                                    } else {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.internalError("SQLCheckerBuilder-3")));
                                    }
                                } else if (mode==OUT_MODE) {
                                    if (sqlmode==IN_MODE) {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.argMustBeIn(j+1,SQLMisc.printSqlId(this.calledName))));
                                    } else if (sqlmode==INOUT_MODE) {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.argMustBeInOut(j+1,SQLMisc.printSqlId(this.calledName)))); 
                                    } else {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.internalError("SQLCheckerBuilder-4")));
                                    }
                                } else if (mode==INOUT_MODE) {
                                    if (sqlmode==IN_MODE) {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.argMustBeIn(j+1,SQLMisc.printSqlId(this.calledName)))); 
                                    } else if (sqlmode==OUT_MODE) {
                                        sql_op.hostItem(index).setHostItemMode(sqlmode);
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.argMustBeOut(j+1,SQLMisc.printSqlId(this.calledName))));
                                    } else {
                                        log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.internalError("SQLCheckerBuilder-5")));
                                    }
                                } else { /* not in, inout, out */
                                    log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.internalError("SQLCheckerBuilder-6")));
                                }
                            }
                        } /* end for k: host items of the argument */
                    }
                } /* end for j: arguments */
            }

            // f counts surviving functions and p surviving procedures, for the wording of the
            // ambiguity message.
            final_matches.addElement(new Integer(m));
            if (has_ret_value) f++; else p++;
        } 
        String sqid = SQLMisc.printSqlId(this.calledName);
        // With no survivor, the message lists the signatures of the called arity for the requested
        // kind, or else the arities that exist. Example: a two-argument function call when only
        // functions of arity 1 and 3 exist leaves no same-arity signature, tfa becomes "1, 3", and
        // nargsFuncsNotFound reports arity 2 with foundFunc for "1, 3".
        if (final_matches.size()<1) {
            String true_proc_signatures = null;
            String true_func_signatures = null;
            int name_arity = argumentItems.size();
            for (int j = 0; j < all_sqlmodes.size(); j++) {
                Vector tmp_modes = (Vector) all_sqlmodes.elementAt(j);
                boolean is_func = tmp_modes.size()>0 &&
                                  tmp_modes.elementAt(0)==RETURN_MODE;
                int arity = tmp_modes.size()-(is_func?1:0);
                if (is_func) {
                    true_func_arities.append(String.valueOf(arity)).append(", ");
                    if (arity == name_arity) {
                        // Same-arity signatures are joined with ", "; null means none was found,
                        // which leads to the arity-based messages below.
                        true_func_signatures = true_func_signatures==null
                                               ? ""
                                               : true_func_signatures+", ";
                        true_func_signatures = true_func_signatures+
                                               printSignature(sqltypes[j],sqltypenames[j]);
                    }
                } else {
                    true_proc_arities.append(String.valueOf(arity)).append(", ");
                    if (arity == name_arity) {
                        true_proc_signatures = true_proc_signatures==null
                                               ? ""
                                               : true_proc_signatures+", ";
                        true_proc_signatures = true_proc_signatures+
                                               printSignature(sqltypes[j],sqltypenames[j]);
                    }
                }
            }
            String tfa = true_func_arities.toString();
            // The trailing ", " is cut off and an empty list becomes null. Example: "1, 3, "
            // becomes "1, 3".
            tfa = tfa.equals("") ? null : tfa.substring(0,tfa.length()-2);
            String tpa = true_proc_arities.toString();
            tpa = tpa.equals("") ? null : tpa.substring(0,tpa.length()-2);

            String called_sig = printSignature(sqld_sqltypes,sqld_sqltypenames);
            String message = null;
            // Same-arity signatures are shown only for a matching kind; code -89 never takes these
            // branches, so it falls through to the arity message.
            if (op==4 && true_proc_signatures!=null) {
                message = SemanticErrors.procsNotFound(sqid,called_sig) + " " +
                        SemanticErrors.foundProc(sqid,true_proc_signatures);
            } else if (op==5 && true_func_signatures!=null) {
                message = SemanticErrors.funcsNotFound(sqid,called_sig) + " " +
                        SemanticErrors.foundFunc(sqid,true_func_signatures);
            } else if (op==-88)
            {
                if (true_func_signatures!=null || true_proc_signatures!=null)
                {
                    message = SemanticErrors.sigNotFound(sqid,called_sig) +
                            (true_func_signatures!=null
                            ? SemanticErrors.foundFunc(sqid,true_func_signatures)
                            : "") +
                            (true_proc_signatures!=null
                            ? SemanticErrors.foundProc(sqid,true_proc_signatures)
                            : "")
                            ;
                }
            }
            // Without a list of same-arity signatures the error names the arity: -88 uses the
            // general form, 4 the procedure form and every other code the function form.
            if (message==null) {
                if (tfa==null && tpa==null) {
                    message = SemanticErrors.nargsNotFound(sqid,name_arity);
                } else {
                    String message_true_sigs = tfa==null ? SemanticErrors.foundProc(sqid,tpa) : 
                                               tpa==null ? SemanticErrors.foundFunc(sqid,tfa) :
                                               SemanticErrors.foundProcFunc(sqid,tpa,tfa);                                        
                    if (op==-88)
                    {
                        message = SemanticErrors.nargsNotFound(sqid,name_arity,message_true_sigs);
                    } else if (op==4) {
                        message = SemanticErrors.nargsProcsNotFound(sqid,name_arity,message_true_sigs);
                    } else {
                        message = SemanticErrors.nargsFuncsNotFound(sqid,name_arity,message_true_sigs);
                    }
                }
            }
            log.addEntry(new sqlj.framework.error.JSError(message));
        }
        else if (final_matches.size() > 1) {
            Vector tmp = new Vector();
            for (int i=0; i<final_matches.size(); i++) {
                int m = ((Integer) final_matches.elementAt(i)).intValue();
                int[] si = sqltypes[m];
                String[] sin = sqltypenames[m];
                boolean add_me = false;
                int how_many = ((Vector) all_sqlmodes.elementAt(m)).size();
                int[] si2;
                String[] sin2;
                for (int j = (i + 1); !add_me && j < final_matches.size(); j++) {
                    int m2 = ((Integer) final_matches.elementAt(j)).intValue();
                    si2 = sqltypes[m2];
                    sin2 = sqltypenames[m2];
                    if (si.length==si2.length) {
                        add_me = true;
                        for (int k = 0; k < si.length; k++) {
                            // Two names count as equal when both are null or both are equal
                            // strings; positions marked -999999 are not compared at all.
                            if (sqld_sqltypes[k]!=-999999 &&
                                (si[k] != si2[k]
                                 || (sin[k]!=null || sin2[k]!=null)
                                    && !(sin[k]!=null &&
                                         sin2[k]!=null && sin[k].equals(sin2[k])))) {
                                add_me = false;
                                break;
                            }
                        }
                    }
                }
                if (!add_me) {
                    tmp.addElement(new Integer(m));
                }
            }
            // Two or more distinct signatures make an ambiguity error, worded for procedures if
            // any procedure survived the filter and for functions otherwise, and listing the
            // distinct signatures.
            if (tmp.size() > 1) { // more than one distinct signature matches: ambiguous call
                String user_msg = "";
                String debug_msg ="";
                Enumeration e = tmp.elements();
                while(e.hasMoreElements())
                {
                    int m = ((Integer) e.nextElement()).intValue();
                    if (!debug_msg.equals(""))
                        debug_msg = debug_msg + ", ";
                    debug_msg = debug_msg + printSignature(sqltypes[m],sqltypenames[m]);
                }
                user_msg = SemanticErrors.callerMatch(printSignature(sqld_sqltypes,sqld_sqltypenames),debug_msg);
                if (p > 0) {
                    log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.tooManyProcedureMatches(SQLMisc.printSqlId(this.calledName),p) + user_msg));
                } else {
                    log.addEntry(new sqlj.framework.error.JSError(SemanticErrors.tooManyFunctionMatches(SQLMisc.printSqlId(this.calledName),f) + user_msg));
                }
            }
        } else if (op==-88) { /* a single match decides between function and procedure call */
            // With exactly one survivor, code -88 becomes 5 or 4 according to has_ret_value as
            // last set in the loop above.
            sql_op.setOperationCode(has_ret_value ? 5 : 4);
        }
        // Code -89 is rewritten to 5 before returning, whatever the matching found.
        if (op==-89)
        {
            sql_op.setOperationCode(5);
        }
    }

    /**
     * Formats the types as a parenthesised list separated by commas without spaces, each through
     * fullTypeName; an empty array gives "()". Example: two arguments print as (A,B), with A and B
     * their full type names.
     */
    private String printSignature(int[] args, String[] argnames) {
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        for (int i=0; i<args.length-1; i++) {
            sb.append(m_tp.fullTypeName(args[i],argnames[i])).append(",");
        }
        if (args.length>=1)
        {
            sb.append(m_tp.fullTypeName(args[args.length-1], argnames[args.length-1]));
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * These equal the JDBC procedureColumnReturn, In, InOut and Out values, and host item modes
     * use the same numbers. Candidate mode vectors must store these very instances, because some
     * tests compare them with == rather than by value.
     */
    private static final Integer RETURN_MODE  = new Integer(5);
    private static final Integer IN_MODE  = new Integer(1);
    private static final Integer INOUT_MODE  = new Integer(2);
    private static final Integer OUT_MODE  = new Integer(4);

}
