/*
 * Supplies localized text for translator and checker diagnostics as a table of keys to message
 * templates, explanations and argument-name lists. The standard ResourceBundle lookup calls
 * getContents, reads the shared static table once into its own map, and then answers getString and
 * getObject calls from that map. A base key such as o3 holds the message itself. The suffixed keys
 * o3@cause, o3@action and o3@args hold its cause text, suggested action and the names of its
 * placeholders. Placeholders are written {0}, {1} and so on, numbered from zero.
 */
package oracle.sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * By the ResourceBundle naming rule, the _pl suffix lets getBundle choose this class for a locale
 * whose language is pl when the base name oracle.sqlj.mesg.OracleErrorsText is requested. The
 * class holds no instance state, so every instance serves the same data. Some numbers have no
 * entry here, for example o6 through o8. A lookup of such a key gets null from this bundle and
 * moves on to its parent bundle. If no bundle in the chain has the key, getObject throws
 * MissingResourceException. A new message needs its key spelled exactly as callers request it,
 * since keys are matched case-sensitively.
 */
public class OracleErrorsText_pl extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this method lazily, on the first key lookup, and copies each row into
   * a hash map keyed by the first element. Because of that, changes made to the returned array
   * after the first lookup do not reach a bundle that has already loaded it. The method returns
   * the static array itself, not a copy. All instances and callers therefore see one shared table.
   * A row with a null key or value makes that loading step throw NullPointerException. So does a
   * key that is not a String, which makes it throw ClassCastException instead.
   */
  public Object[][] getContents()
  {
    // The array is returned directly, so this call costs nothing beyond a field read. Anything
    // that writes into the returned rows changes the table for every later load of this class.
    return contents;
  }
  static final Object[][] contents = {

    { "o1" , "[zmienna macierzysta #{0}]" },

    { "o2" , "Nie mo\u017cna ustali\u0107 domy\u015blnych argument\u00f3w dla sk\u0142adowanych" +
             " procedur i funkcji. By\u0107 mo\u017ce trzeba zainstalowa\u0107 SYS.SQLJUTL." },
    { "o2@cause" , "SQLJ nie mo\u017ce znale\u017a\u0107 funkcji zadeklarowanych w " +
                   "pakiecie <-code>SYS.SQLJUTL</code>." },
    { "o2@action" , "Prosz\u0119 odnale\u017a\u0107 plik SQL <-var>[Katalog podstawowy " +
                    "Oracle]</var><-code>/sqlj/lib/sqljutl.sql</code> i " +
                    "uruchomi\u0107 go. Alternatywnie, je\u015bli sk\u0142adowane procedury i " +
                    "funkcje nie u\u017cywaj\u0105 argument\u00f3w domy\u015blnych, mo\u017cna ten " +
                    "komunikat zignorowa\u0107." },

    { "o3" , "B\u0142\u0105d bazy danych podczas wyszukiwania sygnatury dla " +
             "sk\u0142adowanej procedury lub funkcji {0}: {1}" },
    { "o3@args" , new String[]{ "nazwa" , "wiadomo\u015b\u0107" } },
    { "o3@cause" , "Wyst\u0105pi\u0142 b\u0142\u0105d, gdy SQLJ pr\u00f3bowa\u0142 ustali\u0107 obecno\u015b\u0107 " +
                   "i sygnatur\u0119 funkcji lub procedury {0}." },
    { "o3@action" , "Jako obej\u015bcie mo\u017cna przet\u0142umaczy\u0107 program SQLJ w " +
                    "trybie offline." },

    { "o4" , "Zwracany typ {0} nie jest obs\u0142ugiwany w Oracle SQL." },
    { "o4@args" , new String[]{ "typ" } },
    { "o4@cause" , "Typ Javy {0} nie mo\u017ce by\u0107 zwr\u00f3cony przez instrukcj\u0119 SQL." },

    { "o5" , "Nie mo\u017cna przeprowadzi\u0107 analizy instrukcji SQL w trybie " +
             "online. Nie mo\u017cna ustali\u0107 typ\u00f3w SQL dla {0} element\u00f3w " +
             "hosta:" },
    { "o5@args" , new String[]{ "liczba" } },
    { "o5@cause" , "SQLJ ustala odpowiedni typ SQL dla ka\u017cdego z wyra\u017ce\u0144 " +
                   "hosta Javy. Te typy SQL s\u0105 wymagane do sprawdzania " +
                   "instrukcji w trybie on-line." },
    { "o5@action" , "Prosz\u0119 u\u017cy\u0107 typ\u00f3w Javy obs\u0142ugiwanych przez Oracle " +
                    "SQL. Komunikat ten  jest tak\u017ce wy\u015bwietlany, gdy s\u0105 " +
                    "u\u017cywane tabele indeksowane skalarnie przez PL/SQL." },

    { "o9" , "Nie mo\u017cna przeprowadzi\u0107 sprawdzania typu w trybie " +
             "online dla elementu hosta o s\u0142abym typie, {0}" },
    { "o9@args",new String[]{  " nietypowalne" } },
    { "o9@cause" , "Dla ka\u017cdego z wyra\u017ce\u0144 hosta Javy, SQLJ ustala " +
                   "odpowiedni typ SQL. Te typy SQL s\u0105 potrzebne do " +
                   "sprawdzania instrukcji w trybie online. Je\u015bli s\u0105 u\u017cywane " +
                   "\"s\u0142abe typy\", SQLJ w wielu wypadkach nie mo\u017ce " +
                   "sprawdzi\u0107 instrukcji SQL w trybie online." },
    { "o9@action" , "Prosz\u0119 zast\u0105pi\u0107 s\u0142abe typy typami zdefiniowanymi " +
                    "przez u\u017cytkownika." },

    { "o10" , "Niepoprawna implementacja {0} w {1}: {2}" },
    { "o10@args" , new String[]{ "Niestandardowa data lub dane SQL",  "typ", "wiadomo\u015b\u0107" } },
    { "o10@cause" , "Jest u\u017cywany zdefiniowany przez u\u017cytkownika typ " +
                    "Javy {1}, kt\u00f3ry implementuje interfejs <-code>oracle.sql." +
                    "CustomDatum</code> lub <-code>java.sql.SQLData</code>. " +
                    "Jednak\u017ce typ ten nie spe\u0142nia wszystkich wymaga\u0144 stawianych " +
                    "typowi zdefiniowanemu przez u\u017cytkownika, jak pokazano w " +
                    "szczeg\u00f3\u0142ach tego komunikatu." },
    { "o10@action" , "Prosz\u0119 rozwi\u0105za\u0107 problem z typem zdefiniowanym " +
                     "przez u\u017cytkownika. Alternatywnie, w celu wygenerowania " +
                     "typu zdefiniowanego przez u\u017cytkownika, mo\u017cna u\u017cy\u0107 " +
                     "narz\u0119dzia <-code>jpub</code>." },

    { "o11" , "nie jest klas\u0105 publicznie dost\u0119pn\u0105" },

    { "o12" , "brakuje metody fabryki {0}" },

    { "o13" , "Nie mo\u017cna ustali\u0107 warto\u015bci {0}" },

    { "o14" , "brakuje kodu typu SQL {0}" },

    { "o15" , "brakuje nazwy SQL {0}" },

    { "o16" , "niepo\u017c\u0105dana nazwa typu podstawowego SQL {0}" },

    { "o17" , "brakuje nazwy typu podstawowego SQL {0}" },

    { "o18" , "niepo\u017c\u0105dana nazwa SQL {0}" },

    { "o19" , "niedozwolony kod typu SQL {0}" },

    { "o20" , "Kolumna strumieniowa {0} #{1} nie jest dozwolona w " +
              "instrukcji SELECT INTO." },
    { "o20@args" , new String[]{ "nazwa",  "poz" } },
    { "o20@cause" , "W instrukcji SELECT INTO nie mo\u017cna u\u017cywa\u0107 typ\u00f3w " +
                    "strumieniowych, takich jak <-code>sqlj.runtime." +
                    "AsciiStream</code>." },
    { "o20@action" , "W wypadku jednej kolumny strumieniowej mo\u017cna u\u017cy\u0107 " +
                     "iteratora pozycyjnego i umie\u015bci\u0107 kolumn\u0119 strumieniow\u0105 " +
                     "na ko\u0144cu. Alternatywnie mo\u017cna u\u017cy\u0107 nazwanego iteratora, " +
                     "upewniaj\u0105c si\u0119, \u017ce dost\u0119p do kolumny strumieniowych " +
                     "(i innych kolumn) jest uzyskiwany w odpowiedniej " +
                     "kolejno\u015bci." },

    { "o21" , "Kolumna {0} #{1} spowoduje utrat\u0119 kolumny {2} #{3}. " +
              "Je\u015bli wyst\u0119puje jedna kolumna strumieniowa, prosz\u0119 jej u\u017cy\u0107 " +
              "na ko\u0144cu listy SELECT." },
    { "o21@args" , new String[]{ "nazwa1",  "poz1",  "nazwa2",  "poz2" } },
    { "o21@cause" , "W iteratorze pozycyjnym mo\u017ce wyst\u0119powa\u0107 tylko jedna " +
                    "kolumna strumieniowa i musi by\u0107 ona w nim ostatni\u0105." },
    { "o21@action" , "Prosz\u0119 przenie\u015b\u0107 kolumn\u0119 strumieniow\u0105 na ostatni\u0105 " +
                     "pozycj\u0119 w iteratorze. Je\u015bli wyst\u0119puje wi\u0119cej ni\u017c " +
                     "jedna kolumna strumieniowa, to mo\u017cna u\u017cy\u0107 nazwanego " +
                     "iteratora, zapewniaj\u0105c, \u017ce dost\u0119p do kolumn " +
                     "strumieniowych (i innych kolumn) jest uzyskiwany w " +
                     "odpowiedniej kolejno\u015bci." },

    { "o22" , "Jest u\u017cywany program obs\u0142ugi Oracle JDBC, lecz po\u0142\u0105czenie " +
              "jest nawi\u0105zywane z baz\u0105 danych inn\u0105 ni\u017c Oracle. " +
              "SQLJ wykona og\u00f3lne sprawdzenie SQL przez JDBC." },
    { "o22@cause" , "Ta wersja SQLJ nie rozpoznaje bazy danych, z " +
                    "kt\u00f3r\u0105 jest nawi\u0105zywane po\u0142\u0105czenie." },
    { "o22@action" , "Po\u0142\u0105cz z baz\u0105 danych Oracle7 lub Oracle8" },

    { "o23" , "Jest u\u017cywany program obs\u0142ugi Oracle 8.1 JDBC, lecz " +
              "po\u0142\u0105czenie jest nawi\u0105zywane z baz\u0105 danych  Oracle7. " +
              "SQLJ wykona sprawdzenie SQL w\u0142a\u015bciwe dla Oracle7." },
    { "o23@cause" , "T\u0142umaczenie przy po\u0142\u0105czeniu online b\u0119dzie " +
                    "ograniczone do funkcji bazy danych, z kt\u00f3r\u0105 jest " +
                    "nawi\u0105zane po\u0142\u0105czenie." },
    { "o23@action" , "Je\u015bli jest u\u017cywany program obs\u0142ugi Oracle 8.1 " +
                     "JDBC, lecz trzeba si\u0119 po\u0142\u0105czy\u0107 z bazami danych " +
                     "Oracle7, mo\u017cna w spos\u00f3b jawny u\u017cy\u0107 " +
                     "<-code>oracle.sqlj.checker.Oracle8To7OfflineChecker" +
                     "</code> lub <-code>oracle.sqlj.checker." +
                     "Oracle8To7JdbcChecker</code>, zapewniaj\u0105c - " +
                     "odpowiednio - sprawdzanie w trybie offline " +
                     "lub online." },

    { "o24" , "Jest u\u017cywany program obs\u0142ugi Oracle 8.1 JDBC, lecz " +
              "po\u0142\u0105czenie jest nawi\u0105zywane z baz\u0105 danych Oracle8 lub " +
              "Oracle7. SQLJ wykona og\u00f3lne sprawdzenie SQL przez JDBC." },
    { "o24@cause" , "Ta wersja SQLJ nie rozpoznaje bazy danych, z " +
                    "kt\u00f3r\u0105 jest nawi\u0105zywane po\u0142\u0105czenie." },
    { "o24@action" , "Po\u0142\u0105cz z baz\u0105 danych Oracle7 lub Oracle8." },

    { "o25" , "Jest u\u017cywany program obs\u0142ugi Oracle 8.0 JDBC, lecz " +
              "po\u0142\u0105czenie jest nawi\u0105zywane z baz\u0105 danych  Oracle7. " +
              "SQLJ wykona sprawdzenie SQL w\u0142a\u015bciwe dla Oracle7." },
    { "o25@cause" , "T\u0142umaczenie przy po\u0142\u0105czeniu online b\u0119dzie " +
                    "ograniczone do funkcji bazy danych, z kt\u00f3r\u0105 jest " +
                    "nawi\u0105zane po\u0142\u0105czenie." },
    { "o25@action" , "Je\u015bli jest u\u017cywany program obs\u0142ugi Oracle 8.0 " +
                     "JDBC, lecz trzeba si\u0119 po\u0142\u0105czy\u0107 z bazami danych " +
                     "Oracle7, mo\u017cna w spos\u00f3b jawny u\u017cy\u0107 " +
                     "<-code>oracle.sqlj.checker.Oracle7OfflineChecker" +
                     "</code> lub <-code>oracle.sqlj.checker." +
                     "Oracle7JdbcChecker</code>, zapewniaj\u0105c - " +
                     "odpowiednio - sprawdzanie w trybie offline " +
                     "lub online." },

    { "o26" , "Do nawi\u0105zania po\u0142\u0105czenia z baz\u0105 danych jest u\u017cywany " +
              "program obs\u0142ugi JDBC inny ni\u017c Oracle. Zostanie wykonane " +
              "tylko og\u00f3lne sprawdzenie JDBC." },
    { "o26@cause" , "Do przeprowadzenia sprawdzenia w\u0142a\u015bciwego dla " +
                    "Oracle jest potrzebny program obs\u0142ugi Oracle JDBC." },

    { "o27" , "[U\u017cycie obiektu sprawdzaj\u0105cego SQL: {0} ]" },

    { "o28" , "Klasa Javy {0} we wpisie \"{1}\" musi implementowa\u0107 " +
              "{2}" },
    { "o28@args" , new String[]{ "nazwa_klasy",  "wpis",  "interfejs" } },
    { "o28@cause" , "Instancje obiekt\u00f3w Javy, kt\u00f3re s\u0105 odczytywane " +
                    "z bazy danych lub do niej zapisywane, musz\u0105 " +
                    "implementowa\u0107 okre\u015blony interfejs Javy." },

    { "o29" , "We wpisie \"{0}\" trzeba poda\u0107 STRUCT lub JAVA_OBJECT" },
    { "o29@args" , new String[]{ "wpis" } },
    { "o29@cause" , "Typ SQL, na kt\u00f3ry jest odwzorowywana klasa Javy, " +
                    "musi by\u0107 typem strukturalnym (STRUCT xxx) albo typem " +
                    "SQL zdolnym do przechowywania instancji obiekt\u00f3w " +
                    "Javy (JAVA_OBJECT xxx)." },

    { "o30" , "Niepoprawny typ Javy dla elementu hosta #{0}: {1}. " +
              "Oracle SQL nie obs\u0142uguje tego typu." },
    { "o30@args" , new String[]{ "pozycja",  "nazwa_klasy" } },
    { "o30@cause" , "\u015arodowisko wykonawcze Oracle SQLJ nie obs\u0142uguje " +
                    "zapisywania instancji tego typu do bazy danych." },
    { "o30@action" , "Je\u015bli typem stwarzaj\u0105cym problem jest " +
                     "oracle.sql.STRUCT, oracle.sql.REF lub " +
                     "oracle.sql.ARRAY, to - zamiast typu oracle.XXX " +
                     "- mo\u017cna u\u017cy\u0107 klasy izoluj\u0105cej, generowanej przez " +
                     "JPublisher." },

    { "o31" , "Niepoprawny typ Javy {0} we wpisie \"{1}\"." },
    { "o31@args" , new String[]{ "nazwa_klasy", "wpis odwzorowania typ\u00f3w" } },
    { "o31@cause" , "Nazwa klasy Javy musi by\u0107 nazw\u0105 poprawnej klasy " +
                    "Javy, kt\u00f3ra wyst\u0119puje w \u015brodowisku Javy." },

    { "o32" , "w klasie s\u0105 b\u0142\u0119dy - nie mo\u017cna rozstrzygn\u0105\u0107 metody {0}()." },
    { "o32@args" , new String[]{ "metoda" } },
    { "o32@cause" , "Transakcja SQLJ nie mo\u017ce ustali\u0107, czy " +
                    "klasa Javy poprawnie implementuje interfejs " +
                    "oracle.sql.CustomDatum lub java.sql.SQLData " +
                    "interface. Wynika to z b\u0142\u0119du w klasie Javy." },
    { "o32@action" , "Prosz\u0119 rozwi\u0105za\u0107 problem z klas\u0105 Javy. By\u0107 mo\u017ce " +
                     "warto j\u0105 skompilowa\u0107 osobno, aby uzyska\u0107 informacje " +
                     "o wyst\u0119puj\u0105cych w niej b\u0142\u0119dach." },

    { "o33" , "Niepoprawna sk\u0142adnia SQL w: \n {0}" },

    { "o34" , "Niepoprawna sk\u0142adnia PL/SQL w: \n {0}" },

    { "o35" , "Opcja -codegen=oracle wymaga Oracle JDBC w wersji " +
              "9.0 lub wy\u017cszej oraz biblioteki SQLJ w wersji 9.0 lub " +
              "wy\u017cszej, runtime11.jar lub runtime12.jar. W zamian " +
              "zostaje u\u017cyta opcja -codegen=oraclejdbc. Zg\u0142oszono " +
              "nast\u0119puj\u0105cy problem konfiguracyjny: \n {0}" },

    { "o36" , "Podczas wykonywania jest wymagany podtyp SQL {0} " +
              "zamiast {1}." },

    { "o37" , "To ustawienie generowania kodu wymaga, aby kontekst " +
              "po\u0142\u0105czenia dla tej instrukcji deklarowa\u0142 to samo " +
              "odwzorowanie typ\u00f3w WITH (typeMap=\"{0}\"), " +
              "kt\u00f3re podano w iteratorze {1}, w pozycji {2}." },

    { "o38" , "To ustawienie generowania kodu wymaga, aby iterator " +
              "{0} w pozycji {1} deklarowa\u0142 to samo odwzorowanie typ\u00f3w " +
              "WITH (typeMap=\"{2}\"), kt\u00f3re podano w kontek\u015bcie " +
              "po\u0142\u0105czenia {3}." },

    { "o39" , "To ustawienie generowania kodu wymaga, aby odwzorowanie " +
              "typ\u00f3w {0}, kt\u00f3re podano w kontek\u015bcie po\u0142\u0105czenia {1}, " +
              "oraz odwzorowanie typ\u00f3w {2}, kt\u00f3re podano w iteratorze " +
              "{3} w pozycji {4}, by\u0142y identyczne." },

    { "o40" , "B\u0141\u0104D: Analizator sk\u0142adni \"{0}\" nie jest dost\u0119pny.{1}" },
    
    { "o41" , "B\u0141\u0104D: Nie mo\u017cna utworzy\u0107 instancji klasy. {0}" },

    { "o44" , "Opcja -codegen=jdbc wymaga Oracle JDBC w wersji " +
              "8.1.5 lub wy\u017cszej oraz biblioteki wykonawczej SQLJ " +
              "w wersji 9.0.0 lub wy\u017cszej. W zamian zostaje u\u017cyta " +
              "opcja  -codegen=jdbc. Zg\u0142oszono nast\u0119puj\u0105cy " +
              "problem konfiguracyjny: {0}" },

    { "o45" , "Opcja -codegen=jdbc wymaga \u015brodowiska wykonawczego " +
              "z SQLJ w wersji 9.0 lub wy\u017cszej. Zg\u0142oszono " +
              "nast\u0119puj\u0105cy problem konfiguracyjny: {0}" },

    { "o46" , "Wyj\u0105tek podczas generowania parsletu: {0}" },

    { "o48" , "Wyj\u0105tek podczas okre\u015blania typu wyra\u017cenia: {0}" },

    { "o49" , "Serializowalny typ {0} albo musi by\u0107 podany w " +
              "odwzorowaniu typ\u00f3w, albo musi zawiera\u0107 pole " +
              "_SQL_TYPECODE o warto\u015bci OracleTypes.RAW lub " +
              "OracleTypes.BLOB." },

    { "o50" , "Nie mo\u017cna ustali\u0107 warto\u015bci niestandardowych danych dla {0}" },

    { "o51" , "Typ SQLData {0} albo musi by\u0107 podany w odwzorowaniu " +
              "typ\u00f3w, albo musi zawiera\u0107 pole _SQL_NAME." },

    { "o53" , "Podpowied\u017a /*[nn]*/ maksymalna d\u0142ugo\u015b\u0107 tabeli jest " +
              "wymagana po elemencie hosta #{0}. Maksymalna d\u0142ugo\u015b\u0107 " +
              "musi by\u0107 podana dla tabel indeksowanych przez PL/SQL " +
              "z trybem OUT lub INOUT." },

    { "o54" , "Typ {0} nie jest obs\u0142ugiwany." },

    { "o55" , "Nie wiadomo, jak ustawi\u0107 " },

    { "o56" , "Nie wiadomo, jak uzyska\u0107 " },

    { "o57" , "NIEOCZEKIWANY B\u0141\u0104D SK\u0141ADNI SQL w \"{0}\": {1}" },

    { "o58" , "Podpowied\u017a o rozmiarze elementu /*({0})*/ zosta\u0142a " +
              "zignorowana dla elementu hosta #{1} {2}[]. Rozmiary " +
              "element\u00f3w mog\u0105 by\u0107 podawane tylko dla tabel indeksowanych " +
              "przez PL/SQL, zawieraj\u0105cych typy znakowe." },

    { "o59" , "To \u015brodowisko wykonawcze SQLJ, runtime-nonoracle.jar, " +
              "nie obs\u0142uguje ustawienia \"-codegen=oracle\". " +
              "W zamian prosz\u0119 u\u017cy\u0107 \"-codegen=iso\". Raportowany " +
              "jest nast\u0119puj\u0105cy b\u0142\u0105d:\n{0}" },

    { "o60" , "To ustawienie -codegen (lub domy\u015blne ustawienie " +
              "-codegen) wymaga programu obs\u0142ugi JDBC z Oracle " +
              "9.0.1 lub wersji nowszej. Prosz\u0119 uwzgl\u0119dni\u0107 taki " +
              "program obs\u0142ugi Oracle JDBC w \u015bcie\u017cce klas " +
              "(classpath) lub w zamian u\u017cy\u0107 \"-codegen=iso\". " +
              "Raportowany jest nast\u0119puj\u0105cy b\u0142\u0105d:\n{0}" }

  };
}
