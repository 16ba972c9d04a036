package sqlj.syntax;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.checker.TypeMap;
import sqlj.framework.checker.TypeMapImpl;
import sqlj.framework.error.ErrorLog;
import sqlj.javac.ExpressionNode;
import sqlj.util.Parselet;

/**
 * An iterator declaration: "#sql iterator Name ... (Type name, ...)" binds
 * columns by name, "(Type, ...)" by position.
 */
public class CursorElem extends ClassElem {

    private boolean m_byName;
    private Vector m_columnNames;
    private Vector m_columnTypes;
    private Hashtable m_typeByName = new Hashtable();
    private TypeMap m_typeMap;
    private boolean m_typeMapDone = false;

    CursorElem(ErrorLog log, int modifiers, String className, Vector interfaces,
               Vector withKeywords, Hashtable withValues,
               Vector columnTypes, Vector columnNames) {
        super(log, modifiers, className, interfaces, withKeywords, withValues);
        m_columnTypes = columnTypes;
        m_columnNames = columnNames;
        // A null columnNames means positional. For a named iterator, columnTypes must be at least
        // as long as columnNames.
        m_byName = (columnNames != null);
        if (m_byName) {
            for (int i = 0; i < columnNames.size(); i++) {
                // For a repeated column name, the later type replaces the earlier one in the
                // lookup.
                m_typeByName.put(columnNames.elementAt(i), columnTypes.elementAt(i));
            }
        }
    }

    String getKind() {
        return "iterator";
    }

    /**
     * True for a named iterator, false for a positional one.
     */
    public boolean isByName() {
        return m_byName;
    }

    /**
     * The column names of a named iterator (none for a positional one).
     */
    public Enumeration getColumnNames() {
        // A positional iterator gives a fresh empty enumeration.
        return (m_byName ? m_columnNames : new Vector()).elements();
    }

    /**
     * The column types (sqlj.syntax.Type), in declaration order.
     */
    public Enumeration getColumnTypes() {
        return m_columnTypes.elements();
    }

    public Type getColumnType(String name) {
        // Always null for a positional iterator, whose table is empty.
        return (Type) m_typeByName.get(name);
    }

    /**
     * The type map named by the WITH attribute typeMap, or null if there is
     * none.
     */
    public TypeMap getTypeMap() {
        if (!m_typeMapDone) {
            // The flag is set before the lookup, so a missing or failing type map is not looked up
            // again; the null is kept.
            m_typeMapDone = true;
            Parselet p = getWithValue("typeMap");
            Object name = null;
            if (p instanceof ExpressionNode) {
                try {
                    name = ((ExpressionNode) p).getValue();
                } catch (IllegalAccessException e) {
                    name = null;
                }
            }
            // Only a WITH value that evaluates to a String names a type map; any other value gives
            // none.
            if (name instanceof String) {
                m_typeMap = TypeMapImpl.getTypeMap((String) name, getErrorLog(), null);
            }
        }
        return m_typeMap;
    }

    public void getTextTo(StringBuffer sb) {
        super.getTextTo(sb);
        sb.append(" (");
        for (int i = 0; i < m_columnTypes.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(typeText((Type) m_columnTypes.elementAt(i)));
            // For example, a named iterator gives "(int id, String name);" and a positional one
            // gives "(int, String);".
            if (m_byName) {
                sb.append(' ').append(m_columnNames.elementAt(i));
            }
        }
        sb.append(");");
    }

    private static String typeText(Type t) {
        // An array type is written as its component type plus "[]" for each dimension.
        return t.isArray() ? typeText(t.getComponentType()) + "[]" : t.getName();
    }
}
