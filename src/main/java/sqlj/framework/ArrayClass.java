/*
 * Models an array type at translation time: named "[" plus the component name, with supertypes
 * Object, Cloneable and Serializable and one field, length, whose value is unknown before run
 * time; JSClass.reflectArrayOf keeps one instance per component.
 */
package sqlj.framework;

import java.lang.reflect.Modifier;

/**
 * An array type. Its name is "[" followed by the name of the component type; it has the
 * members of Object and a public final int field length.
 */
class ArrayClass extends JSClass
{
    private JSClass m_component;
    private JSField[] m_fields = null;

    ArrayClass(JSClass component)
    {
        // No resolver is given; type names are resolved through the component instead, in
        // resolveClass.
        super("[" + component.getName(), Modifier.PUBLIC | Modifier.FINAL | Modifier.ABSTRACT,
              null);
        m_component = component;
    }

    public JSClass getComponentType()
    {
        return m_component;
    }

    public boolean isArray()
    {
        return true;
    }

    public JSClass getSuperclass()
    {
        return Object_TYPE;
    }

    public JSClass[] getInterfaces()
    {
        return new JSClass[] { reflectSystemClass(Cloneable.class), Serializable_TYPE };
    }

    public JSField[] getDeclaredFields()
    {
        // Built on first request and reused, so every call returns the same array.
        if (m_fields == null)
            m_fields = new JSField[] { new LengthField() };
        return m_fields;
    }

    public JSClass resolveClass(String typeName) throws ClassNotFoundException
    {
        return m_component.resolveClass(typeName);
    }

    private class LengthField implements JSField
    {
        public String getName() { return "length"; }
        public int getModifiers() { return Modifier.PUBLIC | Modifier.FINAL; }
        public JSClass getType() { return int_TYPE; }
        public JSClass getDeclaringClass() { return ArrayClass.this; }
        public Object get() throws IllegalAccessException
        {
            // The length exists only for a runtime array instance, so reading it here always
            // fails.
            throw new IllegalAccessException("length of an array is not known at translation time");
        }
    }
}
