package oracle.sqlj.runtime;

import java.io.InputStream;

import sqlj.runtime.UnicodeStream;

/**
 * A UnicodeStream whose data is bound as national character set (NCHAR) data.
 */
public class NcharUnicodeStream extends UnicodeStream
{
  /**
   * The stream itself adds nothing to UnicodeStream; the customizer binds this class name with
   * ORA_NCHAR_UNICODE_STREAM.
   */
  public NcharUnicodeStream(InputStream in)
  {
    super(in);
  }

  public NcharUnicodeStream(InputStream in, int length)
  {
    super(in, length);
  }
}
