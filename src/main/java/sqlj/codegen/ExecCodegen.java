package sqlj.codegen;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sqlj.codegen.FetchCodegen;
import oracle.sqlj.codegen.engine.CGExpr;
import oracle.sqlj.codegen.engine.CGParselet;
import oracle.sqlj.mesg.OraCustomizerErrors;

import sqlj.codegen.engine.CodegenException;
import sqlj.framework.JSClass;
import sqlj.framework.codegen.CodeGenerator;
import sqlj.framework.error.JSError;
import sqlj.mesg.CodegenErrors;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.SetTransactionDescriptor;
import sqlj.runtime.profile.TypeInfo;
import sqlj.syntax.DirectBindExpr;
import sqlj.syntax.ExecElem;
import sqlj.syntax.IntoBindExpr;
import sqlj.syntax.ReturnBindExpr;
import sqlj.syntax.SQLUnit;
import sqlj.util.ExpressionDescriptor;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;

/**
 * Code generation for executable clauses.
 * <p>
 * Made by the profile-based generator (-codegen=iso, CodeGeneratorFactory) with the profiles of
 * the unit, it puts the SQL operation into the profile of its connection context class, as an
 * entry with its SQL text, role, parameters and result columns, and generates a block that
 * gets the entry's statement from the execution context (ExecutionContext.registerStatement,
 * with the profile key from the unit's keys class), binds the IN parameters with the set method
 * of each host expression's type, executes, reads the OUT parameters, the INTO variables or the
 * iterator, and closes the statement. COMMIT, ROLLBACK and SET TRANSACTION act on the
 * connection; CAST builds the iterator from the JDBC result set.
 * <p>
 * FETCH, which moves a positional iterator and copies its columns into the INTO variables,
 * needs no profile entry: with profiles it reads the columns through the iterator's accessors;
 * without, it is what the direct-JDBC generator (oracle.sqlj.codegen.ExecCodegen) leaves to this
 * one (oracle.sqlj.codegen.FetchCodegen). Other operations have no code generation without
 * profiles; they are reported as an error of the clause.
 */
public class ExecCodegen implements CodeGenerator
{
    /** Operation codes (SQLUnit.getOperationType()). */
    private static final int QUERY = 2, PROCEDURE = 4, FUNCTION = 5, QUERY_FOR_UPDATE = 7, SELECT_INTO = 8,
        COMMIT = 11, ROLLBACK = 12, SET_TRANSACTION = 17, CAST = 18;

    private ExecElem m_elem;
    private ProfileBuilder m_profiles;

    public ExecCodegen(ExecElem elem)
    {
        // With no profiles, only FETCH clauses can be generated.
        this(elem, null);
    }

    /**
     * @param profiles the profiles of the unit; null for FETCH only
     */
    ExecCodegen(ExecElem elem, ProfileBuilder profiles)
    {
        m_elem = elem;
        m_profiles = profiles;
    }

    public boolean generate(OutputContext output) throws IOException
    {
        // a FETCH has its direction as descriptor, a positioned UPDATE or DELETE its iterator's
        if (m_profiles != null && (m_elem.getSQL().getOperationType() == 6
                                   || !(m_elem.getSQL().getDescriptor() instanceof Integer)))
            return generateProfiled(new PrintWriter(output.getWriter()));
        return generateFetch(output);
    }

    private boolean generateFetch(OutputContext output) throws IOException
    {
        // the parser gives a FETCH clause its direction (an Integer) as descriptor
        if (!(m_elem.getSQL().getDescriptor() instanceof Integer))
        {
            // Without profiles, only FETCH has code generation; any other clause is reported here.
            m_elem.getErrorLog().addEntry(new JSError(OraCustomizerErrors.internalErrorExecCodegen()),
                                          m_elem.getLineNo(), m_elem.getColNo());
            return false;
        }

        // the iterator is the last host expression of the clause: a named iterator has no column
        // order to fetch by
        JSClass iterType = null;
        // Only the last DirectBindExpr counts; if its type cannot be reflected, the named-iterator
        // check is skipped.
        for (Enumeration e = m_elem.getSQL().getBindByIdentifierExprs(); e.hasMoreElements();)
        {
            Object b = e.nextElement();
            if (b instanceof DirectBindExpr)
            {
                try
                {
                    iterType = ((ExpressionDescriptor) ((DirectBindExpr) b).getParselet()
                                .getDescriptor()).getReflection();
                }
                catch (Exception ex)
                {
                    iterType = null;
                }
            }
        }
        // The check is skipped when the NamedIterator type is not available.
        if (iterType != null && JSClass.NamedIterator_TYPE != null
            && JSClass.NamedIterator_TYPE.isAssignableFrom(iterType))
        {
            m_elem.getErrorLog().addEntry(new JSError(CodegenErrors.iteratorNotPermitted(iterType.getName())),
                                          m_elem.getLineNo(), m_elem.getColNo());
            return false;
        }

        // profile-based code reads the columns through the iterator's getCol<n>() accessors
        if (m_profiles != null)
            return generateIteratorFetch(new PrintWriter(output.getWriter()));
        try
        {
            return FetchCodegen.generate(m_elem, output);
        }
        catch (CodegenException ex)
        {
            // The exception's message becomes the error of the clause.
            m_elem.getErrorLog().addEntry(new JSError(ex.getMessage()), m_elem.getLineNo(),
                                          m_elem.getColNo());
            return false;
        }
    }

    //======================================================================
    // profile-based code

    /** A host expression of the clause: its text, type and mode. */
    private static class Host
    {
        String text;
        JSClassType type;
        int mode;
        int position;
    }

    /**
     * This stays false once any error has been logged for the clause.
     */
    private boolean m_ok = true;

    private void error(String message)
    {
        m_elem.getErrorLog().addEntry(new JSError(message), m_elem.getLineNo(), m_elem.getColNo());
        m_ok = false;
    }

    /**
     * The position is 1-based in the order the hosts were added. On an error, type stays null and
     * m_ok becomes false, so callers must test m_ok before using the type.
     */
    private Host host(Parselet p, int mode, int position, JSClassType.Factory types)
    {
        CGParselet e = new CGParselet(p);
        Host h = new Host();
        h.text = e.toString();
        h.mode = mode;
        h.position = position;
        if (e.getTypeClass() == null || e.toString() == null)
            error(OraCustomizerErrors.internalErrorExecCodegen());
        else
            h.type = types.getType(e.getTypeClass());
        return h;
    }

    private boolean generateProfiled(PrintWriter out)
    {
        SQLUnit sql = m_elem.getSQL();
        int op = sql.getOperationType();
        JSClassType.Factory types = new JSClassType.Factory.ElemFactory(m_elem);

        // connection context and execution context: a lone context expression of an
        // ExecutionContext type is the execution context
        Parselet cc = null, ec = null;
        Enumeration ctx = m_elem.getContextExprList();
        // With two context expressions, the first is the connection context and the second the
        // execution context.
        if (ctx.hasMoreElements())
        {
            cc = (Parselet) ctx.nextElement();
            if (ctx.hasMoreElements())
                ec = (Parselet) ctx.nextElement();
            else
            {
                JSClass t = new CGParselet(cc).getTypeClass();
                // A null literal's type is excluded from the check, so a lone null stays the
                // connection context.
                if (t != null && t != JSClass.null_TYPE
                    && JSClass.ExecutionContext_TYPE.isAssignableFrom(t))
                {
                    ec = cc;
                    cc = null;
                }
            }
        }
        // With no connection context given, the default context is used, and DefaultContext owns
        // the profile entry.
        String ccText = "sqlj.runtime.ref.DefaultContext.getDefaultContext()";
        JSClass ccType = JSClass.reflectSystemClass(sqlj.runtime.ref.DefaultContext.class);
        if (cc != null)
        {
            CGParselet e = new CGParselet(cc);
            ccText = e.toString();
            // A null literal or an unknown type keeps DefaultContext as the profile owner, while
            // the text is used as written.
            if (e.getTypeClass() != null && e.getTypeClass() != JSClass.null_TYPE)
                ccType = e.getTypeClass();
        }

        // parameters, in marker order; the INTO list apart
        Vector params = new Vector();
        Vector into = new Vector();
        Parselet result = m_elem.getResultExpr();
        for (Enumeration e = sql.getBindByIdentifierExprs(); e.hasMoreElements();)
        {
            Object b = e.nextElement();
            if (b instanceof ReturnBindExpr)
            {
                // A query's result comes from the result set, not from a parameter. A function's
                // return value is an OUT parameter numbered in turn with the others.
                if (b != ReturnBindExpr.QUERY_RETURN)
                    params.addElement(host(result, TypeInfo.OUT, params.size() + 1, types));
            }
            else if (b instanceof DirectBindExpr)
                params.addElement(host(((DirectBindExpr) b).getParselet(),
                                       ((DirectBindExpr) b).getModality(), params.size() + 1, types));
        }
        IntoBindExpr intoExpr = sql.getIntoBindExpr();
        if (intoExpr != null)
        {
            for (Enumeration e = intoExpr.getParselets(); e.hasMoreElements();)
                into.addElement(host((Parselet) e.nextElement(), TypeInfo.OUT, into.size() + 1, types));
        }
        // The iterator is not a parameter, so its position 0 is never used for a bind.
        Host iter = ((op == QUERY || op == QUERY_FOR_UPDATE) && result != null) ? host(result, TypeInfo.OUT, 0, types) : null;
        // Nothing is written if any host expression had no type.
        if (!m_ok)
            return false;

        out.println("{");
        out.println("  sqlj.runtime.ConnectionContext __sJT_cc = " + ccText + ";");
        // A null context fails at run time with the runtime's error, before any statement is made.
        out.println("  if (__sJT_cc == null) sqlj.runtime.error.RuntimeRefErrors.raise_NULL_CONN_CTX();");
        out.println("  sqlj.runtime.ExecutionContext __sJT_ec = "
                    + (ec == null ? "__sJT_cc.getExecutionContext()" : new CGParselet(ec).toString()) + ";");
        out.println("  if (__sJT_ec == null) sqlj.runtime.error.RuntimeRefErrors.raise_NULL_EXEC_CTX();");

        String text = sql.getSQLBindByIdentifier().trim();
        // The comparison needs the exact words: "rollback work" matches after trimming and
        // upper-casing, but ROLLBACK TO SAVEPOINT, or extra inner spaces, go to a profile entry.
        String word = text.toUpperCase();
        if (op == COMMIT)
        {
            // There is no profile entry; the execution context is checked for null but not used.
            out.println("  __sJT_cc.getConnection().commit();");
            out.println("}");
            out.flush();
            return true;
        }
        if (op == ROLLBACK && (word.equals("ROLLBACK") || word.equals("ROLLBACK WORK")))
        {
            out.println("  __sJT_cc.getConnection().rollback();");
            out.println("}");
            out.flush();
            return true;
        }
        if (op == SET_TRANSACTION && sql.getDescriptor() instanceof SetTransactionDescriptor)
        {
            SetTransactionDescriptor d = (SetTransactionDescriptor) sql.getDescriptor();
            // Access mode 1 sets read-only, 2 sets read-write, and any other value leaves it
            // unchanged.
            if (d.getAccessMode() == 1 || d.getAccessMode() == 2)
                out.println("  __sJT_cc.getConnection().setReadOnly(" + (d.getAccessMode() == 1) + ");");
            // An isolation level of 0 leaves it unchanged; any other value is passed through as it
            // is.
            if (d.getIsolationLevel() != 0)
                out.println("  __sJT_cc.getConnection().setTransactionIsolation(" + d.getIsolationLevel() + ");");
            out.println("}");
            out.flush();
            return true;
        }
        if (op == CAST)
        {
            // CAST(:resultSet) to the iterator: the OUT parameter is the iterator, the IN one the
            // JDBC result set
            Host target = null, source = null;
            for (int i = 0; i < params.size(); i++)
            {
                Host h = (Host) params.elementAt(i);
                // The first OUT host is the target and the first other host is the source; any
                // further hosts are ignored.
                if (h.mode == TypeInfo.OUT && target == null) target = h;
                else if (source == null) source = h;
            }
            if (target == null)
                target = (result == null) ? null : host(result, TypeInfo.OUT, 0, types);
            if (target == null || source == null)
            {
                error(OraCustomizerErrors.internalErrorExecCodegen());
                return false;
            }
            out.println("  " + target.text + " = new " + iteratorClass(target.type) + "(new "
                        + JSClassType.RTResultSetJDBC_TYPE.name() + "(" + source.text + "));");
            out.println("}");
            out.flush();
            return true;
        }

        // the profile entry
        TypeInfo[] paramInfo = new TypeInfo[params.size()];
        JavaToSQLMap map = new JavaToSQLMap();
        for (int i = 0; i < params.size(); i++)
        {
            Host h = (Host) params.elementAt(i);
            // Parameter i + 1 records the position of marker i + 1 in the SQL text.
            paramInfo[i] = new TypeInfo(h.type.toClass().getName(), map.mapType(h.type.toClass()),
                                        h.text, h.mode, sql.getMarkerPosition(i + 1));
        }
        String resultName = null;
        TypeInfo[] resultInfo = null;
        if (iter != null)
        {
            resultName = iter.type.toClass().getName();
            try
            {
                IteratorMetaData md = new IteratorMetaData(iter.type.toClass(), null);
                resultInfo = new TypeInfo[md.getColumnCount()];
                // Iterator columns are numbered from 1 and stored at index i - 1.
                for (int i = 1; i <= resultInfo.length; i++)
                {
                    JSClass t = md.getColumnType(i);
                    resultInfo[i - 1] = new TypeInfo(t.getName(), map.mapType(t),
                                                     md.getColumnName(i), TypeInfo.OUT, -1);
                }
            }
            catch (Exception e)
            {
                // a ResultSet or an untyped iterator describes no columns
                resultInfo = null;
            }
        }
        else if (op == SELECT_INTO)
        {
            resultInfo = new TypeInfo[into.size()];
            for (int i = 0; i < into.size(); i++)
            {
                Host h = (Host) into.elementAt(i);
                resultInfo[i] = new TypeInfo(h.type.toClass().getName(), map.mapType(h.type.toClass()),
                                             h.text, TypeInfo.OUT, -1);
            }
        }
        Object descriptor = sql.getDescriptor();
        // Only a Serializable descriptor is kept in the entry; any other becomes null.
        if (!(descriptor instanceof java.io.Serializable))
            descriptor = null;
        Object[] metaBinds = sql.getMetaBinds();
        EntryInfo entry = new EntryInfo(text, op, descriptor, paramInfo, resultName, resultInfo,
                                        metaBinds, m_elem.getLineNo());
        // key[0] selects the key through the keys class, and key[1] is passed as the entry number.
        int[] key = m_profiles.addEntry(ccType.getName(), CGExpr.printClass(ccType), entry);

        out.println("  sqlj.runtime.profile.RTStatement __sJT_st = __sJT_ec.registerStatement(__sJT_cc, "
                    + m_profiles.getKeysClassName() + ".getKey(" + key[0] + "), " + key[1] + ");");
        out.println("  try");
        out.println("  {");
        for (int i = 0; i < params.size(); i++)
        {
            Host h = (Host) params.elementAt(i);
            // IN and INOUT hosts are bound before execution; OUT hosts are not.
            if (h.mode != TypeInfo.OUT)
                out.println("    __sJT_st." + h.type.getWriteMethod() + "(" + h.position + ", "
                            + h.text + ");");
        }
        if (iter != null)
            out.println("    " + iter.text + " = " + queryResult(iter.type) + ";");
        else if (op == SELECT_INTO)
        {
            out.println("    sqlj.runtime.profile.RTResultSet __sJT_rs = __sJT_st.executeRTQuery();");
            out.println("    try");
            out.println("    {");
            // At run time the column count must equal the number of INTO variables, and exactly
            // one row must come back.
            out.println("      if (__sJT_rs.getColumnCount() != " + into.size() + ") "
                        + "sqlj.runtime.error.RuntimeRefErrors.raise_WRONG_NUM_COLS("
                        + into.size() + ", __sJT_rs.getColumnCount());");
            out.println("      if (!__sJT_rs.next()) sqlj.runtime.error.RuntimeRefErrors.raise_NO_ROW_SELECT_INTO();");
            for (int i = 0; i < into.size(); i++)
            {
                Host h = (Host) into.elementAt(i);
                // The INTO index, 1-based, is the column number.
                out.println("      " + h.text + " = " + read("__sJT_rs", h.type, h.type.getResultReadMethod(),
                                                             h.type.getResultReadType(), h.position) + ";");
            }
            // A second row raises the error only after the INTO variables have been assigned from
            // the first.
            out.println("      if (__sJT_rs.next()) sqlj.runtime.error.RuntimeRefErrors.raise_MULTI_ROW_SELECT_INTO();");
            out.println("    }");
            out.println("    finally");
            out.println("    {");
            out.println("      __sJT_rs.close();");
            out.println("    }");
        }
        else
        {
            out.println("    __sJT_ec.executeUpdate();");
            for (int i = 0; i < params.size(); i++)
            {
                Host h = (Host) params.elementAt(i);
                // OUT and INOUT hosts are read back after the update, at the same positions they
                // were bound to.
                if (h.mode != TypeInfo.IN)
                    out.println("    " + h.text + " = " + read("__sJT_st", h.type, h.type.getCallableReadMethod(),
                                                               h.type.getCallableReadType(), h.position) + ";");
            }
        }
        out.println("  }");
        out.println("  finally");
        out.println("  {");
        out.println("    __sJT_st.close();");
        out.println("  }");
        out.println("}");
        out.flush();
        return true;
    }

    /**
     * FETCH [direction] FROM :iter INTO :a, :b, ...: moves the positional iterator (for
     * ABSOLUTE and RELATIVE by the position expression before it) and, if it is on a row,
     * copies column n into the n-th INTO variable through getCol&lt;n&gt;(); FETCH CURRENT does
     * not move.
     */
    private boolean generateIteratorFetch(PrintWriter out)
    {
        JSClassType.Factory types = new JSClassType.Factory.ElemFactory(m_elem);
        Vector in = new Vector();
        for (Enumeration e = m_elem.getSQL().getBindByIdentifierExprs(); e.hasMoreElements();)
        {
            Object b = e.nextElement();
            if (b instanceof DirectBindExpr)
                in.addElement(host(((DirectBindExpr) b).getParselet(), TypeInfo.IN, in.size() + 1, types));
        }
        int code = ((Integer) m_elem.getSQL().getDescriptor()).intValue();
        // ABSOLUTE and RELATIVE, codes 5 and 6, take a position expression before the iterator;
        // the others take the iterator alone.
        int needed = (code == 5 || code == 6) ? 2 : 1;
        if (in.size() != needed)
            error(OraCustomizerErrors.internalErrorExecCodegen());
        if (!m_ok)
            return false;
        // in is not empty here, because a wrong count has already returned false.
        String iter = ((Host) in.lastElement()).text;
        String[] moves = { null, "next()", "previous()", "first()", "last()", "absolute(", "relative(" };
        out.println("{");
        if (code >= 1 && code <= 6)
            out.println("  if (" + iter + "." + moves[code]
                        + (needed == 2 ? ((Host) in.firstElement()).text + ")" : "") + ")");
        out.println("  {");
        int col = 1;
        IntoBindExpr into = m_elem.getSQL().getIntoBindExpr();
        // With no INTO list, the block is empty.
        for (Enumeration e = (into == null) ? new Vector().elements() : into.getParselets();
             e.hasMoreElements(); col++)
        {
            out.println("    " + new CGParselet((Parselet) e.nextElement()) + " = " + iter
                        + ".getCol" + col + "();");
        }
        out.println("  }");
        out.println("}");
        out.flush();
        return true;
    }

    /**
     * The read of a value of type from src: a read of another type (getObject) is converted to
     * the type (a result set through getObject(ndx, type)) and cast.
     */
    private static String read(String src, JSClassType type, String method, JSClassType readType,
                               int ndx)
    {
        if (readType.equals(type))
            return src + "." + method + "(" + ndx + ")";
        // Only a result set read gets the class argument; a callable read is cast only.
        if (src.equals("__sJT_rs"))
            return "(" + type.name() + ") " + src + "." + method + "(" + ndx + ", " + type.name() + ".class)";
        return "(" + type.name() + ") " + src + "." + method + "(" + ndx + ")";
    }

    /**
     * The value a query gives the host expression of type: a java.sql.ResultSet, an iterator of
     * the runtime for the untyped iterator interfaces, or the declared iterator class.
     */
    private static String queryResult(JSClassType type)
    {
        String rs = "__sJT_st.executeRTQuery()";
        JSClass c = type.toClass();
        if (JSClass.ResultSet_TYPE.isAssignableFrom(c))
            return (c.equals(JSClass.ResultSet_TYPE) ? "" : "(" + type.name() + ") ") + rs + ".getJDBCResultSet()";
        return "new " + iteratorClass(type) + "(" + rs + ")";
    }

    private static String iteratorClass(JSClassType type)
    {
        JSClass c = type.toClass();
        // The untyped iterator interfaces are built as the runtime's implementation classes; any
        // other type is its own class.
        if (c.equals(JSClass.ResultSetIterator_TYPE))
            return JSClassType.ResultSetIterImpl_TYPE.name();
        if (JSClass.ScrollableResultSetIterator_TYPE != null && c.equals(JSClass.ScrollableResultSetIterator_TYPE))
            return JSClassType.ScrollableResultSetIterImpl_TYPE.name();
        return type.name();
    }
}
