package sqlj.syntax;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.util.Parselet;

/**
 * The INTO list of a SELECT ... INTO or FETCH ... INTO statement. Its
 * items receive the values of the row; they have no marker in the SQL
 * text, which no longer holds the INTO clause.
 */
public class IntoBindExpr extends BindExpr {

    private Vector m_items = new Vector();

    void addItem(DirectBindExpr item) {
        m_items.addElement(item);
    }

    /**
     * The host expressions of the list, in order.
     */
    public Enumeration getParselets() {
        // A new Vector is built on each call, so the enumeration holds the parselets of the items,
        // not the items themselves.
        Vector v = new Vector();
        for (int i = 0; i < m_items.size(); i++) {
            v.addElement(((DirectBindExpr) m_items.elementAt(i)).getParselet());
        }
        return v.elements();
    }

    public boolean isVirtual() {
        return true;
    }

    public void setScope(Parselet scope) {
        super.setScope(scope);
        for (int i = 0; i < m_items.size(); i++) {
            ((DirectBindExpr) m_items.elementAt(i)).setScope(scope);
        }
    }

    public void getTextTo(StringBuffer sb) {
        sb.append("INTO");
        for (int i = 0; i < m_items.size(); i++) {
            // The ":" is added here because DirectBindExpr.getTextTo leaves it out. For example,
            // "INTO :a, :b"; an empty list gives only "INTO".
            sb.append(i == 0 ? " :" : ", :");
            ((DirectBindExpr) m_items.elementAt(i)).getTextTo(sb);
        }
    }
}
