package sqlj.framework.ide;

import java.io.InputStream;

/**
 * The source of one translation unit, given by an IDE.
 */
public interface TranslationInput
{
  /** The file name; it must end in .java or .sqlj. */
  String getName();

  /** The path of the input, for messages. */
  String getPath();

  /** The input as bytes in the default encoding. */
  InputStream getInStream();
}
