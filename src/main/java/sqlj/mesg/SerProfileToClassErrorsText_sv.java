/*
 * Supplies the Swedish texts for the messages of the profile conversion utility as a list resource
 * bundle, which java.util.ResourceBundle picks for Swedish locales by the _sv suffix of the class
 * name. Each message number mN maps to a short text whose {0} and {1} placeholders the caller
 * fills in. Most numbers also carry an mN@args array naming those placeholders in order, plus
 * mN@cause and mN@action strings that explain the message and what to do about it. Entries m9 to
 * m13 hold only one-line usage texts.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Keeps no per-instance state, so every instance hands out the same static entries.
 */
public class SerProfileToClassErrorsText_sv
    extends ListResourceBundle
{

  /**
   * Hands back the static array itself rather than a copy, so a caller that changes it changes the
   * bundle. ListResourceBundle calls this once, when the bundle is first used, and builds its key
   * map from the result. A null key or value in the array makes that load throw
   * NullPointerException.
   */
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
  {
    {"m1", "okänt alternativ: {0}"},
    {"m1@args", new String[] {"alternativ"}},
    {"m1@cause", 
        "En okänt alternativ har angetts för profilomvandlingsprogrammet."},
    {"m1@action", "Kontrollera att alternativet är rätt stavat."},
  
    {"m2", "kan inte ta bort Java-filen innan den har kompilerats"},
    {"m2@cause", 
        "Alternativen \"nc\" och \"rj\" har angetts samtidigt för profilomvandlingsprogrammet. Programmet kan inte ta bort Java-filen om den inte har kompilerats till en klassfil."},
    {"m2@action", 
        "Använd bara ett av alternativen \"nc\" och \"rj\"."
    },
  
    {"m3", "kan inte ange alternativen {0} och {1} samtidigt"},
    {"m3@args", new String[] {"namn på alternativ", "namn på alternativ"}},
    {"m3@cause", 
        "Två inkompatibla alternativ angavs samtidigt till profilomvandlingsprogrammet."
    },
    {"m3@action", "Använd bara ett av de angivna alternativen."},
  
    {"m4", "konverterar PROFILE {0}"},
    {"m4@args", new String[] {"filnamn"}},
    {"m4@cause", 
        "Profilen i filen {0} konverterades från serialiserad till Java-källfil av profilomvandlingsprogrammet."},
    {"m4@action", "Det krävs inga fler åtgärder."},
  
    {"m5", "kompilerar {0}"},
    {"m5@args", new String[] {"filnamn"}},
    {"m5@cause", 
        "Profilen i filen {0} kompilerades till klassfilformat av profilomvandlingsprogrammet."},
    {"m5@action", "Det krävs inga fler åtgärder."},

    {"m6", "tar bort {0}"},
    {"m6@args", new String[] {"filnamn"}},
    {"m6@cause", "Mellanfilen {0} togs bort av profilomvandlingsprogrammet."},
    {"m6@action", "Det krävs inga fler åtgärder."},
  
    {"m7", "flyttar {0} till {1}"},
    {"m7@args", new String[] {"ursprungligt filnamn", "nytt filnamn"}},
    {"m7@cause", 
        "En säkerhetskopia av profilen skapades av profilomvandlingsprogrammet. Säkerhetskopian har namnet {1}."
    },
    {"m7@action", "Det krävs inga fler åtgärder."},

    {"m8", "fel vid konvertering av PROFILE: {0}"},
    {"m8@args", new String[] {"filnamn"}},
    {"m8@cause", 
        "Ett fel uppstod vid konvertering av profilen i filen {0} från serialiserad till klassfilformat. Detaljerade uppgifter om felet visas efter meddelandet."
    },
    {"m8@action", "Läs uppgifterna och åtgärda felen på lämpligt sätt."},
  
    {"m9", "syntax"},
  
    {"m10", "kompilera inte den resulterande Java-filen"},
  
    {"m11", "ta bort Java-filen när den har kompilerats"},

    {"m12", "ta bort ser-filen när den har kompilerats"},
  
    {"m13", "ändra namn på (flytta) ser-filen när den har konverterats (lägger till \"{0}\")"},

    {"m14", "kunde inte ta bort {0}"},
    {"m14@args", new String[] {"filnamn"}},
    {"m14@cause", 
        "Profilfilen {0} kunde inte tas bort av profilomvandlingsprogrammet."
    },
    {"m14@action", "Kontrollera att filen som har angetts av {0} har rätt behörighetsinställningar."
    },

    {"m15", "kunde inte flytta {0} till {1}"},
    {"m15@args", new String[] {"ursprungligt filnamn", "nytt filnamn"}},
    {"m15@cause", 
        "Profilfilen {0} kunde inte byta namn till {1} av profilomvandlingsprogrammet."
    },
    {"m15@action", "Kontrollera att filerna och utdatakatalogen har rätt behörighetsinställningar."
    },

  };
}
