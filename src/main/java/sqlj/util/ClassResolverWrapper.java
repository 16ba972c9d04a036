/*
 * Forwards every ClassResolver call unchanged to the wrapped resolver, so subclasses only need to
 * override the lookups they want to intercept.
 */
package sqlj.util;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;

public class ClassResolverWrapper
    implements ClassResolver
{
    private ClassResolver m_base;

    public ClassResolverWrapper(ClassResolver base)
    {
        m_base = base;
    }

    public boolean isLoadedClass(String name)
    {
        return m_base.isLoadedClass(name);
    }

    public JSClass getClass(String name)
        throws ClassNotFoundException
    {
        return m_base.getClass(name);
    }

    public JSClass getQualifiedClass(String name)
    {
        return m_base.getQualifiedClass(name);
    }

    public void addClass(JSClass c)
    {
        m_base.addClass(c);
    }
}
