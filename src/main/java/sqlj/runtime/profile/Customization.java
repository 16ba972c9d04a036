package sqlj.runtime.profile;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * A customization registered in a profile by a profile customizer. It is saved with the profile,
 * so it must be serializable. At run time the first customization of a profile that accepts the
 * connection gives the profile bound to it.
 */
public interface Customization extends Serializable
{
    /**
     * True if this customization can run its profile on conn.
     */
    public boolean acceptsConnection(Connection conn);

    /**
     * The profile bound to conn, its statements run as this customization says.
     */
    public ConnectedProfile getProfile(Connection conn, Profile profile) throws SQLException;
}
