/*
 * Supplies the Danish wording for the SQLJ translator's option help as a key/text table that
 * java.util.ResourceBundle can serve for a Danish locale. Most options have two entries: one
 * ending in ".range" that names the accepted argument, and one ending in ".description" that
 * explains the option. The keys "cause" and "action" hold short label text outside that scheme.
 * The single method hands the static table to ListResourceBundle, which builds its key lookup from
 * it the first time a key is requested. The da, de and es classes in this package share the same
 * key set, so callers can use one set of keys for any of these languages.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * The _da suffix follows the ResourceBundle naming rule, so a getBundle call for base name
 * sqlj.mesg.TranslatorOptionsText with a Danish locale resolves to this class. A key not defined
 * here is looked up in the parent bundle that getBundle chains in. If no bundle in that chain has
 * the key, getObject throws MissingResourceException.
 */
public class TranslatorOptionsText_da extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to fill its lookup. Each row must be a pair whose first
     * element is a String key and whose second is the value. Every call returns the same static
     * array rather than a new one.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents = {
        { "cause",                     "\u00C5rsag:" },
        { "action",                    "Handling:" },

        { "help.description",          "vis hj\u00E6lpeoversigt", },
        { "version.description",       "vis build-versionen", },

        { "props.range",               "filnavn", },
        { "props.description",         "navnet p\u00E5 en egenskabsfil, som valg skal indl\u00E6ses fra", },

        { "compile.range",             "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "compile.description",       "Aktiverer/deaktiverer kompilering af genererede Java-filer" },

        { "profile.range",             "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "profile.description",       "Aktiverer/deaktiverer profiltilpasning" },

        { "status.range",              "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "status.description",        "Aktiverer/deaktiverer straks visning af status for SQLJ-behandling" },

        { "log.range",                 "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "log.description",           "Flag, der tillader bruger at videregive logge fra java-compiler til linjenummer-mapping" },

        { "v.range",                   "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "v.description",             "Udf\u00F8rlige oplysninger om linje-mapping-anmodning" },

        { "linemap.range",             "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "linemap.description",       "Aktiverer eller deaktiverer instrumentering af class-filer med linjenumre fra sqlj-kildefiler." },

	{ "jdblinemap.range",          "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
	{ "jdblinemap.description",    "Funktion, der ligner -linemap, bortset fra at Java-filnavnet bruges, og .sqlj-filen kopieres oven i .java-filen. Den tillader, at JDB kan bruges for de instrumenterede klasser." },

        { "checksource.range",         "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "checksource.description",   "Aktiv\u00E9r/deaktiver kildefil-check (.sqlj og .java) under tolkning af typer." },

        { "checkfilename.range",       "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "checkfilename.description", "Aktiverer/deaktiverer verificering af, om kildefilnavnet for en offentlig klasse svarer til Java-klassenavnet." },

        { "codegen.range",             "iso-, oracle- eller et Java-klassenavn" },
        { "codegen.description",       "Betegnelse for en kodegenerator. Navnet ansi er synonymt med iso. Kan ogs\u00E5 v\u00E6re et navn for Java-klasseimplementeringen sqlj.framework.codegen.CodeGeneratorFactory. Bruges til at generere .java- og .ser-filer fra .sqlj code." },

        { "parse.range",               "online-only, offline-only, begge dele, ingen eller et Java-klassenavn" },
        { "parse.description",         "Betegnelsen for SQL-analysemekanismen. Java-klassenavnet kan v\u00E6re navnet p\u00E5 en Java-klasse, der implementerer sqlj.framework.checker.SimpleChecker, og som har en nul-argument constructor. Bruges til at analysere SQL-s\u00E6tninger, der er indlejret i SQLJ-programmer." },

	{ "bind-by-identifier.range",        "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
	{ "bind-by-identifier.description",  "N\u00E5r denne valgmulighed er sat til true, genkendes flere forekomster af den samme v\u00E6rtsvariabel i SQL-s\u00E6tningen og behandles som \u00E9n parameter. I modsat fald behandles flere forekomster af den samme v\u00E6rtsvariabel som forskellige parametre." },

        { "explain.range",             "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "explain.description",       "Aktiv\u00E9r/deaktiv\u00E9r \u00E5rsag/handlingsforklaringer i fejlmeddelelser." },

        { "ser2class.range",           "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },
        { "ser2class.description",     "Aktiv\u00E9r eller deaktiv\u00E9r konvertering af serialiserede profiler til class-filer. Dette kan v\u00E6re n\u00F8dvendigt for at k\u00F8re eksekv\u00E9rbare SQLJ-filer i visse browsere." },

        { "encoding.range",            "Java-kodning" },
        { "encoding.description",      "Angiver input- og outputkodning af kildefiler. Hvis dette valg ikke er angivet, hentes filkodning fra systemegenskaben \"file.encoding\"." },

        { "d.range",                   "katalog", },
        { "d.description",             "Katalogrod, hvor genererede *.ser-filer placeres. Dette valg videregives ogs\u00E5 til Java-compileren." },

        { "compiler-executable.range", "filnavn" },
        { "compiler-executable.description",
                                       "Navn p\u00E5 eksekv\u00E9rbar Java-compiler" },

        { "compiler-encoding-flag.range",
                                       "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },

        { "compiler-encoding-flag.description",
                                       "Angiver, om Java-compileren forst\u00E5r flaget -encoding" },

        { "compiler-pipe-output-flag.range",
                                       "boolsk v\u00E6rdi (yes,no, true,false, on,off, 1,0)" },

        { "compiler-pipe-output-flag.description",
                                       "Angiver, om Java-compileren genkender systemegenskaben javac.pipe.output." },

        { "compiler-output-file.range", "filnavn" },
        { "compiler-output-file.description",
                                       "Navn p\u00E5 fil, der opsamler outputtet fra Java-compileren. Hvis det ikke angives, forventes output p\u00E5 stdout." },

        { "default-customizer.range",  "Java-klassenavn" },
        { "default-customizer.description",
                                       "Navn p\u00E5 profiltilpasning, der skal bruges som standard." },

	{ "outline.range",              "true, false, category-name" },
        { "outline.description",
                                       "Angiver, at outline SQL skal genereres som en del af overs\u00e6ttelsen, n\u00e5r denne indstilling er sat til true eller category-name. Hvis indstillingen er sat til true, antages det, at kategorien er standard." },

	{ "outlineprefix.range",        "none, prefix-name" },
        { "outlineprefix.description",
                                       "Angiver det pr\u00e6fiks, der skal s\u00e6ttes for konturnavnet. Hvis denne indstilling er sat til \"ingen\", bruges det servergenererede konturnavn. Hvis der overs\u00e6ttes flere sqlj-filer med indstillingen -outlineprefix, skal der s\u00e6ttes kommaseparerede konturpr\u00e6fiks for hver sqlj-fil. Denne indstilling kan kun s\u00e6ttes, hvis indstillingen -outline er sat til true eller category-name." },

	{ "runoutline.range",           "true, false" },
        { "runoutline.description",
                                       "Angiver, om den genererede CREATE OUTLINE-s\u00e6tning skal udf\u00f8res som en del af overs\u00e6ttelsen. Denne indstilling kan kun s\u00e6ttes, hvis indstilling -outline er sat til true eller category-name." },
    };
}
