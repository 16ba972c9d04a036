package sqlj.framework.ide;

import java.io.InputStream;

/**
 * An input that the IDE gives as bytes.
 */
public interface TranslationByteInput extends TranslationInput
{
  /**
   * The bytes of the input as the IDE holds them.
   */
  InputStream getInputStream();
}
