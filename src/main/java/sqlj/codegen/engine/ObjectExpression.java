package sqlj.codegen.engine;

/**
 * An expression given as its source text.
 */
public class ObjectExpression extends Expression
{
    private String m_text;

    public ObjectExpression(String text)
    {
        // The text is printed as given; nothing parenthesises or checks it.
        m_text = text;
    }

    public String toString()
    {
        return m_text;
    }
}
