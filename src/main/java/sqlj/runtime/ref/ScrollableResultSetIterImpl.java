/*
 * Adds scrolling moves to the base iterator: each forwards to the runtime result set and passes
 * its outcome through moved(), so endFetch() turns true after any move that lands off a row, such
 * as previous() before the first row, and false again once a move lands on one.
 */
package sqlj.runtime.ref;

import java.sql.SQLException;

import sqlj.runtime.ScrollableResultSetIterator;
import sqlj.runtime.profile.RTResultSet;

/**
 * Base class of generated iterators that implement sqlj.runtime.Scrollable, and the
 * implementation of an untyped ScrollableResultSetIterator.
 */
public class ScrollableResultSetIterImpl extends ResultSetIterImpl
    implements ScrollableResultSetIterator
{
    public ScrollableResultSetIterImpl(RTResultSet resultSet) throws SQLException
    {
        super(resultSet);
    }

    public ScrollableResultSetIterImpl(RTResultSet resultSet, int columnCount)
        throws SQLException
    {
        // The base constructor closes the result set and raises an error when its column count
        // differs from columnCount.
        super(resultSet, columnCount);
    }

    public boolean previous() throws SQLException
    {
        return moved(m_rtrs.previous());
    }

    public boolean first() throws SQLException
    {
        return moved(m_rtrs.first());
    }

    public boolean last() throws SQLException
    {
        return moved(m_rtrs.last());
    }

    public boolean absolute(int row) throws SQLException
    {
        return moved(m_rtrs.absolute(row));
    }

    public boolean relative(int rows) throws SQLException
    {
        return moved(m_rtrs.relative(rows));
    }
}
