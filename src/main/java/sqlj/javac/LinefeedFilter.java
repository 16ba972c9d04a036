package sqlj.javac;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes text with each line end ("\r\n", "\r" or "\n") as the line separator of the platform.
 * Closing the filter does not close the writer under it.
 */
public class LinefeedFilter extends FilterWriter
{
  private static final String EOL = System.getProperty("line.separator", "\n");
  /**
   * Set after "\r"; a "\n" right after it is dropped.
   */
  private boolean afterCR = false;

  public LinefeedFilter(Writer out)
  {
    super(out);
  }

  public void write(int c) throws IOException
  {
    if (c == '\n')
    {
      // the "\n" of "\r\n" was written with the "\r"
      if (!afterCR)
        out.write(EOL);
      afterCR = false;
    }
    else if (c == '\r')
    {
      out.write(EOL);
      afterCR = true;
    }
    else
    {
      out.write(c);
      afterCR = false;
    }
  }

  public void write(char[] buf, int off, int len) throws IOException
  {
    // Char by char through write(int), so a "\r\n" split across two calls still gives one
    // separator.
    for (int i = off; i < off + len; i++)
      write(buf[i]);
  }

  public void write(String s, int off, int len) throws IOException
  {
    for (int i = off; i < off + len; i++)
      write(s.charAt(i));
  }

  public void close() throws IOException
  {
    // Leaves the underlying writer open.
    flush();
  }
}
