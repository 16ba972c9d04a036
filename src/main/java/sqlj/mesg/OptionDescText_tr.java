/*
 * Supplies the Turkish texts for SQLJ option help and option error messages, looked up by key
 * through ResourceBundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * getBundle loads this class for the tr locale under the OptionDescText base name, and keys it
 * lacks fall back to any parent bundle.
 */
public class OptionDescText_tr extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * The non-ASCII letters are written as Unicode escapes, which the compiler converts before
   * parsing, so the source stays ASCII while lookups return Turkish characters. m7@args is a
   * String[] and must be read with getObject or getStringArray.
   */
  static final Object [][] contents = {
        { "m1", "komut sat\u0131r\u0131" },
        { "m2", "\u00f6nde\u011fer" },
        { "m3", "yard\u0131m \u00f6zetini g\u00f6ster" },
        { "m4", "olu\u015fturulan s\u00fcr\u00fcm\u00fc g\u00f6ster" },
        { "m5", "i\u00e7inden se\u00e7eneklerin y\u00fcklenece\u011fi nitelik dosyas\u0131n\u0131n ad\u0131" },
        { "m6", "ge\u00e7ersiz se\u00e7enek :\"{0}\", ayarland\u0131\u011f\u0131 yer: {1} " },
        { "m7", "ge\u00e7ersiz se\u00e7enek: \"{0}\", ayarland\u0131\u011f\u0131 yer {1}: {2}" },
        { "m7@args",  new String[]{"se\u00e7enek ad\u0131","se\u00e7enek kayna\u011f\u0131","sorun tan\u0131mlamas\u0131"} },
        { "m7@cause", "Se\u00e7enek {0} ge\u00e7ersiz bir de\u011fere sahipti." },
        { "m7@action","{2} i\u00e7in gerekti\u011fi \u015fekilde se\u00e7enek de\u011ferini d\u00fczeltin." },
        { "m8", "olu\u015fturulan java dosyalar\u0131 i\u00e7in taban dizin" },
        { "m9", "dizin yolu ad\u0131" },
        { "m10", "girdi dosyas\u0131 dizini" },
        { "m11", "dosya kodlamas\u0131" },
        { "m12", "SQLJ taraf\u0131ndan okunan veya olu\u015fturulan Java ve SQLJ kaynak dosyalar\u0131n\u0131n kodlamas\u0131" },
        { "m13", "olu\u015fturulan SQLJ profilleri i\u00e7in taban dizin. Genellikle Java derleyicisinin -d se\u00e7ene\u011finde verilen dizine kar\u015f\u0131l\u0131k gelmesi gerekir" }
    };


}
