package sqlj.runtime;

import java.io.InputStream;

/**
 * A stream of ASCII characters (JDBC setAsciiStream/getAsciiStream) as a host variable or column type.
 */
public class AsciiStream extends StreamWrapper
{
    /**
     * The length stays -1 (unknown) until setLength is called.
     */
    public AsciiStream(InputStream in)
    {
        super(in);
    }

    public AsciiStream(InputStream in, int length)
    {
        super(in, length);
    }
}
