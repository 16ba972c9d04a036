/*
 * Supplies the Turkish display texts for the SQL semantic-checking options, as key/value rows that
 * java.util.ResourceBundle looks up by key. The key set is the same as in the Thai bundle of this
 * package: "default" and "nodefault" labels, ".range" and ".description" pairs for warn, online,
 * offline, driver, cache, default-url-prefix, parse and bind-by-identifier, and descriptions only
 * for user, password and url. Any key added to one bundle has to be added here as well, or lookups
 * in this locale miss that text.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * The _tr suffix is how ResourceBundle.getBundle selects this class for a Turkish locale under the
 * shared base name, so the class name must keep that suffix.
 */
public class SemanticOptionsText_tr extends ListResourceBundle
{
  /**
   * Hands back the static array itself, not a copy. ListResourceBundle builds its key lookup from
   * it, so rows must not be changed after the bundle loads.
   */
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
  {
    { "default", "önde\u011fer"
    },
    { "nodefault", "önde\u011fer yok"
    },

    /////////////////////////////////////////////////////////////////////////
    // Explanations of options
    /////////////////////////////////////////////////////////////////////////

    { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict,cast,nocast" },
    { "warn.description", "Seçenekleri etkinle\u015ftirmek veya etkin durumdan \u00e7\u0131karmak i\u00e7in kullan\u0131lan i\u015faret veya i\u015faretler listesi.  İ\u015faretler s\u0131ral\u0131 olarak i\u015flenir." },

    { "online.range", "java s\u0131n\u0131f ad\u0131 veya s\u0131n\u0131f adlar\u0131 listesi" },
    { "online.description", "Çevrimi\u00e7i denetim i\u00e7in kaydedilen SQLChecker uygulamalar\u0131. Ba\u011flant\u0131 i\u00e7eri\u011fiyle etiketlenmi\u015f olabilir." },

    { "offline.range", "java s\u0131n\u0131f\u0131 ad\u0131" },
    { "offline.description", "Offline denetim i\u00e7in kaydedilen SQLChecker uygulamas\u0131. Ba\u011flant\u0131 i\u00e7eri\u011fi i\u00e7in etiketlenmi\u015f olabilir." },

    { "driver.range", "java s\u0131n\u0131f ad\u0131 veya s\u0131n\u0131f adlar\u0131 listesi" },
    { "driver.description", "kaydedilecek JDBC s\u00fcr\u00fcc\u00fcleri." },

    { "cache.range", "mant\u0131ksal de\u011fer (evet, hay\u0131r, do\u011fru, yanl\u0131\u015f, a\u00e7\u0131k, kapal\u0131, 1, 0)" },
    { "cache.description", "Veritaban\u0131 ba\u011flant\u0131lar\u0131n\u0131 engellemek i\u00e7in SQL denetimi sonu\u00e7lar\u0131n\u0131n \u00f6nbellekte saklan\u0131p saklanmayaca\u011f\u0131 durumu." },

    { "default-url-prefix.range", "JDBC URL \u00f6neki" },
    { "default-url-prefix.description", "\"jdbc:\" ile ba\u015flamayan URL'lerin \u00f6n\u00fcne getirilecek olan dize. Bu de\u011fer bo\u015fsa, \u00f6nek getirilmeyecektir." },

    { "parse.range", "yaln\u0131zca \u00e7evrimi\u00e7i, yaln\u0131zca \u00e7evrimd\u0131\u015f\u0131, her ikisi, hi\u00e7biri veya Java s\u0131n\u0131f\u0131n\u0131n ad\u0131" },
    { "parse.description", "SQL s\u00f6zdizimi ayr\u0131\u015ft\u0131rma ayar\u0131: yaln\u0131zca bir veritaban\u0131 ba\u011flant\u0131s\u0131 \u00fczerinden (yaln\u0131zca \u00e7evrimi\u00e7i) veya yaln\u0131zca bir s\u00f6zdizimi ayr\u0131\u015ft\u0131r\u0131c\u0131s\u0131 \u00fczerinden (yaln\u0131zca \u00e7evrimd\u0131\u015f\u0131) veya her ikisi \u00fczerinden veya bu mekanizmalar\u0131n hi\u00e7biri.  Di\u011fer bir se\u00e7enek de SQL ayr\u0131\u015ft\u0131r\u0131c\u0131s\u0131 Java s\u0131n\u0131f\u0131 ad\u0131 belirlemektir." },
    { "bind-by-identifier.range", "mant\u0131ksal de\u011fer (evet, hay\u0131r, do\u011fru, yanl\u0131\u015f, a\u00e7\u0131k, kapal\u0131, 1, 0)" },
    { "bind-by-identifier.description", "Bu se\u00e7enek do\u011fru olarak ayarland\u0131\u011f\u0131nda, SQL deyimindeki bir ana de\u011fi\u015fkenin tekrarlar\u0131 tan\u0131n\u0131r ve tek bir parametre olarak kabul edilir. Aksi durumda ana de\u011fi\u015fkenin farkl\u0131 tekrarlar\u0131 farkl\u0131 parametreler olarak kabul edilir." },

    /////////////////////////////////////////////////////////////////////////
    // The following are the descriptions of the connection options.
    /////////////////////////////////////////////////////////////////////////

    { "user.description", "Veritaban\u0131 kullan\u0131c\u0131s\u0131n\u0131n ad\u0131. Bir ba\u011flant\u0131 i\u00e7eri\u011fi ile etiketlenmi\u015f olabilir. Bu se\u00e7enek i\u00e7in bo\u015f olmayan bir de\u011fer belirlendi\u011finde \u00e7evrimi\u00e7i denetim etkin hale gelir." },
    { "password.description", "Veritaban\u0131 kullan\u0131c\u0131s\u0131n\u0131n parolas\u0131. Burada verilmezse etkile\u015fimli olarak sorulacakt\u0131r. Bir ba\u011flant\u0131 i\u00e7eri\u011fiyle etiketlenmi\u015f olabilir." },
    { "url.description", "Veritaban\u0131 ba\u011flant\u0131s\u0131 kurmak i\u00e7in gereken JDBC URL'si. Bir ba\u011flant\u0131 i\u00e7eri\u011fiyle etiketlenmi\u015f olabilir." },

  };
}
