/*
 * German option descriptions and option-error messages, served by ResourceBundle.getBundle for a
 * German locale and formatted with MessageFormat by MessageStyle.format.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class OptionDescText_de extends ListResourceBundle
{
    /**
     * ListResourceBundle builds its lookup table from this shared static array.
     */
    public Object[][] getContents() { return contents; }

    final static Object[][] contents =
    {
        { "m1", "Befehlszeile" },
        { "m2", "Standardwert" },
        { "m3", "Inhaltsangabe von Hilfe anzeigen" },
        { "m4", "Build-Version anzeigen" },
        { "m5", "Der Name einer Property-Datei, aus der die Optionen geladen werden" },
        { "m6", "Ung\u00fcltige Option \"{0}\" festgelegt aus {1}" },
        { "m7", "Ung\u00fcltige Option \"{0}\" festgelegt aus {1}: {2}" },
        { "m7@args", new String[] {"Optionsname", "Optionsursprung", "Problembeschreibung"} },
        { "m7@cause", "Die Option {0} hat einen ung\u00fcltigen Wert." },
        { "m7@action", "Korrigieren Sie den Optionswert, wie f\u00fcr  {2} erforderlich." },
        { "m8", "Basisverzeichnis f\u00fcr die generierten Java-Dateien" },
        { "m9", "Verzeichnis-Pfadname" },
        { "m10", "Eingabedatei-Verzeichnis" },
        { "m11", "Dateiverschl\u00fcsselung" },
        { "m12", "Verschl\u00fcsselung von Java- und SQLJ-Quelldateien, die von SQLJ gelesen oder generiert werden" },
        { "m13", "Basis-Verzeichnis f\u00fcr die generierten SQLJ-Profile. Entspricht im Allgemeinen dem Verzeichnis, das in der Option -d des Java-Compilers angegeben wird. " },
    };

}
