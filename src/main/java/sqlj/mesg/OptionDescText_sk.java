/*
 * Supplies the Slovak texts for SQLJ option help and option error messages as a key-to-value table
 * that ResourceBundle lookups read. getBundle picks this class for the sk locale, and keys absent
 * here fall back to any parent bundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class OptionDescText_sk extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a key with its value, and MessageFormat fills the braced indexes; m7@args holds
   * a String[] rather than a String, so getString on that key throws ClassCastException and it
   * must be read with getObject or getStringArray.
   */
  static final Object [][] contents = {
        { "m1", "príkazový riadok" },
        { "m2", "predvolený" },
        { "m3", "zobraziť synopsu pomoci" },
        { "m4", "zobraziť verziu zostavenia" },
        { "m5", "názov súboru vlastností, z ktorého sa majú zaviesť voľby" },
        { "m6", "neplatná voľba \"{0}\" nastavená z {1}" },
        { "m7", "neplatná voľba \"{0}\" nastavená z {1}: {2}" },
        { "m7@args",  new String[]{"názov voľby","pôvod voľby","popis problému"} },
        { "m7@cause", "Voľba {0} mala neplatnú hodnotu." },
        { "m7@action","Opravte hodnotu voľby podľa potreby pre {2}." },
        { "m8", "bázový adresár pre generované java súbory" },
        { "m9", "názov cesty adresára" },
        { "m10", "adresár vstupného súboru" },
        { "m11", "kódovanie súboru" },
        { "m12", "kódovanie zdrojových súborov Java a SQLJ, ktoré číta alebo generuje SQLJ" },
        { "m13", "bázový\u0020adresár\u0020pre\u0020generované\u0020profily\u0020SQLJ.\u0020Mal\u0020by\u0020zvyčajne\u0020zodpovedať\u0020adresáru\u0020danému\u0020vo\u0020voľbe\u0020-d\u0020kompilátora\u0020Java" },
    };

}
