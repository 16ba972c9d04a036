package sqlj.runtime.ref;

import java.sql.ResultSet;
import java.sql.SQLException;

import sqlj.runtime.ResultSetIterator;
import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.RTResultSet;

/**
 * Base class of the iterator classes the translator generates, and the implementation of an
 * untyped ResultSetIterator. Generated classes add one accessor per column and implement
 * NamedIterator or PositionedIterator; endFetch() here serves the latter.
 */
public class ResultSetIterImpl implements ResultSetIterator
{
    protected RTResultSet m_rtrs;
    private boolean m_closed = false;
    /**
     * False until a move fails, so endFetch() is false before the first next().
     */
    private boolean m_endFetch = false;

    public ResultSetIterImpl(RTResultSet resultSet) throws SQLException
    {
        m_rtrs = resultSet;
    }

    /**
     * For iterators bound by position: the result must have exactly columnCount columns.
     */
    public ResultSetIterImpl(RTResultSet resultSet, int columnCount) throws SQLException
    {
        this(resultSet);
        int actual = resultSet.getColumnCount();
        if (actual != columnCount)
        {
            // The result set is closed before the mismatch is reported, so it is not left open.
            resultSet.close();
            RuntimeRefErrors.raise_WRONG_NUM_COLS(columnCount, actual);
        }
    }

    public boolean next() throws SQLException
    {
        return moved(m_rtrs.next());
    }

    /**
     * Records the outcome of a move for endFetch().
     */
    protected boolean moved(boolean onRow)
    {
        // Every move records its outcome here, so a failed move sets endFetch() and a later
        // successful one clears it.
        m_endFetch = !onRow;
        return onRow;
    }

    public boolean endFetch() throws SQLException
    {
        return m_endFetch;
    }

    /**
     * Closes the result set; closing again does nothing.
     */
    public void close() throws SQLException
    {
        if (!m_closed)
        {
            // Marked closed first, so a close that throws is not attempted again.
            m_closed = true;
            m_rtrs.close();
        }
    }

    public ResultSet getResultSet() throws SQLException
    {
        return m_rtrs.getJDBCResultSet();
    }

    /**
     * Number of the column with the given name; generated named iterators look up each column
     * once, in their constructor.
     */
    protected int findColumn(String name) throws SQLException
    {
        return m_rtrs.findColumn(name);
    }
}
