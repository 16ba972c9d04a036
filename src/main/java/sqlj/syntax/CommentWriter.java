package sqlj.syntax;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes text into Java block comments. Inside a comment a "*" followed by
 * "/" (for instance from a SQL comment in the clause) would end the Java
 * comment early, so a space is put between them.
 */
public class CommentWriter extends FilterWriter {

    private boolean m_inComment = false;
    private boolean m_afterStar = false;

    public CommentWriter(Writer out) {
        super(out);
    }

    public void beginComment() throws IOException {
        out.write("/*");
        m_inComment = true;
        m_afterStar = false;
    }

    public void endComment() throws IOException {
        out.write("*/");
        m_inComment = false;
        m_afterStar = false;
    }

    public void write(int c) throws IOException {
        if (m_inComment && m_afterStar && c == '/') {
            out.write(' ');
        }
        m_afterStar = (c == '*');
        out.write(c);
    }

    public void write(char[] cbuf, int off, int len) throws IOException {
        // Array and string writes go through write(int), so a "*" at the end of one call and a "/"
        // at the start of the next are still split.
        for (int i = 0; i < len; i++) {
            write(cbuf[off + i]);
        }
    }

    public void write(String str, int off, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            write(str.charAt(off + i));
        }
    }
}
