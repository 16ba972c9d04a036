package oracle.sqlj.runtime;

import java.io.InputStream;

import sqlj.runtime.AsciiStream;

/**
 * A AsciiStream whose data is bound as national character set (NCHAR) data.
 */
public class NcharAsciiStream extends AsciiStream
{
  /**
   * The stream itself adds nothing to AsciiStream; the customizer binds this class name with
   * ORA_NCHAR_ASCII_STREAM.
   */
  public NcharAsciiStream(InputStream in)
  {
    super(in);
  }

  public NcharAsciiStream(InputStream in, int length)
  {
    super(in, length);
  }
}
