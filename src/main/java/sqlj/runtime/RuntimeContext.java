package sqlj.runtime;

/**
 * The environment the runtime runs in. It decides which class loader finds the classes and
 * resources (profiles, type maps, settings) that belong to a given class.
 */
public abstract class RuntimeContext
{
    /**
     * Made once when the class loads. The field is private and has no setter, so getRuntime always
     * returns this DefaultRuntime.
     */
    private static RuntimeContext s_runtime = new DefaultRuntime();

    /**
     * The runtime context of this virtual machine.
     */
    public static RuntimeContext getRuntime()
    {
        return s_runtime;
    }

    /**
     * The class loader that loads the classes and resources belonging to cls.
     */
    public abstract ClassLoader getLoaderForClass(Class cls);

    /**
     * Runtime of a plain client virtual machine: a class's own loader, and the system class loader
     * for the classes of the bootstrap loader.
     */
    private static class DefaultRuntime extends RuntimeContext
    {
        public ClassLoader getLoaderForClass(Class cls)
        {
            ClassLoader loader = cls.getClassLoader();
            // getClassLoader gives null for bootstrap classes such as java.lang.String. The system
            // loader stands in, so the result is never null.
            return (loader == null) ? ClassLoader.getSystemClassLoader() : loader;
        }
    }
}
