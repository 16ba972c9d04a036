package sqlj.runtime.ref;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

/**
 * The result set that code generated for the vendor JDBC driver (-codegen=oraclejdbc) wraps
 * around a query result; the generated iterator reads the driver's result set
 * (getJDBCResultSet()) directly. Closing it closes the statement it came from.
 */
public class OraDrvRTResultSet extends JdbcRTResultSet
{
    public OraDrvRTResultSet(ResultSet rs)
    {
        // Adds no behaviour to JdbcRTResultSet; generated code names this type for its own result
        // sets.
        super(rs);
    }

    public OraDrvRTResultSet(ResultSet rs, Statement stmt, Map typeMap)
    {
        super(rs, stmt, typeMap);
    }
}
