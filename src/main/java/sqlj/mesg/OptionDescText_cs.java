/*
 * Czech option descriptions and option-error messages, looked up by key through
 * ResourceBundle.getBundle when a Czech locale is requested. MessageStyle.format fills the {n}
 * placeholders of the entries with MessageFormat.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class OptionDescText_cs extends ListResourceBundle
{
    /**
     * Returns the shared static array itself, which ListResourceBundle turns into its key map.
     */
    public Object[][] getContents() { return contents; }
    
    /**
     * Keys must match the other locale bundles. When the style is EXPLANATIONS or VERBOSE,
     * m7@cause and m7@action are appended under m7 with the same arguments. m7@args is a String
     * array, so it has to be read with getStringArray or getObject.
     */
    final static Object[][] contents =
    {
        { "m1", "p\u0159\u00EDkazov\u00FD \u0159\u00E1dek" },
        { "m2", "v\u00FDchoz\u00ED" },
        { "m3", "zobrazit obsah n\u00E1pov\u011Bdy" },
        { "m4", "zobrazit verzi sestavy" },
        { "m5", "n\u00E1zev souboru vlastnost\u00ED, ze kter\u00E9ho se maj\u00ED na\u010D\u00EDst volby" },
        { "m6", "neplatn\u00E1 volba \"{0}\" nastavena z {1}" },
        { "m7", "neplatn\u00E1 volba \"{0}\" nastavena z {1}: {2}" },
        { "m7@args", new String[] {"n\u00E1zev volby", "p\u016fvod volby", "popis probl\u00E9mu"} },
        { "m7@cause", "Volba {0} m\u011Bla neplatnou hodnotu." },
        { "m7@action", "Opravte hodnotu volby, jak je pro {2} pot\u0159eba." },
        { "m8", "z\u00E1kladn\u00ED adres\u00E1\u0159 pro generovan\u00E9 soubory java" },
        { "m9", "n\u00E1zev cesty k adres\u00E1\u0159i" },
        { "m10", "adres\u00E1\u0159 vstupn\u00EDho souboru" },
        { "m11", "k\u00F3dov\u00E1n\u00ED souboru" },
        { "m12", "k\u00F3dov\u00E1n\u00ED zdrojov\u00FDch soubor\u016F Java a SQLJ, kter\u00E9 jsou \u010Dteny nebo generov\u00E1ny prost\u0159ednictv\u00EDm SQLJ" },
        { "m13", "z\u00E1kladn\u00ED adres\u00E1\u0159 pro generovan\u00E9 profily SQLJ. Obvykle odpov\u00EDd\u00E1 adres\u00E1\u0159i uveden\u00E9m ve volb\u011B -d p\u0159eklada\u010De Java" },
    };

}
