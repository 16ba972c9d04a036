package sqlj.runtime.ref;

import java.sql.Connection;
import java.sql.SQLException;

import sqlj.runtime.ConnectionContext;

/**
 * The connection context of SQL operations that name none: generated code uses
 * DefaultContext.getDefaultContext(), which the program sets with setDefaultContext. It is also
 * a context class like any other.
 */
public class DefaultContext extends ConnectionContextImpl
{
    /**
     * One group for all DefaultContext objects, so a key from getProfileKey works with any of
     * them.
     */
    private static ProfileGroup profiles = new ProfileGroup();

    /**
     * Shared by all threads; setting a new default does not close the one it replaces.
     */
    private static DefaultContext s_defaultContext = null;

    public DefaultContext(Connection conn)
    {
        super(profiles, conn);
    }

    /**
     * A context on the same JDBC connection as other.
     */
    public DefaultContext(ConnectionContext other)
    {
        super(profiles, other);
    }

    /**
     * A context on a new JDBC connection (java.sql.DriverManager).
     */
    public DefaultContext(String url, String user, String password, boolean autoCommit)
        throws SQLException
    {
        super(profiles, url, user, password, autoCommit);
    }

    /**
     * Loads a profile of this context class (code generated with -codegen=iso does so once per
     * profile, in its profile keys class) and gives the key to run its entries by.
     */
    public static Object getProfileKey(sqlj.runtime.profile.Loader loader, String profileName)
        throws SQLException
    {
        return profiles.getProfileKey(loader, profileName);
    }

    /**
     * The default context, or null if none has been set.
     */
    public static DefaultContext getDefaultContext()
    {
        return s_defaultContext;
    }

    public static void setDefaultContext(DefaultContext ctx)
    {
        // Passing null clears the default, after which getDefaultContext() returns null.
        s_defaultContext = ctx;
    }
}
