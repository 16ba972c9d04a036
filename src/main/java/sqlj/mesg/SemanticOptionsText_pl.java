/*
 * Contains the Polish help text for the semantic-check options, and getBundle resolves it for a
 * Polish locale by the _pl suffix. The key-value rows from getContents become the bundle's lookup
 * map. The "<option>.range" keys hold the allowed values and the "<option>.description" keys hold
 * the explanation. A key not found here falls back to the parent bundle.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle so that the key table can be written as a literal array, without
 * subclass code for lookup or enumeration.
 */
public class SemanticOptionsText_pl extends ListResourceBundle {

  /**
   * The only override needed, since ListResourceBundle derives handleGetObject and getKeys from
   * this array.
   */
  public Object[][] getContents() {
    // Returns the static field directly, so every instance of the bundle reads the same rows.
    return contents;
  }

  /**
   * Keys and values must all be non-null, or building the lookup map fails with
   * NullPointerException. The trailing comma after the last row is allowed in a Java array
   * initializer and adds no element.
   */
  static final Object contents[][] = {
    { "default", "domyślne" },
    { "nodefault", "nie domyślne" },
    { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict,cast,nocast" },
    { "warn.description", "Flaga lub lista flag do włączania lub wyłączania opcji. Flagi są przetwarzane w kolejności." },
    { "online.range", "nazwa klasy Javy lub lista nazw klas" },
    { "online.description", "Implementacje SQLChecker, które będą użyte do sprawdzania w trybie online. Mogą być powiązane z kontekstem połączenia." },
    { "offline.range", "nazwa klasy Javy" },
    { "offline.description", "Implementacja SQLChecker, która będzie użyta do sprawdzania w trybie offline. Może być powiązana z kontekstem połączenia." },
    { "driver.range", "nazwa klasy Javy lub lista nazw klas" },
    { "driver.description", "Programy obsługi JDBC, które będą zarejestrowane." },
    { "cache.range", "wartość logiczna (yes,no, true,false, on,off, 1,0)" },
    { "cache.description", "Czy włączyć buforowanie sprawdzania wyników SQL w celu unikania łączenia się z bazą danych." },
    { "default-url-prefix.range", "Prefiks URL - JDBC" },
    { "default-url-prefix.description", "Ciąg znaków, którym należy poprzedzić adresy URL, które nie zaczynają się od \"jdbc:\". Jeśli pozostanie puste, żadne prefiksy nie będą dodawane." },
    { "parse.range", "tylko online, tylko offline, oba, żadne lub nazwa klasy Javy" },
    { "parse.description", "Ustawienie dla analizy składniowej SQL: albo tylko przez połączenie z bazą danych (tylko online), albo tylko przez analizator składni (tylko offline), albo przez oba mechanizmy, albo przez żaden z nich.  Alternatywnie można podać nazwę klasy Javy analizatora składni SQL." },
    { "bind-by-identifier.range", "wartość logiczna (yes,no, true,false, on,off, 1,0)" },
    { "bind-by-identifier.description", "Gdy tej opcji zostanie nadana wartość true, wielokrotne wystąpienia tej samej zmiennej macierzystej w instrukcji SQL są uznawane i traktowane jako jeden parametr. W przeciwnym razie wielokrotne wystąpienia tej samej zmiennej macierzystej są traktowane jako różne parametry." },
    { "user.description", "Nazwa użytkownika bazy danych. Może być powiązana z kontekstem połączenia. Podanie niepustej wartości włącza sprawdzanie w trybie online." },
    { "password.description", "Hasło użytkownika bazy danych. Jeśli nie zostanie podane, będzie wymagane interaktywnie. Może być powiązane z kontekstem połączenia." },
    { "url.description", "URL JDBC do nawiązania połączenia z bazą danych. Może być powiązany z kontekstem połączenia." },
  };

}
