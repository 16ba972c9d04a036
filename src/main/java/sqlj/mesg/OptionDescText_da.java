/*
 * Danish option descriptions and option-error messages, picked by ResourceBundle.getBundle for a
 * Danish locale and formatted entry by entry through MessageFormat in MessageStyle.format.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class OptionDescText_da extends ListResourceBundle
{
    /**
     * Gives ListResourceBundle the shared static array rather than a copy.
     */
    public Object[][] getContents() { return contents; }

    final static Object[][] contents =
    {
        { "m1", "kommandolinje" },
        { "m2", "standard" },
        { "m3", "vis hj\u00E6lpeoversigt" },
        { "m4", "vis build-versionen" },
        { "m5", "navnet p\u00E5 en egenskabsfil, som valg skal indl\u00E6ses fra" },
        { "m6", "ugyldigt valg \"{0}\" sat fra {1}" },
        { "m7", "ugyldigt valg \"{0}\" sat fra {1}: {2}" },
        { "m7@args", new String[] {"navn p\u00E5 valgmulighed", "valgmulighedens oprindelse", "problembeskrivelse"} },
        { "m7@cause", "Valgmuligheden {0} havde en ugyldig v\u00E6rdi." },
        { "m7@action", "Ret valgmulighedsv\u00E6rdien, som det er n\u00F8dvendigt for {2}." },
        { "m8", "basiskataloget for de genererede java-filer" },
        { "m9", "katalogstinavn" },
        { "m10", "inputfilkatalog" },
        { "m11", "filkodning" },
        { "m12", "kodningen af Java- og SQLJ-kildefiler, som l\u00E6ses eller genereres af SQLJ" },
        { "m13", "basiskataloget for de genererede SQLJ-profiler. Skal som regel svare til det katalog, der er angivet i valgmuligheden -d for Java-compileren" },
    };

}
