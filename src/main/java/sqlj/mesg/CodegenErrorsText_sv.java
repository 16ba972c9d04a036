/*
 * Supplies Swedish text for the code-generation error messages as a java.util.ListResourceBundle,
 * so that standard ResourceBundle lookup can choose it for a Swedish locale by the _sv suffix on
 * its class name. The bundle gets its table from getContents. For each message id from m1 to m10,
 * the table holds four rows: the message pattern itself, an @args row naming its placeholders, an
 * @cause row and an @action row. A key that is missing here is looked up in the parent bundle that
 * the lookup chain assigns.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Only the table is localized in this class. Key lookup, caching and parent fallback all come from
 * ListResourceBundle, so a new message is added purely as rows in contents, using the same mN,
 * mN@args, mN@cause and mN@action keys as the Turkish bundle beside it.
 */
public class CodegenErrorsText_sv extends ListResourceBundle {
    /**
     * ListResourceBundle calls this the first time the bundle is searched and copies the pairs
     * into its own lookup map. Each row must be a two-element array whose first element is a
     * non-null String key and whose second is non-null. If a key appears twice, the later value
     * replaces the earlier one.
     */
    public  Object[][] getContents() {
        // The static array itself is returned rather than a copy, so every instance of this bundle
        // reads the same rows.
        return contents;
    }

    static final Object[][] contents = {
        // m1
        {"m1", "klassen kan inte konstrueras som en iterator: {0}" },
        {"m1@args",    new String[] {"klassnamn"} },
        {"m1@cause",
            "Den iteratorklass, {0}, som anv\u00E4nds i den h\u00E4r SQL-\u00E5tg\u00E4rden inneh\u00F6ll inte den f\u00F6rv\u00E4ntade konstruktorn. Det inneb\u00E4r att iteratorn genererades av en icke-standard\u00F6vers\u00E4ttare." },
        {"m1@action",
            "G\u00F6r om \u00F6vers\u00E4ttningen av iteratordeklarationen med en standard\u00F6vers\u00E4ttare."},
          
        // m2
        {"m2", "klassen implementerar b\u00E5de sqlj.runtime.NamedIterator och sqlj.runtime.PositionedIterator: {0}"},
        {"m2@args",    new String[] {"klassnamn"} },
        {"m2@cause",
            "Det kan inte fastst\u00E4llas om den iteratorklass, {0}, som anv\u00E4nds i den h\u00E4r SQL-operationen var en namngiven iterator eller positionsiterator. Det inneb\u00E4r att en iterator genererades av en icke-standard\u00F6vers\u00E4ttare eller inkluderade ett felaktigt gr\u00E4nssnitt i sin <-code>implements</code>-delsats." },
        {"m2@action",
            "Kontrollera att <-code>implements</code>-delsatsen i iteratordeklarationen inte inneh\u00E5ller ett av de problematiska gr\u00E4nssnitten. \u00C5ter\u00F6vers\u00E4tt iteratordeklarationen med en standard\u00F6vers\u00E4ttare."},
          
        // m3
        {"m3", "iteratorn {0} m\u00E5ste implementera antingen sqlj.runtime.NamedIterator eller sqlj.runtime.PositionedIterator"},
        {"m3@args",    new String[] {"klassnamn"} },
        {"m3@cause",
            "Iteratorklassen {0} som anv\u00E4nds i SQL-operationen var varken en namngiven iterator eller en positionsiterator. Det inneb\u00E4r att iteratorn genererades av en icke-standard\u00F6vers\u00E4ttare." },
        {"m3@action",
            "G\u00F6r om \u00F6vers\u00E4ttningen av iteratordeklarationen med en standard\u00F6vers\u00E4ttare." },
          
        // m4
        {"m4", "filnamnet m\u00E5ste vara en giltig identifierare f\u00F6r java: {0}" },
        {"m4@args",    new String[] {"filnamn"} },
        {"m4@cause",
            "Filnamnet \u00E4r en otill\u00E5ten Java-identifierare. SQLJ skapar extra klass- och resursdefinitioner med utg\u00E5ngspunkt fr\u00E5n indatafilens namn, s\u00E5 namnet m\u00E5ste kunna anv\u00E4ndas som en Java-identifierare." },
        {"m4@action",
            "\u00C4ndra namn p\u00E5 filen s\u00E5 att den kan anv\u00E4ndas som en Java-identifierare." },
          
        // m5
        {"m5", "Kunde inte fastst\u00E4lla typen av WITH-klausulattribut {0}: cirkelreferens." },
        {"m5@args",    new String[] {"namn"} },
        {"m5@cause",
            "V\u00E4rdet p\u00E5 WITH-klausulattributet {0} refererar direkt eller indirekt till sig sj\u00E4lvt. Attributtypen kan inte fastst\u00E4llas i s\u00E5dana fall." },
        {"m5@action",
            "Uppdatera WITH-klausulattributet s\u00E5 att det inte refererar till sig sj\u00E4lvt." },
          
        // m6
        {"m6", "Klass saknas: {0}. Problemet beror f\u00F6rmodligen p\u00E5 att antingen programmet eller SQLJ-k\u00F6rtiden refererar till javax.sql.DataSource." },
        {"m6@args",    new String[] {"medd"} },
        {"m6@cause",
            "Du anv\u00E4nder f\u00F6rmodligen WITH-attributet \"dataSource\" i en anslutningskontext och/eller i en SQLJ-k\u00F6rtidsversion, till exempel runtime12ee.zip, som \u00E4r statiskt l\u00E4nkad till javax.sql.DataSource." },
        {"m6@action",
            "Kontrollera att paketen javax.sql.* och javax.naming.* finns i CLASSPATH. Du kan ocks\u00E5 ta bort attributet \"dataSource\" fr\u00E5n deklarationen f\u00F6r anslutningskontext och undvika att anv\u00E4nda runtime12ee.zip." },
          
        // m7
        {"m7", "iteratortypen {0} \u00E4r inte till\u00E5ten vid FETCH" },
        {"m7@args",    new String[] {"medd"} },
        {"m7@cause",
            "Du anv\u00E4nder en resultatupps\u00E4ttningsiterator i en FETCH-sats." },
        {"m7@action",
             "Anv\u00E4nd endast namngivna eller platsiteratorer i FETCH" },

        // m8
        {"m8", "Kodgeneratorn \"{0}\" \u00e4r inte tillg\u00e4nglig." },
        {"m8@args",    new String[] {"medd"} },
        {"m8@cause",
            "Hittar inte standardkodgeneratorn eller den kodgenerator som angetts med alternativet -codegen." },
        {"m8@action",
             "Kontrollera att alternativet -codegen \u00e4r ett iso-, oracle-, eller Java-klassnamn. Javaklassen m\u00e5ste till\u00e4mpa sqlj.framework.codegen.CodeGenerator. " },

        // m9
        {"m9", "Kan inte skapa en instans av kodgeneratorn \"{0}\" fr\u00e5n klassen {1}: {2}." },
        {"m9@args",    new String[] {"kodgeneratornamn", "Javaklass", "meddelande"} },
        {"m9@cause",
            "Kan inte skapa en instans av standardkodgeneratorn eller den kodgenerator som angetts med alternativet -codegen." },
        {"m9@action",
             "Kontrollera att alternativet -codegen \u00e4r ett iso-, oracle-, eller Java-klassnamn. Javaklassen \u00e4r en anv\u00e4ndardefinierad kodgenerator, som till\u00e4mpar sqlj.framework.codegen.CodeGenerator. " },

        // m10
        {"m10", " Allvarligt fel vid laddning av CodeGeneratorFactory {0}: {1}" },
        {"m10@args",    new String[] {"Javaklass", "meddelande"} },
        {"m10@cause",
            "Kan inte ladda standardkodgeneratorn eller den kodgenerator som angetts med alternativet -codegen." },
        {"m10@action",
             "Kontrollera att alternativet -codegen \u00e4r ett iso-, oracle-, eller Java-klassnamn. Javaklassen \u00e4r en anv\u00e4ndardefinierad kodgenerator, som till\u00e4mpar sqlj.framework.codegen.CodeGenerator. " },

    };
}
