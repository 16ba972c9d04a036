package sqlj.codegen.engine;

import java.io.IOException;

/**
 * A clause from which no code can be generated. It is an IOException, so that code generators
 * may throw it from CodeGenerator.generate.
 */
public class CodegenException extends IOException
{
    /**
     * Catch it before a plain IOException to tell a bad clause from an I/O failure.
     */
    public CodegenException(String message)
    {
        super(message);
    }
}
