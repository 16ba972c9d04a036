package sqlj.javac;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes a prefix (the /*@lineinfo:line^col*&#47; marker of a clause) in front of the first text
 * written through it. Closing the filter does not close the writer under it.
 */
public class PrefixFilter extends FilterWriter
{
  private String prefix;

  public PrefixFilter(Writer out, String prefix)
  {
    super(out);
    this.prefix = prefix;
  }

  private void writePrefix() throws IOException
  {
    if (prefix != null)
    {
      out.write(prefix);
      // Cleared after one write, so the prefix appears at most once.
      prefix = null;
    }
  }

  public void write(int c) throws IOException
  {
    writePrefix();
    out.write(c);
  }

  public void write(char[] buf, int off, int len) throws IOException
  {
    // An empty write leaves the prefix pending for the next non-empty one.
    if (len > 0)
      writePrefix();
    out.write(buf, off, len);
  }

  public void write(String s, int off, int len) throws IOException
  {
    if (len > 0)
      writePrefix();
    out.write(s, off, len);
  }

  public void close() throws IOException
  {
    flush();
  }
}
