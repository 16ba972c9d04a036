package sqlj.util.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Writes generated Java source in an encoding. A character that the encoding cannot represent
 * is written as a unicode escape (<code>\u20ac</code>), which means the same in Java source,
 * instead of being lost.
 */
public class OracleOutputStreamWriter extends OutputStreamWriter
{
  private CharsetEncoder m_encoder;

  /** @param encoding the encoding, or null for the platform's default */
  public OracleOutputStreamWriter(OutputStream out, String encoding)
    throws UnsupportedEncodingException
  {
    super(out, charset(encoding));
    // A separate encoder, used only for canEncode checks; the superclass encodes the output.
    m_encoder = charset(encoding).newEncoder();
  }

  private static Charset charset(String encoding) throws UnsupportedEncodingException
  {
    if (encoding == null)
      return Charset.defaultCharset();
    try
    {
      // Charset.forName signals a bad or unknown name with an IllegalArgumentException subclass.
      // It is mapped to the exception that OutputStreamWriter itself uses.
      return Charset.forName(encoding);
    }
    catch (IllegalArgumentException e)
    {
      throw new UnsupportedEncodingException(encoding);
    }
  }

  public void write(int c) throws IOException
  {
    if (m_encoder.canEncode((char)c))
      super.write(c);
    else
      super.write(String.format("\\u%04x", Integer.valueOf(c & 0xffff)));
  }

  public void write(char[] cbuf, int off, int len) throws IOException
  {
    int start = off;
    for (int i = off; i < off + len; i++)
    {
      // A surrogate pair the encoding can represent passes through whole. Otherwise each half is
      // escaped on its own, and Java source reads the two escapes back as the pair.
      if (Character.isHighSurrogate(cbuf[i]) && i + 1 < off + len
          && Character.isLowSurrogate(cbuf[i + 1])
          && m_encoder.canEncode(new String(cbuf, i, 2)))
        i++;
      else if (!m_encoder.canEncode(cbuf[i]))
      {
        // The run before the character is written first, so the order is kept.
        super.write(cbuf, start, i - start);
        write(cbuf[i]);
        start = i + 1;
      }
    }
    super.write(cbuf, start, off + len - start);
  }

  public void write(String str, int off, int len) throws IOException
  {
    // off and len index the copied array exactly as they index the string.
    write(str.toCharArray(), off, len);
  }
}
