/*
 * Supplies the Finnish text of SQLJ translator and checker diagnostics as a ListResourceBundle
 * whose only data is one static table of key/value pairs. Each message has a base key such as "o3"
 * holding a pattern with numbered placeholders like {0}. A message may also have companion keys
 * with the suffixes "@args", "@cause" and "@action", which hold the placeholder names, an
 * explanation and a suggested remedy. The JDK's ResourceBundle machinery calls getContents and
 * answers lookups from the pairs it returns. The "_fi" suffix on the class name is what lets
 * ResourceBundle.getBundle choose this class for a Finnish locale.
 */
package oracle.sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class reflectively, so it must stay public and keep its
 * implicit no-argument constructor. A lookup through getString or getObject is answered from the
 * table below. A key absent here is passed on to the parent bundle, if one is set. If no bundle in
 * the chain has the key, the lookup throws MissingResourceException rather than returning null.
 */
public class OracleErrorsText_fi extends ListResourceBundle {
  /**
   * Returns the same static array on every call rather than a copy, so any change a caller makes
   * to it would show up in every later lookup. The array must therefore be treated as read-only.
   * ListResourceBundle reads its key/value pairs from this result.
   */
  public Object[][] getContents() { return contents; }
  static final Object[][] contents = {
  /*o1*/  {"o1","[isäntämuuttuja #{0}]"},

  /*o2*/  {"o2","Tallennettujen proseduurien ja funktioiden oletusargumentteja ei voi määrittää. SYS.SQLJUTL on ehkä asennettava."},
  /*o2@cause*/  {"o2@cause","SQLJ ei löydä paketissa <-code>SYS.SQLJUTL</code> esiteltyjä funktioita."},
  /*o2@action*/  {"o2@action","Etsi SQL-tiedosto <-var>[Oracle-kotihakemisto]</var><-code>/sqlj/lib/sqljutl.sql</code> ja käynnistä se. Jos tallennetut funktiot tai proseduurit eivät käytä oletusargumentteja, voit jättää tämän sanoman huomiotta."},

  /*o3*/  {"o3","Tallennetun proseduurin tai funktion {0}: {1} tietokantavirhe allekirjoituksen haun aikana"},
  /*o3@args*/  {"o3@args", new String[]{"nimi","sanoma"}},
  /*o3@cause*/  {"o3@cause","Virhe SQLJ:n yrittäessä määrittää funktion tai proseduurin {0} olemassaoloa ja allekirjoitusta."},
  /*o3@action*/  {"o3@action","Voit yrittää kiertää ongelman kääntämällä SQLJ-ohjelman offline-tilassa."},

  /*o4*/  {"o4","Oracle SQL ei tue paluutyyppiä {0}."},
  /*o4@args*/  {"o4@args", new String[]{"tyyppi"}},
  /*o4@cause*/  {"o4@cause","SQL-lause ei voi palauttaa Java-tyyppiä {0}."},

  /*o5*/  {"o5","SQL-lausetta ei voi analysoida online-tilassa. Ei voi määrittää SQL-tyyppejä {0} pääkonealkiolle:"},
  /*o5@args*/  {"o5@args", new String[]{"määrä"}},
  /*o5@cause*/  {"o5@cause","SQLJ määrittää vastaavan SQL-tyypin jokaiselle Javan isäntälausekkeelle. Näitä SQL-tyyppejä tarvitaan lauseen online-tarkistuksessa."},
  /*o5@action*/  {"o5@action","Käytä Oracle SQL -tuettuja Java-tyyppejä. Tämä sanoma annetaan myös silloin, kun käytetään skalaarisia PL/SQL index-by -tauluja."},

  /*o9*/  {"o9","Heikosti tyypitetylle isäntäalkiolle {0} ei voi tehdä online-tyyppitarkistusta."},
  /*o9@args*/  {"o9@args", new String[]{" ei kirjoitettavissa"}},
  /*o9@cause*/  {"o9@cause","SQLJ määrittää kullekin Java-isäntälausekkeelle vastaavan SQL-tyypin. Näitä SQL-tyyppejä tarvitaan tarkistettaessa lause online-tilassa. Jos käytössä on \"weak types\", SQLJ ei voi monessa tapauksessa tarkistaa SQL-lausetta online-tilassa."},
  /*o9@action*/  {"o9@action","Korvaa heikot tyypit käyttäjän määrittämillä tyypeillä."},

  /*o10*/  {"o10","Virheellinen {0}-toteutus kohteessa {1}: {2}"},
  /*o10@args*/  {"o10@args", new String[]{"CustomDatum tai SQLData","tyyppi","sanoma"}},
  /*o10@cause*/  {"o10@cause","Käytössä on käyttäjän määrittämä Java-tyyppi {1}, joka toteuttaa <-code>oracle.sql.CustomDatum</code>- tai <-code>java.sql.SQLData</code>-liittymän. Tyyppi ei kuitenkaan tyydytä kaikkia käyttäjän määrittämän tyypin vaatimuksia, kuten sanomassa on yksityiskohtaisesti osoitettu."},
  /*o10@action*/  {"o10@action","Korjaa käyttäjän määrittämässä tyypissä oleva ongelma. Voit myös luoda käyttäjän määrittämän tyypin <-code>jpub</code>-apuohjelmalla."},

  /*o11*/  {"o11","ei julkisessa käytössä oleva luokka"},

  /*o12*/  {"o12","puuttuva factory-menetelmää {0}"},

  /*o13*/  {"o13","Ei voi määrittää {0}-arvoa"},

  /*o14*/  {"o14","puuttuva SQL-tyyppikoodi {0}"},

  /*o15*/  {"o15","puuttuva SQL-nimi {0}"},

  /*o16*/  {"o16","väärä SQL-perustyypin nimi {0}"},

  /*o17*/  {"o17","puuttuva SQL-perustyypin nimi {0}"},

  /*o18*/  {"o18","väärä SQL-nimi {0}"},

  /*o19*/  {"o19","virheellinen SQL-tyyppikoodi {0}"},

  /*o20*/  {"o20","Tietovirtasarake {0} #{1} ei ole sallittu SELECT INTO -lauseessa."},
  /*o20@args*/  {"o20@args", new String[]{"nimi","sij"}},
  /*o20@cause*/  {"o20@cause","Tietovirtatyyppejä, kuten <-code>sqlj.runtime.AsciiStream</code>, ei voi käyttää SELECT INTO -lauseessa."},
  /*o20@action*/  {"o20@action","Yksittäistä tietovirtasaraketta varten voi käyttää paikkasidonnaista iteroijaa ja asettaa tietovirtasarake loppuun. Voit myös käyttää nimettyä iteroijaa, jolloin tietovirtasarakkeet (ja muut sarakkeet) käsitellään järjestyksessä."},

  /*o21*/  {"o21","Sarake {0} #{1} aiheuttaa sen, että {2} #{3} katoaa. Käytä select-listan lopussa yhtä tietovirtasaraketta."},
  /*o21@args*/  {"o21@args", new String[]{"nimi1","sij1","nimi2","sij2"}},
  /*o21@cause*/  {"o21@cause","Paikkasidonnaisessa iteroijassa voi olla enintään yksi tietovirtasarake, ja tässä sarakkeessa täytyy olla vähintään yksi iteroija."},
  /*o21@action*/  {"o21@action","Siirrä tietovirtasarake iteroijaan loppuun. Jos tietovirtasarakkeita on useampi kuin yksi, voit käyttää nimettyä iteroijaa, jolloin tietovirtasarakkeet (ja muut sarakkeet) käsitellään järjestyksessä."},

  /*o22*/  {"o22","Käytössä on Oracle JDBC -ajuri mutta yhteys muodostetaan muuhun kuin Oraclen tietokantaan. SQLJ toteuttaa yleisen JDBC-tyyppisen SQL-tarkistuksen."},
  /*o22@cause*/  {"o22@cause","Tämä SQLJ-versio ei tunnista tietokantaa, johon ollaan muodostamassa yhteys."},
  /*o22@action*/  {"o22@action","Muodosta yhteys Oracle7- tai Oracle8-tietokantaan"},

/*o23*/  {"o23","K\u00e4yt\u00f6ss\u00e4 on Oracle 8.1 JDBC -ajuri, mutta yhteys muodostetaan Oracle7-tietokantaan. SQLJ k\u00e4ytt\u00e4\u00e4 Oracle7-kohtaista SQL-tarkistusta."},
/*o23@cause*/  {"o23@cause","K\u00e4\u00e4nn\u00f6s online-yhteydess\u00e4 rajoittaa automaattisesti k\u00e4ytt\u00f6\u00f6n sen tietokannan ominaisuudet, johon olet yhteydess\u00e4."},
/*o23@action*/  {"o23@action","Jos k\u00e4yt\u00f6ss\u00e4 on Oracle 8.1 JDBC -ajuri ja haluat muodostaa yhteyden my\u00f6s Oracle7-tietokantoihin, voit m\u00e4\u00e4ritt\u00e4\u00e4 <-code>oracle.sqlj.checker.Oracle8To7OfflineChecker</code> offline-tarkistusta ja <-code>oracle.sqlj.checker.Oracle8To7JdbcChecker</code> online-tarkistusta varten."},

  /*o24*/  {"o24","K\u00e4yt\u00f6ss\u00e4 on Oracle 8.1 JDBC -ajuri, mutta yhteytt\u00e4 ei muodosteta Oracle8- tai Oracle7-tietokantaan. SQLJ tekee yleisen JDBC-tyyppisen SQL-tarkistuksen."},
  /*o24@cause*/  {"o24@cause","Tämä SQLJ-versio ei tunnista tietokantaa, johon ollaan muodostamassa yhteys."},
  /*o24@action*/  {"o24@action","Muodosta yhteys Oracle7- tai Oracle8-tietokantaan."},

  /*o25*/  {"o25","K\u00e4yt\u00f6ss\u00e4 on Oracle 8.0 JDBC -ajuri, mutta muodostat yhteyden Oracle7-tietokantaan. SQLJ k\u00e4ytt\u00e4\u00e4 Oracle7-kohtaista SQL-tarkistusta."},
  /*o25@cause*/  {"o25@cause","K\u00e4\u00e4nn\u00f6s online-yhteydess\u00e4 rajoittaa automaattisesti k\u00e4ytt\u00f6\u00f6n sen tietokannan ominaisuudet, johon olet yhteydess\u00e4."},
  /*o25@action*/  {"o25@action","Jos k\u00e4yt\u00f6ss\u00e4 on Oracle 8.0 JDBC -ajuri ja haluat muodostaa yhteyden my\u00f6s Oracle7-tietokantoihin, voit m\u00e4\u00e4ritt\u00e4\u00e4 <-code>oracle.sqlj.checker.Oracle7OfflineChecker</code> offline-tarkistusta ja <-code>oracle.sqlj.checker.Oracle7JdbcChecker</code> online-tarkistusta varten."},

  /*o26*/  {"o26","Oraclen tietokantaan yritetään muodostaa yhteys käyttämällä muuta kuin Oraclen JDBC-ajuria. Vain yleinen JDBC-tarkistus tehdään."},
  /*o26@cause*/  {"o26@cause","Oracle-kohtaista tarkistusta varten tarvitaan Oracle JDBC -ajuri."},

  /*o27*/  {"o27","[Käytössä SQL-tarkistusohjelma: {0} ]"},

  /*o28*/  {"o28","Java-luokka {0}, joka on syötteessä \"{1}\", täytyy toteuttaa {2}"},
  /*o28@args*/  {"o28@args", new String[]{"luokkanimi","syöte","liittymä"}},
  /*o28@cause*/  {"o28@cause","Tietokannasta luettujen tai siihen kirjoitettujen Java-objektien instanssien täytyy toteuttaa tietty Java-liittymä."},

  /*o29*/  {"o29","STRUCT tai JAVA_OBJECT täytyy määrittää syötteessä \"{0}\""},
  /*o29@args*/  {"o29@args", new String[]{"syöte"}},
  /*o29@cause*/  {"o29@cause","Java-luokkaa vastaavan SQL-tyypin täytyy olla joko rakenteinen tyyppi (STRUCT xxx) tai sellainen, joka voi sisältää Java-objektien instansseja (JAVA_OBJECT xxx)."},

  /*o30*/  {"o30","Virheellinen Java-tyyppi isäntäalkiolle #{0}: {1}. Oracle SQL ei tue tätä tyyppiä."},
  /*o30@args*/  {"o30@args", new String[]{"sijainti","luokkanimi"}},
  /*o30@cause*/  {"o30@cause","Ajonaikainen Oracle SQLJ ei tue tämän tyyppisten instanssien kirjoitusta tietokantaan."},
  /*o30@action*/  {"o30@action","Jos ongelmallinen tyyppi on oracle.sql.STRUCT, oracle.sql.REF tai oracle.sql.ARRAY, voit käyttää JPublisherin luomaa wrapper-luokkaa oracle.XXX-tyypin asemesta."},

  /*o31*/  {"o31","Virheellinen Java-tyyppi {0}  syötteessä \"{1}\"."},
  /*o31@args*/  {"o31@args", new String[]{"luokkanimi","typemap-merkintä"}},
  /*o31@cause*/  {"o31@cause","Java-luokkanimen täytyy olla Java-ympäristössä esiintyvän kelvollisen Java-luokan nimi."},

  /*o32*/  {"o32","class-kohteessa on virheitä - menetelmää {0}() ei voi selvittää."},
  /*o32@args*/  {"o32@args", new String[]{"menetelmä"}},
  /*o32@cause*/  {"o32@cause","SQLJ-käännös ei voi määrittää, toteuttaako Java-luokka oikein oracle.sql.CustomDatum- tai java.sql.SQLData-liittymän. Tämä johtuu Java-luokassa olevasta virheestä."},
  /*o32@action*/  {"o32@action","Korjaa Java-luokan ongelma. Jos käännät sen erikseen, saat selville luokkaa koskevat virheet."},

  /*o33*/  {"o33","Virheellinen SQL-syntaksi kohdassa: \n {0}"},

  /*o34*/  {"o34","Virheellinen PL/SQL-syntaksi kohdassa: \n {0}"},

  /*o35*/  {"o35","Määritys \"-codegen=oracle\" edellyttää vähintään versiota Oracle JDBC 9.0 ja versiota SQLJ 9.0 sekä tiedostoa runtime11.zip tai runtime12.zip. Käytetään sen sijaan määritystä \"-codegen=oraclejdbc\". Raportoitiin seuraava määritysvirhe: \n {0}"},

  /*o36*/  {"o36","Ajon aikana tarvitaan SQL-alatyyppi {0} alatyypin {1} sijasta."},

  /*o37*/  {"o37","Tämä koodin generointimääritys edellyttää, että tämän lauseen yhteyskontekstissa esitellään saman WITH-tyyppimäärityksen (typeMap=\"{0}\"), joka on määritetty iteroijan {1} kohdassa {2}."},

  /*o38*/  {"o38","Tämä koodin generointimääritys edellyttää, että iteroijan {0} kohdassa {1} esitellään sama WITH-tyyppimääritys (typeMap=\"{2}\"), joka on määritetty yhteyskontekstissa {3}."},

  /*o39*/  {"o39","Tämä koodin generointimääritys edellyttää, että tyyppimääritys {0}, joka on määritetty yhteyskontekstissa {1}, sekä tyyppimääritys {2}, joka on määritetty iteroijan {3} kohdassa {4}, ovat samat."},

  /*o40*/  {"o40","VIRHE: Jäsennin \"{0}\" ei ole käytettävissä.{1}"},

  /*o41*/  {"o41","VIRHE: Luokan instantiointi ei onnistu. {0}"},

  /*o44*/  {"o44","Määritys \"-codegen=oraclejdbc\" edellyttää vähintään version Oracle JDBC 8.1.5 ja version Oracle SQLJ 9.0.0 ajonaikaista kirjastoa. Käytetään sen sijaan määritystä \"-codegen=jdbc\". Raportoitiin seuraava määritysvirhe: {0}"},

  /*o45*/  {"o45","Määritys -codegen=jdbc edellyttää vähintään version SQLJ 9.0 ajonaikaista kirjastoa. Raportoitiin seuraava asetusvirhe: {0}"},

  /*o46*/  {"o46","Virhe parselet-objektin luonnissa: {0}"},

  /*o48*/  {"o48","Poikkeus määritettäessä lausekkeen tyyppiä: {0}"},

  /*o49*/  {"o49","Sarjoitettava tyyppi {0} on mainittava tyyppimäärityksessä tai sen on sisällettävä a_SQL_TYPECODE-kenttä, jonka arvona on OracleTypes.RAW tai OracleTypes.BLOB."},

  /*o50*/  {"o50","CustomDatum-arvoja ei voi määrittää kohteelle {0}"},

  /*o51*/  {"o51","SQLData-tyyppi {0} on mainittava tyyppimäärityksessä tai sen on sisällettävä a _SQL_NAME-kenttä."},

  /*o53*/  {"o53", "Taulun enimmäispituuden ilmaiseva vihje /*[nn]*/ tarvitaan isäntäalkion #{0} jälkeen. Enimmäispituus on määritettävä PL/SQL-index-by-tauluille, joiden tila on OUT tai INOUT."},
  
  /*o54*/ {"o54","Tyyppi {0} ei ole tuettu."},

  /*o55*/ {"o55","En tiedä, kuinka määritetään "},

  /*o56*/ {"o56","En tiedä, kuinka haetaan "},

  /*o57*/ {"o57","ODOTTAMATON SQL-SYNTAKSIVIRHE kohteessa \"{0}\": {1}"},

  /*o58*/ {"o58", "Elementin koon vihje /*({0})*/ ohitettiin pääalkiossa #{1} {2}[]. Elementin kokomäärityksiä voidaan tehdä vain merkkityyppejä sisältävissä PL/SQL-index-by-tauluissa."},
  
  /*o59*/ {"o59", "Tämä ajonaikainen SQLJ, runtime-nonoracle.jar, ei tue määritystä \"-codegen=oracle\". Käytä sen sijaan määritystä \"-codegen=iso\". Seuraava virhe raportoitiin:\n{0}"},
  
  /*o60*/ {"o60", "Tämä -codegen-määritys (tai oletusarvoinen -codegen-määritys) edellyttää vähintään version Oracle 9.0.1 JDBC-ajuria. Sisällytä luokkapolkuun kyseinen Oracle JDBC -ajuri tai käytä määritystä \"-codegen=iso\". Raportoitiin seuraava virhe:\n{0}"}
  };

}
