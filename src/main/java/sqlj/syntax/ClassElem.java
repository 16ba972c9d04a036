package sqlj.syntax;

import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;
import sqlj.util.Parselet;

/**
 * A declaration clause: "#sql [modifiers] iterator|context Name
 * [implements I, ...] [with (key = value, ...)] ...". Code generation
 * turns it into a class.
 */
public abstract class ClassElem extends Elem {

    private int m_modifiers;
    private String m_className;
    private Vector m_interfaces;
    private Vector m_withKeywords;
    private Hashtable m_withValues;

    ClassElem(ErrorLog log, int modifiers, String className, Vector interfaces,
              Vector withKeywords, Hashtable withValues) {
        super(log);
        m_modifiers = modifiers;
        m_className = className;
        m_interfaces = interfaces;
        m_withKeywords = withKeywords;
        m_withValues = withValues;
    }

    /**
     * The keyword of the declaration, "iterator" or "context".
     */
    abstract String getKind();

    public String getClassName() {
        return m_className;
    }

    /**
     * The modifiers, as java.lang.reflect.Modifier bits.
     */
    public int getModifiers() {
        return m_modifiers;
    }

    /**
     * The names of the implemented interfaces, as written.
     */
    public Enumeration getInterfaces() {
        return m_interfaces.elements();
    }

    /**
     * The keywords of the WITH clause, in the order written.
     */
    public Enumeration getWithKeywords() {
        return m_withKeywords.elements();
    }

    /**
     * The value expression given for a WITH keyword, or null.
     */
    public Parselet getWithValue(String keyword) {
        // A WITH keyword that was not given gives null.
        return (Parselet) m_withValues.get(keyword);
    }

    public void setScope(Parselet scope) {
        super.setScope(scope);
        // Every WITH value gets the clause's scope as well.
        for (Enumeration e = m_withValues.elements(); e.hasMoreElements();) {
            ((Parselet) e.nextElement()).setScope(scope);
        }
    }

    public void getTextTo(StringBuffer sb) {
        sb.append("#sql ");
        // Modifier.toString gives "" for no modifiers, so then no space is added. For example,
        // public static gives "public static ".
        String mods = Modifier.toString(m_modifiers);
        if (mods.length() > 0) {
            sb.append(mods).append(' ');
        }
        sb.append(getKind()).append(' ').append(m_className);
        for (int i = 0; i < m_interfaces.size(); i++) {
            sb.append(i == 0 ? " implements " : ", ").append(m_interfaces.elementAt(i));
        }
        // For example, "#sql public iterator It implements A, B with (k=v)". A keyword with no
        // value in the table is written as "k=".
        for (int i = 0; i < m_withKeywords.size(); i++) {
            String key = (String) m_withKeywords.elementAt(i);
            sb.append(i == 0 ? " with (" : ", ").append(key).append('=');
            BindExpr.exprTextTo(getWithValue(key), sb);
        }
        // The closing parenthesis is written only when "with (" was opened.
        if (m_withKeywords.size() > 0) {
            sb.append(')');
        }
    }
}
