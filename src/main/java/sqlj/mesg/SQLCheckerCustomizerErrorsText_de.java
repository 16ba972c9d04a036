/*
 * German texts for the SQL-checker customizer keys, chosen by ResourceBundle for a German default
 * locale.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SQLCheckerCustomizerErrorsText_de extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Lookups go by key; a key absent here falls back to the English base table through the parent
   * chain that getBundle sets up.
   */
  static final Object[][] contents = {
    // LOCALIZE THIS
    { "m1", "Zeigt diese Meldung an" },
    { "m2", "Vom Benutzer angegebenen SQLChecker festlegen" },
    { "m3", "Warnung SQLChecker assign opCode unterscheidet sich vom Original"},
    { "m4", "SQlString vom Typ VALUES im Profil enthält nicht "},
    { "m5", "SQL-Prüfung auf Profil ausführen (setzt -customizer außer Kraft)" },
    { "m7", "Warnoption für SQLChecker" },
    { "m9", " Fehler" },

  };
}
