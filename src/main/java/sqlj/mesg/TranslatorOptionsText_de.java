/*
 * Provides the German text for the SQLJ translator's option help, stored as key/value pairs in a
 * ListResourceBundle subclass. The keys follow the "<option>.range" and "<option>.description"
 * pattern, plus the two labels "cause" and "action". The keys match those of the Danish and
 * Spanish classes beside it, so a caller can switch language by changing only the locale passed to
 * ResourceBundle.getBundle. The data flows one way: ListResourceBundle calls getContents once it
 * needs a key and answers later lookups from what it loaded.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Selected by ResourceBundle.getBundle for a German locale through the _de suffix on the base name
 * sqlj.mesg.TranslatorOptionsText. When a key is missing here, lookup continues in the parent
 * bundle, which is the less specific bundle getBundle links in. If the key is absent everywhere,
 * MissingResourceException results.
 */
public class TranslatorOptionsText_de extends ListResourceBundle
{
    /**
     * The only override ListResourceBundle requires. It returns the shared static table directly
     * and does no per-call work, so repeated calls are cheap and always return the same array
     * reference.
     */
    public Object[][] getContents()
    {
        // No copy is made here. The array object this returns is the same one held in the contents
        // field.
        return contents;
    }

    /**
     * Rows are {key, German text}; index 0 is the lookup key and index 1 is the string returned. A
     * trailing comma inside a row, as in the "cause" row, is legal Java and adds no element.
     * Unicode escapes such as those in the "action" text are resolved at compile time. The
     * outline, outlineprefix and runoutline descriptions state in words that those options depend
     * on -outline; this table only stores that text and enforces no such rule. Because "help" and
     * "version" lack ".range" keys, a lookup of those range keys is answered by the parent chain
     * or fails.
     */
    static final Object[][] contents = {
        { "cause",                     "Ursache:", },
        { "action",                    "Ma\u00DFnahme:" },

        { "help.description",          "Inhaltsangabe von Hilfe anzeigen", },
        { "version.description",       "Build-Version anzeigen", },

        { "props.range",               "Dateiname", },
        { "props.description",         "Der Name einer Property-Datei, aus der die Optionen geladen werden", },

        { "compile.range",             "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "compile.description",       "Schaltet Kompilierung von generierten Java-Dateien ein oder aus" },
    
        { "profile.range",             "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "profile.description",       "Schaltet Profilanpassung ein oder aus" },
    
        { "status.range",              "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "status.description",        "Schaltet sofortige Statusanzeige von SQLJ-Verarbeitung ein oder aus" },

        { "log.range",                 "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "log.description",           "Flag, mit dem Benutzer Logs von Java-Compiler f\u00FCr Zuordnung von Zeilennummern \u00FCbergeben kann" },
    
        { "v.range",                   "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "v.description",             "Fordert Informationen zur verbose Zeilenzuordnung an" },
    
        { "linemap.range",             "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "linemap.description",       "Schaltet Instrumentierung von Klassendateien mit Zeilennummer aus SQLJ-Quelldateien ein oder aus." },

	{ "jdblinemap.range",          "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
	{ "jdblinemap.description",    "\u00C4hnliche Funktionalit\u00E4t wie -linemap, nur wird Java-Dateiname benutzt, und die .sqlj-Datei wird \u00FCber die .java-Datei kopiert. Dadurch kann JDB f\u00FCr die instrumentierten Klassen benutzt werden." },

        { "checksource.range",         "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "checksource.description",   "Schaltet \u00DCberpr\u00FCfung von Quelldateien (.sqlj und.java) beim Aufl\u00F6sen von Typen ein oder aus." },
    
        { "checkfilename.range",       "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "checkfilename.description", "Schaltet \u00DCberpr\u00FCfung ein oder aus, ob der Quelldateiname einer \u00F6ffentlichen Klasse dem Java-Klassennamen entspricht." },
    
        { "codegen.range",             "iso, oracle, oder  Java-Klassenname" },
        { "codegen.description",       "Angabe von Code-Generator. Der Name ansi ist synonym mit iso. Kann auch ein Name von Java-Klasse zur Implementierung von sqlj.framework.codegen.CodeGeneratorFactory sein. Wird zur Generierung von .java- und .ser-Dateien aus .sqlj-Code benutzt." },
    
        { "parse.range",               "Nur online, nur offline, beides, keines oder Java-Klassenname" },
        { "parse.description",         "Angabe des SQL-Parsing-Verfahrens. Der Java-Klassenname kann ein Name einer Java-Klasse sein, die sqlj.framework.checker.SimpleChecker implementiert, und einen Null-Argument-Konstruktur haben. Wird zur Analyse von SQL-Anweisungen benutzt, die in SQLJ-Programmen eingebettet sind." },

	{ "bind-by-identifier.range",        "Boolescher Wert (yes, no, true, false, on, off, 1,0)" },
	{ "bind-by-identifier.description",  "Wenn diese Option auf True festgelegt ist, werden mehrere Vorkommen derselben Host-Variablen in der SQL-Anweisung erkannt und als ein Parameter behandelt. Sonst werden mehrere Vorkommen derselben Host-Variablen als unterschiedliche Parameter behandelt." },
    
        { "explain.range",             "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "explain.description",       "Schaltet Ursache-/Ma\u00DFnahme-Erl\u00E4uterungen bei Fehlermeldungen ein oder aus." },
    
        { "ser2class.range",           "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
        { "ser2class.description",     "Schaltet Konvertierung von serialisierten Profilen in Klassendateien ein oder aus. Dies kann erforderlich sein, damit ausf\u00FChrbare SQLJ-Dateien in bestimmten Browsern ausgef\u00FChrt werden k\u00F6nnen." },

        { "encoding.range",            "Java-Codierungen" },
        { "encoding.description",      "Gibt die Eingabe- und Ausgabecodierung von Quelldateien an. Wenn diese Option nicht angegeben wird, wird die Dateicodierung der Systemeigenschaft \"file.encoding\" entnommen." },

        { "d.range",                   "Verzeichnis", },
        { "d.description",             "Stammverzeichnis, in dem generierte *.ser-Dateien gespeichert werden. Diese Option wird auch an den Java-Compiler \u00FCbergeben." },

        { "compiler-executable.range", "Dateiname" },
        { "compiler-executable.description",
                                      "Name von ausf\u00FChrbarer Java-Compiler-Datei" },

        { "compiler-encoding-flag.range",
                                      "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },

        { "compiler-encoding-flag.description",
                                      "Gibt an, ob der Java-Compiler das Flag -encoding versteht oder nicht." },

        { "compiler-pipe-output-flag.range",
                                      "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },

        { "compiler-pipe-output-flag.description",
                                      "Gibt an, ob der Java-Compiler die Systemeigenschaft javac.pipe.output erkennt oder nicht" },

        { "compiler-output-file.range", "Dateiname" },
        { "compiler-output-file.description",
                                       "Name der Datei, in der die Ausgabe des Java-Compilers erfasst wird. Wenn nicht angegeben, wird die Ausgabe in stdout erwartet." },

        { "default-customizer.range",  "Java-Klassenname" },
        { "default-customizer.description",
                                       "Name von profile customizer, der standardm\u00E4\u00DFig benutzt werden soll" },

	{ "outline.range",              "true, false, category-name" },
        { "outline.description",
                                       "Gibt an, dass Outline Sql im Rahmen der \u00DCbersetzung generiert werden muss, wenn diese Option auf True oder category-name festgelegt ist. Wenn die Option auf True festgelegt ist, wird von der Standardkategorie ausgegangen." },

	{ "outlineprefix.range",        "Kein, prefix-name" },
        { "outlineprefix.description",
                                       "Gibt das Pr\u00E4fix an, das f\u00FCr den Outline-Namen festgelegt werden muss. Wenn diese Option auf \"Kein\" festgelegt ist, wird ein vom Server generierter Outline-Name benutzt. Wenn mehrere SQLJ-Dateien mit der Option -outlineprefix \u00FCbersetzt werden, muss ein durch Komma getrenntes Outline-Pr\u00E4fix f\u00FCr jede SQLJ-Datei festgelegt werden. Diese Option kann nur festgelegt werden, wenn die Option -outline auf True oder category-name festgelegt ist." },

	{ "runoutline.range",           "True, False" },
        { "runoutline.description",
                                       "Gibt an, ob die generierten CREATE OUTLINE-Anweisungen im Rahmen der \u00DCbersetzung ausgef\u00FChrt werden m\u00FCssen. Diese Option kann nur festgelegt werden, wenn die Option -outline auf True oder category-name festgelegt ist." },

    };
}
