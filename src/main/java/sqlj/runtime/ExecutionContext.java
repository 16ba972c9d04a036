package sqlj.runtime;

/**
 * Settings for the execution of SQL operations. Generated code reads them before each statement
 * runs and copies every setting that is not 0 onto the JDBC statement, so 0 means "not set, use
 * the JDBC default".
 */
public class ExecutionContext
{
    private int m_maxRows = 0;
    private int m_maxFieldSize = 0;
    private int m_queryTimeout = 0;
    private int m_fetchSize = 0;
    private int m_fetchDirection = 0;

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
}
