package sqlj.runtime;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A connection context: the JDBC connection that SQL operations run on, together with the
 * execution context they use when the operation names none. Every context class that the
 * translator generates implements it (through sqlj.runtime.ref.ConnectionContextImpl).
 */
public interface ConnectionContext
{
    /** Argument of close(boolean): close the underlying JDBC connection too. */
    public static final boolean CLOSE_CONNECTION = true;

    /** Argument of close(boolean): leave the underlying JDBC connection open. */
    public static final boolean KEEP_CONNECTION = false;

    /**
     * The JDBC connection of this context.
     */
    public Connection getConnection();

    /**
     * The execution context used by operations on this context that name no execution context.
     */
    public ExecutionContext getExecutionContext();

    /**
     * Closes this context and its JDBC connection.
     */
    public void close() throws SQLException;

    /**
     * Closes this context; the JDBC connection is closed too if closeConnection is
     * CLOSE_CONNECTION, and stays open if it is KEEP_CONNECTION.
     */
    public void close(boolean closeConnection) throws SQLException;
}
