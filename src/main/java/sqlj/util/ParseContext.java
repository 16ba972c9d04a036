package sqlj.util;

import java.io.Reader;

import sqlj.framework.ClassResolver;
import sqlj.util.io.CharStream;
import sqlj.util.io.ErrorLogger;

/**
 * What a parser reads from: the input, the log for its messages and the classes it may see.
 */
public interface ParseContext
{
    public Reader getReader();

    public CharStream getCharStream();

    public ErrorLogger getErrorLogger();

    public String getFileName();

    /**
     * Used to look up the type names met in the parsed text.
     */
    public ClassResolver getClassResolver();
}
