/*
 * Danish texts for the SQL-checker customizer keys, returned through getContents to
 * ListResourceBundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SQLCheckerCustomizerErrorsText_da extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * An apostrophe added to any text here would be read as a MessageFormat quote character, so the
   * texts avoid one.
   */
  static final Object[][] contents = {
    // LOCALIZE THIS
    { "m1", "viser denne meddelelse" },
    { "m2", "Sætbruger angav SQLChecker" },
    { "m3", "Advarsel SQLCheckers tildelings-opCode er forskellig fra original"},
    { "m4", "SQlString af typen VALUES i profilen indeholder ikke "},
    { "m5", "udfør SQL-check for profil (overskriver -customizer)" },
    { "m7", "advarselsvalg for SQLChecker" },
    { "m9", " fejl" },

  };
}
