package sqlj.syntax;

import sqlj.framework.error.ErrorLog;
import sqlj.util.Parselet;

/**
 * A parsed #sql clause. The clause parser builds one for each clause; the
 * code generators read it, and its text goes into the comment written
 * before the generated code.
 */
public abstract class Elem {

    private Parselet m_scope;
    private ErrorLog m_log;
    /**
     * Line and column are 0 until set.
     */
    private int m_lineNo;
    private int m_colNo;

    Elem(ErrorLog log) {
        m_log = log;
    }

    /**
     * Appends the text of the clause, as written in the source, to sb.
     */
    public abstract void getTextTo(StringBuffer sb);

    public void setLineNo(int line) {
        m_lineNo = line;
    }

    public void setColNo(int col) {
        m_colNo = col;
    }

    public int getLineNo() {
        return m_lineNo;
    }

    public int getColNo() {
        return m_colNo;
    }

    public void setScope(Parselet scope) {
        m_scope = scope;
    }

    public Parselet getScope() {
        return m_scope;
    }

    /**
     * The log of the clause: messages about the clause go here.
     */
    public ErrorLog getErrorLog() {
        return m_log;
    }
}
