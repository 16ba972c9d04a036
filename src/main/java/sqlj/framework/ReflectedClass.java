/*
 * Presents a loaded class or primitive type as a JSClass by querying its Class object. Each
 * accessor builds its answer on first call under the object's lock and keeps it for later calls,
 * turning every Class it meets into a JSClass through reflect with the resolver given at
 * construction. Fields, methods and constructors are wrapped by inner classes that report this
 * object as their declaring class and convert their own types the same way.
 */
package sqlj.framework;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The model of a loaded class (or a primitive type). The types in member signatures are
 * reflected through the same resolver on first request.
 */
class ReflectedClass extends JSClass
{
    private Class m_class;
    private ClassResolver m_res;
    private JSClass m_superclass;
    private JSClass[] m_interfaces;
    private JSClass m_declaringClass;
    private JSClass[] m_declaredClasses;
    private JSField[] m_fields;
    private JSMethod[] m_methods;
    private JSConstructor[] m_constructors;

    /**
     * Name and modifiers come straight from the Class; the resolver is also kept so member types
     * can later be reflected through it.
     */
    ReflectedClass(Class c, ClassResolver resolver)
    {
        super(c.getName(), c.getModifiers(), resolver);
        m_class = c;
        m_res = resolver;
    }

    /**
     * A null Class passes through as null, as for the superclass of an interface or the declaring
     * class of a top-level class.
     */
    private JSClass type(Class c)
    {
        return c == null ? null : reflect(c, m_res);
    }

    /**
     * Keeps order and length, so an empty array yields an empty array.
     */
    private JSClass[] types(Class[] cs)
    {
        JSClass[] result = new JSClass[cs.length];
        for (int i = 0; i < cs.length; i++)
            result[i] = type(cs[i]);
        return result;
    }

    public boolean isPrimitive()
    {
        return m_class.isPrimitive();
    }

    /**
     * A null superclass is not cached, so for Object, interfaces and primitives the lookup repeats
     * on every call and keeps returning null.
     */
    public synchronized JSClass getSuperclass()
    {
        if (m_superclass == null)
            m_superclass = type(m_class.getSuperclass());
        return m_superclass;
    }

    public synchronized JSClass[] getInterfaces()
    {
        if (m_interfaces == null)
            m_interfaces = types(m_class.getInterfaces());
        return m_interfaces;
    }

    public synchronized JSClass getDeclaringClass()
    {
        if (m_declaringClass == null)
            m_declaringClass = type(m_class.getDeclaringClass());
        return m_declaringClass;
    }

    public synchronized JSClass[] getDeclaredClasses()
    {
        if (m_declaredClasses == null)
            m_declaredClasses = types(m_class.getDeclaredClasses());
        return m_declaredClasses;
    }

    /**
     * Unlike the declared methods below, synthetic fields are kept.
     */
    public synchronized JSField[] getDeclaredFields()
    {
        if (m_fields == null)
        {
            Field[] fs = m_class.getDeclaredFields();
            m_fields = new JSField[fs.length];
            for (int i = 0; i < fs.length; i++)
                m_fields[i] = new RField(fs[i]);
        }
        return m_fields;
    }

    /**
     * Two passes give an array of exact size: with five declared methods of which two are
     * synthetic (such as bridge methods), the first pass counts three and the second fills indexes
     * 0 to 2.
     */
    public synchronized JSMethod[] getDeclaredMethods()
    {
        if (m_methods == null)
        {
            Method[] ms = m_class.getDeclaredMethods();
            int n = 0;
            for (int i = 0; i < ms.length; i++)
                if (!ms[i].isSynthetic())
                    n++;
            m_methods = new JSMethod[n];
            n = 0;
            for (int i = 0; i < ms.length; i++)
                if (!ms[i].isSynthetic())
                    m_methods[n++] = new RMethod(ms[i]);
        }
        return m_methods;
    }

    public synchronized JSConstructor[] getDeclaredConstructors()
    {
        if (m_constructors == null)
        {
            // Constructor.getDeclaredConstructors reports no constructors for interfaces or
            // primitives, so the cached array is then empty.
            Constructor[] cs = m_class.getDeclaredConstructors();
            m_constructors = new JSConstructor[cs.length];
            for (int i = 0; i < cs.length; i++)
                m_constructors[i] = new RConstructor(cs[i]);
        }
        return m_constructors;
    }

    private class RField implements JSField
    {
        private Field m_field;
        RField(Field f) { m_field = f; }
        public String getName() { return m_field.getName(); }
        public int getModifiers() { return m_field.getModifiers(); }
        /**
         * Not cached; each call converts the field's type again.
         */
        public JSClass getType() { return type(m_field.getType()); }
        public JSClass getDeclaringClass() { return ReflectedClass.this; }

        /**
         * Only the value of a static field can be had at translation time.
         */
        public Object get() throws IllegalAccessException
        {
            // An instance field has no object to read at translation time, so it is refused before
            // any read is tried.
            if (!Modifier.isStatic(m_field.getModifiers()))
                throw new IllegalAccessException("not a static field: " + m_field.getName());
            // Field.get can still throw IllegalAccessException for a field this code may not
            // access, and reading a static field initializes its class.
            return m_field.get(null);
        }
    }

    private class RMethod implements JSMethod
    {
        private Method m_method;
        private JSClass[] m_params;
        RMethod(Method m) { m_method = m; }
        public String getName() { return m_method.getName(); }
        public int getModifiers() { return m_method.getModifiers(); }
        public JSClass getReturnType() { return type(m_method.getReturnType()); }
        /**
         * Converted once per method and shared on later calls, so callers must not change the
         * returned array.
         */
        public synchronized JSClass[] getParameterTypes()
        {
            if (m_params == null)
                m_params = types(m_method.getParameterTypes());
            return m_params;
        }
        public JSClass getDeclaringClass() { return ReflectedClass.this; }
    }

    private class RConstructor implements JSConstructor
    {
        private Constructor m_ctor;
        private JSClass[] m_params;
        RConstructor(Constructor c) { m_ctor = c; }
        /**
         * Constructor.getName gives the fully qualified name of the declaring class.
         */
        public String getName() { return m_ctor.getName(); }
        public int getModifiers() { return m_ctor.getModifiers(); }
        public synchronized JSClass[] getParameterTypes()
        {
            if (m_params == null)
                m_params = types(m_ctor.getParameterTypes());
            return m_params;
        }
        public JSClass getDeclaringClass() { return ReflectedClass.this; }
    }
}
