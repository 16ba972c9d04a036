/*
 * Supplies Swedish text for the same semantic-checking option keys, which ResourceBundle.getBundle
 * selects by the _sv suffix for a Swedish locale. Each lookup by key returns the translated label,
 * value range or help text. Any key absent here is resolved from the parent bundle of the family.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Must remain public and instantiable without arguments, because the bundle loader builds it
 * reflectively from its class name.
 */
public class SemanticOptionsText_sv extends ListResourceBundle {
  /**
   * Hands back the shared static array rather than building a new one. ListResourceBundle reads it
   * a single time when it first builds its key map.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Rows pair a key with its Swedish text and use the same key set as the other locale tables, so
   * a lookup behaves alike in every language. Boolean ranges list every accepted spelling pair:
   * yes/no, true/false, on/off and 1/0. Neither element of a row may be null.
   */
  static final Object[][] contents = {
    {"default","standard"},
    {"nodefault", "ej standard"},
    {"warn.range","all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict,cast,nocast"},
    {"warn.description", "Flagga eller lista \u00f6ver flaggor som att aktivera eller avaktivera alternativ. Flaggorna bearbetas i f\u00f6ljd."},
    {"online.range","namn p\u00e5 javaklass eller lista \u00f6ver klassnamn"},
    {"online.description", "Implementationer f\u00f6r SQLChecker som kommer att registreras f\u00f6r direktkontroll. Kan taggas med en anslutningskontext."},
    {"offline.range","java-klassnamn"},
    {"offline.description", "Implementationer f\u00f6r SQLChecker som kommer att registreras f\u00f6r direktkontroll. Kan taggas med en anslutningskontext."},
    {"driver.range", "namn p\u00e5 javaklass eller lista \u00f6ver klassnamn"},
    {"driver.description", "JDBC-drivrutiner som kommer att registreras."},
    {"cache.range","booleskt v\u00e4rde (yes,no, true,false, on,off, 1,0)"},
    {"cache.description", "Anger om cachning av SQL-kontrollresultaten ska anv\u00e4ndas f\u00f6r att undvika databasanslutningar."},
    {"default-url-prefix.range", "URL-prefix f\u00f6r JDBC"},
    {"default-url-prefix.description", "Den str\u00e4ng som \u00e4r ett prefix f\u00f6r URL-adresser som inte b\u00f6rjar med \"jdbc:\". \u00c4r den tom kommer inga prefix att anv\u00e4ndas."},
    {"parse.range", "endast online, endast offline, b\u00e5da, ingendera eller namnet p\u00e5 Java-klassen"},
    {"parse.description", "Inst\u00e4llning f\u00f6r tolkning av SQL-syntax: antingen bara via en databasanslutning (endast online), bara via en syntaxparser (endast offline), via b\u00e5da eller ingendera av dessa mekanismer. Det g\u00e5r ocks\u00e5 att ange Java-klassnamnet p\u00e5 en SQL-parser."},
    {"bind-by-identifier.range", "booleskt v\u00e4rde (yes,no, true,false, on,off, 1,0)"},
    {"bind-by-identifier.description", "N\u00e4r alternativet \u00e4r satt till sant, k\u00e4nns flera f\u00f6rekomster av samma v\u00e4rdvariabel i SQL-satsen igen och behandlas som en parameter. Annars kommer flera f\u00f6rekomster av samma v\u00e4rdvariabel att behandlas som olika parametrar."},
    {"user.description","Namnet p\u00e5 databasanv\u00e4ndaren. Kan taggas med en anslutningskontext. Anger du ett icke-tomt v\u00e4rde f\u00f6r alternativet aktiveras direktkontrollen."},
    {"password.description","L\u00f6senord f\u00f6r databasanv\u00e4ndare. Efterfr\u00e5gas interaktivt om det inte anges. Kan taggas med en anslutningskontext."},
    {"url.description","JDBC-URL f\u00f6r att uppr\u00e4tta en databasanslutning. Kan taggas med en anslutningskontext."}
  };
}
