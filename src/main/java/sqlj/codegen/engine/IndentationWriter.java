/*
 * Indents lazily: every character goes through write(int), which writes two spaces per current
 * level before the first character of a line, so indent() and outdent() take effect from the next
 * line written.
 */
package sqlj.codegen.engine;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * A PrintWriter that starts each line with the current indentation, two spaces per level.
 */
public class IndentationWriter extends PrintWriter
{
    private int m_level = 0;
    private boolean m_lineStart = true;

    public IndentationWriter(Writer out)
    {
        super(out);
    }

    /** One level deeper. */
    public void indent()
    {
        m_level++;
    }

    /** One level back. */
    public void outdent()
    {
        if (m_level > 0)
            m_level--;
    }

    public void write(int c)
    {
        indentIfAtStart();
        super.write(c);
        // A line ending in "\r\n" still counts as ended, because '\n' comes last.
        m_lineStart = (c == '\n');
    }

    public void write(char[] buf, int off, int len)
    {
        for (int i = off; i < off + len; i++)
            write(buf[i]);
    }

    public void write(String s, int off, int len)
    {
        for (int i = off; i < off + len; i++)
            write(s.charAt(i));
    }

    public void println()
    {
        // Writes '\n' rather than the system line separator, so write(int) sees the line end and
        // indents the next line.
        write('\n');
    }

    private void indentIfAtStart()
    {
        if (m_lineStart)
        {
            m_lineStart = false;
            // super.write goes straight to PrintWriter, bypassing the per-character override, so
            // indentation is not itself indented.
            for (int i = 0; i < m_level; i++)
                super.write("  ", 0, 2);
        }
    }
}
