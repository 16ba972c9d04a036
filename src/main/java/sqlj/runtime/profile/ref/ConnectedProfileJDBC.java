package sqlj.runtime.profile.ref;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import sqlj.runtime.profile.ConnectedProfile;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.RTStatement;
import sqlj.runtime.profile.ScrollableResultSetDescriptor;
import sqlj.runtime.profile.TypeInfo;

/**
 * A profile bound to a JDBC connection. Each getStatement prepares the SQL of the entry on the
 * connection: a CallableStatement, with its OUT parameters registered by their SQL types, for a
 * stored procedure or function call and for any entry with OUT or INOUT parameters; a
 * PreparedStatement otherwise, scrollable if the entry's descriptor asks for it, updatable for the
 * query of a ForUpdate iterator. A positioned UPDATE or DELETE (WHERE CURRENT OF ?) is prepared
 * once its iterator is bound, with the cursor name of the iterator's result set. A customization
 * may run other SQL text and bind parameters its own way (getSQL, newStatement).
 */
public class ConnectedProfileJDBC implements ConnectedProfile
{
    /** Roles of the entries that are calls, positioned statements and queries for update (EntryInfo.getRole()). */
    private static final int PROCEDURE = 4, FUNCTION = 5, POSITIONED = 6, QUERY_FOR_UPDATE = 7;

    private Profile m_profile;
    private Connection m_conn;
    protected Map m_typeMap;
    private int m_stmtCacheSize;

    /**
     * @param typeMap SQL type name to Java class for the result sets; may be null
     */
    public ConnectedProfileJDBC(Profile profile, Connection conn, Map typeMap)
    {
        this(profile, conn, typeMap, 0);
    }

    /**
     * @param stmtCacheSize the statement cache size that the profile asks for, 0 for none
     */
    public ConnectedProfileJDBC(Profile profile, Connection conn, Map typeMap, int stmtCacheSize)
    {
        m_profile = profile;
        m_conn = conn;
        m_typeMap = typeMap;
        m_stmtCacheSize = stmtCacheSize;
    }

    public int getStmtCacheSize()
    {
        return m_stmtCacheSize;
    }

    /**
     * The SQL text that entry ndx runs.
     */
    protected String getSQL(int ndx, EntryInfo entry)
    {
        return entry.getSQLString();
    }

    /**
     * The statement of entry ndx over the JDBC statement prepared for it.
     */
    protected RTStatementJDBC newStatement(int ndx, PreparedStatement stmt, int[] sqlTypes)
    {
        return new RTStatementJDBC(stmt, sqlTypes, m_typeMap);
    }

    public RTStatement getStatement(int ndx) throws SQLException
    {
        EntryInfo entry = m_profile.getProfileData().getEntryInfo(ndx);
        int count = entry.getParamCount();
        int[] sqlTypes = new int[count];
        // Procedure and function calls always need a CallableStatement, even with only IN
        // parameters.
        boolean out = entry.getRole() == PROCEDURE || entry.getRole() == FUNCTION;
        for (int i = 1; i <= count; i++)
        {
            TypeInfo p = entry.getParamInfo(i);
            // sqlTypes is 0-based while parameter numbers start at 1: parameter i goes to
            // sqlTypes[i - 1].
            sqlTypes[i - 1] = p.getSQLType();
            // Any OUT or INOUT parameter also forces a CallableStatement.
            out |= p.getMode() != TypeInfo.IN;
        }

        // The SQL text comes from getSQL, so a customization's text is the one checked for CURRENT
        // OF below.
        String sql = getSQL(ndx, entry);
        PreparedStatement stmt;
        // The branches are tried in order: a call or OUT parameter wins over a scrollable
        // descriptor, and a positioned entry takes the deferred path only if its text has CURRENT
        // OF ?; its descriptor then holds the iterator's parameter number.
        if (out)
        {
            java.sql.CallableStatement cs = m_conn.prepareCall(sql);
            try
            {
                for (int i = 1; i <= count; i++)
                {
                    // Only OUT and INOUT parameters are registered, each with its SQL type from
                    // the entry.
                    if (entry.getParamInfo(i).getMode() != TypeInfo.IN)
                        cs.registerOutParameter(i, sqlTypes[i - 1]);
                }
            }
            catch (SQLException e)
            {
                // Closes the half-set-up statement before rethrowing, since no caller holds it
                // yet.
                cs.close();
                throw e;
            }
            stmt = cs;
        }
        else if (entry.getDescriptor() instanceof ScrollableResultSetDescriptor)
        {
            ScrollableResultSetDescriptor d = (ScrollableResultSetDescriptor) entry.getDescriptor();
            // The result set type comes from the descriptor; a query for update overrides the
            // concurrency with CONCUR_UPDATABLE.
            stmt = m_conn.prepareStatement(sql, d.getType(), entry.getRole() == QUERY_FOR_UPDATE
                                           ? ResultSet.CONCUR_UPDATABLE : d.getConcurrency());
        }
        else if (entry.getRole() == QUERY_FOR_UPDATE)
            stmt = m_conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
        else if (entry.getRole() == POSITIONED && PositionedStatement.CURRENT_OF.matcher(sql).find())
            stmt = PositionedStatement.create(m_conn, sql, ((Integer) entry.getDescriptor()).intValue());
        else
            stmt = m_conn.prepareStatement(sql);
        return newStatement(ndx, stmt, sqlTypes);
    }

    public Connection getConnection()
    {
        return m_conn;
    }

    /**
     * The statements are closed by their users; nothing is held here.
     */
    public void close() throws SQLException
    {
    }
}
