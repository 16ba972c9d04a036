/*
 * Supplies Finnish texts for the customizer harness as a Java ListResourceBundle, so that
 * ResourceBundle lookups for the Finnish locale find them by key. Each message has a base key such
 * as m11 holding a MessageFormat-style pattern. Some messages also have sibling keys ending in
 * @args, @cause and @action, which hold the names of the pattern's placeholders, an explanation
 * and a suggested remedy. The single method hands the static table to the ListResourceBundle
 * machinery, which builds its key lookup from it. Keys absent here resolve through the parent
 * bundle chain that ResourceBundle.getBundle sets up for the locale.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * The _fi suffix is what ResourceBundle.getBundle matches against a Finnish locale, so the part of
 * the class name before it must equal the base name that lookups ask for. If the name is changed,
 * lookups quietly fall back to another bundle instead of failing. Extending ListResourceBundle
 * means only getContents has to be supplied. getObject, getString, getStringArray and getKeys are
 * inherited and all read the pairs returned here.
 */
public class CustomizerHarnessErrorsText_fi extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first needs a key and then keeps its own lookup map
   * built from the result. Every inner array must therefore be exactly a pair: a non-null String
   * key followed by a non-null value. A null key or value makes building that map throw, and then
   * no key in this bundle can be read.
   */
  public Object[][] getContents()
  {
    // Hands back the static table itself rather than a fresh array, so every call yields the same
    // object. The order of rows does not affect lookups, because the pairs are turned into a key
    // map. Keeping each message's @args, @cause and @action rows next to their base key only helps
    // readers.
    return contents;
  }

  static final Object[][] contents = {
    {"m1",      "n\u00e4ytt\u00e4\u00e4 t\u00e4m\u00e4n sanoman"},
    {"m2",      "customizer-ohjelman class-nimi, jota k\u00e4ytet\u00e4\u00e4n profiles-kohteissa"},
    {"m3",      "r\u00e4\u00e4t\u00e4l\u00f6it\u00e4vien profiles-kohteiden sallittujen kontekstin class-nimien pilkkuerotettu luettelo"},
    {"m4",      "varmistuskopioi profiili ennen r\u00e4\u00e4t\u00e4l\u00f6inti\u00e4"},
    {"m5",      "r\u00e4\u00e4t\u00e4l\u00f6intiyhteyden k\u00e4ytt\u00e4j\u00e4tunnus"},
    {"m6",      "r\u00e4\u00e4t\u00e4l\u00f6intiyhteyden salasana"},
    {"m7",      "r\u00e4\u00e4t\u00e4l\u00f6intiyhteyden JDBC URL"},
    {"m8",      "JDBC-ajurinimien pilkkuerotettu luettelo"},
    {"m9",      "{0,choice,0#|1#1 error|2#{0} errors}"},
    {"m10",     "{0,choice,0#|1#1 warning|2#{0} warnings}"},
    {"m11",     "virheellinen tiedoston nimi: {0}" },
      {"m11@args",     new String[] {"tiedostonimi"} },
      {"m11@cause",      "Tiedostoa {0} ei voitu k\u00e4ytt\u00e4\u00e4 sy\u00f6tteen\u00e4 r\u00e4\u00e4t\u00e4l\u00f6innin apuohjelmassa. "+
      "Vain tiedostojen nimet, joiden tunniste on \".ser\" tai \".jar\" ovat tuettuja."},
      {"m11@action",     "Nime\u00e4 tiedosto uudelleen niin, ett\u00e4 sen tunniste on hyv\u00e4ksytt\u00e4viss\u00e4."},
    {"m12",     "r\u00e4\u00e4t\u00e4l\u00f6ity" },
      {"m12@cause",      "Profiilin r\u00e4\u00e4t\u00e4l\u00f6inti onnistui."},
      {"m12@action",     "Lis\u00e4toimia ei tarvita."},
    {"m13",     "ei muutettu" },
      {"m13@cause",      "R\u00e4\u00e4t\u00e4l\u00f6intiprosessi ei ole muokannut profiilia."},
      {"m13@action",       "Korjaa mahdolliset r\u00e4\u00e4t\u00e4l\u00f6innin est\u00e4neet virheet. Huomaa, ett\u00e4 jotkin r\u00e4\u00e4t\u00e4l\u00f6intiohjelmat (kuten profiilitulostin) j\u00e4tt\u00e4v\u00e4t profiilin tarkoituksella muuttamattomaksi. T\u00e4ss\u00e4 tapauksessa t\u00e4m\u00e4 on odotettu sanoma."},
    {"m15",     "ohitetaan kontekstin nimi {0}" },
      {"m15@args",     new String[] {"kontekstin nimi"} },
      {"m15@cause",      "L\u00f6ytynyt profiili, johon liittyy yhteyskonteksti nimelt\u00e4 {0}. Koska t\u00e4t\u00e4 kontekstia ei ole sis\u00e4llytetty r\u00e4\u00e4t\u00e4l\u00f6intity\u00f6n \"context\"-valintaluetteloon, t\u00e4t\u00e4 profiilia ei ole r\u00e4\u00e4t\u00e4l\u00f6ity."},
      {"m15@action",      "Aja r\u00e4\u00e4t\u00e4l\u00f6intity\u00f6 uudelleen k\u00e4ytt\u00e4m\u00e4ll\u00e4 \"context\"-m\u00e4\u00e4rityst\u00e4, joka sis\u00e4lt\u00e4\u00e4 tarvittaessa nimetyn kontekstin."},
    {"m16",     "varmistustiedostoa ei voi luoda"},
      {"m16@cause",      "Nykyisen profiilin varmistustiedostoa ei voitu luoda. T\u00e4m\u00e4 viittaa siihen, ett\u00e4 uutta tiedostoa ei voi luoda profiilin sis\u00e4lt\u00e4v\u00e4\u00e4n hakemistoon. Alkuper\u00e4ist\u00e4 profiilia ei ole muutettu."},
      {"m16@action",      "Tarkista, ett\u00e4 profiilin sis\u00e4lt\u00e4v\u00e4ll\u00e4 hakemistolla on tarvittavat oikeudet, ja aja r\u00e4\u00e4t\u00e4l\u00f6intity\u00f6 sitten uudelleen. Voit r\u00e4\u00e4t\u00e4l\u00f6id\u00e4 profiilin luomatta varmistustiedostoa poistamalla \"backup\"-valinnan."},
    {"m17",     "varmistus luotu nimell\u00e4 {0}"},
      {"m17@args",     new String[] {"tiedostonimi"} },
      {"m17@cause",      "Profiilin varmistustiedosto on luotu nimell\u00e4 {0}. Varmistustiedosto sis\u00e4lt\u00e4\u00e4 r\u00e4\u00e4t\u00e4l\u00f6inti\u00e4 edelt\u00e4v\u00e4n alkuper\u00e4isen profiilin."},
      {"m17@action",     "Lis\u00e4toimia ei tarvita. Alkuper\u00e4isen profiilin voi palauttaa kopioimalla varmistustiedoston uuden profiilin p\u00e4\u00e4lle."},
    {"m20",     "lista-alkion arvo ei saa olla tyhj\u00e4"},
      {"m20@cause",      "Lista-arvollisessa valinnassa, kuten \"driver\" tai \"context\", on ollut tyhj\u00e4 lista-alkio."},
      {"m20@action",       "Poista tyhj\u00e4 alkio luettelosta."},
    {"m22",     "r\u00e4\u00e4t\u00e4l\u00f6intiohjelmaa ei ole m\u00e4\u00e4ritetty" },
      {"m22@cause",      "Profiilin r\u00e4\u00e4t\u00e4l\u00f6inti\u00e4 on pyydetty, mutta r\u00e4\u00e4t\u00e4l\u00f6intiohjelmaa ei ole m\u00e4\u00e4ritetty."},
      {"m22@action",      "Aseta profiilien r\u00e4\u00e4t\u00e4l\u00f6intiohjelma k\u00e4ytt\u00e4m\u00e4ll\u00e4 \"customizer\"- tai \"default-customizer\"-valintaa."},
    {"m23",     "customizer ei hyv\u00e4ksy yhteytt\u00e4: {0}" },
      {"m23@args",     new String[] {"yhteys-url"} },
      {"m23@cause",       "{0}:n m\u00e4\u00e4ritt\u00e4m\u00e4 yhteys on muodostettu, mutta nykyinen r\u00e4\u00e4t\u00e4l\u00f6intiohjelma ei joko tarvinnut tai tunnistanut sit\u00e4."},
      {"m23@action",      "Tarkista, ett\u00e4 nykyinen r\u00e4\u00e4t\u00e4l\u00f6intiohjelma tarvitsee yhteytt\u00e4. Jos n\u00e4in ei ole, poista \"user\"-valinta r\u00e4\u00e4t\u00e4l\u00f6intity\u00f6st\u00e4. Jos ohjelma tarvitsee yhteytt\u00e4, tarkista, ett\u00e4 liitetty tietokanta ja kaava ovat yhteensopivia r\u00e4\u00e4t\u00e4l\u00f6intiohjelman kanssa."},
    {"m24",     "virheellinen valinta: {0}" },
      {"m24@args",     new String[] {"valinnan m\u00e4\u00e4ritys"} },
      {"m24@cause",      "R\u00e4\u00e4t\u00e4l\u00f6intity\u00f6 ei tunnistanut kohteen {0} antamaa valintaa."},
      {"m24@action",      "Korjaa tai poista tuntematon valinta."},
    {"m25",     "virhe ladattaessa customizer-ty\u00f6t\u00e4" },
      {"m25@cause",      "R\u00e4\u00e4t\u00e4l\u00f6intity\u00f6n apuohjelmaa ei voitu alustaa kunnolla. T\u00e4m\u00e4 viittaa ep\u00e4yhteensopivaan ajonaikaiseen Java-ymp\u00e4rist\u00f6\u00f6n."},
      {"m25@action",      "Tarkista, ett\u00e4 ajonaikainen Java-ymp\u00e4rist\u00f6 on yhteensopiva JRE 1.1:n tai uudemman version kanssa."},
    {"m26",     "yleiset valinnat:" },
    {"m28",     "k\u00e4ytt\u00f6" },
    {"m29",     "''  ''k\u00e4yt\u00e4 valintaa {0} valintojen yhteenvedossa" },
    {"m30",     "yhteenvedon muoto: <nimi> : <kuvaus> = <arvo>" },
    {"m31",     "tuntematon valintatyyppi: {0}" },
      {"m31@args",     new String[] {"valinnan nimi"} },
      {"m31@cause",      "R\u00e4\u00e4t\u00e4l\u00f6intity\u00f6 ei pystynyt k\u00e4sittelem\u00e4\u00e4n valintaa nimelt\u00e4 {0}. T\u00e4m\u00e4 viittaa usein standardista poikkeavaan, r\u00e4\u00e4t\u00e4l\u00f6intiohjelman m\u00e4\u00e4ritt\u00e4m\u00e4\u00e4n valintaan, jolle ei l\u00f6ydy JavaBeans-ominaisuuseditoria."},
      {"m31@action",      "Tarkista, ett\u00e4 nykyiseen r\u00e4\u00e4t\u00e4l\u00f6intiohjelmaan liittyv\u00e4t editorit ovat CLASSPATH-polussa. Voit kiert\u00e4\u00e4 tilanteen keskeytt\u00e4m\u00e4ll\u00e4 valinnan k\u00e4yt\u00f6n tai k\u00e4ytt\u00e4m\u00e4ll\u00e4 toista r\u00e4\u00e4t\u00e4l\u00f6intiohjelmaa."},
    {"m32",     "valintaa voi vain lukea: {0}" },
      {"m32@args",     new String[] {"valinnan nimi"} },
      {"m32@cause",      "Valinnan arvo on m\u00e4\u00e4ritetty valinnalle nimelt\u00e4 {0}, jota voi vain lukea."},
      {"m32@action",      "Tarkista valinnan aiottu k\u00e4ytt\u00f6."},
    {"m33",     "virheellinen arvo: {0}" },
      {"m33@args",     new String[] {"valinnan m\u00e4\u00e4ritys"} },
      {"m33@cause",      "Valinta on asetettu arvoon, joka on sallitun alueen ulkopuolella tai joka on virheellinen."},
      {"m33@action",      "Katso sanoman tiedot ja korjaa valinnan arvo."},
    {"m34",     "ei voi k\u00e4ytt\u00e4\u00e4 valintaa {0}" },
      {"m34@args",     new String[] {"valinnan nimi"} },
      {"m34@cause",      "Valinta nimelt\u00e4 {0} ei ole r\u00e4\u00e4t\u00e4l\u00f6intity\u00f6n k\u00e4ytett\u00e4viss\u00e4. "+
      "T\u00e4m\u00e4 viittaa usein standardista poikkeavaan r\u00e4\u00e4t\u00e4l\u00f6intiohjelmakohtaiseen valintaan."},
      {"m34@action",      "Tarkista valinnan aiottu k\u00e4ytt\u00f6. Voit kiert\u00e4\u00e4 tilanteen keskeytt\u00e4m\u00e4ll\u00e4 valinnan k\u00e4yt\u00f6n tai k\u00e4ytt\u00e4m\u00e4ll\u00e4 toista r\u00e4\u00e4t\u00e4l\u00f6intiohjelmaa."},
    {"m35",     "n\u00e4yt\u00e4 tilasanomat" },
    {"m36",     "tiedostoa {0} ei voi poistaa" },
      {"m36@args",     new String[] {"tiedostonimi"} },
      {"m36@cause",      "Profiilin r\u00e4\u00e4t\u00e4l\u00f6innin aikana on luotu v\u00e4liaikainen tiedosto nimelt\u00e4 {0}, jota ei voitu poistaa."},
      {"m36@action",       "Tarkista vastik\u00e4\u00e4n luotujen tiedostojen oletusoikeudet. "+
      "Poista tilap\u00e4inen tiedosto manuaalisesti."},
    {"m37", "tiedoston nime\u00e4 {0} ei voi vaihtaa nimeksi {1}" },
      {"m37@args",     new String[] {"alkuper\u00e4inen tiedostonimi", "uusi tiedostonimi"} },
      {"m37@cause",       "Profiilin r\u00e4\u00e4t\u00e4l\u00f6innin aikana ei voitu vaihtaa tilap\u00e4isen tiedoston {0} nimeksi {1}. T\u00e4m\u00e4 viittaa siihen, ett\u00e4 r\u00e4\u00e4t\u00e4l\u00f6intity\u00f6 ei voinut korvata alkuper\u00e4ist\u00e4 profiilia tai <-code>.jar</code>-tiedostoa r\u00e4\u00e4t\u00e4l\u00f6idyll\u00e4 versiolla."},
      {"m37@action",      "Tarkista, ett\u00e4 alkuper\u00e4iseen profiiliin tai jar-tiedostoon voi kirjoittaa."},
    {"m38", "tiedosto on liian suuri" },
      {"m38@cause",       "JAR-tiedoston sis\u00e4lt\u00e4v\u00e4 profiilitiedosto on liian suuri r\u00e4\u00e4t\u00e4l\u00f6it\u00e4v\u00e4ksi."},
      {"m38@action",      "Poimi ja r\u00e4\u00e4t\u00e4l\u00f6i profiili yksitt\u00e4isen\u00e4 tiedostona eik\u00e4 JAR-tiedoston osana."},
    {"m39", "JAR MANIFEST -tiedostomuoto on tuntematon" },
      {"m39@cause",      "JAR-tiedostoa ei voitu r\u00e4\u00e4t\u00e4l\u00f6id\u00e4, koska JAR MANIFEST -tiedoston kirjoituksessa on k\u00e4ytetty tuntematonta muotoa."},
      {"m39@action",      "Luo JAR-tiedosto uudelleen k\u00e4ytt\u00e4m\u00e4ll\u00e4 MANIFEST-tiedostoa, joka on muotoiltu JDK MANIFEST -tiedostomuotom\u00e4\u00e4rityksen mukaisesti. <-code>jar</code>-apuohjelmalla luodut MANIFEST-tiedostot ovat t\u00e4m\u00e4n muodon mukaisia."},
    {"m40", "virheellinen profile-nimi: {0}" },
      {"m40@args",     new String[] {"profiilin nimi"} },
      {"m40@cause",      "JAR-tiedoston MANIFEST-tiedostossa on SQLJ-profiilisy\u00f6te, jota ei l\u00f6ydy JAR-tiedostosta."},
      {"m40@action",      "Lis\u00e4\u00e4 nimetty profiili JAR-tiedostoon tai poista sen sy\u00f6te MANIFEST-tiedostosta."},
    {"m41", "JAR ei sis\u00e4ll\u00e4 MANIFEST-tiedostoa" },
      {"m41@cause",      "JAR-tiedosto ei sis\u00e4ll\u00e4 MANIFEST-tiedostoa. MANIFEST-tiedostoa tarvitaan JAR-tiedoston sis\u00e4lt\u00e4mien profiilien m\u00e4\u00e4rityksess\u00e4."},
      {"m41@action",      "Lis\u00e4\u00e4 MANIFEST-tiedosto JAR-tiedostoon. MANIFEST-tiedostossa t\u00e4ytyy olla \"SQLJProfile=TRUE\"-rivi kullekin JAR-tiedostossa olevalle profiilille."},
    {"m42", "tuntematon digest-algoritmi: {0}" },
      {"m42@args",     new String[] {"algoritmin nimi"} },
      {"m42@cause",      "Tuntematon <-code>jar</code>-sanoman valikoima-algoritmi on m\u00e4\u00e4ritetty r\u00e4\u00e4t\u00e4l\u00f6intity\u00f6n \"digests\"-valintaan."},
      {"m42@action",      "Tarkista, ett\u00e4 {0} on kelvollinen sanoman valikoima-algoritmi ja ett\u00e4 vastaava <-code>MessageDigest</code>-toteutusluokka l\u00f6ytyy CLASSPATH-polusta."},
    {"m43",     "valinnat" },
    {"m44",     "tiedosto" },
    {"m45",     "JAR-tiedoston uusien profile-kohteiden MANIFEST-sy\u00f6tteiden digests (esim. \"SHA,MD5\")" },
    {"m46",     "tulostaa profiles-sis\u00e4ll\u00f6n (ohitus: -customizer)" },
    {"m47",     "lis\u00e4\u00e4 ajonaikainen seuranta profiles-kohteisiin (ohitus: -customizer)" },
    {"m48",     "valinnat kohteelle {0}:" },
    {"m49",     "lis\u00e4\u00e4 ajonaikainen lausev\u00e4limuisti profilles-kohteisiin (ohitus: -customizer)" },
    {"m50",      "Ei voi luoda konteksti-instanssia kohteelle {0}: {1}."},
      {"m50@args",     new String[] {"kontekstin nimi", "sanoma"} },
      {"m50@cause",       "SQLJ-r\u00e4\u00e4t\u00e4l\u00f6intiohjelma ei voi luoda instanssia yhteyskontekstin tyypist\u00e4 {0}."},
      {"m50@action",      "Varmista, ett\u00e4 kontekstiluokka {0} on esitelty julkiseksi ja ett\u00e4 se l\u00f6ytyy CLASSPATH-polusta. T\u00e4m\u00e4 on erityisen t\u00e4rke\u00e4\u00e4, jos konteksti on esitelty typeMap-tyyppiseksi."},
  };
}
