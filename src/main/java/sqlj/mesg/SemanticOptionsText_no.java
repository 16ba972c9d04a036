/*
 * Holds the Norwegian help text for the semantic-check options in the form ListResourceBundle
 * expects, and getBundle finds it through the _no suffix. Option keys are formed from the option
 * name plus ".range" for the allowed values or ".description" for what the option means. The
 * separate "default" and "nodefault" keys hold short labels. Lookups go to this table first and
 * then to the parent bundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * ResourceBundle needs the class to be public with a no-argument constructor; the compiler
 * provides that constructor.
 */
public class SemanticOptionsText_no extends ListResourceBundle {

  /**
   * Called by the library rather than by application code, and the rows are turned into a lookup
   * map on first access.
   */
  public Object[][] getContents() {
    // Returns the same shared array on every call.
    return contents;
  }

  /**
   * The cache and bind-by-identifier rows share one range text listing four spellings of a
   * boolean: yes/no, true/false, on/off and 1/0. Only user, password and url have a description
   * without a range.
   */
  static final Object contents[][] = {
    { "default", "standard" },
    { "nodefault", "ingen standard" },
    { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict,cast,nocast" },
    { "warn.description", "Flagg eller liste over flagg for å slå parametrene på eller av. Flaggene behandles i rekkfølge." },
    { "online.range", "java-klassenavn eller liste over klassenavn" },
    { "online.description", "SQLChecker-implementeringer som vil bli registrert for online-kontroll. Kan merkes med en tilkoblingskontekst." },
    { "offline.range", "Navn på java-klasse" },
    { "offline.description", "SQLChecker-implementeringer som vil bli registrert for frakoblet kontroll. Kan merkes med en tilkoblingskontekst." },
    { "driver.range", "java-klassenavn eller liste over klassenavn" },
    { "driver.description", "JDBC-drivere som vil bli registrert." },
    { "cache.range", "boolsk verdi (yes,no, true,false, on,off, 1,0)" },
    { "cache.description", "Om det skal brukes mellomlagring av SQL-kontrollresultater for å unngå databasekoblinger." },
    { "default-url-prefix.range", "JDBC URL-prefiks" },
    { "default-url-prefix.description", "Strengen som skal brukes som prefiks til URL-er som ikke begynner med jdbc:. Hvis denne er tom, vil ingen prefiks bli brukt." },
    { "parse.range", "bare tilkoblet, bare frakoblet, begge deler, ingen eller navnet på en Java-klasse" },
    { "parse.description", "Innstilling for analyse av SQL-syntaks: enten bare gjennom en databasekobling (bare tilkoblet), eller bare gjennom en syntaksanalysator (bare frakoblet), eller gjennom begge deler, eller ingen av disse mekanismene. Det er også mulig å angi Java-klassenavnet for en SQL-analysator." },
    { "bind-by-identifier.range", "boolsk verdi (yes,no, true,false, on,off, 1,0)" },
    { "bind-by-identifier.description", "Når denne parameteren er definert til sann, blir flere forekomster av den samme vertsvariabelen gjenkjent og behandlet som én parameter. I andre tilfeller behandles flere forekomster av den samme vertsvariabelen som forskjellige parametre." },
    { "user.description", "Navnet på databasebrukeren. Kan merkes med en tilkoblingskontekst. Hvis det angis en ikke-tom verdi for denne parameteren, slås online-kontroll på." },
    { "password.description", "Passord for databasebrukeren. Vil bli bedt om interaktivt hvis det ikke angis. Kan merkes med en tilkobingskontekst." },
    { "url.description", "JDBC URL for etablering av en databasekobling. Kan merkes med en tilkoblingskontekst." },
  };

}
