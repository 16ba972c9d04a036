package sqlj.runtime.ref;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ExecutionContext;
import sqlj.runtime.RuntimeContext;
import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.ConnectedProfile;
import sqlj.runtime.profile.Customization;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.ref.ConnectedProfileJDBC;

/**
 * Base class of every connection context class: DefaultContext and the classes the translator
 * generates for "#sql context" declarations. Generated code casts contexts to it for the
 * savepoint table.
 */
public abstract class ConnectionContextImpl implements ConnectionContext
{
    private ProfileGroup m_profiles;
    private Connection m_conn;
    private ExecutionContext m_execCtx = new ExecutionContext();
    private boolean m_closed = false;

    /**
     * Savepoint objects of this context by name (names as the SQL text gave them, unquoted names
     * in upper case).
     */
    private Hashtable m_savepoints = new Hashtable();

    /**
     * @param profiles the profiles of the context class
     * @param conn     the JDBC connection
     */
    protected ConnectionContextImpl(ProfileGroup profiles, Connection conn)
    {
        m_profiles = profiles;
        m_conn = conn;
    }

    /**
     * A context on the same JDBC connection as other.
     */
    protected ConnectionContextImpl(ProfileGroup profiles, ConnectionContext other)
    {
        // Both contexts share one connection, so closing either with its connection closes it for
        // the other as well.
        this(profiles, other.getConnection());
    }

    /**
     * A context on a new JDBC connection (java.sql.DriverManager).
     */
    protected ConnectionContextImpl(ProfileGroup profiles, String url, String user,
                                    String password, boolean autoCommit)
        throws SQLException
    {
        this(profiles, DriverManager.getConnection(url, user, password));
        // JDBC connections start in auto-commit mode; this applies the caller's choice before the
        // context is used.
        m_conn.setAutoCommit(autoCommit);
    }

    /**
     * The profiles of this context's class.
     */
    public ProfileGroup getProfileGroup()
    {
        return m_profiles;
    }

    /**
     * The profile loaded under profileKey in this context's profile group, bound to this
     * context's connection; made once per key and context, by the first customization of the
     * profile that accepts the connection, or as the profile stands if none does.
     */
    public ConnectedProfile getConnectedProfile(Object profileKey) throws SQLException
    {
        // The cache belongs to this context, so two contexts on one connection each bind the
        // profile for themselves.
        ConnectedProfile p = (ConnectedProfile) m_connected.get(profileKey);
        if (p == null)
        {
            Profile profile = m_profiles.getProfile(profileKey);
            // The loop stops at the first customization that accepts the connection, so the order
            // of customizations in the profile decides which one binds it.
            for (Enumeration e = profile.getCustomizations(); p == null && e.hasMoreElements();)
            {
                Customization c = (Customization) e.nextElement();
                if (c.acceptsConnection(m_conn))
                    p = c.getProfile(m_conn, profile);
            }
            // No customization accepted the connection: the profile is bound as it stands through
            // the plain JDBC binding.
            if (p == null)
                p = new ConnectedProfileJDBC(profile, m_conn, null);
            // Only JDBC-bound profiles count toward the cache size, and the size only grows as
            // profiles are bound.
            if (p instanceof ConnectedProfileJDBC)
                m_stmtCacheSize = Math.max(m_stmtCacheSize, ((ConnectedProfileJDBC) p).getStmtCacheSize());
            m_connected.put(profileKey, p);
        }
        return p;
    }

    private int m_stmtCacheSize;

    private Hashtable m_connected = new Hashtable();

    public Connection getConnection()
    {
        return m_conn;
    }

    public ExecutionContext getExecutionContext()
    {
        return m_execCtx;
    }

    public void close() throws SQLException
    {
        close(CLOSE_CONNECTION);
    }

    /**
     * Closing a closed context does nothing.
     */
    public void close(boolean closeConnection) throws SQLException
    {
        if (m_closed)
            return;
        // Marked closed before the connection is closed, so if that close throws, a second close
        // does not try again.
        m_closed = true;
        // Recorded savepoints are dropped even when the connection stays open for other contexts.
        m_savepoints.clear();
        if (closeConnection)
            m_conn.close();
    }

    /**
     * Number of statements to cache on this context's connection: the largest that the profiles
     * bound to it so far ask for through their customizations, 0 if none does.
     */
    public int getStmtCacheSize()
    {
        return m_stmtCacheSize;
    }

    /**
     * Records a savepoint set on this context's connection under its name.
     */
    public void setSavepoint(String name, Object savepoint)
    {
        // A savepoint under the same name replaces the earlier one; Hashtable throws
        // NullPointerException for a null name or savepoint.
        m_savepoints.put(name, savepoint);
    }

    /**
     * The savepoint recorded under name, or null if there is none.
     */
    public Object getSavepoint(String name)
    {
        return m_savepoints.get(name);
    }

    public void releaseSavepoint(String name)
    {
        // Only the record is removed, and a name never recorded is ignored; the connection is not
        // touched.
        m_savepoints.remove(name);
    }

    /**
     * Loads a type map for JDBC (SQL type name to Java class) from the properties resource named
     * typeMap (a class-like name, e.g. "pkg.MyMap" is pkg/MyMap.properties), found by the loader
     * of cls. Each entry "class.&lt;Java class&gt;=&lt;SQL type&gt;" maps the SQL type to the
     * class; other entries are left to other readers of the same resource.
     * @exception MissingResourceException the resource does not exist or cannot be read
     * @exception NoClassDefFoundError a class in the map cannot be found
     */
    public static Map loadTypeMap(Class cls, String typeMap)
    {
        ClassLoader loader = RuntimeContext.getRuntime().getLoaderForClass(cls);
        // Resource names use slashes: "pkg.MyMap" becomes "pkg/MyMap.properties".
        String resource = typeMap.replace('.', '/') + ".properties";
        Properties props = new Properties();
        InputStream in = loader.getResourceAsStream(resource);
        if (in == null)
            throw new MissingResourceException(
                RuntimeRefErrors.typeMapNotFound(typeMap, resource), cls.getName(), resource);
        try
        {
            try
            {
                props.load(in);
            }
            finally
            {
                // The stream is closed even when loading fails; a failure in close is reported
                // below like a read failure.
                in.close();
            }
        }
        catch (IOException e)
        {
            // A read failure is reported like a missing resource, so callers handle one unchecked
            // exception for both.
            throw new MissingResourceException(
                RuntimeRefErrors.typeMapNotFound(typeMap, resource) + ": " + e,
                cls.getName(), resource);
        }
        Hashtable map = new Hashtable();
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            if (!key.startsWith("class."))
                continue;
            // For "class.pkg.Addr = ADDR_T" the class name is "pkg.Addr" and the SQL type
            // "ADDR_T"; both are trimmed.
            String className = key.substring("class.".length()).trim();
            try
            {
                // The class is initialized on loading. Two keys naming the same SQL type leave
                // whichever came last in the unspecified enumeration order.
                map.put(props.getProperty(key).trim(), Class.forName(className, true, loader));
            }
            catch (ClassNotFoundException ex)
            {
                // The method declares no checked exception, so a missing class becomes an error
                // naming it.
                throw new NoClassDefFoundError(className);
            }
        }
        return map;
    }
}
