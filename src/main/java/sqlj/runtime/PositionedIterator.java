package sqlj.runtime;

import java.sql.SQLException;

/**
 * An iterator whose columns are bound by position and read with FETCH ... INTO.
 */
public interface PositionedIterator extends ResultSetIterator
{
    /**
     * True once a move (a FETCH) has found no row, false while the iterator stands on a row.
     */
    public boolean endFetch() throws SQLException;
}
