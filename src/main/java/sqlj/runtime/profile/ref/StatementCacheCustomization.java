package sqlj.runtime.profile.ref;

import java.sql.Connection;

import sqlj.runtime.profile.ConnectedProfile;
import sqlj.runtime.profile.Customization;
import sqlj.runtime.profile.Profile;

/**
 * Customization that asks for a statement cache of the given size on the connections the
 * profile runs on (set by sqlj.runtime.profile.util.StatementCacheCustomizer).
 */
public class StatementCacheCustomization implements Customization
{
    /**
     * Passed unchanged to every connected profile this creates; no range check is made here.
     */
    private int m_cacheSize;

    /**
     * @param cacheSize number of statements to cache per connection
     */
    public StatementCacheCustomization(int cacheSize)
    {
        m_cacheSize = cacheSize;
    }

    public int getCacheSize()
    {
        return m_cacheSize;
    }

    /** Any JDBC connection. */
    public boolean acceptsConnection(Connection conn)
    {
        return conn != null;
    }

    /**
     * Each call builds a new connected profile that carries this cache size.
     */
    public ConnectedProfile getProfile(Connection conn, Profile profile)
    {
        return new ConnectedProfileJDBC(profile, conn, null, m_cacheSize);
    }
}
