package sqlj.runtime.profile;

import java.io.Serializable;

/**
 * Descriptor of a query whose result set is scrollable or updatable: the result set type and
 * concurrency (java.sql.ResultSet constants) that the statement is prepared with, and whether the
 * result set is returned as a cursor.
 */
public class ScrollableResultSetDescriptor implements Serializable
{
    private int m_type;
    private int m_concurrency;
    private boolean m_returnability;

    /**
     * ConnectedProfileJDBC passes type and concurrency to Connection.prepareStatement, except that
     * a query for update always gets CONCUR_UPDATABLE whatever concurrency is stored here.
     */
    public ScrollableResultSetDescriptor(int type, int concurrency, boolean returnability)
    {
        m_type = type;
        m_concurrency = concurrency;
        m_returnability = returnability;
    }

    /** A ResultSet.TYPE_ constant. */
    public int getType()
    {
        return m_type;
    }

    /** A ResultSet.CONCUR_ constant. */
    public int getConcurrency()
    {
        return m_concurrency;
    }

    /** True if the statement must be created as a returnable (ref) cursor. */
    public boolean getReturnability()
    {
        return m_returnability;
    }
}
