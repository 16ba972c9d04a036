package sqlj.framework;

import java.util.Hashtable;

/**
 * The resolver behind ClassResolver.SYSTEM_CLASSES: a table of the classes reflected as system
 * classes, keyed by name. The first class added under a name stays.
 */
class SystemClassResolver implements ClassResolver
{
    private Hashtable m_classes = new Hashtable();

    public JSClass getClass(String name) throws ClassNotFoundException
    {
        JSClass c = getQualifiedClass(name);
        // A name never added ends here as ClassNotFoundException, where getQualifiedClass returns
        // null.
        if (c == null)
            throw new ClassNotFoundException(name);
        return c;
    }

    public JSClass getQualifiedClass(String name)
    {
        return (JSClass) m_classes.get(name);
    }

    public boolean isLoadedClass(String name)
    {
        return m_classes.containsKey(name);
    }

    /**
     * Synchronized so that the check and the put act as one step: of two adds under the same name,
     * the first always stays.
     */
    public synchronized void addClass(JSClass c)
    {
        if (!m_classes.containsKey(c.getName()))
            m_classes.put(c.getName(), c);
    }
}
