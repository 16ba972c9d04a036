package sqlj.runtime.profile;

import java.io.IOException;
import java.io.InputStream;

/**
 * A profile kept in a class instead of a .ser resource (see
 * sqlj.runtime.profile.util.SerProfileToClass). The class gives the bytes of the serialized
 * profile.
 */
public interface SerializedProfile
{
    /**
     * Gives the same bytes that a .ser resource of the profile holds.
     */
    public InputStream getProfileAsStream() throws IOException;
}
