package sqlj.runtime;

import java.sql.SQLException;

/**
 * Naming this interface in the implements clause of an iterator declaration makes the iterator
 * scrollable: besides next() it can move backwards and to given rows. Each move returns true if
 * the iterator then stands on a row.
 */
public interface Scrollable
{
    /**
     * Each returns false if the move leaves the iterator on no row, for example previous() from
     * the first row, or first() on an empty result.
     */
    public boolean previous() throws SQLException;

    public boolean first() throws SQLException;

    public boolean last() throws SQLException;

    /**
     * Moves to the given row: 1 is the first row, -1 the last.
     */
    public boolean absolute(int row) throws SQLException;

    /**
     * Moves the given number of rows forward (positive) or backward (negative).
     */
    public boolean relative(int rows) throws SQLException;
}
