/*
 * Czech texts for the SQL-checker customizer keys, picked by ResourceBundle when the default
 * locale is Czech.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SQLCheckerCustomizerErrorsText_cs extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * None of these texts holds a placeholder, which fits the empty argument array the lookup passes
   * to MessageFormat.
   */
  static final Object[][] contents = {
    // LOCALIZE THIS
    { "m1", "zobrazí tuto zprávu" },
    { "m2", "Nastaví SQLChecker zadaný uživatelem" },
    { "m3", "Varování SQLChecker přidělil opCode odlišný od původního"},
    { "m4", "SQlString typu VALUES v profilu neobsahuje "},
    { "m5", "provést kontrolu SQL na profilu (overrides -customizer)" },
    { "m7", "volba provádějící varování pro SQLChecker" },
    { "m9", " chyba" },

  };
}
