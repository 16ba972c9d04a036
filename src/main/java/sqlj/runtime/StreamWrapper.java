package sqlj.runtime;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * An input stream passed to or read from a column, together with its length in bytes (JDBC
 * needs the length to bind a stream). A length of -1 means unknown.
 */
public class StreamWrapper extends FilterInputStream
{
    private int m_length;

    /**
     * The constructors are protected, so instances come from subclasses such as AsciiStream,
     * BinaryStream and UnicodeStream.
     */
    protected StreamWrapper(InputStream in)
    {
        this(in, -1);
    }

    protected StreamWrapper(InputStream in, int length)
    {
        super(in);
        m_length = length;
    }

    /** The wrapped stream. */
    public InputStream getInputStream()
    {
        // in is FilterInputStream's protected field, the stream passed to the constructor.
        return in;
    }

    public int getLength()
    {
        return m_length;
    }

    public void setLength(int length)
    {
        m_length = length;
    }
}
