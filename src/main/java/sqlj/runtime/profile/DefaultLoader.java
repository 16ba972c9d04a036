package sqlj.runtime.profile;

import java.io.InputStream;

/**
 * A Loader over a class loader.
 */
public class DefaultLoader implements Loader
{
    private ClassLoader m_loader;

    /**
     * @param loader the class loader; null means the system class loader
     */
    public DefaultLoader(ClassLoader loader)
    {
        m_loader = (loader == null) ? ClassLoader.getSystemClassLoader() : loader;
    }

    public Class loadClass(String className) throws ClassNotFoundException
    {
        // initialize is false: a class found here is not initialized until first use, so resolving
        // a type name runs no static code.
        return Class.forName(className, false, m_loader);
    }

    public InputStream getResourceAsStream(String name)
    {
        return m_loader.getResourceAsStream(name);
    }
}
