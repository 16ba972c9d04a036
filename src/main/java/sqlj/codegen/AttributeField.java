package sqlj.codegen;

import java.io.PrintWriter;

/**
 * A private field of a generated class, declared in its body.
 */
class AttributeField
{
    private JSClassType m_type;
    private String m_name;

    AttributeField(JSClassType type, String name)
    {
        m_type = type;
        m_name = name;
    }

    void stream(PrintWriter out)
    {
        // Prints one declaration line using the type's name() as given, e.g. "private Foo m_x;".
        out.println("private " + m_type.name() + " " + m_name + ";");
    }
}
