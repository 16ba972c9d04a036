package sqlj.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Where generated code goes: the writer of the translated unit, and further files (such as
 * profiles) created beside it.
 */
public interface OutputContext
{
    public Writer getWriter();

    /**
     * A further text file beside the translated unit; createOutputStream is for binary ones.
     */
    public Writer createWriter(String name) throws IOException;

    public OutputStream createOutputStream(String name) throws IOException;
}
