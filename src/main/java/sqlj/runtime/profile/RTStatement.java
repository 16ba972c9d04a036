package sqlj.runtime.profile;

import java.sql.SQLException;

/**
 * A prepared profile entry ready to run: generated code binds its parameters with the set
 * methods named for each Java type and then executes it.
 */
public interface RTStatement
{
    /** Runs the entry as a query. */
    public RTResultSet executeRTQuery() throws SQLException;

    /** Runs the entry as an update; gives the update count. */
    public int executeUpdate() throws SQLException;

    public void close() throws SQLException;
}
