package sqlj.javac;

import sqlj.framework.JSClass;

/**
 * What fields, methods and constructors declared in source have in common: a name, modifiers
 * and the class that declares them, whose scope resolves the type names of the declaration.
 */
public class JavaMember {

    protected String m_name;
    protected JavaClass m_class;
    protected int m_modifiers;

    public JavaMember(String name, JavaClass declaringClass, int modifiers) {
    m_name = name;
    m_class = declaringClass;
    m_modifiers = modifiers;
    }

    public String getName() {
    return m_name;
    }

    public int getModifiers() {
    return m_modifiers;
    }

    /**
     * Returns the JavaClass given at construction, widened to JSClass; a caller that wants the
     * JavaClass must cast it back.
     */
    public JSClass getDeclaringClass() {
    return m_class;
    }
}
