/*
 * English base table for the SQL-checker customizer keys, used when no locale-specific class
 * matches.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SQLCheckerCustomizerErrorsText extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * The space ending m4 and the one starting m9 survive formatting, since no apostrophes or braces
   * occur in these texts.
   */
  static final Object[][] contents = {
    { "m1", "displays this message" },
    { "m2", "Set user specified SQLChecker" },
    { "m3", "Warning SQLChecker assign opCode differs from original"},
    { "m4", "SQlString of type VALUES in the profile does not contain "},
    { "m5", "perform SQL checking on profile (overrides -customizer)" },
    { "m7", "warn option for SQLChecker" },
    { "m9", " error" },

  };
}
