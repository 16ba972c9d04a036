package sqlj.syntax;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;
import sqlj.util.Parselet;

/**
 * An executable clause: "#sql [ctx, execCtx] result = { SQL };". The
 * context list and the result are optional.
 */
public class ExecElem extends Elem {

    private Vector m_contextExprs;
    private Parselet m_resultExpr;
    private SQLUnit m_sql;

    ExecElem(ErrorLog log, Vector contextExprs, Parselet resultExpr, SQLUnit sql) {
        super(log);
        m_contextExprs = contextExprs;
        m_resultExpr = resultExpr;
        m_sql = sql;
    }

    public SQLUnit getSQL() {
        return m_sql;
    }

    /**
     * The expressions between "[" and "]": the connection context and/or
     * the execution context.
     */
    public Enumeration getContextExprList() {
        return m_contextExprs.elements();
    }

    /**
     * The expression the result is assigned to, or null.
     */
    public Parselet getResultExpr() {
        return m_resultExpr;
    }

    public void setScope(Parselet scope) {
        super.setScope(scope);
        // The scope goes to the context expressions, the result expression and the SQL unit.
        // contextExprs and the SQL unit must not be null.
        for (int i = 0; i < m_contextExprs.size(); i++) {
            ((Parselet) m_contextExprs.elementAt(i)).setScope(scope);
        }
        if (m_resultExpr != null) {
            m_resultExpr.setScope(scope);
        }
        m_sql.setScope(scope);
    }

    public void getTextTo(StringBuffer sb) {
        // For example, "#sql [ctx] it = { SQL };". Without a context list there are no brackets.
        sb.append("#sql");
        for (int i = 0; i < m_contextExprs.size(); i++) {
            sb.append(i == 0 ? " [" : ", ");
            BindExpr.exprTextTo((Parselet) m_contextExprs.elementAt(i), sb);
        }
        if (m_contextExprs.size() > 0) {
            sb.append(']');
        }
        if (m_resultExpr != null) {
            sb.append(' ');
            BindExpr.exprTextTo(m_resultExpr, sb);
            sb.append(" =");
        }
        sb.append(" { ");
        m_sql.getTextTo(sb);
        sb.append(" };");
    }
}
