package sqlj.runtime.profile.util;

/**
 * Where the profile being customized comes from.
 */
public interface ProfileIOContext
{
    /**
     * The .ser file of the profile, or the .jar file and the entry name (file!/entry).
     */
    public String getProfileFileName();
}
