/*
 * Holds the Finnish wording of the same ten code generator errors, packed as key/value rows for
 * java.util.ListResourceBundle. Message mN's short text sits under mN and may carry placeholders
 * {0} to {2}. mN@args lists the placeholder names, here in Finnish, while mN@cause and mN@action
 * give the explanation and the remedy. getContents passes the table to the bundle framework, which
 * turns it into a keyed lookup the first time the bundle is read.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the _fi language suffix to the base name.
 * For any key missing here, it falls back to the parent bundle chain.
 */
public class CodegenErrorsText_fi extends ListResourceBundle
{
  static final Object[][] contents =
  {
    { "m1",
      "luokkaa ei voi muodostaa iterator-kohteeksi: {0}" },
    { "m1@args",
      new String[] {
        "luokan nimi"
      }
    },
    { "m1@cause",
      "Tässä SQL-toiminnossa käytetyllä iteroijaluokalla {0} ei ollut odotettua muodostinta. Tämä viittaa siihen, että iteroijan on luonut standardista poikkeava kääntäjä." },
    {"m1@action",
     "Käännä iterator-esittely uudelleen käyttämällä standardin mukaista kääntäjää."},

    { "m2",
      "luokka toteuttaa sekä sqlj.runtime.NamedIterator että sqlj.runtime.PositionedIterator: {0}" },
    { "m2@args",
      new String[] {
        "luokan nimi"
      }
    },
    { "m2@cause",
      "Ei voitu määrittää, onko tässä SQL-toiminnossa käytetty iteroijaluokka {0} nimetty iteroija vai paikkasidonnainen iteroija. Tämä viittaa siihen, että iteroijan on luonut standardista poikkeava kääntäjä tai että <-code>implements</code>-lauseessa on virheellinen liittymä." },
    {"m2@action",
     "Tarkista, että iteroijan esittelyn <-code>implements</code>-lause ei sisällä jotakin ongelmallisista liittymistä. Käännä iteroijan esittely uudelleen käyttämällä standardin mukaista kääntäjää."},

    { "m3",
      "iteroijan {0} täytyy toteuttaa joko sqlj.runtime.NamedIterator tai sqlj.runtime.PositionedIterator"},
    { "m3@args",
      new String[] {
        "luokan nimi"
      }
    },
    { "m3@cause",
      "Tässä SQL-toiminnossa käytetty iteroijaluokka {0} ei ollut nimetty iteroija eikä paikkasidonnainen iteroija. Tämä viittaa siihen, että iteroijan on luonut standardista poikkeava kääntäjä." },
    {"m3@action",
     "Käännä iterator-esittely uudelleen käyttämällä standardin mukaista kääntäjää."},

    { "m4",
      "tiedoston nimen täytyy olla kelvollinen Java-tunniste: {0}" },
    { "m4@args",
      new String[] {
        "tiedostonimi"
      }
    },
    { "m4@cause",
      "Tiedoston nimi on virheellinen Java-tunniste. SQLJ luo syötetiedoston nimen perusteella ylimääräisiä luokka- ja resurssimäärityksiä, joten nimeä täytyy voida käyttää Java-tunnisteena." },
    {"m4@action",
     "Nimeä tiedosto uudelleen niin, että sitä voi käyttää Java-tunnisteena."},

    { "m5",
      "WITH-lauseen määritteen {0} tyyppiä ei voi määrittää: kehäviittaus."},
    { "m5@args",
      new String[] {
        "nimi"
      }
    },
    { "m5@cause",
      "WITH-lauseen määritteen arvo {0} viittaa suoraan tai epäsuorasti itseensä. Määritteen tyyppiä ei voi määrittää tällaisessa tapauksessa." },
    {"m5@action",
     "Päivitä WITH-lauseen arvo niin, että se ei viittaa itseensä."},

    { "m6",
      "Luokkaa ei löydy: {0}. Ongelma johtuu luultavasti siitä, että joko ohjelmassa tai ajonaikaisessa SQLJ:ssä on javax.sql.DataSource-viittaus." },
    { "m6@args",
      new String[] {
        "sanoma"
      }
    },
    { "m6@cause",
      "Käytät luultavasti WITH-määritettä \"dataSource\" yhteyskontekstissa ja/tai SQLJ:n ajonaikaisessa versiossa, kuten runtime12ee.zip, jossa on staattinen javax.sql.DataSource-linkki." },
    {"m6@action",
     "Varmista, että javax.sql.*- ja javax.naming.*-paketit ovat CLASSPATH-polussa. Voit myös poistaa \"dataSource\"-määritteen yhteyskontekstin esittelystä ja olla käyttämättä runtime12ee.zip-tiedostoa."},

    { "m7",
      "iterator-tyyppi {0} ei ole sallittu FETCH-lauseessa" },
    { "m7@args",
      new String[] {
        "sanoma"
      }
    },
    { "m7@cause",
      "Käytät tulosjoukon iteroijaa FETCH-lauseessa." },
    {"m7@action",
     "Käytä vain nimettyjä tai paikkasidonnaisia iteraattoreita FETCH-lauseessa."},

    { "m8",
      "Koodigeneraattori \"{0}\" ei ole käytettävissä." },
    { "m8@args",
      new String[] {
        "sanoma"
      }
    },
    { "m8@cause",
      "Oletuskoodigeneraattoria tai -codegen-valinnalla määritettyä koodigeneraattoria ei löydy." },
    {"m8@action",
     "Varmista, että -codegen-valinta on iso-, oracle- tai Java-luokkanimi. Java-luokan on toteutettava määritys sqlj.framework.codegen.CodeGenerator."},

    { "m9",
      "Koodigeneraattoria \"{0}\" ei voi instantioida luokasta {1}: {2}." },
    { "m9@args",
      new String[] {
        "koodigeneraattorin nimi",
        "Java-luokka",
        "sanoma"
      }
    },
    { "m9@cause",
      "Oletuskoodigeneraattorin tai -codegen-valinnalla määritetyn koodigeneraattorin instantiointi ei onnistu." },
    {"m9@action",
     "Varmista, että -codegen-valinta on iso-, oracle- tai Java-luokkanimi. Java-luokka on käyttäjän määrittämä koodigeneraattori, joka toteuttaa määrityksen sqlj.framework.codegen.CodeGenerator."},

    { "m10",
      " Vakava virhe ladattaessa määritystä CodeGeneratorFactory {0}: {1}" },
    { "m10@args",
      new String[] {
        "Java-luokka",
        "sanoma"
      }
    },
    { "m10@cause",
      "Oletuskoodigeneraattorin tai -codegen-valinnalla määritetyn koodigeneraattorin lataus ei onnistu." },
    {"m10@action",
     "Varmista, että -codegen-valinta on iso-, oracle- tai Java-luokkanimi. Java-luokka on käyttäjän määrittämä koodigeneraattori, joka toteuttaa määrityksen sqlj.framework.codegen.CodeGenerator."}
    };

  /**
   * ListResourceBundle requires this method. The returned array must hold only two-element rows
   * with a String key first, because the framework casts each row's first element to String when
   * it builds its map.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the same array on every call, so no row is copied or rebuilt here.
    return contents;
  }
}
