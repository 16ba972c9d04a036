package sqlj.codegen.engine;

import java.io.PrintWriter;

/**
 * A statement given as its source text, e.g. "x = 1;".
 */
public class ObjectStatement extends Statement
{
    private String m_text;

    public ObjectStatement(String text)
    {
        m_text = text;
    }

    public void stream(PrintWriter out)
    {
        // The text is one line; the writer supplies any indentation.
        out.println(m_text);
    }
}
