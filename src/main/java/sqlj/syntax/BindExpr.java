package sqlj.syntax;

import sqlj.javac.ExpressionNode;
import sqlj.util.Parselet;

/**
 * A host item of a SQL operation: a direct bind (":x"), an INTO list or
 * the return value of a function.
 */
public abstract class BindExpr {

    private Parselet m_scope;

    /**
     * Appends the text of the host item, without the leading ':', to sb.
     */
    public abstract void getTextTo(StringBuffer sb);

    public void setScope(Parselet scope) {
        m_scope = scope;
    }

    Parselet getScope() {
        return m_scope;
    }

    /**
     * A virtual host item has no "?" marker of its own in the SQL text.
     */
    public boolean isVirtual() {
        return false;
    }

    /**
     * Appends the Java text of a parsed host expression, without the white
     * space around it.
     */
    static void exprTextTo(Parselet p, StringBuffer sb) {
        // The text is built apart so that trim touches only this expression, not what sb already
        // holds. A null p appends nothing.
        StringBuffer text = new StringBuffer();
        if (p instanceof ExpressionNode) {
            ((ExpressionNode) p).getTextTo(text);
        } else if (p != null) {
            text.append(p.toString());
        }
        sb.append(text.toString().trim());
    }
}
