package sqlj.codegen.engine;

import java.io.PrintWriter;

/**
 * A Java statement of generated code.
 */
public abstract class Statement
{
    /**
     * Writes the statement on its own line(s) at the writer's indentation.
     */
    public abstract void stream(PrintWriter out);
}
