package sqlj.runtime.ref;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

/**
 * The result set that code generated for the vendor runtime (-codegen=oracle) wraps around a
 * query run through ExecutionContext.OracleContext. The statement is left open for it by
 * oracleCloseQuery(), so closing it closes the statement.
 */
public class OraRTResultSet extends JdbcRTResultSet
{
    public OraRTResultSet(ResultSet rs)
    {
        // No statement, tag or type map, so closing this closes only the result set.
        this(rs, null, null, null);
    }

    /**
     * @param stmt    the statement that produced rs, closed with it; may be null
     * @param tag     the tag of the statement in the generated code; this runtime caches no
     *                statements, so it needs no tag
     * @param typeMap SQL type name to Java class; may be null
     */
    public OraRTResultSet(ResultSet rs, Statement stmt, String tag, Map typeMap)
    {
        // The tag is dropped; the statement and type map go to JdbcRTResultSet, which closes the
        // statement with the result set.
        super(rs, stmt, typeMap);
    }
}
