package sqlj.runtime;

import java.io.InputStream;

/**
 * A stream of Unicode characters, two bytes each (JDBC setUnicodeStream/getUnicodeStream) as a host variable or column type.
 */
public class UnicodeStream extends StreamWrapper
{
    /**
     * The length is in bytes, so 10 characters give 20. The one-argument form leaves it at -1.
     */
    public UnicodeStream(InputStream in)
    {
        super(in);
    }

    public UnicodeStream(InputStream in, int length)
    {
        super(in, length);
    }
}
