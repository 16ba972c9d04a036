package sqlj.runtime;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * An iterator over the rows of a query result. Every iterator class that the translator
 * generates implements it.
 */
public interface ResultSetIterator
{
    /**
     * Moves to the next row; false when there is none.
     */
    public boolean next() throws SQLException;

    /**
     * Closes the iterator and its result set.
     */
    public void close() throws SQLException;

    /**
     * The JDBC result set under this iterator.
     */
    public ResultSet getResultSet() throws SQLException;
}
