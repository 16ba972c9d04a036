package oracle.jpub;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Adds one '\n' after the end of the wrapped stream, and only once.
 */
public class LFInputStream extends FilterInputStream
{
  private boolean eofSeen = false;

  public LFInputStream(InputStream is)
    {
      super(is);
    }
  
  public int available () throws IOException
    {
      // The extra newline is counted here even after it has been delivered.
      return super.available() + 1;
    }

  public int read() throws IOException
    {
      int i = super.read();
      if (i == -1 && !eofSeen)
	{
	  eofSeen = true;
	  return '\n';
	}
      else
	return i;
    }

  public int read(byte[] b, int off, int len) throws IOException
    {
      int i = super.read(b, off, len);
      // A short read that leaves nothing available counts as the end of the stream. The newline is
      // added only if b has room after the data; otherwise it is dropped, because eofSeen is
      // already set.
      if (0 <= i && i < len && super.available() == 0 && !eofSeen)
	{
	  eofSeen = true;
	  if (off + i < b.length)
	    {
	      b[off + i] = '\n';
	      return i + 1;
	    }
	  else
	    return i;
	}
      else
	return i;
    }
}
