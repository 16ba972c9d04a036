/*
 * Supplies the Finnish message texts for semantic-check diagnostics as a ListResourceBundle, keyed
 * by short message ids such as s12 or s74b. The keys form families that share a stem: the bare key
 * holds the message pattern, and the same stem followed by @args, @cause or @action holds the
 * argument labels, a cause text or a suggested action. Lookups go through the standard
 * ResourceBundle machinery, which calls getContents to build its table from the static contents
 * array. The _fi suffix on the class name ties this bundle to the Finnish locale in the standard
 * ResourceBundle naming scheme.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Because of its name, ResourceBundle.getBundle picks this class when the base name
 * sqlj.mesg.SemanticErrorsText is looked up with the Finnish locale. The class only has to supply
 * getContents. ListResourceBundle then builds the lookup table and answers getObject, getString
 * and getStringArray from it. Keys missing here fall through to the parent bundle, if the bundle
 * loader set one.
 */
public class SemanticErrorsText_fi extends ListResourceBundle
{
  
  /**
   * ListResourceBundle calls this when it first needs its lookup table and copies each key/value
   * pair into that table. It returns the same static contents array on every call. A null key or a
   * null value in any pair makes the table build throw NullPointerException. If a key appears
   * twice, the later pair replaces the earlier one in the table.
   */
  public Object[][] getContents() {
    // No array is built per call, so every instance of this bundle reads the same pairs.
    return contents;
  }
  
  static final Object[][] contents = 
  {
    {"s0","Virhe"},
    
    {"s1","Valinnan arvo -warn={0} on virheellinen. Sallitut arvot: all, none, nulls, nonulls, precision, noprecision, strict, nostrict, verbose, noverbose."},
    {"s1@args",new String[]{"arvo"}},
    {"s1@action","K\u00e4yt\u00e4 vain sallittuja arvoja <-code>-warn</code>-valinnassa."},
    
    // Result set
    {"s5c", "Palautustyyppi ei ole yhteensopiva SELECT-lauseen kanssa: {0} ei ole iterator-tyyppi."},
    {"s5c@args",new String[]{"tyyppi"}},
    {"s5c@action","Aron palauttavat SQL-kyselyt t\u00e4ytyy osoittaa kohteeseen <-code>java.sql.ResultSet</code> tai paikkasidonnaiseen tai nimettyyn iteroijaobjektiin."},
    
    // Duplicate names
    {"s7","Toisteinen menetelm\u00e4 {0}."},
    {"s7@args",new String[]{"menetelm\u00e4"}},
    {"s7@cause","Menetelm\u00e4 {0} on esitelty useammin kuin kerran."},
    {"s7b","Toisteiset menetelm\u00e4t {0} ja {1}."},
    {"s7b@args",new String[]{"menetelm\u00e41", "menetelm\u00e42"}},
    {"s7b@cause","Menetelm\u00e4t {0} ja {1} vastaavat samaa SQL-nime\u00e4. Nimetyn iteroijan esittelyss\u00e4 ei voi olla kahta menetelm\u00e4\u00e4, jotka vastaavat samaa SQL-nime\u00e4."},

    // Illegal names
    {"s8","Tunnisteen {0} alussa ei voi olla __sJT_."},
    {"s8@args",new String[]{"tunniste"}},
    {"s8@action","Varmista, ettet k\u00e4yt\u00e4 tunnisteita, joiden alussa on <-code>__sJT_</code>."},
    {"s8b","Luokan etuliite on {0}, jonka varattu SQLJ-muoto on <tiedosto>_SJ."},
    {"s8b@args",new String[]{"etuliite"}},
    {"s8b@cause","V\u00e4lt\u00e4 luokkanimi\u00e4, joiden muoto on <-var><tiedosto></var><-code>_SJ</code><-var><j\u00e4lkiliite></var>, sill\u00e4 ne on varattu SQLJ:n sis\u00e4iseen k\u00e4ytt\u00f6\u00f6n."},
    {"s9","Menetelm\u00e4n nimi {0} on varattu SQLJ-nimi."},
    {"s9@args",new String[]{"menetelm\u00e4"}},
    {"s9@cause","SQLJ m\u00e4\u00e4rittelee ennalta useita iteroijien menetelmi\u00e4. N\u00e4it\u00e4 nimi\u00e4 ei voi k\u00e4ytt\u00e4\u00e4 omissa menetelmiss\u00e4."},
    
    // columns missing from the select list
    {"s12","Saraketta {1} {0} ei l\u00f6ydy SELECT-listasta."},
    {"s12@args",new String[]{"sarake", "java-tyyppi"}},
    {"s12@action","Saraketta {0} ei l\u00f6ydy kyselyn palauttamasta tulosjoukosta. Korjaa iteroijan esittely tai SELECT-lause, mahdollisesti aliaksen avulla."},

    {"s12b","Moniselitteisi\u00e4 sarakenimi\u00e4 {0} SELECT-listassa."},
    {"s12b@args",new String[]{"sarakkeet"}},
    {"s12b@cause","Et voi k\u00e4ytt\u00e4\u00e4 sarakenimi\u00e4, jotka eroavat vain kirjainkooltaan."},
    {"s12b@action","Erota sarakenimet sarakealiaksilla."},
    
    // check for data or column-type errors
    {"s13a","Sarakkeen {0} tyyppi {1} ei ole JDBC-tyyppi. Sarake-esittely\u00e4 ei voi siirt\u00e4\u00e4."},
    {"s13a@args",new String[]{"sarake", "tyyppi"}},
    {"s13a@action","K\u00e4yt\u00e4 JDBC-m\u00e4\u00e4rityksen mukaisia tyyppej\u00e4 mahdollisimman suuren siirrett\u00e4vyyden varmistamiseksi."},
    {"s13b","Tyyppi {1} (sarake {0}) ei ole kelvollinen Java-tyyppi."},
    {"s13b@args",new String[]{"sarake", "tyyppi"}},
    {"s13b@cause","Kohteelle {1} ei l\u00f6ydy kelvollista Java-luokan esittely\u00e4."},
    
    // check data types of function in/out parameters & return values
    {"s13d","Tallennetun funktion palautustyyppi {0} ei ole JDBC-tulostetyyppi. T\u00e4m\u00e4 ei ole siirrett\u00e4viss\u00e4."},
    {"s13d@args",new String[]{"tyyppi"}},
    {"s13d@cause","K\u00e4yt\u00e4 JDBC-m\u00e4\u00e4rityksen mukaisia tyyppej\u00e4 mahdollisimman suuren siirrett\u00e4vyyden varmistamiseksi."},
    {"s13e","Tallennetun funktion palautustyyppi {0} ei ole n\u00e4kyv\u00e4 Java-tyyppi."},
    {"s13e@args",new String[]{"tyyppi"}},
    {"s13e@cause","Tyyppi {0} ei ole julkisesti n\u00e4kyv\u00e4 Java-tyyppi, joten t\u00e4m\u00e4n tyyppisi\u00e4 instansseja ei voi luoda ja palauttaa tietokanta-ajurista."},
    {"s13e@action","Esittele tyyppi {0} julkisena."},
    {"s13eType","Palautustyyppi {0} ei ole n\u00e4kyv\u00e4 Java-tyyppi."},
    {"s13eType@args",new String[]{"tyyppi"}},
    {"s13eType@cause","Tyyppi {0} ei ole julkisesti n\u00e4kyv\u00e4 Java-tyyppi, joten t\u00e4m\u00e4n tyyppisi\u00e4 instansseja ei voi luoda ja palauttaa tietokanta-ajurista."},
    {"s13eType@action","Esittele tyyppi {0} julkisena."},
    {"s13f","Is\u00e4nt\u00e4alkion #{1} tyyppi {0} ei ole sallittu JDBC:ss\u00e4. T\u00e4m\u00e4 ei ole siirrett\u00e4viss\u00e4."},
    {"s13f@args",new String[]{"tyyppi", "n"}},
    {"s13f@action","K\u00e4yt\u00e4 JDBC-m\u00e4\u00e4rityksen mukaisia tyyppej\u00e4 mahdollisimman suuren siirrett\u00e4vyyden varmistamiseksi."},
    {"s13g","Is\u00e4nt\u00e4alkion {2} tyyppi {0} (kohdassa #{1}) ei ole sallittu JDBC:ss\u00e4. T\u00e4m\u00e4 ei ole siirrett\u00e4viss\u00e4."},
    {"s13g@args",new String[]{"tyyppi", "n", "alkio"}},
    {"s13g@action","K\u00e4yt\u00e4 JDBC-m\u00e4\u00e4rityksen mukaisia tyyppej\u00e4 mahdollisimman suuren siirrett\u00e4vyyden varmistamiseksi."},
    
    // check for valid java types in java-column type declaration
    {"s13h","Java-tyyppi {1} sarakkeelle {0} on virheellinen."},
    {"s13h@args",new String[]{"sarake", "java-tyyppi"}},
    {"s13h@cause","Kohteelle {1} ei l\u00f6ydy kelvollista Java-luokan esittely\u00e4."},
    
    // check for valid java return types in stored function declarations/calls
    {"s13i","Tallennetun funktion palautustyyppi {0} ei ole kelvollinen."},
    {"s13i@args",new String[]{"java-tyyppi"}},
    {"s13i@cause","Tallennettu funktio palauttaa Java-tyypin {0}, joka ei viittaa kelvolliseen Java-luokkaan."},
    
    // check for compatibility of column types and java-output-var types
    {"s14","JDBC ei m\u00e4\u00e4rit\u00e4, ett\u00e4 sarake {1} {0} on yhteensopiva tietokantatyypin {2} kanssa. Muunnos ei ole siirrett\u00e4viss\u00e4 ja voi johtaa ajonaikaiseen virheeseen."},
    {"s14@args",new String[]{"tyyppi", "sarake", "sql-tyyppi"}},
    {"s14@action","Jotta siirrett\u00e4vyys eri JDBC-ajureihin olisi mahdollisimman laaja, v\u00e4lt\u00e4 t\u00e4t\u00e4 muunnosta."},
    
    {"s15","Sarake {0} {1} ei ole yhteensopiva tietokantatyypin {2} kanssa" },
    {"s15@args",new String[]{"tyyppi", "sarake", "sql-tyyppi"}},
    {"s15@cause","Java- ja SQL-tyypit eiv\u00e4t ole yhteensopivia."},
    
    // check for potential precision loss on conversions from SQL to Java
    {"s16","Tarkkuus voi heikenty\u00e4 muunnettaessa kohde {2} sarakkeeseen {1} {0}."},
    {"s16@args",new String[]{"tyyppi","sarake","sql-tyyppi"}},
    {"s16@cause","Numeerisen SQL-arvon muunto Java-muotoon voi johtaa tarkkuuden pienentymiseen."},

    // check for errors in the SQL syntax of static statements and queries
    {"s17","SQL-lausetta ei voi tarkistaa. Tietokannan palauttama virhe: {0}"},
    {"s17@args",new String[]{"virhe"}},
    {"s17@cause","Tietokanta antoi virhesanoman tarkistettaessa SQL-lausetta esimerkkikaavaa vasten."},
    {"s17@action","Tarkista SQL-lauseen oikeellisuus."},
    {"s17b","SQL-kysely\u00e4 ei voi tarkistaa. Tietokannan palauttama virhe: {0}"},
    {"s17b@args",new String[]{"virhe"}},
    {"s17b@cause","Tietokanta antoi virhesanoman tarkistettaessa SQL-kysely\u00e4 esimerkkikaavaa vasten."},
    {"s17b@action","Tarkista SQL-kyselyn oikeellisuus."},
    
    {"s18","SQL-lausetta ei voi tarkistaa. SQL-lausetta ei voi j\u00e4sent\u00e4\u00e4."},
    {"s18@cause","SQL-lauseen j\u00e4sennyksess\u00e4 on ilmennyt virhe, joka tekee mahdottomaksi valintalistan sis\u00e4ll\u00f6n m\u00e4\u00e4rityksen."},
    {"s18@action","Tarkista SQL-kyselyn syntaksi."},
    {"s19","WHERE-lausetta ei voi tarkistaa. Tietokannan palauttama virhe: {0}"},
    {"s19@args",new String[]{"virhe"}},
    {"s19@cause","Tietokanta on l\u00e4hett\u00e4nyt virhesanoman m\u00e4\u00e4ritt\u00e4ess\u00e4\u00e4n kyselyn muotoa esimerkkikaavasta."},
    {"s19@action","Tarkista SQL-kyselyn syntaksi."},
    {"s21","K\u00e4ytt\u00e4j\u00e4 {0} ei voi tehd\u00e4 semanttista analyysi\u00e4 yhteydest\u00e4 {1}. Tietokannan palauttama virhe: {2}"},
    {"s21@args",new String[]{"k\u00e4ytt\u00e4j\u00e4", "yhteys-url","virhe"}},
    {"s21@cause","SQLJ ep\u00e4onnistui yhteyden muodostuksessa online-tarkistusta varten."},
    {"s22","Sarake {1} {0} ei ole tyhjennett\u00e4viss\u00e4 vaikka se voi olla NULL select-listassa. T\u00e4m\u00e4 voi johtaa ajonaikaiseen virheeseen."},
    {"s22@args",new String[]{"tyyppi", "sarake"}},
    {"s22@cause","Javan tyhjennett\u00e4vyys ei ole sama kuin tietokannan tyhjennett\u00e4vyys."},
    {"s23","Kontekstille {0} ei ole m\u00e4\u00e4ritetty yhteytt\u00e4. Yritet\u00e4\u00e4n k\u00e4ytt\u00e4\u00e4 yhteytt\u00e4 {1}."},
    {"s23@args",new String[]{"konteksti","oletusyhteys"}},
    {"s23@cause","Jos nimenomaisia yhteystietoja ei ole annettu kohteen {0} online-tarkistusta varten, SQLJ k\u00e4ytt\u00e4\u00e4 oletus-online-esimerkkikaavaa."},
    {"s23b","Kontekstille {0} ei ole m\u00e4\u00e4ritetty offline-tarkistusohjelmaa."},
    {"s23b@args",new String[]{"konteksti"}},
    {"s23b@cause","Kohteelle {0} ei voi tehd\u00e4 offline-analyysi\u00e4."},
    {"s23c","Offline-tarkistusohjelmaa ei ole m\u00e4\u00e4ritetty."},
    {"s23c@cause","Offline-analyysi\u00e4 ei voi tehd\u00e4."},
    {"s23d","Kontekstille {0} ei ole m\u00e4\u00e4ritetty online-tarkistusohjelmaa. Yritet\u00e4\u00e4n k\u00e4ytt\u00e4\u00e4 offline-tarkistusohjelmaa."},
    {"s23d@args",new String[]{"konteksti"}},
    {"s23d@cause","{0} tarkistetaan offline-tilassa, vaikka online-tarkistusta on pyydetty."},
    {"s23da","Kontekstille {0} ei l\u00f6ydy sopivaa online-tarkistusohjelmaa. Yritet\u00e4\u00e4n k\u00e4ytt\u00e4\u00e4 offline-tarkistusohjelmaa."},
    {"s23da@args",new String[]{"konteksti"}},
    {"s23da@cause","Mill\u00e4\u00e4n online-tarkistusohjelmalla ei voi tarkistaa kohdetta {0}."},
    {"s23e","Mit\u00e4\u00e4n online-tarkistusohjelmaa ei ole m\u00e4\u00e4ritetty. Yritet\u00e4\u00e4n k\u00e4ytt\u00e4\u00e4 offline-tarkistusohjelmaa."},
    {"s23e@cause","Tehd\u00e4\u00e4n offline-tarkistus vaikka online-tarkistusta on pyydetty."},
    {"s23ea","Sopivaa online-tarkistusohjelmaa ei l\u00f6ydy. Yritet\u00e4\u00e4n k\u00e4ytt\u00e4\u00e4 offline-tarkistusohjelmaa."},
    {"s23ea@cause","Mill\u00e4\u00e4n online-tarkistusohjelmaa ei voi tarkistaa oletuskontekstia."},
    {"s23f","Offline-tarkistusohjelmaa {0} ei voi ladata."},
    {"s23f@args",new String[]{"luokka"}},
    {"s23f@cause","Java-luokkaa {0} ei l\u00f6ydy."},
    {"s23g","Online-tarkistusohjelmaa {0} ei voi ladata."},
    {"s23g@args",new String[]{"luokka"}},
    {"s23g@cause","Java-luokkaa {0} ei l\u00f6ydy."},
    {"s23h","DatabaseMetaData-haku ei onnistu, jotta voitaisiin m\u00e4\u00e4ritt\u00e4\u00e4, mit\u00e4 online-tarkistusohjelmaa on k\u00e4ytett\u00e4v\u00e4 kontekstille {0}. Yritet\u00e4\u00e4n k\u00e4ytt\u00e4\u00e4 offline-tarkistusohjelmaa."},
    {"s23h@args",new String[]{"konteksti"}},
    {"s23h@cause","JDBC-tietokannan metatiedot eiv\u00e4t olleet k\u00e4ytett\u00e4viss\u00e4 tai niist\u00e4 ei selvinnyt tietokannan nimi ja versio."},
    {"s23h@action","Varmista, ett\u00e4 k\u00e4ytett\u00e4viss\u00e4si on asianmukainen JDBC-ajuri."},
    {"s23i","Offline-tarkistusohjelmaa {0} ei voi instantioida."},
    {"s23i@args",new String[]{"luokka"}},
    {"s23i@cause","Luokalla {0} ei ole <-code>public</code>-oletusmuodostinta."},
    {"s23j","Online-tarkistusohjelmaa {0} ei voi instantioida."},
    {"s23j@args",new String[]{"luokka"}},
    {"s23j@cause","Luokalla {0} ei ole <-code>public</code>-oletusmuodostinta."},
    {"s23k","Luokka {0} ei toteuta tarkistusohjelman liittym\u00e4\u00e4."},
    {"s23k@args",new String[]{"luokka"}},
    {"s23k@cause","Tarkistusohjelmien t\u00e4ytyy toteuttaa <-code>sqlj.framework.checker.SQLChecker</code>." },

    
    // user settings for online checking
    {"s24","K\u00e4ytt\u00e4j\u00e4\u00e4 ei ole m\u00e4\u00e4ritetty kontekstille {0}. Yritet\u00e4\u00e4n muodostaa yhteys k\u00e4ytt\u00e4j\u00e4n\u00e4 {1}."},
    {"s24@args",new String[]{"konteksti","k\u00e4ytt\u00e4j\u00e4"}},
    {"s24@cause","Jos oletuskontekstille m\u00e4\u00e4ritet\u00e4\u00e4n k\u00e4ytt\u00e4j\u00e4, SQLJ yritt\u00e4\u00e4 tarkistaa kaikki kontekstit online-tilassa."},
    
    
    // URL 
    {"s27","Yhteysmerkkijonoa ei ole m\u00e4\u00e4ritetty."},
    {"s27@cause","JDBC:n yhteys-URL puuttuu."},
    {"s27@action","M\u00e4\u00e4rit\u00e4 JDBC:n URL <-code>-url</code>-valintaan tai <-code>-user</code>-valintaan."},
    {"s28","Kontekstille {0} ei ole m\u00e4\u00e4ritetty yhteysmerkkijonoa."},
    {"s28@args",new String[]{"konteksti"}},
    {"s28@cause","JDBC:n yhteys-URL puuttuu kohteesta {0}."},
    {"s28@action","M\u00e4\u00e4rit\u00e4 JDBC:n URL <-code>-url@</code>{0}-valintaan tai <-code>-user@</code>{0}-valintaan."},
    
    // password
    {"s34","PLEASE ENTER PASSWORD FOR {0} AT {1} >"},
    {"s34@args",new String[]{"k\u00e4ytt\u00e4j\u00e4","yhteys"}},
    {"s34@action","Anna k\u00e4ytt\u00e4j\u00e4n salasana ja paina <enter>."},
    {"s35","K\u00e4ytt\u00e4j\u00e4n salasanaa ei voi lukea: {0}."},
    {"s35@args",new String[]{"virhe"}},
    {"s35@cause","Virhe luettaessa k\u00e4ytt\u00e4j\u00e4n salasanaa."},
    
    // Listing and statement errors
    {"s50","SQL-lainaus on puutteellinen."},
    {"s50@action","Lis\u00e4\u00e4 loppumerkki (\" tai '')."},
    {"s51","Tietokanta on l\u00e4hett\u00e4nyt virheen: {0}{1}"},
    {"s51@args",new String[]{"virhe"," sql-teksti"}},
    {"s51@cause","Tietokanta on l\u00e4hett\u00e4nyt virheen j\u00e4sent\u00e4ess\u00e4\u00e4n SQL-lausetta esimerkkikaavan perusteella."},
    {"s51@action","Tarkista SQL-lauseen kelvollisuus."},
    {"s51b","Tietokanta on l\u00e4hett\u00e4nyt virheen: {0}."},
    {"s51b@args",new String[]{"virhe"}},
    {"s51b@cause","Tietokanta on l\u00e4hett\u00e4nyt sanoman {0} j\u00e4sent\u00e4ess\u00e4\u00e4n SQL-lausetta esimerkkikaavan perusteella."},
    {"s51b@action","Tarkista SQL-lauseen kelvollisuus."}, 
    
    // JDBC driver
    {"s53b","JDBC-ajuriluokkaa {0} ei voi ladata."},
    {"s53b@args",new String[]{"luokka"}},
    {"s53b@action","Tarkista JDBC-ajurin {0} nimi."},
    {"s53e","[Rekister\u00f6idyt JDBC-ajurit: {0}]"},
    {"s53e@args",new String[]{"luokka"}},
    {"s53e@cause","Listaa rekister\u00f6idyt JDBC-ajurit."},
    
    // Informative messages, examples: Connect, SQL execution
    {"s55","[Tietokannan kysely k\u00e4ytt\u00e4m\u00e4ll\u00e4 \"{0}\"]"},
    {"s55@args",new String[]{"sql-kysely"}},
    {"s55@cause","Tiedottaa k\u00e4ytt\u00e4j\u00e4lle, ett\u00e4 tietokantakysely on tehty."},
    {"s57","[Muodostetaan yhteytt\u00e4 k\u00e4ytt\u00e4j\u00e4\u00e4n {0} sijainnissa {1}]"},
    {"s57@args",new String[]{"k\u00e4ytt\u00e4j\u00e4","yhteys"}},
    {"s57@cause","Tiedottaa k\u00e4ytt\u00e4j\u00e4lle, ett\u00e4 SQLJ muodostaa yhteyden k\u00e4ytt\u00e4j\u00e4n\u00e4 {0} tietokantaan, jonka URL on {1}."},
    
    // declarations and options
    {"s60","M\u00e4\u00e4rite {0} ei ole sallittu esittelyss\u00e4."},
    {"s60@args",new String[]{"m\u00e4\u00e4rite"}},
    {"s60@cause","Kaikkia m\u00e4\u00e4ritteit\u00e4 ei sallita SQLJ-luokkaesittelyss\u00e4."},
    {"s61","M\u00e4\u00e4ritett\u00e4 {0} ei sallita yl\u00e4tason esittelyiss\u00e4."},
    {"s61@args",new String[]{"m\u00e4\u00e4rite"}},
    {"s61@cause","Kaikkia m\u00e4\u00e4ritteit\u00e4 ei sallita SQLJ-luokkaesittelyss\u00e4."},
    {"s62","Julkisen esittelyn t\u00e4ytyy olla tiedostossa, jonka perusnimi on {0} - ei tiedostossa {1}."},
    {"s62@args",new String[]{"nimi","tiedosto"}},
    {"s62@action","Varmista, ett\u00e4 SQLJ-tiedoston nimi ja julkisen luokan nimi ovat samat."},
    {"s64","[SQL-funktiokutsu \"{0}\" muunnettu ODBC-syntaksin mukaiseksi \"{1}\"]"},
    {"s64@args",new String[]{"sqlj-kutsu","jdbc-kutsu"}},
    {"s64@cause","Ilmoittaa k\u00e4ytt\u00e4j\u00e4lle, ett\u00e4 SQLJ on muuntanut SQLJ-funktiokutsun syntaksin JDBC-funktiokutsun syntaksin mukaiseksi."},
    {"s65","Virheellinen sy\u00f6te valinnalle {0}. Odotettiin boolean-arvoa, saatiin: \"{1}\""},
    {"s65@args",new String[]{"valinta","arvo"}},
    {"s65@action","K\u00e4yt\u00e4 loogista arvoa kohteelle {0} (kuten <-code>true</code>, <-code>false</code>, <-code>yes</code>, <-code>no</code>, <-code>0</code>, <-code>1</code>)."},
    
    // result set for select
    {"s66", "SQL-lauseessa on useampi ukin yksi INTO ... -sidontalista."},
    {"s66@action", "Poista ylim\u00e4\u00e4r\u00e4iset INTO ... -sidontalistat."},
    {"s67", "SQL-lause, jossa on INTO ... -sidosmuuttujia, ei voi palauttaa arvoa."},
    {"s67@action", "Poista INTO ... -sidontalista tai poista iteroijam\u00e4\u00e4ritys."},
    {"s68", "Virheellinen INTO ... -sidosmuuttujalista: {0}."},
    {"s68@args",new String[]{"virhe"}},
    {"s68@cause", "Yhdell\u00e4 tai useammalla INTO-listan komponentilla ei ole kelvollista Java-tyyppi\u00e4."},
    
    {"s68a", "Puuttuva elementti INTO-listassa: {0}"},
    {"s68a@args",new String[]{"elementti"}},
    {"s68a@action", "{0} t\u00e4ytyy lis\u00e4t\u00e4 INTO-listaan."},
    
    {"s68b", "{0} elementti\u00e4 puuttuu INTO-listassa: {1}"},
    {"s68b@args",new String[]{"m\u00e4\u00e4r\u00e4", "tyypit"}},
    {"s68b@cause", "FETCH-lauseessa on hakukohdistimessa v\u00e4hemm\u00e4n sarakkeita kuin mit\u00e4 INTO-sidosmuuttujalista edellytt\u00e4\u00e4."},

    {"s69","Tallennetun funktion tai proseduurin kuvausta ei voi saada: {0}."},
    {"s69@args",new String[]{"virhe"}},
    {"s69@cause","Virhe yritett\u00e4ess\u00e4 luonnehtia tallennettua funktio- tai proseduurikutsua."},
    {"s69@action","Varmista, ett\u00e4 kutsun kohteena on kelvollinen tallennettu proseduuri tai funktio. Varmista, ett\u00e4 k\u00e4yt\u00e4t kelvollista JDBC-ajuria SQLJ-ohjelman tarkistuksessa."},
    
    
    {"s70","Kontekstilausekkeen tyyppi on {0}. Se ei toteuta connection context -kohdetta."},
    {"s70@args",new String[]{"tyyppi"}},
    {"s70@cause","Yhteyskontekstin t\u00e4ytyy toteuttaa <-code>sqlj.runtime.ConnectionContext</code>."},
    {"s70a","Lauseen suorituskontekstin tyyppi on {0}. Se ei mahdollista ExecutionContext-toteutusta."},
    {"s70a@args",new String[]{"tyyppi"}},
    {"s70a@cause","Suorituskontekstin t\u00e4ytyy olla luokan <-code>sqlj.runtime.ExecutionContext</code> instanssi."},
    {"s70b","Syntaksi [<yhteyskonteksti>, <suorituskonteksti>, ...] on virheellinen. Vain kaksi kontekstikuvaajaa on sallittu."},
    {"s70b@action","K\u00e4yt\u00e4 muotoa #sql [<yhteyskonteksti>, <suorituskonteksti>] '{' ... '}'; m\u00e4\u00e4ritt\u00e4ess\u00e4si sek\u00e4 yhteys- ett\u00e4 suorituskontekstit."},
    {"s71","Yhteyskontekstilausekkeella ei ole Java-tyyppi\u00e4."},
    {"s71@cause","Kelvollista Java-tyyppi\u00e4 ei voitu johtaa yhteyskontekstilausekkeelle."},
    {"s71a","Lauseen suorituslausekkeella ei ole Java-tyyppi\u00e4."},
    {"s71a@cause","Kelvollista Java-tyyppi\u00e4 ei voitu johtaa suorituskontekstilausekkeelle."},
    {"s71b","#sql context on luultavasi esitellyt yhteyskontekstin... ConnectionContext-esittely\u00e4 ei voi tehd\u00e4."},
    {"s71b@action","Esittele yhteyskonteksti lauseella <-code>#sql context</code> <-var>ConnectionContext</var><-code>;</code>"},
    {"s72","M\u00e4\u00e4rityksen vasemmalla puolella ei ole Java-tyyppi\u00e4."},
    {"s72@cause","M\u00e4\u00e4rityslauseen vasemmanpuoleiselle lausekkeelle ei voitu johtaa kelvollista Java-tyyppi\u00e4."},

    // checks error messages related to host expressions.
    {"s73","Virheellinen Java-tyyppi is\u00e4nt\u00e4alkiolle #{0}."},
    {"s73@args",new String[]{"n"}},
    {"s73@cause","Kelvollista Java-tyyppi\u00e4 ei voitu johtaa is\u00e4nt\u00e4lausekkeelle #{0}."},
    {"s73a","Virheellinen Java-tyyppi is\u00e4nt\u00e4alkiolle {1} (kohdassa #{0})."},
    {"s73a@args",new String[]{"n","nimi"}},
    {"s73a@cause","Kelvollista Java-tyyppi\u00e4 ei voitu johtaa is\u00e4nt\u00e4alkiolle {1} (kohdassa #{0})."},
    
    {"s74","Virheellinen Java-tyyppi is\u00e4nt\u00e4alkiolle #{0}: {1}."},
    {"s74@args",new String[]{"n","virhe"}},
    {"s74@cause","Kelvollista Java-tyyppi\u00e4 ei voitu johtaa is\u00e4nt\u00e4lausekkeelle #{0}."},
    {"s74a","Virheellinen Java-tyyppi is\u00e4nt\u00e4alkiolle {2} (paikassa #{0}): {1}."},
    {"s74a@args",new String[]{"n","virhe","nimi"}},
    {"s74a@cause","Kelvollista Java-tyyppi\u00e4 ei voitu johtaa lausekkeelle {2} (paikassa #{0})."},

    // host item cannot be instantiated by drivers
    {"s74b","Saavuttamaton Java-tyyppi is\u00e4nt\u00e4alkiolle #{0}: {1}."},
    {"s74b@args",new String[]{"n","tyyppi"}},
    {"s74b@cause","Java-luokka {1} ei ole julkisesti n\u00e4kyv\u00e4 luokka, joten ajuri ei voi instantioida sit\u00e4."},
    {"s74b@action","K\u00e4yt\u00e4 is\u00e4nt\u00e4lausekkeessa Java-tyyppi\u00e4 <-code>public</code>."},
    {"s74c","Saavuttamaton Java-tyyppi is\u00e4nt\u00e4alkiolle {2} (paikassa #{0}): {1}."},
    {"s74c@args",new String[]{"n","tyyppi","nimi"}},
    {"s74c@cause","Is\u00e4nt\u00e4lausekkeella on {2} Java-tyyppi {1}, joka ei ole julkisesti n\u00e4kyv\u00e4 ja jota ajuri ei siksi voi instantioida."},
    {"s74c@action","K\u00e4yt\u00e4 is\u00e4nt\u00e4lausekkeessa Java-tyyppi\u00e4 <-code>public</code>."},
    {"s74bcInto","INTO-listan alkion {1} tyyppi {0} ei ole julkisesti k\u00e4ytett\u00e4viss\u00e4."},
    {"s74bcInto@args",new String[]{"tyyppi","n"}},
    {"s74bcInto@cause","INTO-listan alkion {1} Java-luokka {0} ei ole julkisesti n\u00e4kyv\u00e4 luokka, joten ajuri ei voi instantioida sit\u00e4."},
    {"s74bcInto@action","K\u00e4yt\u00e4 INTO-listassa Java-tyyppi\u00e4 <-code>public</code>."},
    {"s74bcColumn","Sarakkeen {1} tyyppi {0} ei ole julkisesti k\u00e4ytett\u00e4viss\u00e4."},
    {"s74bcColumn@args",new String[]{"tyyppi","sarake"}},
    {"s74bcColumn@cause","SELECT-listan sarakkeen {1} Java-luokka {0} ei ole julkisesti n\u00e4kyv\u00e4 luokka, joten ajuri ei voi instantioida sit\u00e4."},
    {"s74bcColumn@action","K\u00e4yt\u00e4 SELECT-listassa Java-tyyppi\u00e4 <-code>public</code>."},
    // driver does not support host item (as arg or out)
    {"s74d","Ei-tuettu Java-tyyppi is\u00e4nt\u00e4alkiolla #{0}: {1}."},
    {"s74d@args",new String[]{"n","tyyppi"}},
    {"s74d@cause","JDBC-ajuri ei tue Java-tyyppi\u00e4 {1} is\u00e4nt\u00e4alkiona."},
    {"s74d@action","K\u00e4yt\u00e4 is\u00e4nt\u00e4lausekkeessa toista Java-tyyppi\u00e4. Ehk\u00e4 on syyt\u00e4 p\u00e4ivitt\u00e4\u00e4 JDBC-ajuri."},
    {"s74e","Ei-tuettu Java-tyyppi is\u00e4nt\u00e4alkiolla {2} (paikassa #{0}): {1}."},
    {"s74e@args",new String[]{"n","tyyppi","nimi"}},
    {"s74e@cause","JDBC-ajuri ei tue Java-tyyppi\u00e4 {1} is\u00e4nt\u00e4alkiona."},
    {"s74e@action","K\u00e4yt\u00e4 is\u00e4nt\u00e4lausekkeessa toista Java-tyyppi\u00e4. Ehk\u00e4 on syyt\u00e4 p\u00e4ivitt\u00e4\u00e4 JDBC-ajuri."},
    {"s74deOut","T\u00e4m\u00e4 tyyppi ei ole kelvollinen OUT-argumenttina."},
    {"s74deOut@cause","JDBC-ajuri tukee Java-tyyppi\u00e4 IN-argumenttina mutta ei OUT-argumenttina."},
    {"s74deIn","T\u00e4m\u00e4 tyyppi ei ole kelvollinen IN-argumenttina."},
    {"s74deIn@cause","JDBC-ajuri tukee Java-tyyppi\u00e4 OUT-argumenttina mutta ei IN-argumenttina."},
    // Java type cannot be instantiated by drivers, for INTO-list
    {"s74f","Saavuttamaton Java-tyyppi INTO-listan alkiolle #{0}: {1}."},
    {"s74f@args",new String[]{"sij","tyyppi"}},
    {"s74f@cause","INTO-listan alkion {0} Java-luokka {1} ei ole julkisesti n\u00e4kyv\u00e4 luokka, joten ajuri ei voi instantioida sit\u00e4."},
    {"s74f@action","K\u00e4yt\u00e4 INTO-listassa Java-tyyppi\u00e4 <-code>public</code>."},
    // driver does not support Java type, for INTO-list
    {"s74h","Ei-tuettu Java-tyyppi INTO-listan alkiolla #{0}: {1}."},
    {"s74h@args",new String[]{"sij","tyyppi"}},
    {"s74h@cause","JDBC-ajuri ei tue INTO-listan alkion {0} Java-luokkaa {1}."},
    {"s74h@action","K\u00e4yt\u00e4 tuettuja Java-tyyppej\u00e4 INTO-listassa. Ehk\u00e4 on syyt\u00e4 p\u00e4ivitt\u00e4\u00e4 JDBC-ajuri."},
    // translation failed, for INTO-list
    {"s74j","Virheellinen Java-tyyppi INTO-listan alkiolla #{0}: {1}."},
    {"s74j@args",new String[]{"sij","tyyppi" }},
    {"s74j@cause","INTO-alkiolle #{0} ei voitu johtaa kelvollista Java-tyyppi\u00e4: {1}."},
    // no type in for INTO-list
    {"s74l","INTO-listan alkiolla #{0} ei ole Java-tyyppi\u00e4."},
    {"s74l@args",new String[]{"sij"}},
    {"s74l@cause","Kelvollista Java-tyyppi\u00e4 ei voitu johtaa INTO-alkiolle #{0}."},
    // INTO list longer than the cursor
    {"s74m","Kohdistimella on {1} alkiota. INTO-listan argumentti #{0} ei kelpaa."},
    {"s74m@args",new String[]{"sij","alkioiden m\u00e4\u00e4r\u00e4"}},
    {"s74m@cause","INTO-listassa on enemm\u00e4n elementtej\u00e4 kuin haun kohteena olevassa vastaavassa paikkasidonnaisessa iteroijassa."},
    {"s74m@action","Poista ylim\u00e4\u00e4r\u00e4iset INTO-listan elementit."},
    // missing INTO list
    {"s74n","Odotettiin INTO-sidoslauseketta."},
    {"s74n@cause","T\u00e4ss\u00e4 lauseessa pit\u00e4isi olla yhden tai useamman INTO-is\u00e4nt\u00e4lausekkeen lista."},   
    // type mismatch
    {"s74o","Tyyppiristiriita INTO-listan argumentissa #{0}. Odotettu: {1} L\u00f6ydetty: {2}"},
    {"s74o@args",new String[]{"n","tyyppi1","tyyppi2"}},
    {"s74o@cause","INTO-listan is\u00e4nt\u00e4lausekkeen #{0} Java-tyyppi {2} ei vastaa paikkasidonnaisen iteroijan m\u00e4\u00e4ritt\u00e4m\u00e4\u00e4 Java-tyyppi\u00e4 {1}."},   

    // FETCH statements
    {"s75","Odotettiin kohdistinis\u00e4nt\u00e4muuttujaa tai avainsanaa NEXT, PRIOR, FIRST, LAST, ABSOLUTE tai RELATIVE."},
    {"s75@cause","T\u00e4ss\u00e4 odotettiin is\u00e4nt\u00e4muuttujaa, joka edustaa iteroijatyyppi\u00e4 tai avainsanaa."},
    
    {"s76", "Odotettiin kohdistinis\u00e4nt\u00e4muuttujaa. Havaittu: \"{0}\""},
    {"s76@args", new String[]{"merkki"}},
    {"s76@cause", "T\u00e4ss\u00e4 odotettiin iteroijatyyppi\u00e4 edustavaa is\u00e4nt\u00e4muuttujaa."},    
    
    {"s77", "Odotettiin FETCH-lauseen loppua. Havaittu: \"{0}\""},
    {"s77@args", new String[]{"merkki"}},
    {"s77@cause", "T\u00e4ss\u00e4 FETCH-lauseessa ei odotettu muita merkkej\u00e4."},
    {"s78", "Virheellinen kohdistintyyppi FETCH-lauseessa: {0}."},
    {"s78@args", new String[]{"tyyppi"}},
    {"s78@action", "FETCH-lauseen iteroijan t\u00e4ytyy toteuttaa lause <-code>sqlj.runtime.FetchableIterator</code>."},
    {"s78a", "Odotettu: FETCH :cursor INTO ..."},
    {"s78a@cause", "FETCH-lauseessa t\u00e4ytyy olla kohdistinis\u00e4nt\u00e4muuttuja, josta arvot haetaan."},
    {"s79", "FETCH-lauseen kohdistintyyppi ei ole Java-tyyppinen."},
    {"s79@cause", "Kelvollista Java-tyyppi\u00e4 ei voitu johtaa FETCH-lauseen iteroijalausekkeelle."},
    
    // caching 
    {"s80", "[K\u00e4ytet\u00e4\u00e4n uudelleen v\u00e4limuistissa olevia SQL-tarkistustietoja]"},
    {"s80@cause", "Ilmoittaa k\u00e4ytt\u00e4j\u00e4lle, ett\u00e4 SQLJ k\u00e4ytt\u00e4\u00e4 uudelleen aiempien online-tarkistusten v\u00e4limuistissa olevia analyysituloksia."},
    
    {"s81", "INTO-lista voi olla vain SELECT- ja FETCH-lauseissa."},
    {"s81@cause", "Nykyisess\u00e4 SQL-lauseessa ei sallita INTO...-sidoslistaa."},

    // handling of bad and empty sql clauses
    {"s82","SQL-lausetta ei voitu luokitella."},
    {"s82@cause","T\u00e4m\u00e4n SQL-lauseen alussa ei ollut tunnistettavaa SQL- tai SQLJ-avainsanaa, kuten SELECT, UPDATE, DELETE, ..., CALL, VALUES, FETCH, CAST jne."},
    {"s82@action","Tarkista SQL-lauseen syntaksi."},
    {"s83","SQL-tarkistusohjelma ei luokitellut t\u00e4t\u00e4 lausetta."},
    {"s83@cause","M\u00e4\u00e4ritetty SQL-tarkistusohjelma ei m\u00e4\u00e4ritt\u00e4nyt t\u00e4m\u00e4n SQL-lauseen luonnetta."},
    {"s83@action","SQL-tarkistusohjelman pit\u00e4isi luokitella jokainen SQL-lause. Tarkista k\u00e4ytett\u00e4v\u00e4 SQL-tarkistusohjelma (<-code>-online</code>- ja <-code>-offline</code>-valinnat)."},
    {"s84","SQL-tarkistus ei m\u00e4\u00e4ritt\u00e4nyt tilaa is\u00e4nt\u00e4muuttujalle #{0} - oletetaan IN."},
    {"s84@args",new String[]{"n"}},
    {"s84@cause","M\u00e4\u00e4ritetty SQL-tarkistusohjelma ei m\u00e4\u00e4ritt\u00e4nyt tilatietoja t\u00e4lle is\u00e4nt\u00e4muuttujalle. IN-tila oletetaan."},
    {"s84@action","SQL-tarkistusohjelman pit\u00e4isi m\u00e4\u00e4ritt\u00e4\u00e4 tilat kaikille is\u00e4nt\u00e4lausekkeille. Tarkista k\u00e4ytett\u00e4v\u00e4 SQL-tarkistusohjelma (<-code>-online</code>- ja <-code>-offline</code>-valinnat)."},
    {"s84a","SQL-tarkistus ei m\u00e4\u00e4ritt\u00e4nyt tilaa is\u00e4nt\u00e4muuttujalle {1} (paikassa #{0}) - oletetaan IN."},
    {"s84a@args",new String[]{"n", "nimi"}},
    {"s84a@cause","M\u00e4\u00e4ritetty SQL-tarkistusohjelma ei m\u00e4\u00e4ritt\u00e4nyt tilatietoja t\u00e4lle is\u00e4nt\u00e4muuttujalle. IN-tila oletetaan."},
    {"s84a@action","SQL-tarkistusohjelman pit\u00e4isi m\u00e4\u00e4ritt\u00e4\u00e4 tilat kaikille is\u00e4nt\u00e4lausekkeille. Tarkista k\u00e4ytett\u00e4v\u00e4 SQL-tarkistusohjelma (<-code>-online</code>- ja <-code>-offline</code>-valinnat)."},
    {"s85","SQL-tarkistus ei m\u00e4\u00e4ritt\u00e4nyt tilaa is\u00e4nt\u00e4muuttujalle #{0}."},
    {"s85@args",new String[]{"n"}},
    {"s85@cause","M\u00e4\u00e4ritetty SQL-tarkistusohjelma ei m\u00e4\u00e4ritt\u00e4nyt tilatietoja t\u00e4lle is\u00e4nt\u00e4muuttujalle. IN-tila oletetaan."},
    {"s85@action","SQL-tarkistusohjelman pit\u00e4isi m\u00e4\u00e4ritt\u00e4\u00e4 tilat kaikille is\u00e4nt\u00e4lausekkeille. Tarkista k\u00e4ytett\u00e4v\u00e4 SQL-tarkistusohjelma (<-code>-online</code>- ja <-code>-offline</code>-valinnat)."},
    {"s85a","SQL-tarkistus ei m\u00e4\u00e4ritt\u00e4nyt tilaa is\u00e4nt\u00e4muuttujalle {1} (paikassa #{0})."},
    {"s85a@args",new String[]{"n", "nimi"}},
    {"s85a@cause","M\u00e4\u00e4ritetty SQL-tarkistusohjelma ei m\u00e4\u00e4ritt\u00e4nyt tilatietoja t\u00e4lle is\u00e4nt\u00e4muuttujalle. IN-tila oletetaan."},
    {"s85a@action","SQL-tarkistusohjelman pit\u00e4isi m\u00e4\u00e4ritt\u00e4\u00e4 tilat kaikille is\u00e4nt\u00e4lausekkeille. Tarkista k\u00e4ytett\u00e4v\u00e4 SQL-tarkistusohjelma (<-code>-online</code>- ja <-code>-offline</code>-valinnat)."},
    {"s86","SQL-kyselyn palauttamaa arvoa ei ole m\u00e4ritetty muuttujaan."},
    {"s86@cause","K\u00e4ytt\u00e4j\u00e4n on j\u00e4tt\u00e4nyt huomiotta kyselyn palauttaman tuloksen."},
    {"s86@action","Tarkista SQL-lause ja varmista, ett\u00e4 tarkoituksesi on hyl\u00e4t\u00e4 SELECT-lauseen tulos."},
    {"s87","Tallennettua SQL-funktion arvoa ei ole m\u00e4\u00e4ritetty muuttujaan."},
    {"s87@cause","K\u00e4ytt\u00e4j\u00e4 on j\u00e4tt\u00e4nyt huomiotta tallennetun funktiokutsun palauttaman tuloksen."},
    {"s87@action","Tarkista SQL-lause ja varmista, ett\u00e4 tarkoituksesi on hyl\u00e4t\u00e4 tallennetun funktiokutsun tulos."},
    {"s88","SQL-lause ei palauta arvoa."},
    {"s88@cause","Ohjelma sis\u00e4lt\u00e4\u00e4 m\u00e4\u00e4rityslauseen, joka ei ollut kysely tai tallennettu funktiokutsu. Vain kyselyt ja funktiokutsut voivat palauttaa v\u00e4litt\u00f6mi\u00e4 tuloksia."},
    {"s89","odotettiin ODBC-funktiokutsun syntaksia \"'{' call func(...) '}'\"."},
    {"s89@cause","Tallennettujen proseduurien kutsumisessa on k\u00e4ytetty virheellist\u00e4 JDBC-escape-syntaksia."},
    {"s90","[S\u00e4ilytet\u00e4\u00e4n SQL-tarkistustiedot]"},
    {"s90@cause","SQLJ s\u00e4ilytt\u00e4\u00e4 t\u00e4ss\u00e4 ajossa tehdyn online-tarkistuksen analyysitiedot."},
    
    {"s91","[SQL-tarkistus: lue {0} kaikkiaan {1} v\u00e4limuistissa olevasta objektista.]"},
    {"s91@args",new String[]{"m", "n"}},
    {"s91@cause","Online-tarkistuksen v\u00e4limuistissa olevat analyysitiedot on haettu."},
    
    {"s94","Tallennetun proseduurin kutsu ei voi palauttaa arvoa."},
    {"s94@cause","K\u00e4ytt\u00e4j\u00e4 yritt\u00e4\u00e4 noutaa palautetun arvon tallennetun proseduurin kutsusta."},
    {"s95", "Tallennetun funktion kutsun t\u00e4ytyy palauttaa arvo."},  
    {"s95@cause", "K\u00e4ytt\u00e4j\u00e4 on j\u00e4tt\u00e4nyt huomiotta tallennetun funktio kutsun palauttaman tuloksen."},
    
    {"s96", "Lause on k\u00e4sitt\u00e4m\u00e4t\u00f6n."},
    {"s96@cause","T\u00e4t\u00e4 lausetta ei voi tunnistaa, koska se ei ala SQL-avainsanalla (SELECT, UPDATE, DELETE, BEGIN, ...) tai SQLJ-avainsanalla (CALL, VALUES, FETCH, CAST, ...)."},

    {"s97","Tallennetun proseduurin/funktion kutsun argumenttilistasta puuttuu loppumerkki \")\"."},
    {"s97@action","Argumenttilistan lopussa pit\u00e4isi olla \")\"."},
    {"s98","Merkki \";\" ei ole sallittu tallennetun proseduurin/funktion kutsun j\u00e4lkeen."},
    {"s98@cause","SQLJ ei salli loppupuolipistett\u00e4 tallennetun proseduurin tai funktion kutsun j\u00e4lkeen."},
    {"s99","SQL-koodia ei sallita tallennetun proseduurin/funktion kutsun j\u00e4lkeen. L\u00f6ydetty: \"{0}\" ..."},
    {"s99@args",new String[]{"merkki"}},
    {"s99@cause","SQLJ ei salli ylim\u00e4\u00e4r\u00e4isi\u00e4 lauseita tallennetun proseduurin tai funktion kutsun j\u00e4lkeen."},
    
    // Common parsing
    {"s100", "Puuttuu loppumerkki \"{0}\"."},
    {"s100@args", new String[]{"merkki"}},
    {"s100@cause", "SQL-lauseesta ei l\u00f6ydy vastinmerkki\u00e4 {0}."},
    
    {"s102", "Is\u00e4nt\u00e4alkio #{0} ei voi olla OUT tai INOUT."},
    {"s102@args", new String[]{"n"}},
    {"s102@cause", "Paikassa #{0} oleva is\u00e4nt\u00e4alkio on upotettu SQL-lausekkeeseen, joka sis\u00e4lt\u00e4\u00e4 tallennettuun proseduuriin tai funktioon viittaavan argumentin. T\u00e4ll\u00e4 argumenttipaikalla t\u00e4ytyy siksi olla IN-tila. T\u00e4m\u00e4 sanoma ilmaantuu my\u00f6s, jos argumentteja sidotaan nimen avulla."},
    {"s102@action", "Muuta argumentin tilaksi IN. Jos OUT- tai INOUT-argumentti sidotaan nimen avulla, j\u00e4t\u00e4 t\u00e4m\u00e4 sanoma huomiotta."},

    {"s102a", "Is\u00e4nt\u00e4alkio {1} (paikassa #{0}) ei voi olla OUT tai INOUT."},
    {"s102a@args", new String[]{"n", "nimi" }},
    {"s102a@cause", "Is\u00e4nt\u00e4alkio {1} kohdassa #{0} on upotettu SQL-lausekkeeseen, joka sis\u00e4lt\u00e4\u00e4 tallennettuun proseduuriin tai funktioon viittaavaan argumentin. T\u00e4ll\u00e4 argumenttipaikalla t\u00e4ytyy siksi olla IN-tila. T\u00e4m\u00e4 sanoma ilmaantuu my\u00f6s, jos sidot argumentteja nimen avulla."},
    {"s102a@action", "Muuta argumentin tilaksi IN. Jos OUT- tai INOUT-argumentti sidotaan nimen avulla, j\u00e4t\u00e4 t\u00e4m\u00e4 sanoma huomiotta."},
    
    {"s103", "Ei l\u00f6ydy: {0}. T\u00e4m\u00e4n nimist\u00e4 tallennettua proseduuria tai funktiota ei ole."},
    {"s103@args", new String[]{"nimi"}}, 
    {"s103@cause", "Tallennettua funktiota tai proseduuria ei l\u00f6ydy."},
    
    {"s104", "T\u00e4m\u00e4n SQL-lauseen analysointi ei onnistu."},
    {"s104@cause", "Online-yhteys tarvitaan, jotta SQLJ voisi analysoida t\u00e4m\u00e4n lauseen."},
    
    {"s105", "JDBC ilmoittaa useammasta kuin yhdest\u00e4 palautusarvosta kohteelle {0}."},
    {"s105@args", new String[]{"nimi"}},
    {"s105@cause", "JDBC-ajuri ilmoittaa virheellisesti useista palautusargumenteista tallennetulle proseduurille tai funktiolle."}, 
    {"s105@action", "P\u00e4ivit\u00e4 JDBC-ajuri."}, 

    {"s106", "JDBC ilmoittaa palautusarvon kohteelle {0} paikassa {1} eik\u00e4 paikassa 1."},
    {"s106@args", new String[]{"funktio","sij"}},
    {"s106@cause", "JDBC-ajuri ei ilmoita tallennetun funktion palautusargumenttia ensin niin kuin pit\u00e4isi."}, 
    {"s106@action", "P\u00e4ivit\u00e4 JDBC-ajuri."}, 
    
    {"s107", "JDBC ilmoittaa muun tilan kuin IN/OUT/INOUT/RETURN kohteelle {0} paikassa {1}."},
    {"s107@args", new String[]{"nimi","n"}},
    {"s107@cause", "JDBC ilmoittaa tallennetun proseduurin tai funktion argumentin tuntemattomasta tilasta."}, 
    {"s107@action", "Varmista, ett\u00e4 tallennettu funktio tai proseduuri on m\u00e4\u00e4ritetty oikein. Voi olla syyt\u00e4 p\u00e4ivitt\u00e4\u00e4 JDBC-ajuri."}, 
    
    {"s108", "JDBC ilmoittaa virheest\u00e4 haettaessa argumenttitietoja tallennetusta  proseduurista/funktiosta {0}: {1}."},
    {"s108@args", new String[]{"nimi","virhe"}},
    {"s108@action", "Virheen vuoksi t\u00e4m\u00e4n funktion tai proseduurin tiloja ei voitu m\u00e4\u00e4ritt\u00e4\u00e4. Tee k\u00e4\u00e4nn\u00f6s uudelleen tai tee k\u00e4\u00e4nn\u00f6s offline-tilassa, jos virhe toistuu."}, 
    
    {"s109", "Argumentin #{0} ({1}) t\u00e4ytyy olla is\u00e4nt\u00e4muuttuja, koska t\u00e4m\u00e4n argumentin tila on OUT tai INOUT."},
    {"s109@args", new String[]{"n","nimi"}},
    {"s109@cause", "Tilat OUT ja INOUT edellytt\u00e4v\u00e4t, ett\u00e4 t\u00e4ss\u00e4 argumenttipaikassa on muuttujia tai m\u00e4\u00e4ritett\u00e4viss\u00e4 olevia lausekkeita (kuten taulukkosijainteja)."}, 
    {"s110", "Argumentti #{0} ({1}) edellytt\u00e4\u00e4 OUT-tilaa."},
    {"s110@args", new String[]{"n","nimi"}},
    {"s110@cause", "Tallennettu proseduuri tai funktio {1} edellytt\u00e4\u00e4, ett\u00e4 is\u00e4nt\u00e4lausekkeen #{0} tila on OUT."}, 
    {"s110@action", "Esittele SQLJ-lauseen is\u00e4nt\u00e4lauseke OUT-tyyppisen\u00e4."}, 
    {"s112", "Argumentti #{0} ({1}) edellytt\u00e4\u00e4 IN-tilaa."},
    {"s112@args", new String[]{"n","nimi"}},
    {"s112@cause", "Tallennettu proseduuri tai funktio {1} edellytt\u00e4\u00e4, ett\u00e4 is\u00e4nt\u00e4lausekkeen #{0} tila on IN."}, 
    {"s112@action", "Esittele is\u00e4nt\u00e4lauseke SQLJ-lauseessa IN-tyyppisen\u00e4."}, 
    {"s113a", "Argumentti #{0} ({1}) edellytt\u00e4\u00e4 INOUT-tilaa."},
    {"s113a@args", new String[]{"n","nimi"}},
    {"s113a@cause", "Tallennettu proseduuri tai funktio {1} edellytt\u00e4\u00e4, ett\u00e4 is\u00e4nt\u00e4lausekkeen #{0} tila on INOUT."}, 
    {"s113a@action", "Esittele SQLJ-lauseen is\u00e4nt\u00e4lauseke INOUT-tyyppisen\u00e4."}, 
    
    {"s114", "Ei l\u00f6ytynyt tallennettua proseduuria tai funktiota {0}, jossa on {1} argumenttia."},
    {"s114@args", new String[]{"nimi","n"}},
    {"s114@cause", "Tietokannassa ei ole proseduuria tai funktiota {0}, jossa on {1} argumenttia."}, 
    {"s114@action", "Tarkista tallennetun proseduurin tai funktion nimi."}, 
    
    {"s115", "Ei l\u00f6ytynyt tallennettua proseduuria tai funktiota {0}, jossa on {1} argumenttia. {2}"},
    {"s115@args", new String[]{"nimi","n","l\u00f6ytyi funktioita/proseduureja, joissa on eri m\u00e4\u00e4r\u00e4 argumentteja"}},
    {"s115@cause", "Tietokannassa ei ole proseduuria tai funktiota {0}, jossa on {1} argumenttia. K\u00e4ytett\u00e4viss\u00e4 on kuitenkin t\u00e4m\u00e4n niminen proseduuri tai funktio, jossa on eri m\u00e4\u00e4r\u00e4 argumentteja."}, 
    {"s115@action", "Tarkista tallennetun proseduurin/funktion nimi ja katso, l\u00f6ytyyk\u00f6 ylim\u00e4\u00e4r\u00e4isi\u00e4 tai puuttuvia argumentteja."}, 
      
    {"s115a","L\u00f6ytynyt funktio {0}, jolla on {1} argumenttia."},
    {"s115b","L\u00f6ydetty proseduuri {0}, jolla on {1} argumenttia."},
    {"s115c","L\u00f6ydetty funktio {0}, jolla on {2} argumenttia, ja proseduuri {0}, jolla on {1} argumenttia."},
    
    {"s116", "Ei l\u00f6ytynyt tallennettua proseduuria {0}, jolla on {1} argumenttia."},
    {"s116@args", new String[]{"nimi","n"}},
    {"s116@cause", "SQLJ ei l\u00f6yt\u00e4nyt tallennettua proseduuria, jolla olisi haluttu nimi {0}."}, 
    {"s116@action", "Tarkista tallennetun proseduurin nimi."},
    
    {"s117", "Ei l\u00f6ytynyt tallennettua proseduuria {0}, jolla on {1} argumenttia. {2}"},
    {"s117@args", new String[]{"pros","n","l\u00f6ytyi funktioita/proseduureja, joissa on eri m\u00e4\u00e4r\u00e4 argumentteja"}},
    {"s117@cause", "Tietokannassa ei ole tallennettua proseduuria {0}, jossa on {1} argumenttia. K\u00e4ytett\u00e4viss\u00e4 on kuitenkin t\u00e4m\u00e4n niminen proseduuri tai funktio, jolla on eri m\u00e4\u00e4r\u00e4 argumentteja."}, 
    {"s117@action", "Tarkista tallennetun proseduurin nimi ja katso, l\u00f6ytyyk\u00f6 ylim\u00e4\u00e4r\u00e4isi\u00e4 tai puuttuvia argumentteja."},
    
    {"s118", "Ei l\u00f6ytynyt tallennettua funktiota {0}, jossa on {1} argumenttia."},
    {"s118@args", new String[]{"nimi","n"}},
    {"s118@cause", "SQLJ ei l\u00f6yt\u00e4nyt tallennettua funktiota, jolla on haluttu nimi {0}."}, 
    {"s118@action", "Tarkista tallennetun funktion nimi."},
    
    {"s119", "Ei l\u00f6ytynyt tallennettua funktiota {0}, jossa on {1} argumenttia. {2}"},
    {"s119@args", new String[]{"pros","n","l\u00f6ytyi funktioita/proseduureja, joissa on eri m\u00e4\u00e4r\u00e4 argumentteja"}},
    {"s119@cause", "Tietokannassa ei ole tallennettua funktiota {0}, jossa on {1} argumenttia. K\u00e4ytett\u00e4viss\u00e4 on kuitenkin t\u00e4m\u00e4n niminen proseduuri tai funktio, jolla on eri m\u00e4\u00e4r\u00e4 argumentteja."}, 
    {"s119@action", "Tarkista tallennetun funktion nimi ja katso, l\u00f6ytyyk\u00f6 ylim\u00e4\u00e4r\u00e4isi\u00e4 tai puuttuvia argumentteja."},
    
    {"s120", "SIS\u00c4INEN VIRHE SEM-{0}. Ei pit\u00e4isi esiinty\u00e4 - ilmoita, jos n\u00e4in k\u00e4y.",},
    {"s120@args", new String[]{"tunniste"}},
    {"s120@action", "Ilmoita Oraclelle virhesanomasta."},
    
    {"s121","Konteksti {0} ohitetaan FETCH-lauseessa."},
    {"s121@args",new String[]{"konteksti"}},
    {"s121@cause","Koska konteksti liitet\u00e4\u00e4n kohdistinobjektiin alustettaessa kohdistin kyselyll\u00e4, FETCH-lauseiden kontekstitiedot ovat ylim\u00e4\u00e4r\u00e4isi\u00e4, joten SQLJ j\u00e4tt\u00e4\u00e4 ne huomiotta."},
    
    {"s122","Toistettu is\u00e4nt\u00e4alkio {0} paikoissa {1} ja {2} SQL-lohkossa. K\u00e4ytt\u00e4ytyminen on toimittajan m\u00e4\u00e4ritt\u00e4m\u00e4 eik\u00e4 siirrett\u00e4viss\u00e4."},
    {"s122@args", new String[]{"nimi","sij1","sij2"}},
    {"s122@cause", "Is\u00e4nt\u00e4muuttuja {0} esiintyi useammassa kuin yhdess\u00e4 paikassa ilman OUT- tai INOUT-tilaa tai se esiintyy IN-tilan kanssa OUT- tai INOUT-tilan lis\u00e4ksi."},
    {"s122@action", "Ota huomioon, ett\u00e4 is\u00e4nt\u00e4muuttujia ei siirret\u00e4 viitteen perusteella vaan ett\u00e4 kukin esiintym\u00e4 siirret\u00e4\u00e4n yksil\u00f6llisesti arvotuloksen perusteella. Voit v\u00e4ltt\u00e4\u00e4 t\u00e4m\u00e4n sanoman k\u00e4ytt\u00e4m\u00e4ll\u00e4 is\u00e4nt\u00e4muuttujia kussakin OUT- tai INOUT-paikassa."},
    
    // unrecognized or non-standard syntax
    {"s123", "Tunnistamaton SET TRANSACTION -syntaksi."},
    {"s123@cause", "SQLJ ei ymm\u00e4rt\u00e4nyt t\u00e4t\u00e4 SET TRANSACTION -lausetta."},
    {"s123@action", "Jos oletat, ett\u00e4 SQLJ tunnistaa t\u00e4m\u00e4n nimenomaisen SET TRANSACTION -lauseen, k\u00e4yt\u00e4 dokumentoitua syntaksia."},
    
    {"s124", "Tunnistamaton SET TRANSACTION -syntaksi kohdassa \"{0}\" ..."},
    {"s124@args", new String[]{"merkki"}},
    {"s124@cause", "SQLJ ei ymm\u00e4rt\u00e4nyt t\u00e4t\u00e4 SET TRANSACTION -lausetta."},
    {"s124@action", "Jos oletat, ett\u00e4 SQLJ tunnistaa t\u00e4m\u00e4n nimenomaisen SET TRANSACTION -lauseen, k\u00e4yt\u00e4 dokumentoitua syntaksia."},
    
    {"s125", "Tallennetun funktion syntaksi ei noudata SQLJ-m\u00e4\u00e4rityst\u00e4."},
    {"s125@cause", "Tallennetut funktiot k\u00e4ytt\u00e4v\u00e4t VALUES(...)-syntaksia."},
    {"s125@action", "SQLJ ymm\u00e4rt\u00e4\u00e4 funktion syntaksin. Jos kuitenkin haluat, ett\u00e4 SQLJ-ohjelma on mahdollisimman laajasti siirrett\u00e4viss\u00e4 muihin ymp\u00e4rist\u00f6ihin, k\u00e4yt\u00e4 dokumentoitua syntaksia."},
    
    {"s126","Tallennetun funktion tai proseduurin syntaksi ei ole SQLJ-m\u00e4\u00e4rityksen mukainen."},
    {"s126@cause","Tallennetut funktiot k\u00e4ytt\u00e4v\u00e4t VALUES(...)-syntaksia, kun taas tallennetut proseduurit k\u00e4ytt\u00e4v\u00e4t CALL ... -syntaksia."},
    {"s126@action","SQLJ ymm\u00e4rt\u00e4\u00e4 funktion/proseduurin syntaksin. Jos kuitenkin haluat, ett\u00e4 SQLJ-ohjelma on mahdollisimman laajasti siirrett\u00e4viss\u00e4 muihin ymp\u00e4rist\u00f6ihin, k\u00e4yt\u00e4 dokumentoitua syntaksia."},
    
    {"s127","Odotettu \"{0}\", l\u00f6ydetty \"{1}\"."},
    {"s127@args",new String[]{"merkki1","merkki2"}},
    {"s127@cause","T\u00e4m\u00e4n lauseen syntaksi edellytt\u00e4\u00e4 loppumerkki\u00e4 {0}, jota ei ole l\u00f6ytynyt."},
    
    {"s128", "Ei INTO-muuttujaa sarakkeelle #{0}: \"{1}\" {2}"},
    {"s128@args", new String[]{"sij","nimi", "tyyppi"}},
    {"s128@cause", "SELECT-INTO-lauseessa saraketta {1} paikassa {0} (tyyppi {2}) ei vastaa Java-is\u00e4nt\u00e4lauseke."},
    {"s128@action", "Laajenna INTO-listaa tai muuta SELECT-lause."},
    
    {"s129", "Nimetty kohdistin ei ole k\u00e4ytt\u00e4nyt result set -saraketta \"{0}\" {1}."},
    {"s129@args", new String[]{"nimi", "tyyppi"}},
    {"s129@cause", "Kysely on valinnut sarakkeen {0} (tyyppi {1}). Nimetty iteroija ei kuitenkaan edellyt\u00e4 t\u00e4t\u00e4 saraketta."},
    {"s129@action", "Muuta kysely\u00e4 tai j\u00e4t\u00e4 t\u00e4m\u00e4 sanoma huomiotta (voit poistaa sen k\u00e4yt\u00f6st\u00e4 <-code>-warn=nostrict</code>-valinnalla)."},

    {"s130", "Select-listassa on vain yksi elementti. Sarake {1} #{0} ei ole k\u00e4ytett\u00e4viss\u00e4."},
    {"s130@args", new String[]{"sij", "tyyppi"}},
    {"s130@cause", "Tietokantakysely palauttaa v\u00e4hemm\u00e4n sarakkeita kuin mit\u00e4 iteroija tai INTO-is\u00e4nt\u00e4muuttujalista edellytt\u00e4\u00e4."},
    {"s130@action", "Muuta kysely\u00e4 tai poista elementtej\u00e4 INTO-listasta."},

    {"s131", "Select-listassa on vain {2} elementti\u00e4. Sarake {1} #{0} ei ole k\u00e4ytett\u00e4viss\u00e4."},
    {"s131@args", new String[]{"sij", "tyyppi", "n"}},
    {"s131@cause", "Tietokantakysely palauttaa v\u00e4hemm\u00e4n sarakkeita kuin mit\u00e4 iteroija tai INTO-is\u00e4nt\u00e4muuttujalista edellytt\u00e4\u00e4."},
    {"s131@action", "Muuta kysely\u00e4 tai poista elementtej\u00e4 INTO-listasta."},
    
    // ambiguous stored procedure/function calls
    {"s133","Tallennettua proseduuria {0} ei voi selvitt\u00e4\u00e4 - t\u00e4t\u00e4 kutsua vastaa {1} esittely\u00e4."},
    {"s133@args", new String[]{"proseduuri","n"}},
    {"s133@cause", "Tallennetun proseduurin kutsu vastaa useampaa kuin yht\u00e4 tallennetun proseduurin allekirjoitusta tietokannassa."}, 
    {"s133@action", "K\u00e4yt\u00e4 Java-is\u00e4nt\u00e4lausekkeita SQL-lausekkeiden asemesta tallennettuun proseduuriin viittaavissa argumenteissa, jotta allekirjoitus voidaan selvitt\u00e4\u00e4."}, 
    
    {"s134","Tallennettua funktiota {0} ei voi selvitt\u00e4\u00e4 - {1} esittely\u00e4 vastaa t\u00e4t\u00e4 kutsua."},
    {"s134@args", new String[]{"funktio","n"}},
    {"s134@cause", "Tallennetun funktion kutsu vastaa useampaa kuin yht\u00e4 tallennetun funktion allekirjoitusta tietokannassa."}, 
    {"s134@action", "K\u00e4yt\u00e4 Java-is\u00e4nt\u00e4lausekkeita SQL-lausekkeiden asemesta tallennettuun funktioon viittaavissa argumenteissa allekirjoituksen selvitt\u00e4miseksi."},
    
    // CAST
    {"s135", "Odotettu is\u00e4nt\u00e4muuttujaa, jonka tyyppi on java.sql.ResultSet."},
    {"s135@cause", "SQLJ CAST -lause m\u00e4\u00e4ritt\u00e4\u00e4 iteroijatyypiksi <-code>java.sql.ResultSet</code>. Muunnettava tyyppi ei ole <-code>java.sql.ResultSet</code>."},
    {"s135@action", "K\u00e4yt\u00e4 is\u00e4nt\u00e4lauseketta, jonka tyyppi on <-code>java.sql.ResultSet</code>. Voit tarvittaessa muuntaa lausekkeen tyypin t\u00e4ksi k\u00e4ytt\u00e4m\u00e4ll\u00e4 Java-tyyppimuuntoa."},
    {"s136", "Odotettu is\u00e4nt\u00e4muuttujaa, jonka tyyppi on java.sql.ResultSet; l\u00f6ydetty \"{0}\" ..."},
    {"s136@args", new String[]{"merkki"}},
    {"s136@cause", "Et ole m\u00e4\u00e4ritt\u00e4nyt is\u00e4nt\u00e4muuttujaa CAST-avainsanan j\u00e4lkeen."},
    {"s137", "Odotettu CAST-lauseen loppua. L\u00f6ydetty \"{0}\" ..."},
    {"s137@args", new String[]{"merkki"}},
    {"s137@cause", "CAST-lauseen j\u00e4lkeen on l\u00f6ytynyt odottamaton merkki {0}."},
    {"s138", "Odottamaton is\u00e4nt\u00e4muuttuja, jonka tyyppi on java.sql.ResultSet, l\u00f6ydetty is\u00e4nt\u00e4muuttuja, jolla on virheellinen Java-tyyppi."},
    {"s138@cause", "Kelvollista Java-tyyppi\u00e4 ei voitu johtaa is\u00e4nt\u00e4lausekkeelle."},
    {"s139", "Odotettu is\u00e4nt\u00e4muuttujaa, jonka tyyppi on java.sql.ResultSet; l\u00f6ydetty is\u00e4nt\u00e4muuttuja, jonka tyyppi on {0}."},
    {"s139@args", new String[]{"tyyppi"}},
    {"s139@cause", "Is\u00e4nt\u00e4muuttujalla on Java-tyyppi {0}, ei tarvittava <-code>java.sql.ResultSet</code>."},
    {"s139@action", "K\u00e4yt\u00e4 is\u00e4nt\u00e4lauseketta, jonka tyyppi on <-code>java.sql.ResultSet</code>. Voit tarvittaessa muuttaa lausekkeen t\u00e4ksi tyypiksi Java-tyyppimuunnoksella."},
    {"s140", "Odotettu, ett\u00e4 tyyppimuunnos m\u00e4\u00e4ritet\u00e4\u00e4n iterator-kohteeseen."},
    {"s140@cause", "SQLJ CAST -lauseen t\u00e4ytyy olla m\u00e4\u00e4rityslause, jossa vasemmanpuoleinen osa on SQLJ-iteroijan instanssi."},
    {"s141", "Odotettu, ett\u00e4 tyyppimuunnos m\u00e4\u00e4ritet\u00e4\u00e4n iterator-kohteeseen; havaittu, ett\u00e4 tyyppimuunnos on m\u00e4\u00e4ritetty kohteeseen {0}."},
    {"s141@args", new String[]{"tyyppi"}},
    {"s141@cause", "CAST-m\u00e4\u00e4rityksen vasemmanpuoleisen osan t\u00e4ytyy olla SQLJ-iteroijan instanssi, ei lauseke, jonka tyyppi on {0}."},
    
    // scroll cursors
    {"s150","Iteroijan with-lauseen sensitivity-arvon t\u00e4ytyy olla SENSITIVE, ASENSITIVE tai INSENSITIVE."},
    {"s150@action", "Aseta <-code>sensitivity</code> m\u00e4\u00e4ritt\u00e4m\u00e4ll\u00e4 jokin seuraavista: <-code>sensitivity=SENSITIVE</code>, <-code>sensitivity=ASENSITIVE</code> tai <-code>sensitivity=INSENSITIVE</code> iteroijan esittelyn <-code>with</code>-lauseeseen."},
    {"s151","Iterator-m\u00e4\u00e4ritteen {0} arvo t\u00e4ytyy olla boolean."},
    {"s151@args", new String[]{"m\u00e4\u00e4rite"}},
    {"s151@action","T\u00e4m\u00e4 iteroijan <-code>with</code>-lauseen m\u00e4\u00e4rite edellytt\u00e4\u00e4 loogista arvoa. M\u00e4\u00e4rit\u00e4 jompikumpi seuraavista: {0}<-code>=true</code> tai {0}<-code>=false</code>."},
    {"s152","Iterator-m\u00e4\u00e4ritteen updateColumns-arvon t\u00e4ytyy olla String, jossa on sarakenimien lista."},    
    {"s152@action", "Esittele <-code>updateColumns</code>-m\u00e4\u00e4rite iteroijan <-code>with</code>-lauseessa seuraavasti: <-code>updateColumns=\"col1,col2,col3\"</code>, jossa sarakenimet edustavat p\u00e4ivitett\u00e4vi\u00e4 sarakkeita."},
    {"s153","Iterator-kohteen, jossa on updateColumns-m\u00e4\u00e4rite, t\u00e4ytyy toteuttaa sqlj.runtime.ForUpdate"},    
    {"s153@action","M\u00e4\u00e4rit\u00e4 <-code>implements</code>-lause: <-code>implements sqlj.runtime.ForUpdate</code> iteroijan esittelyyn."},
    {"s154","Iterator-m\u00e4\u00e4ritett\u00e4 {0} ei ole m\u00e4\u00e4ritetty SQLJ-m\u00e4\u00e4ritykseen."},
    {"s154@args", new String[]{"m\u00e4\u00e4rite"}},
    {"s154@action", "<-code>with</code>-lauseen m\u00e4\u00e4rite {0} ei kuulu SQLJ-m\u00e4\u00e4ritykseen. Tarkista m\u00e4\u00e4ritteen nimen oikeinkirjoitus."},
    {"s154b","ConnectionContext-m\u00e4\u00e4ritett\u00e4 {0} ei ole m\u00e4\u00e4ritetty SQLJ-m\u00e4\u00e4ritykseen."},
    {"s154b@args", new String[]{"m\u00e4\u00e4rite"}},
    {"s154b@action", "<-code>with</code>-lauseen m\u00e4\u00e4rite {0} ei kuulu SQLJ-m\u00e4\u00e4ritykseen. Tarkista m\u00e4\u00e4ritteen nimen oikeinkirjoitus."},
    
    // SET statement mode
    {"s155", "SET-lauseen vasemmanpuoleisen lausekkeen tilaksi on muutettu OUT."},
    {"s155@cause", "<-code>SET :</code><-var>x</var> <-code>=</code> ... -lauseessa on m\u00e4\u00e4ritetty is\u00e4nt\u00e4lausekkeen <-var>x</var> tilaksi IN tai INOUT. T\u00e4m\u00e4 ei kelpaa."},
    {"s155@action", "J\u00e4t\u00e4 tila pois tai m\u00e4\u00e4rit\u00e4 tilaksi OUT."},
    
    // assignable expressions
    {"s156","Tuloslausekkeen t\u00e4ytyy olla lvalue."},
    {"s156@cause","SQLJ-m\u00e4\u00e4rityslauseen vasemmanpuoleisen osan t\u00e4ytyy olla m\u00e4\u00e4ritett\u00e4viss\u00e4 oleva lauseke. Java-muuttujat, kent\u00e4t ja taulukkoelementit ovat m\u00e4\u00e4ritett\u00e4viss\u00e4 olevia lausekkeita."},
    
    {"s156b","INTO-listan alkion #{0} t\u00e4ytyy olla lvalue."},
    {"s156b@args", new String[]{"sijainti"}},
    {"s156b@cause","INTO-listan elementtien t\u00e4ytyy olla m\u00e4\u00e4ritett\u00e4viss\u00e4 olevia lausekkeita. Java-muuttujat, kent\u00e4t ja taulukkoelementit ovat m\u00e4\u00e4ritett\u00e4viss\u00e4 olevia lausekkeita."},
    
    {"s156c","Is\u00e4nt\u00e4alkion #{0} t\u00e4ytyy olla lvalue."},
    {"s156c@args", new String[]{"sij"}},
    {"s156c@cause","OUT- tai INOUT-is\u00e4nt\u00e4lausekkeen paikassa {0} t\u00e4ytyy olla m\u00e4\u00e4ritett\u00e4viss\u00e4 oleva lauseke. Java-muuttujat, kent\u00e4t ja taulukkoelementit ovat m\u00e4\u00e4ritett\u00e4viss\u00e4 olevia lausekkeita."},

    // stored function/procedure names
    {"s157","Odotettu tallennetun funktion tai proseduurin nime\u00e4. L\u00f6ydetty: {0}"},
    {"s157@args",new String[]{"merkki"}},
    {"s157@cause","T\u00e4ss\u00e4 odotettiin tallennetun funktion tai proseduurin nime\u00e4 merkin {0} asemesta."},
    
    {"s158","Odotettu tallennetun funktion nime\u00e4. L\u00f6ydetty: {0}"},
    {"s158@args",new String[]{"merkki"}},
    {"s158@cause","T\u00e4ss\u00e4 odotettiin tallennetun funktion nime\u00e4 merkin {0} asemesta."},
    
    {"s159","Odotettu tallennetun proseduurin nime\u00e4. L\u00f6ydetty: {0}"},
    {"s159@args",new String[]{"merkki"}},
    {"s159@cause","T\u00e4ss\u00e4 odotettiin tallennetun proseduurin nime\u00e4 merkin {0} asemesta."},

    // implements clause
    {"s160","Ei interface: {0}"},
    {"s160@args",new String[]{"nimi"}},
    {"s160@cause","Nime\u00e4 {0} on k\u00e4ytetty <-code>implements</code>-lauseessa. Se ei kuitenkaan edusta Java-liittym\u00e4\u00e4."},
    {"s161","ConnectionContext ei voi toteuttaa interface-kohdetta {0}."},
    {"s161@args",new String[]{"liittym\u00e4"}},
    {"s161@cause","SQLJ-kontekstiesittelyss\u00e4 on m\u00e4\u00e4ritetty <-code>implements</code>-lause yhdess\u00e4 liittym\u00e4n {0} kanssa. Yhteyskontekstit eiv\u00e4t kuitenkaan toteuta t\u00e4t\u00e4 liittym\u00e4\u00e4."},

    // WHERE CURRENT OF
    {"s162","Odotettu: WHERE CURRENT OF :hostvar. L\u00f6ydetty: WHERE CURRENT {0} ..."},
    {"s162@args",new String[]{"merkki"}},
    {"s162@action","K\u00e4yt\u00e4 oikeaa syntaksia WHERE CURRENT OF -lauseessa."},
    {"s163","Odotettu: WHERE CURRENT OF :hostvar. L\u00f6ydetty: WHERE CURRENT OF {0} ..."},
    {"s163@args",new String[]{"merkki"}},
    {"s163@action","K\u00e4yt\u00e4 oikeaa syntaksia WHERE CURRENT OF -lauseessa."},
    {"s164","Virheellinen Java-tyyppi WHERE CURRENT OF -lauseen kohdistimessa"},
    {"s164@cause","Kelvollista Java-tyyppi\u00e4 ei voitu johtaa WHERE CURRENT OF -lauseen iteroijalle."},
    {"s165","WHERE CURRENT OF -lauseen iteroijan Java-tyyppi {0} ei ole tuettu. Sen t\u00e4ytyy toteuttaa sqlj.runtime.ForUpdate."},
    {"s165@args",new String[]{"tyyppi"}},
    {"s165@cause","WHERE CURRENT OF -lauseen iteroija t\u00e4ytyy esitell\u00e4 siten, ett\u00e4 se toteuttaa liittym\u00e4n <-code>sqlj.runtime.ForUpdate</code>."},
    
    // WITH attributes
    {"s166", "WITH-m\u00e4\u00e4ritteen {0} tyyppi\u00e4 tai arvoa ei voi selvitt\u00e4\u00e4."},
    {"s166@args", new String[]{"m\u00e4\u00e4rite"}},
    {"s166@cause", "Iteroijan tai kontekstin esittelyss\u00e4 on k\u00e4ytetty WITH-m\u00e4\u00e4ritett\u00e4. WITH-m\u00e4\u00e4ritteen arvo ei ollut literaali tai symbolinen vakio, mik\u00e4 teki mahdottomaksi sen, ett\u00e4 SQLJ voisi m\u00e4\u00e4ritt\u00e4\u00e4 m\u00e4\u00e4ritteen Java-tyypin ja arvon."},    
    {"s166@action", "M\u00e4\u00e4rit\u00e4 WITH-m\u00e4\u00e4ritteen arvo literaalin tai symbolisen vakion avulla."},
    {"s166b", "WITH-m\u00e4\u00e4ritteen {0} t\u00e4ytyy olla tyypilt\u00e4\u00e4n {2}, ei {1}."},
    {"s166b@args",new String[]{"m\u00e4\u00e4rite", "N\u00e4kyv\u00e4 Java-tyyppi", "Odotettu Java-tyyppi"}},
    {"s166b@cause", "Iteroijan tai kontekstin esittelyn kanssa on k\u00e4ytetty WITH-m\u00e4\u00e4ritett\u00e4. T\u00e4m\u00e4n m\u00e4\u00e4ritteen Java-tyypin pit\u00e4isi olla {2}. M\u00e4\u00e4ritteen todellinen tyyppi oli kuitenkin {1}."},
    {"s166b@action", "K\u00e4yt\u00e4 t\u00e4lle m\u00e4\u00e4ritteelle Java-tyyppi\u00e4 {2}."},
    
    // Local SQL checker 
    {"s167","Tunnistamaton SQL-lause: {0}"},
    {"s167@args",new String[]{"avainsana"}},   
    {"s167@cause","SQL-avainsanan esittelyss\u00e4 on k\u00e4ytetty avainsanaa {0}. Ei SQLJ eik\u00e4 JDBC-ajuri tunnista sit\u00e4 SQL-avainsanaksi."},
    {"s167@action","Tarkista SQL-lause. Jos kyseess\u00e4 on toimittajakohtainen avainsana, jota JDBC-ajuri tai SQL-tarkistusohjelma ei tunnista, voit j\u00e4tt\u00e4\u00e4 t\u00e4m\u00e4n sanoman huomiotta."},

    // empty arguments
    {"s168","Argumentti #{0} on tyhj\u00e4."},
    {"s168@args",new String[]{"sij"}},   
    {"s168@cause","Tallennetun funktion tai proseduurin argumenttilistassa on j\u00e4tetty kohdassa {0} oleva argumentti tyhj\u00e4ksi. Esimerkki: <-code>proc(1, ,:x)</code>."},
    {"s168@action", "Korvaa tyhj\u00e4 argumentti is\u00e4nt\u00e4lausekkeella tai SQL-lausekkeella."},

    // type maps
    {"s180","Tyyppim\u00e4\u00e4ritysresurssilla {0} n\u00e4ytt\u00e4\u00e4 olevan sama nimi kuin class-kohteella. Resurssi on nimett\u00e4v\u00e4 uudelleen."},
    {"s180@args",new String[]{"resurssi"}},
    {"s180@cause","Resurssin nimi {0} on sama kuin olemassa oleva luokan nimi. T\u00e4m\u00e4 voi aiheuttaa ongelmia ohjelman suorituksessa."}, 
    {"s181","Tyyppim\u00e4\u00e4rityksen {0} arvo kohdassa {1} on null."},
    {"s181@args",new String[]{"m\u00e4\u00e4ritys", "avain"}},  
    {"s181@cause","Olet m\u00e4\u00e4ritt\u00e4nyt tyyppim\u00e4\u00e4ritysresurssin {0} yhdess\u00e4 yhteyskontekstin kanssa. Avaimen {1} sy\u00f6te on tyhj\u00e4."},
    {"s181@action","Varmista, ett\u00e4 kaikkia avaimia vastaa ei-tyhj\u00e4 merkkijonoarvo."},
    
    {"s182","Tyyppim\u00e4\u00e4rityksen {0} arvo kohdassa {1} ei ole String."},
    {"s182@args",new String[]{"m\u00e4\u00e4ritys", "avain"}},
    {"s182@cause","Olet m\u00e4\u00e4ritt\u00e4nyt tyyppim\u00e4\u00e4ritysresurssin {0} yhdess\u00e4 yhteyskontekstin kanssa. Avaimen {1} sy\u00f6te ei ole java.lang.String-instanssi."},
    {"s182@action","Varmista, ett\u00e4 kaikkia avaimia vastaa ei-tyhj\u00e4 merkkijonoarvo."},
    
    {"s183","Virheellinen Java-tyyppi {1} ({0}) sy\u00f6tteess\u00e4 \"{2}\""},
    {"s183@args",new String[]{"m\u00e4\u00e4ritys", "java-tyyppi", "sy\u00f6te"}},
    {"s183@cause","Tyyppi {1} ei ole kelvollisen Java-luokan nimi."},
    
    {"s184","Tyyppim\u00e4\u00e4ritys {0}: sis\u00e4inen Java class {1} t\u00e4ytyy m\u00e4\u00e4ritt\u00e4\u00e4 kuten {3} sy\u00f6tteess\u00e4 \"{2}\""},
    {"s184@args",new String[]{"m\u00e4\u00e4ritys", "java-tyyppi", "sy\u00f6te", "vaadittu tyyppi"}},
    {"s184@cause","Kun viittasit tyyppim\u00e4\u00e4rityksess\u00e4 sis\u00e4iseen luokkaan, kirjoitit luokan nimen samoin kuin Java-l\u00e4hteess\u00e4: <paketin nimi>.<ulkoinen luokka>.<sis\u00e4inen luokka>. Ajon aikana JavaVM ei kuitenkaan voi ladata t\u00e4t\u00e4 luokkaa yhdess\u00e4 Class.forName-latauksen kanssa."},
    {"s184@action","Viittaa tyyppim\u00e4\u00e4rityksess\u00e4 sis\u00e4isiin luokkiin seuraavasti: <paketin nimi>.<ulkoinen luokka>$<sis\u00e4inen luokka>."},
    
    {"s185","Tyyppim\u00e4\u00e4rityst\u00e4 ei voi hakea kontekstikohteelle class {0}: {1}"},
    {"s185@args",new String[]{"kontekstiluokka", "virhesanoma"}},
    {"s185@cause","Virhe yritett\u00e4ess\u00e4 hakea tyyppim\u00e4\u00e4rityst\u00e4 yhteyskontekstiluokalle {0}."},
    
    {"s186","Tyyppim\u00e4\u00e4rityst\u00e4 ei voi ladata resurssista {0}."},
    {"s186@args",new String[]{"m\u00e4\u00e4rityksen nimi"}},
    {"s186@action","Varmista, ett\u00e4 tyyppim\u00e4\u00e4ritysresurssi {0} l\u00f6ytyy CLASSPATH-polusta."},
    
    {"s187","Java class {0}, joka on m\u00e4\u00e4ritetty kohteessa {1}, ei toteuta seuraavaa: {2}."},
    {"s187@args",new String[]{"luokka", "tyyppim\u00e4\u00e4ritys", "liittym\u00e4"}},
    {"s187@cause","Kontekstityyppim\u00e4\u00e4rityksen {1} mukaisesti luokan {0} t\u00e4ytyy toteuttaa liittym\u00e4 {2}. N\u00e4in ei ole asian laita."},
    
    {"s188","Java-luokka {0}, joka on m\u00e4\u00e4ritetty kohteessa {1}, ei toteuta kumpaakaan seuraavista: {2} ja {3}."},
    {"s188@args",new String[]{"luokka", "tyyppim\u00e4\u00e4ritys", "liittym\u00e41", "liittym\u00e42"}},
    {"s188@cause","Kontekstityyppim\u00e4\u00e4rityksen {1} mukaisesti luokan {0} t\u00e4ytyy toteuttaa liittym\u00e4 {2} tai liittym\u00e4 {3}. N\u00e4in ei ole asian laita."},

    {"s189","Virheellinen SQL-tyyppi sy\u00f6tteess\u00e4 \"{1}\" tyyppim\u00e4\u00e4rityksess\u00e4 {0}{2}"},
    {"s189@args",new String[]{"tyyppim\u00e4\u00e4ritys", "sy\u00f6te", " sanoma."}},
    {"s189@cause","Sy\u00f6tteen {1} SQL-tyyppi\u00e4 ei ole annettu oikein, tai sy\u00f6te on toisteinen."},
    
    {"s190","SQL-tyyppi\u00e4 {0} vastaa jo Java class {1}."},
    
    {"s191","Java class -kohdetta {0} vastaa jo SQL-tyyppi {1}."},

    // data source connection
    {"s195","Tietol\u00e4hteeseen \"{0}\" ei voi muodostaa yhteytt\u00e4. Sen asemesta yritet\u00e4\u00e4n k\u00e4ytt\u00e4\u00e4 JDBC-yhteytt\u00e4."},
    {"s195@args",new String[]{"tietol\u00e4hde"}},
    {"s195@cause","Yhteyskontekstilla on dataSource-m\u00e4\u00e4ritearvo {0}. Koska k\u00e4\u00e4nt\u00e4j\u00e4 ei voi muodostaa yhteytt\u00e4 t\u00e4h\u00e4n tietol\u00e4hteeseen, se yritt\u00e4\u00e4 sen asemasta k\u00e4ytt\u00e4\u00e4 JDBC-yhteytt\u00e4."},
    
    // ignored type map entries
    {"s200", "Ohitetut tyyppim\u00e4\u00e4rityssy\u00f6tteet: {0}."},
    {"s200@args",new String[]{"sy\u00f6telista"}},
    {"s200@cause", "Yksi tai useampi yhteyskontekstin tyyppim\u00e4\u00e4rityst\u00e4 koskeva standardista poikkeava sy\u00f6te, joka ei ole siirrett\u00e4viss\u00e4, on l\u00f6ydetty ja ohitettu."},

    // obsolete movement keywords; FETCH syntax
    {"s210", "Iterator-kohteen liikkumisen avainsana {0} ei ole siirrett\u00e4viss\u00e4 - k\u00e4yt\u00e4 sen asemesta avainsanaa {1}."},
    {"s210@args", new String[]{"ei siirrett\u00e4viss\u00e4 oleva avainsana", "siirrett\u00e4viss\u00e4 oleva lauseke"}},
    {"s210@cause", "T\u00e4ss\u00e4 k\u00e4ytetty syntaksi ei kuulu SQLJ ISO -standardiin."},

    {"s211", "FETCH-lauseessa: odotettu {0}."},
    {"s211@args", new String[]{"odotettu merkki\u00e4 tai lauseketta"}},
    {"s211@cause", "FETCH-lauseessa on odotettu tietty\u00e4 syntaktista avainsanaa tai lauseketta."},

    {"s211a", "int-tyyppinen is\u00e4nt\u00e4lauseke"},
    {"s211b", "int-tyyppinen is\u00e4nt\u00e4lauseke ei ole tyyppi\u00e4 {0}"},
    {"s211c", "is\u00e4nt\u00e4lauseke, jonka tila on IN"},

    {"s212", "Iterator-kohteen {0} t\u00e4ytyy toteuttaa interface-kohde {1}."},
    {"s212@args", new String[]{"nimi tai tyyppi", "liittym\u00e4"}},
    {"s212@cause", "T\u00e4ss\u00e4 iteroijassa k\u00e4ytetyn liikekomennon vuoksi sen t\u00e4ytyy toteuttaa {1}-liittym\u00e4."},
    {"s212@action", "Esittele iteroijatyyppi seuraavasti: #sql iterator <iteroijatyyppi> implements {1} (...);"},
    
    // signature matching
    {"s213", " Kutsujan allekirjoitusta {0} vastaa {1}."},
    {"s213@args", new String[]{"todellinen allekirjoitus", "esiteltyjen allekirjoitusten lista"}},
    {"s213@cause", "Liian moni proseduuri tai funktio t\u00e4sm\u00e4\u00e4"},
    {"s213@action", "Tarkista SQL-lauseessa oleva proseduurin tai funktion allekirjoitus v\u00e4hent\u00e4\u00e4ksesi allekirjoitusten vastaavuuksien m\u00e4\u00e4r\u00e4\u00e4"},
    
    {"s214", "Dynaamisen SQL-lauseen tarkistus ei onnistu: SQL-teksti\u00e4 ei ole k\u00e4ytett\u00e4viss\u00e4 v\u00e4hint\u00e4\u00e4n yht\u00e4 metasidosta varten."},
    {"s214@args", new String[]{}},
    {"s214@cause", "SQL-teksti\u00e4 ei ole m\u00e4\u00e4ritetty v\u00e4hint\u00e4\u00e4n yht\u00e4 metasidosta varten"},
    {"s214@action", "Tarkista kyseinen dynaaminen SQL-lause"},
    
    // SQLJ iterator interop
    {"s215", "Hakeminen tyypin {0} iteroijasta on SQLJ-standardin laajennus."},
    {"s215@args", new String[]{"tyyppi"}},
    {"s215@cause", "K\u00e4yt\u00f6ss\u00e4 on m\u00e4\u00e4ritys -warn=portable, joka raportoi ei-siirrett\u00e4v\u00e4st\u00e4 SQLJ:n k\u00e4yt\u00f6st\u00e4"},
    {"s215@action", "Voit v\u00e4ltt\u00e4\u00e4 t\u00e4m\u00e4n varoituksen joko olemalla k\u00e4ytt\u00e4m\u00e4tt\u00e4 hakua t\u00e4st\u00e4 iteroijatyypist\u00e4 tai k\u00e4ytt\u00e4m\u00e4ll\u00e4 asetusta \"-warning=portable\""},
    
    {"s216", "M\u00e4\u00e4rityksen sqlj.runtime.ScrollableResultSetIterator k\u00e4ytt\u00f6 ei ole siirrett\u00e4viss\u00e4."},
    {"s216@args", new String[]{}},
    {"s216@cause", "K\u00e4yt\u00f6ss\u00e4 on m\u00e4\u00e4ritys -warn=portable, joka raportoi ei-siirrett\u00e4v\u00e4st\u00e4 SQLJ:n k\u00e4yt\u00f6st\u00e4"},
    {"s216@action", "Voit v\u00e4ltt\u00e4\u00e4 t\u00e4m\u00e4n varoituksen joko k\u00e4ytt\u00e4m\u00e4ll\u00e4 esitelty\u00e4 iteroijatyyppi\u00e4 tai k\u00e4ytt\u00e4m\u00e4ll\u00e4 m\u00e4\u00e4rityst\u00e4 \"-warn=portable\""},
    
    
  };


}
