package sqlj.runtime.profile;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A profile bound to a JDBC connection, giving the statements of its entries.
 */
public interface ConnectedProfile
{
    /**
     * The statement of entry ndx (0-based).
     */
    public RTStatement getStatement(int ndx) throws SQLException;

    /**
     * The connection this profile is bound to. Its statements run on it.
     */
    public Connection getConnection();

    public void close() throws SQLException;
}
