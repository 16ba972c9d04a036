/*
 * Supplies Slovak text for the semantic-checking options as a ListResourceBundle, which
 * ResourceBundle.getBundle picks by the _sk suffix of the class name for a Slovak locale. Callers
 * look up a key such as cache.range or cache.description and get the localized string. Keys
 * missing here fall back to the parent bundle of the same family.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection from its name, so it must stay public
 * with a public no-argument constructor, here the implicit one.
 */
public class SemanticOptionsText_sk extends ListResourceBundle {
  /**
   * Returns the same static table on every call. ListResourceBundle calls this once, on the first
   * lookup, and copies the pairs into its own map, so later lookups use that map.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a key and its Slovak value. Keys are either default and nodefault, or an option
   * name plus .range (accepted values) or .description (help text); user, password and url have
   * only a description. A null key or value makes building the lookup map throw a
   * NullPointerException, and a repeated key keeps only its last value. The warn.range value is
   * left as the literal flag spellings, paired as name and noname, because users type those flags
   * exactly.
   */
  static final Object[][] contents = {
    {"default","predvolen\u00e9"},
    {"nodefault", "\u017eiadna predvolen\u00e1 hodnota"},
    {"warn.range","all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict,cast,nocast"},
    {"warn.description", "Pr\u00edznak alebo zoznam pr\u00edznakov na zap\u00ednanie alebo vyp\u00ednanie volieb. Pr\u00edznaky sa sprac\u00favaj\u00fa v sekvencii."},
    {"online.range","n\u00e1zov triedy java alebo zoznam n\u00e1zvov tried"},
    {"online.description","Implement\u00e1cie modulu SQLChecker, ktor\u00e9 sa zaregistruj\u00fa na online kontrolovanie. M\u00f4\u017eu by\u0165 ozna\u010den\u00e9 pripojovac\u00edm kontextom."},
    {"offline.range","n\u00e1zov triedy java"},
    {"offline.description", "Implement\u00e1cia modulu SQLChecker, ktor\u00e1 sa zaregistruje na offline kontrolovanie. M\u00f4\u017ee by\u0165 ozna\u010den\u00e1 pripojovac\u00edm kontextom."},
    {"driver.range", "n\u00e1zov triedy java alebo zoznam n\u00e1zvov tried"},
    {"driver.description", "ovl\u00e1da\u010de JDBC, ktor\u00e9 bud\u00fa zaregistrovan\u00e9."},
    {"cache.range","boolovsk\u00e1 hodnota (yes,no, true,false, on,off, 1,0)"},
    {"cache.description", "\u010ci pou\u017ei\u0165 cacheovanie v\u00fdsledkov kontroly SQL na vyhnutie sa pripojeniam k datab\u00e1ze."},
    {"default-url-prefix.range", "predpona UFL JDBC"},
    {"default-url-prefix.description", "Re\u0165azec, ktor\u00fd sa m\u00e1 pou\u017ei\u0165 ako predpona URL, ktor\u00e9 neza\u010d\u00ednaj\u00fa \"jdbc:\". Ak je pr\u00e1zdny, neuskuto\u010dn\u00ed sa \u017eiadne prid\u00e1vanie predp\u00f4n."},
    {"parse.range", "online-only, offline-only, oboje, \u017eiadne alebo n\u00e1zov Java triedy"},
    {"parse.description", "Nastavenie pre syntaktick\u00fa anal\u00fdzu SQL: bu\u010f len cez datab\u00e1zov\u00e9 pripojenie (online-only), len cez syntaktick\u00fd analyz\u00e1tor (offline-only), cez oboje alebo \u017eiadny z t\u00fdchto mechanizmov. Alternat\u00edvne mo\u017eno zada\u0165 n\u00e1zov Java triedy syntaktick\u00e9ho analyz\u00e1tora SQL."},
    {"bind-by-identifier.range", "boolovsk\u00e1 hodnota (yes,no, true,false, on,off, 1,0)"},
    {"bind-by-identifier.description", "Ke\u010f sa t\u00e1to vo\u013eba nastav\u00ed na true, viacero v\u00fdskytov tej istej hostite\u013eskej premennej v pr\u00edkaze SQL sa rozpozn\u00e1va a pova\u017euje za jeden parameter. Inak sa s viacer\u00fdmi v\u00fdskytmi tej istej hostite\u013eskej premennej nar\u00e1ba ako s r\u00f4znymi parametrami."},
    {"user.description","Meno pou\u017e\u00edvate\u013ea datab\u00e1zy. M\u00f4\u017ee by\u0165 ozna\u010den\u00e9 pripojovac\u00edm kontextom. Zadanie nepr\u00e1zdnej hodnoty pre t\u00fato vo\u013ebu zap\u00edna online kontrolovanie."},
    {"password.description","Heslo pre pou\u017e\u00edvate\u013ea datab\u00e1zy. Ak sa nezad\u00e1, vyp\u00fdta sa interakt\u00edvne. M\u00f4\u017ee by\u0165 ozna\u010den\u00e9 pripojovac\u00edm kontextom."},
    {"url.description","URL JDBC na nadviazania pripojenia k datab\u00e1ze. M\u00f4\u017ee by\u0165 ozna\u010den\u00e9 pripojovac\u00edm kontextom."}
  };
}
