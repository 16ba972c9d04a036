/*
 * Supplies the Slovak texts for the messages of the profile conversion utility as a list resource
 * bundle, which java.util.ResourceBundle selects by the _sk suffix of the class name. Message
 * numbers mN map to texts with {0} and {1} placeholders that the caller fills in. Alongside most
 * of them sit an mN@args array naming those placeholders in order and mN@cause and mN@action
 * explanations. Entries m9 to m13 hold only short usage texts.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Holds nothing but the static contents array, so every instance returns identical entries.
 */
public class SerProfileToClassErrorsText_sk
    extends ListResourceBundle
{

  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle reads it once on first
   * use and turns it into a key lookup, and any null key or value in it makes that loading throw
   * NullPointerException.
   */
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
  {
    {"m1", "neznáma voľba: {0}"},
    {"m1@args", new String[] {"voľba"}},
    {"m1@cause", 
        "Pre utilitu na konverziu profilu bola daná neznáma voľba."},
    {"m1@action", "Overte, či je voľba správne napísaná."},
  
    {"m2", "nemožno odstrániť súbor java bez toho, aby sa najprv neskompiloval"},
    {"m2@cause", 
        "Voľby \"nc\" a \"rj\" boli zadané súčasne pre utilitu na konverziu profilu."
            + " Utilita nemôže odstrániť súbor Java, ak nebol skompilovaný do"
            + " súboru triedy."
    },
    {"m2@action", 
        "Použite len jednu z volieb \"nc\" a \"rj\"."
    },
  
    {"m3", "nemožno zadať obe voľby {0} a {1}"},
    {"m3@args", new String[] {"názov voľby", "názov voľby"}},
    {"m3@cause", 
        "Pre utilitu na konverziu profilu boli zadané dve nekompatibilné voľby.",
    },
    {"m3@action", "Použite len jednu zo zadaných volieb."},
  
    {"m4", "konvertuje sa profil {0}"},
    {"m4@args", new String[] {"názov súboru"}},
    {"m4@cause", 
        "Profil v súbore {0} sa skonvertoval zo serializovaného na formát zdrojového súboru Java pomocou utility na konverziu profilov."},
    {"m4@action", "Nie je potrebná žiadna ďalšia akcia."},
  
    {"m5", "kompiluje sa {0}"},
    {"m5@args", new String[] {"názov súboru"}},
    {"m5@cause", 
        "Profil v súbore {0} bol kompilovaný na formát súboru triedy pomocou utility na konverziu profilov."},
    {"m5@action", "Nie je potrebná žiadna ďalšia akcia."},

    {"m6", "odstraňuje sa {0}"},
    {"m6@args", new String[] {"názov súboru"}},
    {"m6@cause", "Dočasný súbor {0} bol odstránený utilitou na konverziu profilov."},
    {"m6@action", "Nie je potrebná žiadna ďalšia akcia."},
  
    {"m7", "{0} sa premiestňuje do {1}"},
    {"m7@args", new String[] {"pôvodný názov súboru", "nový názov súboru"}},
    {"m7@cause", 
        "Utilita na konverziu profilov vytvorila zálohu profilu. Zálohovaný súbor má názov {1}."
    },
    {"m7@action", "Nie je potrebná žiadna ďalšia akcia."},

    {"m8", "chyba pri konverzii profilu: {0}"},
    {"m8@args", new String[] {"názov súboru"}},
    {"m8@cause", 
        "Chyba počas konverzie profilu v súbore {0} zo serializovaného na formát súboru triedy. Podrobnosti chyby sú uvedené za týmto hlásením."
    },
    {"m8@action", "Pozrite podrobnosti chyby a podľa potreby ich napravte."},
  
    {"m9", "použitie"},
  
    {"m10", "nekompilovať výsledný súbor java"},
  
    {"m11", "odstrániť súbor java po skompilovaní"},

    {"m12", "odstrániť súbor ser po jeho konverzii"},
  
    {"m13", "premenovať (premiestniť) súbor ser po jeho konverzii (pripája \"{0}\")"},

    {"m14", "nemožno odstrániť {0}"},
    {"m14@args", new String[] {"názov súboru"}},
    {"m14@cause", 
        "Súbor profilu {0} nebolo možné odstrániť utilitou na konverziu profilov."
    },
    {"m14@action", "Overte, či súbor daný {0} má správne povolenia."
    },

    {"m15", "nemožno premiestniť {0} do {1}"},
    {"m15@args", new String[] {"pôvodný názov súboru", "nový názov súboru"}},
    {"m15@cause", 
        "Súbor profilu {0} nebolo možné premenovať na {1} utilitou na konverziu profilov."
    },
    {"m15@action", "Overte, či súbory a výstupný adresár majú príslušné povolenia."
    },

  };
}
