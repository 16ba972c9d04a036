package sqlj.codegen.engine;

/**
 * A Java type as generated code names it.
 */
public class Type
{
    private String m_name;
    private String m_fullName;

    /**
     * @param name     the name to print, as short as the scope of the generated code allows
     * @param fullName the fully qualified name of the type
     */
    public Type(String name, String fullName)
    {
        m_name = name;
        m_fullName = fullName;
    }

    /**
     * @return the name to print in generated code
     */
    public String name()
    {
        return m_name;
    }

    public String toString()
    {
        // This is the fully qualified name; write name() into generated code.
        return m_fullName;
    }
}
