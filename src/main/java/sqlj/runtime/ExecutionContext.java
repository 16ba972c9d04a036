package sqlj.runtime;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleStatement;

import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.RTStatement;
import sqlj.runtime.ref.ConnectionContextImpl;

/**
 * Settings for the execution of SQL operations, and the outcome of the last one. Every setting
 * that is not 0 is copied onto the JDBC statement before it runs, so 0 means "not set, use the
 * JDBC default": code generated for plain JDBC copies them itself, code generated for the vendor
 * runtime runs its statements through getOracleContext(), which copies them.
 */
public class ExecutionContext
{
    /**
     * All settings start at 0, which registerStatement and OracleContext.register treat as not
     * set, leaving the driver default in place.
     */
    private int m_maxRows = 0;
    private int m_maxFieldSize = 0;
    private int m_queryTimeout = 0;
    private int m_fetchSize = 0;
    private int m_fetchDirection = 0;
    /**
     * Written by executeUpdate, oracleExecuteUpdate and oracleExecuteQuery. It stays 0 until one
     * of them runs.
     */
    private int m_updateCount = 0;
    /**
     * Made on first use by getOracleContext and reused after that, so all operations on this
     * execution context share its current statement.
     */
    private OracleContext m_oracleContext = null;
    /**
     * Null until registerStatement succeeds. executeUpdate needs it set.
     */
    private RTStatement m_registered = null;

    public ExecutionContext()
    {
    }

    /** Row limit for queries (Statement.setMaxRows); 0 means no limit. */
    public int getMaxRows()
    {
        return m_maxRows;
    }

    public void setMaxRows(int maxRows)
    {
        m_maxRows = maxRows;
    }

    /** Byte limit for character and binary column values (Statement.setMaxFieldSize). */
    public int getMaxFieldSize()
    {
        return m_maxFieldSize;
    }

    public void setMaxFieldSize(int maxFieldSize)
    {
        m_maxFieldSize = maxFieldSize;
    }

    /** Seconds a statement may run (Statement.setQueryTimeout); 0 means no limit. */
    public int getQueryTimeout()
    {
        return m_queryTimeout;
    }

    public void setQueryTimeout(int queryTimeout)
    {
        m_queryTimeout = queryTimeout;
    }

    /** Rows fetched per round trip (Statement.setFetchSize). */
    public int getFetchSize()
    {
        return m_fetchSize;
    }

    public void setFetchSize(int fetchSize)
    {
        m_fetchSize = fetchSize;
    }

    /** One of the java.sql.ResultSet FETCH_ constants, or 0 when not set. */
    public int getFetchDirection()
    {
        return m_fetchDirection;
    }

    public void setFetchDirection(int fetchDirection)
    {
        m_fetchDirection = fetchDirection;
    }

    /**
     * Rows changed by the last update run through getOracleContext() or executeUpdate(); -1 after
     * a query run through getOracleContext().
     */
    public int getUpdateCount()
    {
        return m_updateCount;
    }

    /**
     * The statement of entry stmtNdx of the profile loaded under profileKey, prepared on the
     * connection of cc with the settings of this execution context; code generated with
     * -codegen=iso binds, runs and closes it.
     */
    public RTStatement registerStatement(ConnectionContext cc, Object profileKey, int stmtNdx)
        throws SQLException
    {
        // cc must be a ConnectionContextImpl; any other ConnectionContext fails here with
        // ClassCastException.
        RTStatement rts = ((ConnectionContextImpl) cc).getConnectedProfile(profileKey)
            .getStatement(stmtNdx);
        Statement stmt = rts.getJDBCStatement();
        try
        {
            if (m_maxRows != 0) stmt.setMaxRows(m_maxRows);
            if (m_maxFieldSize != 0) stmt.setMaxFieldSize(m_maxFieldSize);
            if (m_queryTimeout != 0) stmt.setQueryTimeout(m_queryTimeout);
            if (m_fetchSize != 0) stmt.setFetchSize(m_fetchSize);
            if (m_fetchDirection != 0) stmt.setFetchDirection(m_fetchDirection);
        }
        catch (SQLException e)
        {
            // The statement is closed before rethrowing because the caller never receives it, so
            // nothing else would close it. m_registered keeps its previous value.
            stmt.close();
            throw e;
        }
        // Set only after every setting has been applied.
        m_registered = rts;
        return rts;
    }

    /**
     * Runs the statement that registerStatement gave last as an update; the count is also kept as
     * the update count.
     */
    public int executeUpdate() throws SQLException
    {
        // m_registered is not cleared here, so a second call runs the same statement again.
        m_updateCount = m_registered.executeUpdate();
        return m_updateCount;
    }

    /**
     * Runs the statements of code generated for the vendor runtime (-codegen=oracle) with the
     * settings of this execution context.
     */
    public OracleContext getOracleContext()
    {
        if (m_oracleContext == null)
            m_oracleContext = new OracleContext();
        return m_oracleContext;
    }

    /**
     * Raised by generated code when the execution context expression of an operation is null.
     * It declares a result so that it can stand in the generated conditional expression, but it
     * always throws.
     */
    public static OracleContext raiseNullExecCtx() throws SQLException
    {
        RuntimeRefErrors.raise_NULL_EXEC_CTX();
        return null;
    }

    /**
     * The statement runner of an execution context. Generated code prepares the statement of an
     * operation through it, binds the parameters on the statement it returns, executes through it
     * and closes through it in a finally block. It holds one statement at a time.
     */
    public class OracleContext
    {
        /**
         * This is the one statement held, or null when there is none.
         */
        private PreparedStatement m_stmt = null;

        /**
         * True once the statement's result set has been handed out: closing the query must then
         * leave the result set open.
         */
        private boolean m_handedOut = false;

        /**
         * @param tag names the statement in the generated code; this runtime caches no statements,
         *            so it needs no tag
         */
        public OraclePreparedStatement prepareOracleStatement(ConnectionContext cc, String tag,
                                                              String sql)
            throws SQLException
        {
            // The cast fails with ClassCastException unless the driver returns
            // OraclePreparedStatement objects. tag is not used.
            return (OraclePreparedStatement) register(cc.getConnection().prepareStatement(sql));
        }

        /**
         * A statement whose result sets have the given ResultSet type and concurrency.
         */
        public OraclePreparedStatement prepareOracleStatement(ConnectionContext cc, String tag,
                                                              String sql, int rsType,
                                                              int concurrency)
            throws SQLException
        {
            return (OraclePreparedStatement)
                register(cc.getConnection().prepareStatement(sql, rsType, concurrency));
        }

        public OracleCallableStatement prepareOracleCall(ConnectionContext cc, String tag,
                                                         String sql)
            throws SQLException
        {
            return (OracleCallableStatement) register(cc.getConnection().prepareCall(sql));
        }

        public OracleCallableStatement prepareOracleCall(ConnectionContext cc, String tag,
                                                         String sql, int rsType,
                                                         int concurrency)
            throws SQLException
        {
            return (OracleCallableStatement)
                register(cc.getConnection().prepareCall(sql, rsType, concurrency));
        }

        /**
         * A DML statement run with oracleExecuteBatchableUpdate().
         */
        public OraclePreparedStatement prepareOracleBatchableStatement(ConnectionContext cc,
                                                                       String tag, String sql)
            throws SQLException
        {
            // Same as prepareOracleStatement: nothing is batched. Only how the statement is run
            // differs.
            return prepareOracleStatement(cc, tag, sql);
        }

        public OraclePreparedStatement prepareOracleBatchableStatement(ConnectionContext cc,
                                                                       String tag, String sql,
                                                                       int rsType,
                                                                       int concurrency)
            throws SQLException
        {
            return prepareOracleStatement(cc, tag, sql, rsType, concurrency);
        }

        /**
         * Makes stmt the current statement, with the settings of the execution context. A
         * statement still held from before (generated code for an unnamed SAVEPOINT leaves one)
         * is closed first.
         */
        private PreparedStatement register(PreparedStatement stmt) throws SQLException
        {
            // Closing first keeps at most one open statement per OracleContext. Otherwise an
            // earlier statement generated code left open would stay open.
            oracleClose();
            try
            {
                if (m_maxRows != 0) stmt.setMaxRows(m_maxRows);
                if (m_maxFieldSize != 0) stmt.setMaxFieldSize(m_maxFieldSize);
                if (m_queryTimeout != 0) stmt.setQueryTimeout(m_queryTimeout);
                if (m_fetchSize != 0) stmt.setFetchSize(m_fetchSize);
                if (m_fetchDirection != 0) stmt.setFetchDirection(m_fetchDirection);
            }
            catch (SQLException e)
            {
                // The statement is closed rather than held because the caller never gets it.
                // m_stmt is already null, since oracleClose cleared it.
                stmt.close();
                throw e;
            }
            m_stmt = stmt;
            // A fresh statement's result set has not been handed out yet.
            m_handedOut = false;
            return stmt;
        }

        /**
         * True if the current statement was made new rather than found in a statement cache, so
         * that its column and OUT parameter types must be registered.
         */
        public boolean isNew()
        {
            // Needs a current statement that is an OracleStatement. Before any prepare, or after a
            // close, m_stmt is null and this throws NullPointerException.
            return ((OracleStatement) m_stmt).creationState() == OracleStatement.NEW;
        }

        /**
         * Runs the current statement as an update; the count is also kept as the execution
         * context's update count.
         */
        public int oracleExecuteUpdate() throws SQLException
        {
            // Overwrites the count left by any earlier operation on this execution context,
            // including ones run through registerStatement.
            m_updateCount = m_stmt.executeUpdate();
            return m_updateCount;
        }

        /**
         * Runs the current statement as an update and closes it (generated code has no finally
         * block for batchable statements). This runtime sends each update at once.
         */
        public int oracleExecuteBatchableUpdate() throws SQLException
        {
            try
            {
                return oracleExecuteUpdate();
            }
            finally
            {
                // Closed even when the update throws, because generated code never closes
                // batchable statements.
                oracleClose();
            }
        }

        /**
         * Runs the current statement as a query and hands out its result set.
         */
        public OracleResultSet oracleExecuteQuery() throws SQLException
        {
            OracleResultSet rs = (OracleResultSet) m_stmt.executeQuery();
            // Set only after executeQuery returns. If it throws, the update count and m_handedOut
            // keep their earlier values.
            m_updateCount = -1;
            m_handedOut = true;
            return rs;
        }

        /**
         * Ends a query. If its result set was handed out (to an iterator or to the program), the
         * statement stays open until the result set is closed; otherwise it is closed now.
         */
        public void oracleCloseQuery() throws SQLException
        {
            if (m_stmt == null)
                return;
            // m_stmt is cleared before closing, so a close that throws still leaves no current
            // statement.
            PreparedStatement stmt = m_stmt;
            m_stmt = null;
            // closeOnCompletion closes the statement once every result set it produced is closed,
            // so the handed-out result set stays usable.
            if (m_handedOut)
                stmt.closeOnCompletion();
            else
                stmt.close();
        }

        /**
         * Closes the current statement, if any.
         */
        public void oracleClose() throws SQLException
        {
            if (m_stmt == null)
                return;
            // m_stmt is cleared first, so a close that throws still leaves no current statement.
            PreparedStatement stmt = m_stmt;
            m_stmt = null;
            stmt.close();
        }

        /**
         * Commit and rollback act on cc's connection only. The current statement, if any, stays
         * open.
         */
        public void oracleCommit(ConnectionContext cc) throws SQLException
        {
            cc.getConnection().commit();
        }

        public void oracleRollback(ConnectionContext cc) throws SQLException
        {
            cc.getConnection().rollback();
        }

        /**
         * Sets a savepoint with the given name on the context's connection and gives it.
         */
        public Object oracleSetSavepoint(ConnectionContextImpl cc, String name)
            throws SQLException
        {
            // The Savepoint is returned as Object. The two methods below cast it back, so only
            // values from here may be passed to them.
            return cc.getConnection().setSavepoint(name);
        }

        public void oracleRollbackToSavepoint(ConnectionContextImpl cc, Object savepoint)
            throws SQLException
        {
            cc.getConnection().rollback((Savepoint) savepoint);
        }

        public void oracleReleaseSavepoint(ConnectionContextImpl cc, Object savepoint)
            throws SQLException
        {
            cc.getConnection().releaseSavepoint((Savepoint) savepoint);
        }
    }
}
