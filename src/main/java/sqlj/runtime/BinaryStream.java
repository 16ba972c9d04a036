package sqlj.runtime;

import java.io.InputStream;

/**
 * A stream of bytes (JDBC setBinaryStream/getBinaryStream) as a host variable or column type.
 */
public class BinaryStream extends StreamWrapper
{
    public BinaryStream(InputStream in)
    {
        super(in);
    }

    /**
     * The length is in bytes. The one-argument form leaves it at -1 (unknown).
     */
    public BinaryStream(InputStream in, int length)
    {
        super(in, length);
    }
}
