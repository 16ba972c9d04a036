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
      // A read that returns -1 marks the end of the stream. The newline is then returned
      // in its place if len leaves room for it; otherwise it is dropped, because eofSeen is
      // already set.
      if (i == -1 && !eofSeen)
	{
	  eofSeen = true;
	  if (len > 0)
	    {
	      b[off] = '\n';
	      return 1;
	    }
	  else
	    return i;
	}
      else
	return i;
    }
}
