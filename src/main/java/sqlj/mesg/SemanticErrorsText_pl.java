/*
 * Supplies the Polish texts for the translator's semantic-checking messages as a
 * ListResourceBundle whose one static table pairs string keys with values.
 * ResourceBundle.getBundle picks this class for the pl locale under the base name
 * sqlj.mesg.SemanticErrorsText, and it looks up keys that are missing here in the parent bundle. A
 * key such as "s12" holds the main message, with placeholders written as {0}, {1} and so on. The
 * same key with "@args", "@cause" or "@action" appended holds, in turn, the placeholder names, the
 * cause text and the suggested action. Only some keys have these extra entries; "s115a", for
 * example, has only its main text.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticErrorsText_pl extends ListResourceBundle
{
    public Object[][] getContents() { return contents; }
    
    // TRANSLATOR SEMANTIC CHECKING
    
    final static Object[][] contents =
    {
        {"s0", "Błąd"},

	{ "s1", "Wartość opcji -warn={0} jest niepoprawna. Dozwolone wartości to: all, none, nulls, nonulls, precision, noprecision, strict, nostrict, verbose, noverbose." },
	{ "s1@args", new String[] {"wartość" } },
	{ "s1@action", "Proszę użyć w opcji <-code>-warn</code> tylko dozwolonych wartości." },

	{ "s5c", "Zwracany typ nie jest zgodny z instrukcją SELECT: {0} nie jest typem iteratora." },
	{ "s5c@args", new String[] {"typ" } },
	{ "s5c@action", "Zapytania SQL, które zwracają wartość, muszą być przypisane do obiektu <-code>java.sql.ResultSet</code> bądź do obiektu iteratora pozycyjnego lub nazwanego." },
	
        { "s7",   "Zduplikowana metoda {0}." },
	{ "s7@args", new String[] {"metoda"} },
	{ "s7@cause", "Metoda {0} została zadeklarowana więcej niż jeden raz." },
	{ "s7b",   "Zduplikowane metody {0} i {1}." },
	{ "s7b@args", new String[] {"metoda1", "metoda2"} },
	{ "s7b@cause", "Metody {0} i {1} są odwzorowywane na tę samą nazwę SQL. W deklaracji nazwanego iteratora nie mogą występować dwie metody, które są odwzorowywane na tę samą nazwę SQL." },

	{ "s8", "Identyfikator {0} nie może się zaczynać od __sJT_." } ,
	{ "s8@args", new String[] {"identyfikator"} },
	{ "s8@action",
	  "Proszę upewnić się, że nie są używane identyfikatory zaczynające się "+
	  "przedrostkiem <-code>__sJT_</code>." },
	{ "s8b", "Prefiksem klasy jest {0}, który ma postać <plik>_SJ zarezerwowaną dla SQLJ." },
	{ "s8b@args", new String[] {"prefiks"} },
	{ "s8b@cause", "Należy unikać nazw klas w postaci <-var><plik></var><-code>_SJ</code><-var><przyrostek></var>, która w SQLJ jest zastrzeżona do użytku wewnętrznego." },
	
        { "s9",   "Nazwa metody {0} jest zastrzeżona przez SQLJ." },
	{ "s9@args", new String[] {"metoda"} },
	{ "s9@cause", "SQLJ predefiniuje kilka metod dla iteratorów. Nazw tych nie można używać w swoich własnych metodach."},
	
        { "s12",  "Kolumny {1} {0} nie znaleziono na liście SELECT." },
	{ "s12@args", new String[] {"kolumna", "typ_javy"} },
	{ "s12@action",  "W zestawie wyników zwróconym przez zapytanie nie ma kolumny {0}. Proszę albo poprawić deklarację iteratora, albo instrukcję SELECT, używając - jeśli to możliwe - aliasu."},
	{ "s12b", "Niejednoznaczne nazwy kolumn {0} na liście SELECT." },
	{ "s12b@args", new String[] {"kolumny"} },
	{ "s12b@cause", "Nie można używać nazw kolumn, które różnią się jedynie wielkością liter." },
	{ "s12b@action", "Proszę użyć aliasów kolumn do rozróżnienia nazw kolumn." },
	
        { "s13a", "Typ {1} dla kolumny {0} nie jest typem JDBC. Deklaracja kolumny nie jest przenośna." },
	{ "s13a@args", new String[] {"kolumna", "typ"} },
	{ "s13a@action", "Aby zapewnić maksymalną przenośność, proszę używać typów zgodnych ze specyfikacją JDBC." },

        { "s13b", "Typ {1} dla kolumny {0} nie jest poprawnym typem Javy." },
	{ "s13b@args", new String[] {"kolumna", "typ"} },
	{ "s13b@cause", "Nie znaleziono żadnych poprawnych deklaracji klas Javy dla {1}." },

	{ "s13d", "Zwracany typ {0} funkcji składowanej nie jest typem wyjściowym JDBC. Nie będzie zapewniona przenośność." },
	{ "s13d@args", new String[] {"typ"} },
	{ "s13d@cause", "Aby zapewnić maksymalną przenośność, proszę używać typów zgodnych ze specyfikacją JDBC." },

	{ "s13e", "Zwracany typ {0} funkcji składowanej nie jest widocznym typem Javy." },

	{ "s13e@args", new String[] {"typ"} },
	{ "s13e@cause", "Typ {0} nie jest typem Javy widocznym publicznie i dlatego żadne instancje tego typu nie mogą być tworzone ani zwracane przez program obsługi bazy danych." },
	{ "s13e@action", "Proszę zadeklarować typ {0} jako public." },
	{ "s13eType", "Zwracany typ {0} nie jest widocznym typem Javy." },

	{ "s13eType@args", new String[] {"typ"} },
	{ "s13eType@cause", "Typ {0} nie jest typem Javy widocznym publicznie i dlatego żadne instancje tego typu nie mogą być tworzone ani zwracane przez program obsługi bazy danych." },
	{ "s13eType@action", "Proszę zadeklarować typ {0} jako public." },

	{ "s13f", "Typ {0} elementu hosta #{1} nie jest dozwolony w JDBC. Nie będzie zapewniona przenośność." },
	{ "s13f@args", new String[] {"typ", "n"} },
	{ "s13f@action", "Aby zapewnić maksymalną przenośność, proszę używać typów zgodnych ze specyfikacją JDBC."},

	{ "s13g", "Typ {0} elementu hosta {2} (na pozycji #{1}) nie jest dozwolony w JDBC. Nie będzie zapewniona przenośność." },
	{ "s13g@args", new String[] {"typ", "n", "element"} },
	{ "s13g@action", "Aby zapewnić maksymalną przenośność, proszę używać typów zgodnych ze specyfikacją JDBC."},

	{ "s13h", "Typ Javy {1} dla kolumny {0} jest niedozwolony." },
	{ "s13h@args", new String[] {"kolumna",  "typ_javy"} },
	{ "s13h@cause", "Nie znaleziono żadnych poprawnych deklaracji klas Javy dla {1}." },

	{ "s13i", "Zwracany typ {0} funkcji składowanej nie jest dozwolony." },
	{ "s13i@args", new String[] {"typ_javy"} },
	{ "s13i@cause", "Funkcja składowana zwraca typ Javy {0}, który nie odwołuje się do poprawnej klasy Javy." },

        { "s14",  "JDBC nie podaje, że kolumna {1} {0} jest zgodna z typem bazy danych {2}. Konwersja jest typu nieprzenośnego i może skutkować błędem środowiska wykonawczego." },
	{ "s14@args", new String[] {"typ", "kolumna", "typ_sql"} },
	{ "s14@action", "Aby zapewnić maksymalną przenośność i możliwość używania różnych programów obsługi JDBC, powinno się tej konwersji unikać." },
	
        { "s15", "Kolumna {0} {1} nie jest zgodna z typem bazy danych {2}" },
	{ "s15@args", new String[] {"typ", "kolumna", "typ_sql"} },
	{ "s15@cause", "Typy Javy i SQL nie są zgodne." },

        { "s16", "Możliwa utrata konwersji podczas konwersji z {2} do kolumny {1} {0}." },

	{ "s16@args", new String[] {"typ", "kolumna", "typ_sql"} },
	{ "s16@cause", "Podczas konwersji z liczbowej wartości SQL do wartości Javy może nastąpić utrata precyzji." },

        { "s17",  "Nie można sprawdzić instrukcji SQL. Błąd zwrócony przez bazę danych: {0}" },
        
        { "s17@args", new String[] {"błąd"} },
        { "s17@cause", "Baza danych zgłosiła komunikat o błędzie, gdy zapytanie SQL było sprawdzane w odniesieniu do wzorcowego schematu." },
        { "s17@action", "Proszę sprawdzić, czy instrukcja SQL jest poprawna." },
	{ "s17b",  "Nie można sprawdzić zapytania SQL. Błąd zwrócony przez bazę danych: {0}" },
        
        { "s17b@args", new String[] {"błąd"} },
        { "s17b@cause", "Baza danych zgłosiła komunikat o błędzie, gdy zapytanie SQL było sprawdzane w odniesieniu do wzorcowego schematu." },
        { "s17b@action", "Proszę sprawdzić, czy zapytanie SQL jest poprawne." },

        { "s18",  "Nie można sprawdzić instrukcji SQL. Nie udało się przeprowadzić składniowej analizy instrukcji SQL." },
        
        { "s18@cause", "Wystąpił błąd podczas składniowej analizy instrukcji SQL, uniemożliwiając ustalenie zawartości listy SELECT." },
        { "s18@action", "Proszę sprawdzić składnię swojego zapytania SQL." },

	{ "s19", "Nie można sprawdzić klauzuli WHERE. Błąd zwrócony przez bazę danych: {0}" },
        { "s19@args", new String[] {"błąd"} },
        { "s19@cause", "Podczas ustalania postaci zapytania ze schematu wzorcowego baza danych zgłosiła komunikat o błędzie." },
        { "s19@action", "Proszę sprawdzić składnię swojego zapytania SQL." },

        { "s21", "Nie można przeprowadzić analizy semantycznej przy połączeniu {1} i użytkowniku {0}. Błąd zwrócony przez bazę danych: {2}" },
        { "s21@args", new String[] {"użytkownik", "url_połączenia", "błąd"} },
        { "s21@cause", "Niepowodzenie SQLJ podczas nawiązywania połączenia w celu wykonania sprawdzenia w trybie online." },
        
	{ "s22",  "Kolumna {1} {0} nie przyjmuje wartości Null, mimo że może mieć wartość NULL na liście SELECT. Może to skutkować błędem wykonania." },
	{ "s22@args", new String[] {"typ", "kolumna"} },
	{ "s22@cause", "Zdolność obsługi wartości Null w Javie nie odzwierciedla zdolności obsługi wartości Null w bazie danych." },
	
        { "s23",  "Nie podano połączenia dla kontekstu {0}. Zostanie podjęta próba użycia połączenia {1}." },
	{ "s23@args", new String[] {"kontekst", "domyślne_połączenie"} },
	{ "s23@cause", "Jeśli dla sprawdzania {0} w trybie online nie jest podana jawnie informacja o połączeniu, to SQLJ użyje wartości przeznaczonych dla domyślnego wzorcowego przykładu trybu online." },

        { "s23b", "Nie podano obiektu sprawdzającego w trybie offline dla kontekstu {0}." },
	{ "s23b@args", new String[] {"kontekst"} },
	{ "s23b@cause", "Nie mogą zostać wykonane żadne analizy w trybie  offline dla {0}." },

        { "s23c", "Nie podano obiektu sprawdzającego w trybie offline." },
	{ "s23c@cause", "Nie może zostać wykonana żadna analiza w trybie offline." },

	{ "s23d", "Nie podano obiektu sprawdzającego w trybie online dla kontekstu {0}. Zostanie podjęta próba użycia obiektu sprawdzającego w trybie offline." },
	{ "s23d@args", new String[] {"kontekst"} },
	{ "s23d@cause", "{0} zostanie sprawdzone w trybie offline, nawet jeśli żądano sprawdzania w trybie online." },

	{ "s23da", "Nie znaleziono odpowiedniego obiektu sprawdzającego w trybie online dla kontekstu {0}. Zostanie podjęta próba użycia obiektu sprawdzającego w trybie offline." },
	{ "s23da@args", new String[] {"kontekst"} },
	{ "s23da@cause", "Żaden z obiektów sprawdzających w trybie online nie jest w stanie sprawdzić {0}." },

        { "s23e", "Nie podano obiektu sprawdzającego w trybie online. Zostanie podjęta próba użycia obiektu sprawdzającego w trybie offline." },
	{ "s23e@cause", "Zostanie wykonane sprawdzanie w trybie offline, mimo że żądano sprawdzania w trybie online." },

	{ "s23ea", "Nie znaleziono odpowiedniego obiektu sprawdzającego w trybie online. Zostanie podjęta próba użycia obiektu sprawdzającego w trybie offline." },
	{ "s23ea@cause", "Żaden z obiektów sprawdzających w trybie online nie jest w stanie sprawdzić kontekstu domyślnego." },
        
	{ "s23f", "Nie można wczytać obiektu sprawdzającego w trybie offline, {0}." },
	{ "s23f@args", new String[] {"klasa"} },
	{ "s23f@cause", "Nie znaleziono klasy Javy {0}." },

        { "s23g", "Nie można wczytać obiektu sprawdzającego w trybie online, {0}." },
	{ "s23g@args", new String[] {"klasa"} },
	{ "s23g@cause", "Nie znaleziono klasy Javy {0}." },

        { "s23h", "Nie można uzyskać metadanych bazy danych (DatabaseMetaData) w celu ustalenia obiektu sprawdzającego, przeznaczonego do użycia dla kontekstu {0}. Zostaje podjęta próba użycia obiektu sprawdzającego w trybie offline." },
	{ "s23h@args", new String[] {"kontekst"} },
	{ "s23h@cause", "Metadane bazy danych JDBC były niedostępne albo nie dostarczały informacji o nazwie bazy danych i jej wersji." },
	{ "s23h@action",
	  "Proszę upewnić się, że jest dostępny odpowiedni program obsługi JDBC." },

	{ "s23i", "nie można utworzyć instancji obiektu sprawdzającego w trybie offline, {0}." },

	{ "s23i@args", new String[] {"klasa"} },
	{ "s23i@cause", "Klasa {0} nie ma domyślnego konstruktora <-code>public</code>." },

        { "s23j", "nie można utworzyć instancji obiektu sprawdzającego w trybie online, {0}." },
	{ "s23j@args", new String[] {"klasa"} },
	{ "s23j@cause", "Klasa {0} nie ma domyślnego konstruktora <-code>public</code>." },

        { "s23k", "Klasa {0} nie implementuje interfejsu sprawdzającego." },
	{ "s23k@args", new String[] {"klasa"} },
	{ "s23k@cause", "Obiekty sprawdzające muszą implementować <-code>sqlj.framework.checker.SQLChecker</code>." },

	{ "s24", "Nie podano użytkownika dla kontekstu {0}. Zostanie podjęta próba połączenia się jako użytkownik {1}." },
	{ "s24@args", new String[] {"kontekst", "użytkownik"} },
	{ "s24@cause", "Jeśli dla domyślnego kontekstu jest podany użytkownik, to SQLJ spróbuje sprawdzić w trybie online wszystkie konteksty." },

        { "s27", "Nie podano opisu połączenia." },
        { "s27@cause", "Nie podano adresu URL połączenia JDBC." },
        { "s27@action", "Proszę podać adres URL JDBC w opcji <-code>-url</code> lub w opcji <-code>-user</code>." },

	{ "s28", "Nie podano opisu połączenia dla kontekstu {0}." },
	{ "s28@args", new String[] {"kontekst"} },
	{ "s28@cause", "Nie podano adresu URL połączenia JDBC dla {0}." },
	{ "s28@action", "Proszę podać adres URL JDBC w opcji <-code>-url@</code>{0} lub w opcji <-code>-user@</code>{0}." },
	
        { "s34", "PLEASE ENTER PASSWORD FOR {0} AT {1} >" },
	{ "s34@args", new String[] {"użytkownik", "połączenie"} },
	{ "s34@action", "Należy podać hasło użytkownika i nacisnąć klawisz <enter>." },

        { "s35", "Nie można odczytać hasła z użytkownika: {0}." },
	{ "s35@args", new String[] {"błąd"} },
	{ "s35@cause", "Wystąpił błąd podczas odczytywania hasła użytkownika." },
	
        { "s50", "Nie zamknięto cudzysłowu w SQL." },
        { "s50@action", "Proszę wstawić zamykający \" lub \"." },
	
	{ "s51",  "Baza danych zgłosiła błąd: {0}{1}" },

	{ "s51@args", new String[] {"błąd", " tekst_sql"} },
	{ "s51@cause", "Baza danych zgłosiła błąd podczas analizowania instrukcji SQL w odniesieniu do wzorcowego schematu." },
	{ "s51@action", "Proszę sprawdzić poprawność instrukcji SQL." },

	{ "s51b",  "Baza danych zgłosiła błąd: {0}." },

        { "s51b@args", new String[] {"błąd"} },
	{ "s51b@cause", "Baza danych zgłosiła {0} podczas analizowania instrukcji SQL w odniesieniu do wzorcowego schematu." },
	{ "s51b@action", "Proszę sprawdzić poprawność instrukcji SQL." },

        { "s53b",  "Nie można załadować klasy programu obsługi JDBC {0}." },
        { "s53b@args", new String[] {"klasa"} },
        { "s53b@action", "Proszę sprawdzić nazwę programu obsługi JDBC {0}." },
        { "s53e",  "[Zarejestrowane programy obsługi JDBC: {0}]" },

	{ "s53e@args", new String[] {"klasa"} },
	{ "s53e@cause", "Wyszczególnia programy obsługi JDBC, które zostały zarejestrowane." },

        { "s55",     "[Kierowanie zapytania \"{0}\" do bazy danych]" },

	{ "s55@args", new String[] {"zapytanie_sql"} },
	{ "s55@cause", "Informuje użytkownika, że zostało skierowane zapytanie do bazy danych." },

        { "s57",     "[Łączenie z użytkownikiem {0} na {1}]" },

	{ "s57@args", new String[] {"użytkownik", "połączenie"} },
	{ "s57@cause", "Informuje użytkownika, że SQLJ łączy się jako użytkownik {0} z bazą danych o adresie URL {1}." },

	{ "s60",  "Modyfikator {0} nie jest dozwolony w deklaracji." },
	{ "s60@args", new String[] {"modyfikator"} },
	{ "s60@cause", "Nie wszystkie modyfikatory są dozwolone w deklaracji klasy SQLJ." },

	{ "s61",  "Modyfikator {0} nie jest dozwolony w deklaracjach głównego poziomu." },
	{ "s61@args", new String[] {"modyfikator"} },
	{ "s61@cause", "Nie wszystkie modyfikatory są dozwolone w deklaracji klasy SQLJ." },

	{ "s62",  "Deklaracja publiczna musi występować w pliku o bazowej nazwie {0}, a nie w pliku {1}." },
	{ "s62@args", new String[] {"nazwa", "plik"} },
	{ "s62@action", "Proszę upewnić się, że nazwa pliku SQLJ i nazwa klasy publicznej są jednakowe." },
	
        { "s64",  "[Wywołanie funkcji SQL \"{0}\" zostało przekształcone w składnię ODBC \"{1}\"]" },

	{ "s64@args", new String[] {"wywołanie sqlj", "wywołanie jdbc"} },
	{ "s64@cause", "Informuje użytkownika, że SQLJ przekształcił składnię wywołania funkcji SQLJ w składnię wywołania funkcji JDBC." },

	{ "s65",  "Niedozwolony wpis dla opcji {0}. Oczekiwano wartości logicznej, a otrzymano: \"{1}\"" },
	{ "s65@args", new String[] {"opcja", "wartość"} },
	{ "s65@action", "Proszę użyć dla {0} wartości logicznej (takiej jak <-code>true</code>, <-code>false</code>, <-code>yes</code>, <-code>no</code>, <-code>0</code>, <-code>1</code>)." },

	{ "s66", "W instrukcji SQL występuje więcej niż jedna lista INTO." },
	{ "s66@action", "Proszę wyeliminować zbyteczne listy wiązań INTO." },
	
        { "s67", "Instrukcja SQL ze zmiennymi wiązania INTO... nie może dodatkowo zwracać wartości." },
	{ "s67@action", "Proszę albo usunąć listę wiązania INTO, albo usunąć przypisanie do iteratora." },

	{ "s68",  "Niedozwolona lista zmiennych wiązania INTO: {0}." },
        { "s68@args", new String[] {"błąd"} },
        { "s68@cause", "Jeden lub więcej składników listy INTO nie jest poprawnego typu Javy." },
	{ "s68a",  "Brakuje elementu na liście INTO: {0}" },
        { "s68a@args", new String[] {"element"} },
        { "s68a@action", "Trzeba dodać {0} do listy INTO." },
	{ "s68b",  "Brakuje {0} elementów na liście INTO: {1}" },
        { "s68b@args", new String[] {"liczba", "typy"} },
        { "s68b@cause", "Instrukcja FETCH ma mniej kolumn w kursorze FETCH niż jest to wymagane przez listę zmiennych wiązania INTO." },

	{ "s69",  "Nie można uzyskać opisu procedury składowanej lub funkcji składowanej: {0}." },
        { "s69@args", new String[] {"błąd"} },
        { "s69@cause", "Wystąpił błąd podczas próby scharakteryzowania wywołania funkcji składowanej lub procedury składowanej." },
        { "s69@action", "Proszę upewnić się, że jest wywoływana poprawna składowana procedura lub funkcja. Proszę upewnić się, że do sprawdzenia programu SQLJ jest używany odpowiedni program obsługi JDBC." },

        { "s70",  "Typem wyrażenia kontekstu jest {0}. Nie implementuje ono kontekstu połączenia." },
        { "s70@args", new String[] {"typ"} },
        { "s70@cause", "Kontekst połączenia musi implementować <-code>sqlj.runtime.ConnectionContext</code>." },
        { "s70a",  "Typ kontekstu wykonania instrukcji to {0}. Nie implementuje on żadnego kontekstu wykonania." },
        { "s70a@args", new String[] {"typ"} },
        { "s70a@cause", "Kontekst wykonania musi być instancją klasy <-code>sqlj.runtime.ExecutionContext</code>." },
        { "s70b",  "Składnia [<kontekst połączenia>, <kontekst wykonania>, ...] jest niedozwolona. Dozwolone są tylko dwa deskryptory kontekstu." },
        { "s70b@action", "Określając zarówno kontekst połączenia, jak i kontekst wykonania, proszę użyć #sql [<kontekst połączenia>, <kontekst wykonania>] '{' ... '}';." },

        { "s71", "Wyrażenie kontekstu połączenia nie zawiera typu Javy." },
        { "s71@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla wyrażenia kontekstu połączenia." },
        { "s71a", "Wyrażenie wykonania instrukcji nie ma typu Javy." },
        { "s71a@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla wyrażenia kontekstu wykonania." },
        
        { "s71b", "Kontekst połączenia musi być zadeklarowany jako #sql context ... Nie może być zadeklarowany jako ConnectionContext." },
        { "s71b@action", "Proszę zadeklarować typ kontekstu połączenia, używając <-code>#sql context</code> <-var>ConnectionContext</var><-code>;</code>" },

        { "s72", "Po lewej stronie przypisania nie występuje typ Javy." },
        { "s72@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla wyrażenia z lewej strony w instrukcji przypisania." },

        { "s73",  "Niepoprawny typ Javy dla elementu hosta #{0}." },
        { "s73@args", new String[] {"n"} },
        { "s73@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla wyrażenia hosta #{0}." },
	{ "s73a", "Niepoprawny typ Javy dla elementu hosta #{1} (na pozycji #{0})." },
        { "s73a@args", new String[] {"n", "nazwa"} },
        { "s73a@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla wyrażenia hosta {1} (na pozycji #{0})." },
	{ "s74",  "Niepoprawny typ Javy dla elementu hosta #{0}: {1}." },
        { "s74@args", new String[] {"n", "błąd"} },
        { "s74@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla wyrażenia hosta #{0}." },
	{ "s74a", "Niepoprawny typ Javy dla elementu hosta #{2} (na pozycji #{0}): {1}." },
        { "s74a@args", new String[] {"n", "błąd", "nazwa"} },
        { "s74a@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla wyrażenia hosta {2} (na pozycji #{0})." },
        
	{ "s74b", "Niedostępny typ Javy dla elementu hosta #{0}: {1}." },
        { "s74b@args", new String[] {"n", "typ"} },
        { "s74b@cause", "Klasa Javy {1} nie jest klasą widoczną publicznie i dlatego program obsługi nie może utworzyć jej instancji." },
        { "s74b@action", "W wyrażeniu hosta proszę użyć typu Javy <-code>public</code>." },

	{ "s74c", "Niedostępny typ Javy dla elementu hosta {2} (na pozycji #{0}): {1}." },
        { "s74c@args", new String[] {"n", "typ", "nazwa"} },
        { "s74c@cause", "Wyrażenie hosta {2} jest typu Javy {1}, który nie jest widoczny publicznie, i dlatego program obsługi nie może utworzyć instancji." },
        { "s74c@action", "W wyrażeniu hosta proszę użyć typu Javy <-code>public</code>." },

        { "s74bcInto", "Typ {0} elementu {1} listy INTO nie jest dostępny publicznie." },
        { "s74bcInto@args", new String[] {"typ", "n"} },
        { "s74bcInto@cause", "Klasa Javy {0} elementu {1} listy INTO nie jest klasą widoczną publicznie i dlatego program obsługi nie może utworzyć jej instancji." },
        { "s74bcInto@action", "Na liście INTO proszę użyć typu Javy <-code>public</code>." },

        { "s74bcColumn", "Typ {0} kolumny {1} nie jest dostępny publicznie." },
        { "s74bcColumn@args", new String[] {"typ", "kolumna"} },
        { "s74bcColumn@cause", "Klasa Javy {0} kolumny {1} listy SELECT nie jest klasą widoczną publicznie i dlatego program obsługi nie może utworzyć jej instancji." },
        { "s74bcColumn@action", "Na liście SELECT proszę użyć typu Javy <-code>public</code>." },
        
	{ "s74d", "Nieobsługiwany typ Javy dla elementu hosta #{0}: {1}." },
        { "s74d@args", new String[] {"n", "typ"} },
        { "s74d@cause", "Typ Javy {1} nie jest obsługiwany przez używany program obsługi JDBC jako element hosta." },
        { "s74d@action", "W wyrażeniu hosta proszę użyć innego typu Javy. Być może trzeba zaktualizować program obsługi JDBC." },

	{ "s74e", "Nieobsługiwany typ Javy dla elementu hosta {2} (na pozycji #{0}): {1}." },
        { "s74e@args", new String[] {"n", "typ", "nazwa"} },
        { "s74e@cause", "Typ Javy {1} nie jest obsługiwany przez używany program obsługi JDBC jako element hosta." },
        { "s74e@action", "W wyrażeniu hosta proszę użyć innego typu Javy. Być może trzeba zaktualizować program obsługi JDBC." },

        { "s74deOut", "Ten typ nie jest dozwolony jako argument OUT." },
        { "s74deOut@cause", "Typ Javy jest obsługiwany przez używany program obsługi JDBC jako argument IN, lecz nie jako argument OUT." },
        { "s74deIn", "Ten typ nie jest dozwolony jako argument IN." },
        { "s74deIn@cause", "Typ Javy jest obsługiwany przez używany program obsługi JDBC jako argument OUT, lecz nie jako argument IN." },


	{ "s74f", "Niedostępny typ Javy dla elementu #{0} listy INTO: {1}." },
        { "s74f@args", new String[] {"poz", "typ"} },
        { "s74f@cause", "Klasa Javy {1} elementu {0} listy INTO nie jest klasą widoczną publicznie i dlatego program obsługi nie może utworzyć jej instancji." },
        { "s74f@action", "Na liście INTO proszę użyć typu Javy <-code>public</code>." },

	{ "s74h", "Nieobsługiwany typ Javy dla elementu #{0} listy INTO: {1}." },
        { "s74h@args", new String[] {"poz", "typ"} },
        { "s74h@cause", "Klasa Javy {1} elementu {0} listy INTO nie jest obsługiwana przez używany program obsługi JDBC." },
        { "s74h@action", "Proszę na liście INTO użyć obsługiwanych typów Javy. Być może trzeba zaktualizować program obsługi JDBC." },

	{ "s74j", "Niepoprawny typ Javy dla elementu #{0} listy INTO: {1}." },
        { "s74j@args", new String[] {"poz", "typ"} },
        { "s74j@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla elementu INTO #{0}: {1}." },

	{ "s74l", "Element #{0} listy INTO nie jest typu Javy." },
        { "s74l@args", new String[] {"poz"} },
        { "s74l@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla elementu INTO #{0}." },

	{ "s74m", "Kursor ma {1} elementy(-ów). Argument #{0} listy INTO jest niepoprawny." },
        { "s74m@args", new String[] {"poz", "liczba elementów"} },
        { "s74m@cause", "Lista INTO zawiera więcej elementów niż odpowiadający jej iterator pozycyjny, z którego są pobierane wyniki." },
        { "s74m@action", "Proszę usunąć nadmiarowe elementy listy INTO." },

        { "s74n", "Oczekiwano wyrażenia wiązania INTO." },
        { "s74n@cause", "Ta instrukcja powinna zawierać listę jednego lub więcej wyrażeń hosta INTO." },

	{ "s74o", "Niezgodność w argumencie #{0} list INTO. Oczekiwano: {1} Znaleziono: {2}" },	
        { "s74o@args", new String[] {"n", "typ1", "typ2"} },
        { "s74o@cause", "Typ Javy {2} wyrażenia hosta #{0} z listy INTO nie jest zgodny z typem Javy {1} przepisanym przez iterator pozycjonalny." },

	{ "s75",  "Oczekiwano albo zmiennej macierzystej kursora, albo słowa kluczowego NEXT, PRIOR, FIRST, LAST, ABSOLUTE lub RELATIVE." },
        { "s75@cause", "Oczekiwano tu zmiennej macierzystej reprezentującej typ iteratora lub słowa kluczowego." },

	{ "s76",  "Oczekiwano zmiennej macierzystej kursora. Napotkano: \"{0}\"" },
        { "s76@args", new String[] {"token"} },
        { "s76@cause", "Oczekiwano tu zmiennej macierzystej reprezentującej typ iteratora lub słowa kluczowego." },

        { "s77",  "Oczekiwano końca instrukcji FETCH. Napotkano: \"{0}\"" },

	{ "s77@args", new String[] {"token"} },
        { "s77@cause", "Nie oczekiwano żadnych dalszych tokenów w tej instrukcji FETCH." },
        
        { "s78",  "Niepoprawny typ kursora w instrukcji FETCH: {0}." },
        { "s78@args", new String[] {"typ"} },
        { "s78@action", "Iterator w instrukcji FETCH musi implementować <-code>sqlj.runtime.FetchableIterator</code>." },
        
	{ "s78a",  "Oczekiwano: FETCH :cursor INTO ..." },
        { "s78a@cause", "Instrukcja FETCH musi mieć zmienną macierzystą kursora, z której będą pobierane wartości." },

        { "s79",  "Typ kursora w instrukcji FETCH nie ma typu Javy." },
        { "s79@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla wyrażenia iteratora w instrukcji FETCH." },

	{ "s80", "[Ponowne wykorzystywanie buforowanych informacji o sprawdzaniu SQL]" },
        { "s80@cause", "Informuje użytkownika, że SQLJ ponownie wykorzystuje buforowane wyniki analizy z poprzednich sprawdzań w trybie online." },
        
        { "s81", "Listy INTO mogą występować tylko w instrukcjach SELECT i FETCH." },
        { "s81@cause", "W bieżącej instrukcji SQL nie jest dozwolona żadna lista wiązań INTO... ." },
	
        { "s82", "Nie udało się sklasyfikować instrukcji SQL." },
        { "s82@cause", "Ta instrukcja SQL nie zaczyna się znanym słowem kluczowym SQL lub SQLJ, takim jak SELECT, UPDATE, DELETE, ..., CALL, VALUES, FETCH, CAST itd." },
        { "s82@action", "Proszę sprawdzić składnię swojej instrukcji SQL." },
	
        { "s83", "Obiekt sprawdzający SQL nie sklasyfikował tej instrukcji." },
        { "s83@cause", "Podany obiekt sprawdzający SQL nie ustalił charakteru tej instrukcji SQL." },
        { "s83@action", "Obiekt sprawdzający powinien klasyfikować wszystkie wyrażenia hosta. Proszę sprawdzić opcje (<-code>-online</code> i <-code>-offline</code> używanego obiektu sprawdzającego)." },
        
	{ "s84",  "Podczas sprawdzania SQL nie przypisano trybu dla zmiennej #{0} - jest przyjmowany tryb IN." },
        { "s84@args", new String[] {"n"} },
        { "s84@cause", "Podany obiekt sprawdzający SQL nie przypisał informacji o trybie do tej zmiennej macierzystej. Przyjmowany jest tryb IN." },
        { "s84@action", "Obiekt sprawdzający powinien przypisywać tryby do wszystkich wyrażeń hosta. Proszę sprawdzić opcje (<-code>-online</code> i <-code>-offline</code> używanego obiektu sprawdzającego)." },
        
	{ "s84a", "Podczas sprawdzania SQL nie przypisano trybu dla zmiennej {1} (na pozycji #{0}) - jest przyjmowany tryb IN." },
        { "s84a@args", new String[] {"n", "nazwa"} },
        { "s84a@cause", "Podany obiekt sprawdzający SQL nie przypisał informacji o trybie do tej zmiennej macierzystej. Przyjmowany jest tryb IN." },
        { "s84a@action", "Obiekt sprawdzający powinien przypisywać tryby do wszystkich wyrażeń hosta. Proszę sprawdzić opcje (<-code>-online</code> i <-code>-offline</code> używanego obiektu sprawdzającego)." },
        
	{ "s85",  "Podczas sprawdzania SQL nie przypisano trybu dla zmiennej #{0}." },
        { "s85@args", new String[] {"n"} },
        { "s85@cause", "Podany obiekt sprawdzający SQL nie przypisał informacji o trybie do tej zmiennej macierzystej. Przyjmowany jest tryb IN." },
        { "s85@action", "Obiekt sprawdzający powinien przypisywać tryby do wszystkich wyrażeń hosta. Proszę sprawdzić opcje (<-code>-online</code> i <-code>-offline</code> używanego obiektu sprawdzającego)." },
        
	{ "s85a",  "Podczas sprawdzania SQL nie przypisano trybu dla zmiennej macierzystej {1} (na pozycji #{0})." },
        { "s85a@args", new String[] {"n", "nazwa"} },
        { "s85a@cause", "Podany obiekt sprawdzający SQL nie przypisał informacji o trybie do tej zmiennej macierzystej. Przyjmowany jest tryb IN." },
        { "s85a@action", "Obiekt sprawdzający powinien przypisywać tryby do wszystkich wyrażeń hosta. Proszę sprawdzić opcje (<-code>-online</code> i <-code>-offline</code> używanego obiektu sprawdzającego)." },
        
	{ "s86", "Wartość zwracana przez zapytanie SQL nie jest przypisana do zmiennej." },
        { "s86@cause", "Użytkownik ignoruje wynik zwracany przez zapytanie." },
        { "s86@action", "Proszę sprawdzić instrukcję SQL i czy rzeczywiście pozbycie się wyników instrukcji SELECT jest zamierzone." },

	{ "s87", "Wartość zwracana przez funkcję składowaną nie jest przypisana do zmiennej." },
        { "s87@cause", "Użytkownik ignoruje wynik zwracany wskutek wywołania procedury składowanej." },
        { "s87@action", "Proszę sprawdzić instrukcję SQL i czy rzeczywiście pozbycie się wyników wywołania procedury składowanej jest zamierzone." },
        
	{ "s88",  "Instrukcja SQL nie zwraca wartości." },
	
        { "s88@cause", "Program zawierał instrukcję przypisania, która nie była zapytaniem ani wywołaniem funkcji składowanej. Tylko zapytania i funkcje mogą od razu zwracać wyniki." },
        
	{ "s89",  "oczekiwano wywołania funkcji ODBC o składni \"'{' call func(...) '}'\"." },
        { "s89@cause", "Niepoprawne użycie składni sterującej JDBC do wywoływania procedur składowanych." },
        
	{ "s90",  "[Zachowywanie informacji o sprawdzaniu SQL]" },
        { "s90@cause", "SQLJ zachowa informacje o analizach, uzyskane - podczas tego uruchomienia - ze sprawdzania w trybie on-line." },
        
	{ "s91", "[Sprawdzanie SQL: odczytano {0} z {1} buforowanych obiektów.]" },
        { "s91@args", new String[] {"m", "n"} },
        { "s91@cause", "Zostały pobrane informacje analityczne ze sprawdzania w trybie online." },

        { "s94", "Wywołanie procedury składowanej nie może zwrócić wartości." },
        { "s94@cause", "Użytkownik próbuje pobrać wartość zwracaną wskutek wywołania procedury składowanej." },

        { "s95", "Wywołanie procedury składowanej musi zwracać wartość." },
        { "s95@cause", "Użytkownik ignoruje wynik zwracany wskutek wywołania funkcji składowanej." },

	{ "s96", "To polecenie jest niezrozumiałe." },
        { "s96@cause", "Nie można rozpoznać tej instrukcji, ponieważ nie zaczyna się ona słowem kluczowym SQL (SELECT, UPDATE, DELETE, BEGIN, ...) ani słowem kluczowym SQLJ (CALL, VALUES, FETCH, CAST, ...)." },

        { "s97", "Brakuje zamykającego \")\" na liście argumentów wywołania składowanej procedury/funkcji." },
        { "s97@action", "Lista argumentów powinna być zakończona znakiem \")\"." },

	{ "s98", "Po wywołaniu składowanej procedury/funkcji nie jest dozwolony \";\"." },
        { "s98@cause", "SQLJ nie zezwala na stosowanie kończącego średnika po wywołaniu procedury lub funkcji." },
        
        { "s99", "Po wywołaniu składowanej procedury/funkcji nie jest dozwolony żaden kod SQL. Znaleziono: \"{0}\" ..." },

	{ "s99@args", new String[] {"token"} },
	{ "s99@cause", "SQLJ nie zezwala na stosowanie dodatkowych instrukcji po wywołaniu procedury lub funkcji." },

        { "s100", "brakuje końcowego \"{0}\"." },

	{ "s100@args", new String[] {"token"} },
        { "s100@cause", "Nie znaleziono zgodnego tokenu {0} w instrukcji SQL." },
        
        { "s102", "Element hosta #{0} nie może być OUT ani INOUT." },
        { "s102@args", new String[] {"n"} },
        { "s102@cause", "Wyrażenie hosta na pozycji #{0} jest osadzone w wyrażeniu SQL, które stanowi argument procedury składowanej lub funkcji składowanej. Dlatego dla tej pozycji argumentu musi być przypisany tryb IN. Komunikat ten jest także wyświetlany, gdy argumenty są wiązane za pomocą nazw." },
        { "s102@action", "Proszę zmienić tryb argumentu na IN. Jeśli jest wiązany argument OUT lub INOUT na podstawę nazwy, to komunikat ten należy zignorować." },

        { "s102a", "Element hosta {1} (na pozycji #{0}) nie może być typu OUT ani INOUT." },
        { "s102a@args", new String[] {"n", "nazwa"} },
        { "s102a@cause", "Wyrażenie hosta {1} na pozycji #{0} jest osadzone w wyrażeniu SQL, które stanowi argument procedury składowanej lub funkcji składowanej. Dlatego dla tej pozycji argumentu musi być przypisany tryb IN. Komunikat ten jest także wyświetlany, gdy argumenty są wiązane za pomocą nazw." },
        { "s102a@action", "Proszę zmienić tryb argumentu na IN. Jeśli jest wiązany argument OUT lub INOUT na podstawę nazwy, to komunikat ten należy zignorować." },
        
        { "s103", "Nie znaleziono: {0}. Nie ma składowanej procedury ani funkcji o takiej nazwie." },
	{ "s103@args", new String[] {"nazwa"} },
	{ "s103@cause", "Nie udało się znaleźć funkcji składowanej lub procedury składowanej." },

	{ "s104", "Nie wiadomo, jak przeanalizować tę instrukcję SQL." },
	{ "s104@cause", "Aby SQLJ mógł przeanalizować tę instrukcję, jest potrzebne połączenie online." },

        { "s105", "JDBC raportuje więcej niż jedną wartość zwracaną dla {0}." },
        { "s105@args", new String[] {"nazwa"} },
        { "s105@cause", "Używany program obsługi JDBC niepoprawnie raportuje wiele zwracanych argumentów procedury składowanej lub funkcji składowanej." },
        { "s105@action", "Proszę zaktualizować program obsługi JDBC." },

        { "s106", "JDBC raportuje wartość zwracaną dla {0} na pozycji {1} zamiast na pozycji 1." },
        { "s106@args", new String[] {"funkcja", "poz"} },
        { "s106@cause", "Używany program obsługi JDBC niepoprawnie raportuje zwracany argument funkcji składowanej." },
        { "s106@action", "Proszę zaktualizować program obsługi JDBC." },
        
        { "s107", "JDBC raportuje tryb inny niż IN/OUT/INOUT/RETURN dla {0} na pozycji {1}." },
        { "s107@args", new String[] {"nazwa", "n"} },
        { "s107@cause", "Używany program obsługi JDBC raportuje nieznany tryb użyty dla argumentu procedury składowanej lub funkcji składowanej." },
        { "s107@action", "Proszę upewnić się, że składowana funkcja lub procedura została poprawnie zdefiniowana. Być może trzeba zaktualizować program obsługi JDBC." },
        
        { "s108", "JDBC raportuje błąd podczas wyszukiwania dla składowanej procedury/funkcji {0}: {1}." },
        { "s108@args", new String[] {"nazwa", "błąd"} },
        { "s108@action", "Wskutek tego błędu nie można ustalić trybów dla tej funkcji lub procedury. Proszę powtórzyć tłumaczenie lub - jeśli błąd będzie się nadal pojawiał - wykonać je w trybie offline." },
        
        { "s109", "Argument  #{0} z {1} musi być zmienną macierzystą, ponieważ ten argument ma tryb OUT lub INOUT." },
        { "s109@args", new String[] {"n", "nazwa"} },
        { "s109@cause", "Tryby OUT i INOUT wymagają, aby na tej pozycji argumentu, występowały zmienne lub wyrażenia przypisywalne (takie jak lokalizacje w tablicy)." },

        { "s110", "Argument #{0} z {1} wymaga trybu OUT." },
        { "s110@args", new String[] {"n", "nazwa"} },
        { "s110@cause", "Składowana procedura/funkcja {1} wymaga, aby typem wyrażenia hosta #{0} było OUT." },
        { "s110@action", "Proszę zadeklarować wyrażenie hosta w instrukcji SQLJ jako OUT." },
        
        { "s112", "Argument #{0} z {1} wymaga trybu IN." },
        { "s112@args", new String[] {"n", "nazwa"} },
        { "s112@cause", "Składowana procedura/funkcja {1} wymaga, aby typem wyrażenia hosta #{0} było IN." },
        { "s112@action", "Proszę zadeklarować wyrażenie hosta w instrukcji SQLJ jako IN." },
        
        { "s113a", "Argument #{0} z {1} wymaga trybu INOUT." },
        { "s113a@args", new String[] {"n", "nazwa"} },
        { "s113a@cause", "Składowana procedura/funkcja {1} wymaga, aby typem wyrażenia hosta #{0} było INOUT." },
        { "s113a@action", "Proszę zadeklarować wyrażenie hosta w instrukcji SQLJ jako INOUT." },

	{ "s114", "Nie znaleziono składowanej procedury lub funkcji {0} z {1} argumentami." },
	{ "s114@args", new String[] {"nazwa", "n"} },
	{ "s114@cause", "W bazie danych nie występuje żadna procedura ani funkcja {0} z {1} argumentami." },
	{ "s114@action", "Proszę sprawdzić nazwę swojej składowanej procedury składowanej lub funkcji." },

	{ "s115", "Nie znaleziono składowanej procedury lub funkcji {0} z {1} argumentami. {2}" },
	{ "s115@args", new String[] {"nazwa", "n", "znaleziono funkcje/procedury o innej liczbie argumentów"} },
	{ "s115@cause", "W bazie danych nie występuje żadna procedura ani funkcja {0} z {1} argumentami. Jest jednak procedura lub funkcja o tej nazwie, lecz o innej liczbie argumentów." },
	{ "s115@action", "Proszę sprawdzić nazwę swojej funkcji/procedury składowanej, a także, czy nie ma nadmiarowych lub brakujących argumentów." },

	{ "s115a", "Znaleziono funkcję {0} z {1} argumentami." },
	{ "s115b", "Znaleziono procedurę {0} z {1} argumentami." },
	{ "s115c", "Znaleziono funkcję {0} z {2} argumentami i procedurę {0} z {1} argumentami." },

	{ "s116", "Nie znaleziono procedury składowanej {0} z {1} argumentami." },
	{ "s116@args", new String[] {"nazwa", "n"} },
	{ "s116@cause", "SQLJ nie znalazł funkcji składowanej o żądanej nazwie {0}." },
	{ "s116@action", "Proszę sprawdzić nazwę swojej procedury składowanej." },

	{ "s117", "Nie znaleziono procedury składowanej {0} z {1} argumentami. {2}" },
	{ "s117@args", new String[] {"proc", "n", "znaleziono funkcje/procedury o innej liczbie argumentów"} },
	{ "s117@cause", "W bazie danych nie występuje żadna procedura składowana {0} z {1} argumentami. Jest jednak procedura lub funkcja o tej nazwie, lecz o innej liczbie argumentów." },
	{ "s117@action", "Proszę sprawdzić nazwę swojej procedury składowanej, a także, czy nie ma nadmiarowych lub brakujących argumentów." },

	{ "s118", "Nie znaleziono funkcji składowanej {0} z {1} argumentami." },
	{ "s118@args", new String[] {"nazwa", "n"} },
	{ "s118@cause", "SQLJ nie znalazł funkcji składowanej o żądanej nazwie {0}." },
	{ "s118@action", "Proszę sprawdzić nazwę swojej funkcji składowanej." },

	{ "s119", "Nie znaleziono funkcji składowanej {0} z {1} argumentami. {2}" },
	{ "s119@args", new String[] {"proc", "n", "znaleziono funkcje/procedury o innej liczbie argumentów"} },
	{ "s119@cause", "W bazie danych nie występuje żadna funkcja składowana {0} z {1} argumentami. Jest jednak procedura lub funkcja o tej nazwie, lecz o innej liczbie argumentów." },
	{ "s119@action", "Proszę sprawdzić nazwę swojej funkcji składowanej, a także, czy nie ma nadmiarowych lub brakujących argumentów." },

	{ "s120", "BŁĄD WEWNĘTRZNY SEM-{0}. Nie powinien wystąpić - proszę powiadomić." },

	{ "s120@args", new String[] {"etykieta"} },
	{ "s120@action", "Proszę powiadomić Examplesoft o komunikacie o błędzie." },

        { "s121",     "Kontekst {0} zignorowano w instrukcji FETCH." },
	{ "s121@args", new String[] {"kontekst"} },
	{ "s121@cause", "Ponieważ podczas inicjalizacji kursora za pomocą zapytania kontekst jest powiązany z obiektem kursorem, informacje o kontekście w instrukcjach FETCH są zbyteczne i zostaną zignorowane przez SQLJ." },

        { "s122", "Powtórzony element hosta {0} na pozycji {1} i {2} w bloku SQL. Funkcjonowanie jest zdefiniowane przez dostawcę i nie jest przenośne." },
	{ "s122@args", new String[] {"nazwa", "poz1", "poz2"} },
	{ "s122@cause", "Zmienna macierzysta {0} występuje na więcej niż jednej pozycji z trybem OUT lub INOUT albo występuje zarówno z trybem IN, jak i OUT lub INOUT." },
        { "s122@action", "Proszę pamiętać, że zmienne macierzyste nie są przekazywane przez odwołanie (referencję), lecz każde wystąpienie jest przekazywane indywidualnie na podstawie wartości-wyniku. Aby uniknąć tego komunikatu, należy używać osobnych zmiennych macierzystych dla każdej pozycji OUT i INOUT." },

	{ "s123", "Nierozpoznana składnia SET TRANSACTION." },
	{ "s123@cause", "SQLJ nie zrozumiał tej instrukcji SET TRANSACTION." },
	{ "s123@action", "Jeśli przy rozpoznawaniu tej konkretnej klauzuli SET TRANSACTION polega się na SQLJ, to należy używać dokumentowanej składni." },

        { "s124", "Nierozpoznana składnia SET TRANSACTION w \"{0}\" ..." },
	{ "s124@args", new String[] {"token"} },
	{ "s124@cause", "SQLJ nie zrozumiał tej instrukcji SET TRANSACTION." },
        { "s124@action", "Jeśli przy rozpoznawaniu tej konkretnej klauzuli SET TRANSACTION polega się na SQLJ, to należy używać dokumentowanej składni." },

        { "s125", "Składnia funkcji składowanej nie jest zgodna ze specyfikacją SQLJ." },
        { "s125@cause", "Funkcje składowane korzystają ze składni VALUES(...)." },
        { "s125@action", "SQLJ rozumie składnię funkcji/procedury. Chcąc jednak zapewnić maksymalną przenośność program SQLJ, należałoby użyć udokumentowanej składni." },

	{ "s126", "Składnia składowanej funkcji/procedury nie jest zgodna ze specyfikacją SQLJ." },
        { "s126@cause", "Funkcje składowane korzystają ze składni VALUES(...), a procedury składowane - ze składni CALL ... ." },
        { "s126@action", "SQLJ rozumie składnię funkcji/procedury. Chcąc jednak zapewnić maksymalną przenośność program SQLJ, należałoby użyć udokumentowanej składni." },

        { "s127", "Oczekiwano \"{0}\" a znaleziono \"{1}\"." },
	{ "s127@args", new String[] {"token1", "token2"} },
	{ "s127@cause", "Składnia tej instrukcji wymaga kończącego tokenu {0}, którego nie wykryto." },

        { "s128", "Brak zmiennej INTO dla kolumny #{0}: \"{1}\" {2}" },
	{ "s128@args", new String[] {"poz", "nazwa", "typ"} },
	{ "s128@cause", "W instrukcji SELECT-INTO kolumna {1} na pozycji {0} typu {2} nie ma odpowiadającego wyrażenia hosta Javy." },
	{ "s128@action", "Proszę rozwinąć listę INTO albo zmienić instrukcję SELECT." },

	{ "s129", "Kolumna zestawu wyników, \"{0}\" {1}, nie była używana przez nazwany kursor." },
	{ "s129@args", new String[] {"nazwa", "typ"} },
	{ "s129@cause", "Przez zapytanie została wybrana kolumna {0} typu {1}. Kolumna ta jednak nie jest wymagana przez nazwany iterator." },
	{ "s129@action", "Proszę zmienić zapytanie lub zignorować ten komunikat (można wyłączyć jego wyświetlanie, posługując się opcją <-code>-warn=nostrict</code>)." },

	{ "s130", "Lista select ma tylko 1 element. Kolumna {1} #{0} nie jest dostępna." },
	{ "s130@args", new String[] {"poz", "typ"} },
	{ "s130@cause", "Zapytanie do bazy danych zwraca mniej kolumn niż jest to wymagane przez iterator lub przez listę INTO zmiennych macierzystych." },
	{ "s130@action", "Proszę zmienić zapytanie albo usunąć elementy z listy INTO." },

	{ "s131", "Lista select ma tylko {2} elementy(-ów). Kolumna {1} #{0} nie jest dostępna." },
	{ "s131@args", new String[] {"poz", "typ", "n"} },
	{ "s131@cause", "Zapytanie do bazy danych zwraca mniej kolumn niż jest to wymagane przez iterator lub przez listę INTO zmiennych macierzystych." },
	{ "s131@action", "Proszę zmienić zapytanie albo usunąć elementy z listy INTO." },

	{ "s133", "Nie można rozstrzygnąć procedury składowanej {0} - {1} deklaracje(-i) odpow. temu wywołaniu." },
	{ "s133@args", new String[] {"procedura", "n"} },
	{ "s133@cause", "Wywołaniu procedury składowanej odpowiada więcej niż jedna sygnatura w bazie danych." },
	{ "s133@action",
	  "Aby włączyć rozstrzyganie sygnatur, proszę w argumentach przekazywanych do procedury składowanej użyć wyrażeń hosta Javy, a nie wyrażeń SQL." },

	{ "s134", "Nie można rozstrzygnąć funkcji składowanej {0} - {1} deklaracje(-i) odpow. temu wywołaniu." },
	{ "s134@args", new String[] {"funkcja", "n"} },
	{ "s134@cause", "Wywołaniu funkcji składowanej odpowiada więcej niż jedna sygnatura w bazie danych." },
	{ "s134@action",
	  "Aby włączyć rozstrzyganie sygnatur, proszę w argumentach przekazywanych do funkcji składowanej użyć wyrażeń hosta Javy, a nie wyrażeń SQL." },

	{ "s135", "Oczekiwano zmiennej macierzystej typu java.sql.ResultSet." },
	{ "s135@cause", "Instrukcja SQLJ CAST przypisuje <-code>java.sql.ResultSet</code> do typu iteratora. Typ, dla którego została podjęta próba konwersji, nie jest typem <-code>java.sql.ResultSet</code>." },
	{ "s135@action", "Trzeba użyć wyrażenia hosta typ <-code>java.sql.ResultSet</code>. Jeśli trzeba można rzutować wyrażenie na ten typ, korzystając z funkcji rzutowania w Javie." },
	
	{ "s136", "Oczekiwano zmiennej macierzystej typu java.sql.ResultSet, znaleziono \"{0}\" ..." },
	{ "s136@args", new String[] {"token"} },
	{ "s136@cause", "Po słowie kluczowym CAST nie została podana zmienna macierzysta." },

	{ "s137", "Oczekiwano końca instrukcji rzutowania. Znaleziono \"{0}\" ..." },
	{ "s137@args", new String[] {"token"} },
	{ "s137@cause", "Po instrukcji CAST został wykryty nieoczekiwany token {0}." },

	{ "s138", "Oczekiwano zmiennej macierzystej typu java.sql.ResultSet, znaleziono zmienną macierzystą niepoprawnego typu Javy." },
	{ "s138@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla wyrażenia hosta." },

	{ "s139", "Oczekiwano zmiennej macierzystej typu java.sql.ResultSet, znaleziono zmienną macierzystej typu {0}." },
	{ "s139@args", new String[] {"typ"} },
	{ "s139@cause", "Wyrażenie hosta ma typ Javy {0}, a nie <-code>java.sql.ResultSet</code>, jak jest to wymagane." },
        { "s139@action", "Proszę użyć wyrażenia hosta typu <-code>java.sql.ResultSet</code>. Jeśli trzeba, można rzutować wyrażenie na ten typ, korzystając z rzutowania Javy." },
	
	{ "s140", "Oczekiwano, że rzutowanie będzie przypisane do iteratora." },

	{ "s140@cause", "Instrukcja SQLJ CAST musi być instrukcją przypisania, w której lewa strona jest instancją iteratora SQLJ." },

	{ "s141", "Oczekiwano, że rzutowanie będzie przypisane do iteratora, lecz stwierdzono, że było przypisane do {0}." },
	{ "s141@args", new String[] {"typ"} },
	{ "s141@cause", "Lewa strona przypisania CAST musi być instancją iteratora SQLJ, a nie wyrażeniem typu {0}." },

	{ "s150", "Wartością czułości iteratora klauzuli WITH musi być jedna z SENSITIVE, ASENSITIVE lub INSENSITIVE." },
	{ "s150@action", "Aby ustawić czułość (<-code>sensitivity</code>), proszę w klauzuli <-code>with</code> deklaracji iteratora podać jedno z następujących: <-code>sensitivity=SENSITIVE</code>, <-code>sensitivity=ASENSITIVE</code> lub <-code>sensitivity=INSENSITIVE</code>." },

	{ "s151", "Atrybut {0} iteratora musi mieć wartość logiczną." },
	{ "s151@args", new String[] {"atrybut"} },
	{ "s151@action", "Ten atrybut iteratora klauzuli <-code>with</code> wymaga wartości logicznej. Proszę podać jedną z następujących: {0}<-code>=true</code> lub {0}<-code>=false</code>." },

	{ "s152", "Atrybut updateColumns iteratora musi mieć wartość napisową, zawierającą listę nazw kolumn." },
	{ "s152@action", "Proszę zadeklarować atrybut <-code>updateColumns</code> w klauzuli <-code>with</code> iteratora w następujący sposób: <-code>updateColumns=\"col1,col2,col3\"</code> gdzie nazwy kolumn reprezentują możliwe do zaktualizowania  kolumny." },

	{ "s153", "Iterator z atrybutem updateColumns musi implementować sqlj.runtime.ForUpdate" },
	{ "s153@action", "Proszę w deklaracji iteratora podać klauzulę  <-code>implements</code> w następującej postaci: <-code>implements sqlj.runtime.ForUpdate</code>." },

	{ "s154", "Atrybut iteratora {0} nie jest zdefiniowany w specyfikacji SQLJ." },
	{ "s154@args", new String[] {"atrybut"} },
	{ "s154@action", "Atrybut {0} klauzuli <-code>with</code>-clause nie jest w sposób jawny częścią specyfikacji SQLJ. Proszę sprawdzić pisownię nazwy atrybutu." },

	{ "s154b", "Atrybut ConnectionContext {0} nie jest zdefiniowany w specyfikacji SQLJ." },
	{ "s154b@args", new String[] {"atrybut"} },
	{ "s154b@action", "Atrybut {0} klauzuli <-code>with</code>-clause nie jest w sposób jawny częścią specyfikacji SQLJ. Proszę sprawdzić pisownię nazwy atrybutu." },

	{ "s155", "Tryb lewej strony wyrażenia w instrukcji SET został zmieniony na OUT." },
	{ "s155@cause", "W instrukcji <-code>SET :</code><-var>x</var> <-code>=</code> ... przyjęto dla wyrażenia hosta <-var>x</var> tryb IN lub INOUT. Jest to niepoprawne." },
	{ "s155@action", "Proszę pominąć tryb albo określić go jako OUT."  },

	{ "s156", "Wynikowe wyrażenie musi być typ lvalue." },
	{ "s156@cause", "Lewa strona instrukcji przypisania SQLJ musi być przypisywalnym wyrażeniem. Zmienne Javy, pola i elementy tablic są wyrażeniami przypisywalnymi." },

	{ "s156b", "Elementem #{0} listy INTO musi być lvalue." },
	{ "s156b@args", new String[] {"pozycja"} },
	{ "s156b@cause", "Elementy listy INTO muszą być przypisywalnymi wyrażeniami. Zmienne Javy, pola i elementy tablic są wyrażeniami przypisywalnymi." },

	{ "s156c", "Elementem hosta #{0} musi być lvalue." },
	{ "s156c@args", new String[] {"poz"} },
	{ "s156c@cause", "Wyrażenie macierzyste OUT lub INOUT na pozycji {0} musi być przypisywalnym wyrażeniem. Zmienne Javy, pola i elementy tablic są wyrażeniami przypisywalnymi." },

	{ "s157", "Oczekiwano nazwy funkcji składowanej lub procedury składowanej. Znaleziono: {0}" },
	{ "s157@args", new String[] {"token"} },
	{ "s157@cause", "Oczekiwano tu, zamiast tokenu {0}, nazwy procedury składowanej lub nazwy funkcji składowanej." },

	{ "s158", "Oczekiwano nazwy funkcji składowanej. Znaleziono: {0}" },
	{ "s158@args", new String[] {"token"} },
	{ "s158@cause", "Oczekiwano tu, zamiast tokenu {0}, nazwy funkcji składowanej." },

	{ "s159", "Oczekiwano nazwy procedury składowanej. Znaleziono: {0}" },
	{ "s159@args", new String[] {"token"} },
	{ "s159@cause", "Oczekiwano tu, zamiast tokenu {0}, nazwy procedury składowanej." },

	{ "s160", "To nie jest interfejs: {0}" },
	{ "s160@args", new String[] {"nazwa"} },
	{ "s160@cause", "Nazwa {0} była użyta w klauzuli <-code>implements</code>. Jednakże nie reprezentuje interfejsu Javy." },

	{ "s161", "ConnectionContext nie może zaimplementować interfejsu {0}." },
	{ "s161@args", new String[] {"interfejs"} },
	{ "s161@cause", "W deklaracji kontekstu SQLJ została użyta klauzula <-code>implements</code> z interfejsem {0}. Jednakże konteksty połączeń nie implementują tego interfejsu." },

	{ "s162", "Oczekiwano: WHERE CURRENT OF :hostvar. Znaleziono: WHERE CURRENT {0} ..." },
	{ "s162@args", new String[] {"token"} },
	{ "s162@action", "Proszę użyć poprawnej składni w klauzuli WHERE CURRENT OF." },

	{ "s163", "Oczekiwano: WHERE CURRENT OF :hostvar. Znaleziono: WHERE CURRENT OF {0} ..." },
	{ "s163@args", new String[] {"token"} },
	{ "s163@action", "Proszę użyć poprawnej składni w klauzuli WHERE CURRENT OF." },

	{ "s164", "Niedozwolony typ Javy w kursorze dla WHERE CURRENT OF" },
	{ "s164@cause", "Nie udało się wyprowadzić żadnego poprawnego typu Javy dla iteratora w klauzuli WHERE CURRENT OF." },

	{ "s165", "Typ Javy {0} iteratora dla klauzuli WHERE CURRENT OF nie jest obsługiwany. Musi implementować sqlj.runtime.ForUpdate." },
	{ "s165@args", new String[] {"typ"} },
	{ "s165@cause", "Iterator w klauzuli WHERE CURRENT OF musi być zadeklarowany jako implementujący interfejs <-code>sqlj.runtime.ForUpdate</code>." },

	{ "s166", "Nie można rozstrzygnąć typu lub wartości atrybutu WITH {0}." },
	{ "s166@args", new String[] {"atrybut"} },
	{ "s166@cause", "Z iteratorem lub deklaracją kontekstu użyto atrybutu WITH. Wartość atrybutu WITH nie była stałą literałową ani stałą symboliczną, wskutek czego SQLJ nie był w stanie ustalić typu Javy ani wartości atrybutu." },
	{ "s166@action", "Do określenia wartości atrybutu WITH proszę użyć stałej literałowej lub stałej symbolicznej." },

	{ "s166b", "atrybut {0} klauzuli WITH  musi być typu {2}, a nie {1}." },
	{ "s166b@args", new String[] {"atrybut", "widziany typ Javy", "oczekiwano typu Javy"} },
	{ "s166b@cause", "Z iteratorem lub deklaracją kontekstu użyto atrybutu WITH. Atrybut ten powinien być typu Javy {2}. Faktycznym typem atrybutu był jednak {1}." },
	{ "s166b@action", "Dla tego atrybutu proszę użyć typu Javy {2}." },

	{ "s167", "Nierozpoznana instrukcja SQL: {0}" },
	{ "s167@args", new String[] {"słowo kluczowe"} },
	{ "s167@cause", "Instrukcja SQL została wprowadzona ze słowem kluczowym {0}. Ani SQLJ, ani program obsługi JDBC nie rozpoznają go jako słowa kluczowego SQL." },
	{ "s167@action", "Proszę sprawdzić swoją instrukcję SQL. Jeśli jest to słowo kluczowe specyficzne dla konkretnego dostawcy, nieznane dla programu obsługi JDBC ani dla obiektu sprawdzającego SQL, to komunikat ten można zignorować." },

	{ "s168", "Argument #{0} jest pusty." },
	{ "s168@args", new String[] {"poz"} },
	{ "s168@cause", "Na liście argumentów procedury składowanej lub funkcji składowanej argument na pozycji {0} pozostał pusty. Na przykład: <-code>proc(1, ,:x)</code>." },
	{ "s168@action", "Proszę zastąpić pusty argument wyrażeniem hosta lub wyrażeniem SQL." },

	{ "s180", "Najprawdopodobniej zasób odwzorowania typów {0} ma tę samą nazwę co klasa. Należy zmienić nazwę zasobu." },
	{ "s180@args", new String[] {"zasób"} },
	{ "s180@cause", "Nazwa zasobu {0} koliduje z istniejącą nazwą klasy. Może to być przyczyną problemów, gdy program zostanie uruchomiony." },

	{ "s181", "Wartością odwzorowania typów {0} przy {1} jest Null." },
	{ "s181@args", new String[] {"odwzorowanie", "klucz"} },
	{ "s181@cause", "Z kontekstem połączenia podano zasób {0} odwzorowania typów. Wpis dla klucza {1} ma wartość Null." },
	{ "s181@action", "Proszę upewnić się, że każdy klucz jest odwzorowywany na wartość napisową nie-Null." },

	{ "s182", "Wartość odwzorowania {0} typów przy {1} nie jest typu napisowego." },
	{ "s182@args", new String[] {"odwzorowanie", "klucz"} },
	{ "s182@cause", "Z kontekstem połączenia podano zasób {0} odwzorowania typów. Wpis dla klucza {1} nie jest instancją java.lang.String." },
	{ "s182@action", "Proszę upewnić się, że każdy klucz jest odwzorowywany na wartość napisową nie-Null." },
        
	{ "s183", "Niepoprawny typ Javy {1} w {0} przy wpisie \"{2}\"" },
	{ "s183@args", new String[] {"odwzorowanie", "typ Javy", "wpis"} },
	{ "s183@cause", "Typ {1} nie jest nazwą poprawnej klasy Javy." },

	{ "s184", "Odwzorowanie typów {0}: wewnętrzna klasa Javy {1} musi być podana jako {3} przy wpisie \"{2}\"" },
	{ "s184@args", new String[] {"odwzorowanie", "typ Javy", "wpis", "wymagany typ"} },
	{ "s184@cause", "Odwołując się do klasy wewnętrznej w odwzorowaniu typów, napisano nazwę klasy tak, jak miałoby to miejsce w kodzie źródłowym Javy: <nazwa pakietu>.<klasa zewnętrzna>.<klasa wewnętrzna>. Podczas wykonywania programu wirtualna maszyna (VM) Javy nie będzie jednak w stanie wczytać tej klasy z Class.forName." },
	{ "s184@action", "W odwzorowaniu typów proszę dokonać odwołania do klas zewnętrznych w następujący sposób: <nazwa pakietu>.<klasa zewnętrzna>$<klasa wewnętrzna>."  },

	{ "s185", "Nie można wyszukać odwzorowania typów dla klasy kontekstu {0}: {1}" },
	{ "s185@args", new String[] {"klasa kontekstu", "komunikat o błędzie"} },
	{ "s185@cause", "Wystąpił błąd podczas próby wyszukania odwzorowania typów dla klasy kontekstu połączenia {0}."  },

	{ "s186", "Nie można załadować odwzorowania typów z zasobu {0}."  },
	{ "s186@args", new String[] {"nazwa odwzorowania"} },
	{ "s186@action", "Proszę upewnić się, że zasób odwzorowania typów, {0}, występuje w ścieżce CLASSPATH."  },
        
	{ "s187", "Klasa Javy {0} podana w {1} nie implementuje {2}." },
	{ "s187@args", new String[] {"klasa", "odwzorowanie typów", "interfejs"} },
	{ "s187@cause", "Zgodnie z odwzorowaniem typu kontekstu {1} klasa {0} musi implementować interfejs {2}. Tak nie jest." },

	{ "s188", "Klasa Javy {0} podana w {1} nie implementuje {2} ani {3}." },
	{ "s188@args", new String[] {"klasa", "odwzorowanie typów", "interfejs1", "interfejs2"} },
	{ "s188@cause", "Zgodnie z odwzorowaniem typu kontekstu {1} klasa {0} musi implementować interfejs {2} lub interfejs {3}. Tak nie jest." },

	{ "s189", "Niepoprawny typ SQL we wpisie \"{1}\" odwzorowania typów {0}{2}" },
	{ "s189@args", new String[] {"odwzorowanie typów", "wpis", " wiadomość."} },
	{ "s189@cause", "Typ SQL we wpisie {1} nie został poprawnie podany albo istnieją wpisy zduplikowane."  },

	{ "s190", "Typ SQL {0} już jest odwzorowywany na klasę Javy {1}."  },
	{ "s191", "Klasa Javy {0} już jest odwzorowywana na typ SQL {1}."  },
	
	{ "s195", "Nie można połączyć się ze źródłem danych \"{0}\". Zostanie podjęta próba użycia połączenia JDBC." },
	{ "s195@args", new String[] {"źródło danych"} },
	{ "s195@cause", "W kontekście połączenia atrybut dataSource ma wartość {0}. Ponieważ translator nie mógł połączyć się z tym źródłem danych, spróbuje teraz użyć połączenia JDBC." },

	{ "s200", "Zignorowano wpisy odwzorowań typów: {0}." },
	{ "s200@args", new String[] {"lista wpisów"} },
	{ "s200@cause", "Znaleziono i pominięto jeden lub więcej niestandardowych, nieprzenośnych wpisów w odwzorowaniu typów kontekstu połączenia." },
	
	{ "s210",   "Słowo kluczowe {0} dla iteratora nie jest przenośne - proszę zamiast tego słowa użyć {1}." },
        { "s210@args", new String[] {"nieprzenośne słowo kluczowe", "wyrażenie przenośne"} },
        { "s210@cause", "Użyta tu składnie jest zgodna ze standardem SQLJ ISO." },
        
        { "s211",  "W klauzuli FETCH: oczekiwano {0}." },
        { "s211@args", new String[] {"oczekiwano tokenu lub wyrażenia"} },
        { "s211@cause", "W klauzuli FETCH oczekiwano konkretnego słowa kluczowego lub wyrażenia." },
        
        { "s211a",  "wyrażenie hosta typu int" },
        { "s211b",  "wyrażenie hosta typu int nie typu {0}" },
        { "s211c",  "wyrażenie hosta z trybem IN" },


        { "s212",  "Iterator {0} musi implementować interfejs {1}." },
        { "s212@args", new String[] {"nazwa lub typ", "interfejs"} },
        { "s212@cause", "Iterator ten, wskutek użytego w nim polecenia przechodzenia, musi implementować interfejs {1}." },
        { "s212@action", "Proszę zadeklarować typ iteratora w następujący sposób: #sql iterator <typ_iteratora> implements {1} (...);" },

        { "s213",  " Sygnatura wywołującego {0} jest zgodna z {1}." },
        { "s213@args", new String[] {
               "faktyczny podpis","lista zadeklarowanych podpisów"} },
        { "s213@cause", "Zbyt wiele uzgodnień procedur lub funkcji" },
        { "s213@action", "Proszę sprawdzić sygnaturę procedury lub funkcji w zapytaniu SQL, aby ograniczyć liczbę uzgodnień sygnatur" },
	
	{ "s214", "Nie można sprawdzić dynamicznego zapytania SQL: dla jednego lub więcej metapowiązań nie jest dostępny żaden tekst SQL."},
	{ "s214@args", new String[0] },
	{ "s214@cause", "Nie podano żadnego tekstu SQL dla jednego lub więcej metapowiązań"},
	{ "s214@action", "Proszę sprawdzić kwestionowaną dynamiczną instrukcję SQL"},
	
	{ "s215", "Pobieranie z iteratorów typu {0} jest rozszerzeniem standardu SQLJ."},
	{ "s215@args", new String[] { "typ" } },
	{ "s215@cause", "Jest używane ustawienie -warn=portable, które informuje o nieprzenośnych zastosowaniach SQLJ"},
	{ "s215@action", "Aby uniknąć tego ostrzeżenia, proszę albo nie używać pobierania z tego typu iteratora, albo ustawić opcję -warning=portable"},
	
	{ "s216", "Użycie sqlj.runtime.ScrollableResultSetIterator jest nieprzenośne."},
	{ "s216@args", new String[0] },
	{ "s216@cause", "Jest używane ustawienie -warn=portable, które informuje o nieprzenośnych zastosowaniach SQLJ"},
	{ "s216@action", "Aby uniknąć tego ostrzeżenia, proszę albo użyć zadeklarowanego typu iteratora, albo opcji -warn=portable "},

    };	
}
