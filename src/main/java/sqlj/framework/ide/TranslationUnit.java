package sqlj.framework.ide;

import java.io.IOException;

import sqlj.framework.ClassResolver;

/**
 * One file that an IDE hands to the translator: where it is read from, where its results go,
 * and where its messages go.
 */
public interface TranslationUnit
{
  /**
   * Where the source of the unit is read from.
   */
  TranslationInput getInput();

  TranslationOutput getOutput();

  /**
   * The log that receives this unit's messages with their severity and region.
   */
  TranslationLog getErrorLog();

  /** The resolver for the classes the unit names, or null for the translator's default. */
  ClassResolver getClassResolver();

  /** Tells the unit the package its source declares. */
  void setPackageName(String packageName);

  /** Called when the unit is translated, with whether it succeeded. */
  void translationComplete(boolean success) throws IOException;
}
