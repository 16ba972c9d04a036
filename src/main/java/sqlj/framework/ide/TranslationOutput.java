package sqlj.framework.ide;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Where the translator writes the Java code of a unit, and the other files it generates
 * (profiles, classes) by name.
 */
public interface TranslationOutput
{
  /** The writer for the generated Java code of the unit. */
  Writer getWriter();

  /**
   * A writer for another generated file with the given name, such as a profile.
   */
  Writer createWriter(String name) throws IOException;

  /**
   * A stream for a generated binary file with the given name, such as a class.
   */
  OutputStream createOutputStream(String name) throws IOException;
}
