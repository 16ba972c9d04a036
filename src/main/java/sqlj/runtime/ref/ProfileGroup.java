package sqlj.runtime.ref;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import sqlj.runtime.error.RuntimeRefErrors;
import sqlj.runtime.profile.Loader;
import sqlj.runtime.profile.Profile;

/**
 * The profiles of one connection context class, each loaded once and then found by the key
 * handed out when it was loaded.
 */
public class ProfileGroup
{
    private Vector m_profiles = new Vector();

    public ProfileGroup()
    {
    }

    /**
     * Loads the named profile through loader and gives its key.
     */
    public synchronized Object getProfileKey(Loader loader, String profileName)
        throws SQLException
    {
        try
        {
            // Every call loads anew and appends, so loading one name twice gives two profile
            // objects and two keys.
            m_profiles.addElement(Profile.instantiate(loader, profileName));
        }
        catch (IOException | ClassNotFoundException e)
        {
            SQLException ex = new SQLException(
                RuntimeRefErrors.profileNotLoaded(profileName, e.toString()));
            ex.initCause(e);
            throw ex;
        }
        // The key is the position in the vector: the third profile loaded gets 2. The method is
        // synchronized, so concurrent loads do not get each other's key.
        return Integer.valueOf(m_profiles.size() - 1);
    }

    /**
     * The profile loaded under key.
     */
    public Profile getProfile(Object key)
    {
        // The key must come from this group's getProfileKey; any other object fails with a cast or
        // index exception.
        return (Profile) m_profiles.elementAt(((Integer) key).intValue());
    }
}
