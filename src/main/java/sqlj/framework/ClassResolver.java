package sqlj.framework;

/**
 * Finds the compile-time model of a class by name. SYSTEM_CLASSES holds the classes reflected
 * through JSClass.reflectSystemClass (and the primitive types); it never loads a class itself.
 */
public interface ClassResolver
{
    /**
     * The resolver shared by all translations for the system classes.
     */
    public static final ClassResolver SYSTEM_CLASSES = new SystemClassResolver();

    /**
     * @return the class with the given name
     * @throws ClassNotFoundException if the name is not known to this resolver
     */
    public JSClass getClass(String name) throws ClassNotFoundException;

    /**
     * @return the class with the given fully qualified name, or null if it is unknown
     */
    public JSClass getQualifiedClass(String name);

    /**
     * @return true if the class has been loaded already (no loading is attempted)
     */
    public boolean isLoadedClass(String name);

    /**
     * Adds a class to this resolver.
     */
    public void addClass(JSClass c);
}
