package sqlj.runtime.ref;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import sqlj.runtime.profile.ref.RTResultSetJDBC;

/**
 * The result set that code generated for plain JDBC (-codegen=jdbc) wraps around a query result.
 * The generated code leaves the statement open for the iterator, so closing this result set also
 * closes the statement it came from.
 */
public class JdbcRTResultSet extends RTResultSetJDBC
{
    private Statement m_stmt;

    public JdbcRTResultSet(ResultSet rs)
    {
        // Without a statement, closing this closes only the result set.
        this(rs, null, null);
    }

    /**
     * @param stmt    the statement that produced rs, closed with it; may be null
     * @param typeMap SQL type name to Java class; may be null
     */
    public JdbcRTResultSet(ResultSet rs, Statement stmt, Map typeMap)
    {
        super(rs, typeMap);
        m_stmt = stmt;
    }

    public void close() throws SQLException
    {
        try
        {
            // The statement is closed even if closing the result set throws; an exception from
            // closing the statement then replaces the first one.
            super.close();
        }
        finally
        {
            if (m_stmt != null)
                m_stmt.close();
        }
    }
}
