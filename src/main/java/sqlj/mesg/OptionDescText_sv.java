/*
 * Holds the Swedish texts for SQLJ option descriptions and option errors, served through
 * ResourceBundle key lookup.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class OptionDescText_sv extends ListResourceBundle {

  /**
   * Returns the static table itself, not a copy, so every caller of this bundle shares one array
   * and must not modify it.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * The compiler turns Unicode escapes into characters before parsing, so escaped rows such as
   * m7@cause store the same text as typed letters would. m7@cause and m7@action reuse argument
   * indexes {0} and {2} of m7, so all three must be formatted with the same argument list.
   */
  static final Object [][] contents = {
        { "m1", "kommandorad" },
        { "m2", "standard" },
        { "m3", "visa synopsis för hjälp" },
        { "m4", "visa build-versionen" },
        { "m5", "namnet på en egenskapsfil från vilken alternativen laddas" },
        { "m6", "ogiltigt alternativ, \"{0}\", inställt från {1}" },
        { "m7", "ogiltigt alternativ, \"{0}\", inställt från {1}: {2}" },
        { "m7@args",  new String[]{"namn på alternativ","alternativursprung","problembeskrivning"} },
        { "m7@cause", "Alternativet\u0020{0}\u0020har\u0020ett\u0020ogiltigt\u0020värde." },
        { "m7@action","Korrigera\u0020alternativvärdet\u0020för\u0020{2}." },
        { "m8", "baskatalogen för de genererade Java-filerna" }, 
        { "m9", "katalogsökväg" }, 
        { "m10", "katalog för indatafil" }, 
        { "m11", "filkodning" },
        { "m12", "kodningen av de Java-\u0020och\u0020SQLJ-källfiler som läses eller genereras av SQLJ" },
        { "m13", "baskatalogen f\u00f6r\u0020genererade\u0020SQLJ-profiler.\u0020B\u00f6r\u0020vanligen\u0020motsvara\u0020den\u0020katalog\u0020som\u0020anges\u0020med\u0020alternativet\u0020-d\u0020i\u0020Java-kompilatorn\u0020"}
    };

}
