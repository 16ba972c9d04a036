/*
 * Adds the naming calls to ClassResolverWrapper by forwarding them to a base kept with its
 * ClassNameResolver type, and resolves array names.
 */
package sqlj.util;

import sqlj.framework.JSClass;

public class ClassNameResolverWrapper
extends ClassResolverWrapper
implements ClassNameResolver
{
    protected ClassNameResolver m_base;

    public ClassNameResolverWrapper(ClassNameResolver base)
    {
        super(base);
        m_base = base;
    }

    // special array lookup
    public JSClass getArray(String name)
        throws ClassNotFoundException
    {
        // Strips one bracket and resolves the rest through the overridable getClass, so [[Foo
        // becomes an array of arrays of Foo; names without a leading bracket give null.
        if (name.startsWith("["))
        {
            return JSClass.reflectArrayOf(getClass(name.substring(1)));
        }
        else
        {
            return null;
        }
    }

    public String getShortName(JSClass c)
    {
        return m_base.getShortName(c);
    }

    public StringBuffer getClassQualification()
    {
        return m_base.getClassQualification();
    }
}
