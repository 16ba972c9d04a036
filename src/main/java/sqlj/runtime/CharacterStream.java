package sqlj.runtime;

import java.io.FilterReader;
import java.io.Reader;

/**
 * A stream of characters (JDBC setCharacterStream/getCharacterStream) as a host variable or
 * column type, together with its length in characters; -1 means unknown.
 */
public class CharacterStream extends FilterReader
{
    /**
     * Counted in characters, not bytes. -1 means unknown and is what the one-argument constructor
     * sets.
     */
    private int m_length;

    public CharacterStream(Reader in)
    {
        this(in, -1);
    }

    public CharacterStream(Reader in, int length)
    {
        super(in);
        m_length = length;
    }

    /** The wrapped reader. */
    public Reader getReader()
    {
        // in is FilterReader's protected field, the reader passed to the constructor.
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
