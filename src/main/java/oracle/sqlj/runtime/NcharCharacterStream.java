package oracle.sqlj.runtime;

import java.io.Reader;

import sqlj.runtime.CharacterStream;

/**
 * A CharacterStream whose data is bound as national character set (NCHAR) data.
 */
public class NcharCharacterStream extends CharacterStream
{
  /**
   * The stream itself adds nothing to CharacterStream; the customizer binds this class name with
   * ORA_NCHAR_CHARACTER_STREAM.
   */
  public NcharCharacterStream(Reader in)
  {
    super(in);
  }

  public NcharCharacterStream(Reader in, int length)
  {
    super(in, length);
  }
}
