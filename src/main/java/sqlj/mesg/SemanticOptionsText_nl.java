/*
 * Provides Dutch help text for the same option keys, and getBundle selects it for a Dutch locale
 * through the _nl suffix. On first use the library calls getContents, turns the rows into a key
 * map and keeps it for later getString calls such as "warn.description" or "cache.range". A key
 * that is absent from this table is looked up in the parent bundle instead. An error is raised
 * only when no bundle in that chain holds the key.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep its implicit no-argument constructor, because ResourceBundle
 * creates it by reflection from its class name.
 */
public class SemanticOptionsText_nl extends ListResourceBundle {

  /**
   * Implements the one abstract method of ListResourceBundle, and the rows it returns are read
   * when the lookup map is first needed.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys are unique within the table, since ListResourceBundle loads the rows into a map where a
   * repeated key would replace the earlier row. The warn.range value, a comma-separated list of
   * flags such as null and nonull, is the same in every bundle shown.
   */
  static final Object contents[][] = {
    { "default", "standaard" },
    { "nodefault", "Geen standaard" },
    { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict,cast,nocast" },
    { "warn.description", "Vlag of lijst met vlaggen voor het in- of uitschakelen van opties. De vlaggen worden op volgorde verwerkt." },
    { "online.range", "Java-klassennaam of lijst met klassennamen" },
    { "online.description", "SQLChecker-implementaties die worden geregistreerd voor onlinecontrole. Kan worden gemarkeerd met een verbindingscontext." },
    { "offline.range", "Java-klassennaam" },
    { "offline.description", "SQLChecker-implementatie die wordt geregistreerd voor offlinecontrole. Kan worden getagd met een verbindingscontext." },
    { "driver.range", "Java-klassennaam of lijst met klassennamen" },
    { "driver.description", "JDBC-drivers die worden geregistreerd." },
    { "cache.range", "Boole-waarde (ja,nee, waar,niet waar, aan,uit, 1,0)" },
    { "cache.description", "Het wel of niet implementeren van het opslaan in de cache van SQL-controles resulteert in geen databaseverbindingen." },
    { "default-url-prefix.range", "JDBC URL-prefix" },
    { "default-url-prefix.description", "De string van de prefix van URL's die niet beginnen met \"jdbc:\". Als deze leeg is, wordt er geen prefix toegevoegd." },
    { "parse.range", "alleen online, alleen offline, beide, geen of naam van een Java-klasse" },
    { "parse.description", "Instellen voor ontleden van SQL-syntaxis: alleen via een databaseverbinding (alleen online) of alleen via syntaxisontleding (alleen offline) of via beide of geen van de mogelijkheden. U kunt ook de Java-klassennaam van een SQL-parser opgeven." },
    { "bind-by-identifier.range", "Boole-waarde (ja,nee, waar,niet waar, aan,uit, 1,0)" },
    { "bind-by-identifier.description", "Wanneer deze optie op waar is ingesteld, worden meerdere instanties van dezelfde hostvariabele in het SQL-statement als een enkele parameter herkend en verwerkt. In het andere geval worden meerdere instanties van dezelfde hostvariabele als verschillende parameters beschouwd." },
    { "user.description", "Naam van de databasegebruiker. Kan worden getagd met een verbindingscontext. Als er een niet-lege waarde voor deze optie wordt opgegeven, wordt de onlinecontrole ingeschakeld." },
    { "password.description", "Wachtwoord voor databasegebruiker. Wordt interactief om gevraagd als er geen wachtwoord is opgegeven. Kan worden getagd met een verbindingscontext." },
    { "url.description", "JDBC URL voor het tot stand brengen van een databaseverbinding. Kan worden getagd met een verbindingscontext." },
  };

}
