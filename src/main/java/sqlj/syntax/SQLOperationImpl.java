package sqlj.syntax;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.checker.HostItem;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.TypeMap;
import sqlj.framework.checker.TypeMapImpl;
import sqlj.util.ExpressionDescriptor;
import sqlj.util.Parselet;

/**
 * An executable clause as the SQL checkers see it. Its SQL text is that of the clause with the
 * INTO list put back (INTO followed by one marker per item), so that each "?" is one host item,
 * in order; the result of a function call bound through a marker of its own is the first.
 * Operation code, descriptors and the modes of the host expressions are those of the clause.
 */
public class SQLOperationImpl implements SQLOperation
{
    /**
     * The clause this operation reads from; operation code, descriptor and modalities are written
     * back to its SQL unit.
     */
    private ExecElem m_elem;
    private SQLUnit m_sql;
    private String m_sqlString;
    private Vector m_items = new Vector();
    private JSClass m_context;

    public SQLOperationImpl(ExecElem elem)
    {
        m_elem = elem;
        m_sql = elem.getSQL();
        String sql = m_sql.getSQL();
        // Items are added in bind-expression order, so hostItem(n) answers the n-th "?" of
        // getSQLString.
        for (Enumeration e = m_sql.getBindExprs(); e.hasMoreElements();)
        {
            Object b = e.nextElement();
            // A return bind that is virtual adds no item. An INTO bind adds items only when
            // intoPosition is 0 or more; otherwise its items are left out.
            if (b instanceof DirectBindExpr)
                m_items.addElement(new Item((DirectBindExpr) b, ((DirectBindExpr) b).getParselet()));
            else if (b instanceof ReturnBindExpr && !((ReturnBindExpr) b).isVirtual())
                m_items.addElement(new Item(null, elem.getResultExpr()));
            else if (b instanceof IntoBindExpr && m_sql.intoPosition >= 0)
            {
                StringBuffer into = new StringBuffer("INTO ");
                for (Enumeration i = ((IntoBindExpr) b).getParselets(); i.hasMoreElements();)
                {
                    m_items.addElement(new Item(null, (Parselet) i.nextElement()));
                    // For two items the list reads "INTO  ? ,  ? ": a comma between markers, none
                    // after the last.
                    into.append(i.hasMoreElements() ? " ? , " : " ? ");
                }
                // The list goes in at intoPosition, so text before it keeps its markers ahead of
                // the INTO markers.
                sql = sql.substring(0, m_sql.intoPosition) + into + sql.substring(m_sql.intoPosition);
            }
        }
        m_sqlString = sql;
        // The first context expression whose type is a connection context decides; with none,
        // m_context stays null and the default context is meant.
        for (Enumeration e = elem.getContextExprList(); e.hasMoreElements() && m_context == null;)
        {
            JSClass t = typeOf((Parselet) e.nextElement());
            if (t != null && JSClass.ConnectionContext_TYPE.isAssignableFrom(t))
                m_context = t;
        }
    }

    /** @return the name of the connection context class of the clause, or null for the default context. */
    public String getContextName()
    {
        return (m_context == null) ? null : m_context.getName();
    }

    public String getSQLString()
    {
        return m_sqlString;
    }

    public int getOperationCode()
    {
        return m_sql.getOperationType();
    }

    public void setOperationCode(int opCode)
    {
        m_sql.setOperationType(opCode);
    }

    public JSClass getResultType()
    {
        return (m_elem.getResultExpr() == null) ? null : typeOf(m_elem.getResultExpr());
    }

    public int hostItemCount()
    {
        return m_items.size();
    }

    public HostItem hostItem(int parameterIndex)
    {
        // parameterIndex counts from 1, as in JDBC; 0 or a value above hostItemCount throws
        // ArrayIndexOutOfBoundsException.
        return (HostItem) m_items.elementAt(parameterIndex - 1);
    }

    public void setVendorDescriptor(Object descriptor)
    {
        m_sql.setVendorDescriptor(descriptor);
    }

    public TypeMap getTypeMap()
    {
        return (m_context == null) ? null : TypeMapImpl.getTypeMap(m_context);
    }

    /** @return the Java type of a host expression, or JSClass.invalid_TYPE if it has none. */
    private static JSClass typeOf(Parselet p)
    {
        try
        {
            // Any runtime failure, including a descriptor that is not an ExpressionDescriptor,
            // becomes invalid_TYPE instead of an exception.
            return ((ExpressionDescriptor) p.getDescriptor()).getReflection();
        }
        catch (RuntimeException e)
        {
            return JSClass.invalid_TYPE;
        }
    }

    /**
     * A host item: a host expression of the SQL text, whose mode is its modality, or an item of
     * the INTO list or the function result, whose mode is kept here.
     */
    private static class Item implements HostItem
    {
        private DirectBindExpr m_bind;
        private Parselet m_expr;
        private int m_mode;

        Item(DirectBindExpr bind, Parselet expr)
        {
            m_bind = bind;
            m_expr = expr;
        }

        public JSClass getHostItemType()
        {
            return typeOf(m_expr);
        }

        public int getHostItemMode()
        {
            // Items with a DirectBindExpr keep their mode in the clause, so a mode a checker sets
            // reaches the clause. Other items keep it here, starting at 0.
            return (m_bind == null) ? m_mode : m_bind.getModality();
        }

        public void setHostItemMode(int mode)
        {
            if (m_bind == null)
                m_mode = mode;
            else
                m_bind.setModality(mode);
        }

        public String getHostItemName()
        {
            // null when the descriptor cannot give a name.
            try
            {
                return ((ExpressionDescriptor) m_expr.getDescriptor()).getName();
            }
            catch (RuntimeException e)
            {
                return null;
            }
        }
    }
}
