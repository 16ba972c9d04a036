package sqlj.framework.ide;

import java.io.Reader;

/**
 * An input that the IDE gives as characters.
 */
public interface TranslationCharInput extends TranslationInput
{
  /**
   * The input as characters, already decoded, so no encoding is applied to it.
   */
  Reader getReader();
}
