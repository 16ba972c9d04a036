package sqlj.runtime.profile;

import java.io.InputStream;

/**
 * Finds the classes and resources named in a profile: host variable types, iterator classes,
 * type maps, and the profiles themselves.
 */
public interface Loader
{
    /**
     * Throws ClassNotFoundException when the class is not found. Profile.getJavaType turns that
     * into NoClassDefFoundError.
     */
    public Class loadClass(String className) throws ClassNotFoundException;

    /**
     * The resource with the given slash-separated name, or null if there is none.
     */
    public InputStream getResourceAsStream(String name);
}
