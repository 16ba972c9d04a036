package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Danish variant, picked for the "da" locale by its "_da" suffix. Keys it lacks fall back to the
 * base bundle.
 */
public class AuditorInstallerErrorsText_da extends ListResourceBundle
{
  public Object[][] getContents()
  { return contents; }

  static final Object[][] contents = {
      { "m1", "pr\u00E6fikset for hver revisionslinje logget" },  // the prefix for each audit line logged

      { "m2", "profillag, der skal debugges, -1 for maksimumdybde" },  // profile layer to debug, -1 for maximum depth

      { "m3", "navnet p\u00E5 den logfil, som revisioner skal f\u00F8jes til" },  // the name of log file into which audits are appended

      { "m4", "fjerner revisorer i stedet for at installere dem" },  // removes auditors instead of installing them

      { "m5", "revisionslag tilf\u00F8jet" },  // auditing layer added
      { "m5@cause", "En revisionstilpasning blev installeret i den profil, der tilpasses." },
      { "m5@action", "Profilen inkluderer revisionskald, n\u00E5r den benyttes. Ingen handling p\u00E5kr\u00E6vet. Brug valgmuligheden \"uninstall\" til at fjerne revisoren." },

      { "m6", "revisionslag fjernet" },  // auditing layer removed
      { "m6@cause", "Den sidst installerede revisionstilpasning er blevet fjernet. Hvis flere revisorer blev installeret sidste gang, er det kun den sidste, der blev installeret, som er fjernet." },
      { "m6@action", "Yderligere \"uninstall\"-kald er muligvis p\u00E5kr\u00E6vet, hvis du vil fjerne yderligere revisorer." },

      { "m7", "s\u00E6t, om returv\u00E6rdier fra runtime-kald skal vises" },  // set whether return values from runtime calls are shown or not

      { "m8", "s\u00E6t, om logposter skal have tr\u00E5dnavne som pr\u00E6fiks" },  // set whether log entries are prefixed with thread names or not
    };
}
