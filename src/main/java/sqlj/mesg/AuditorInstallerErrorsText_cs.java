package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Czech variant, picked for the "cs" locale by its "_cs" suffix. Keys it lacks fall back to the
 * base bundle.
 */
public class AuditorInstallerErrorsText_cs extends ListResourceBundle
{
  public Object[][] getContents()
  { return contents; }

  static final Object[][] contents = {
      { "m1", "p\u0159edpona ka\u017Ed\u00E9ho z \u0159\u00E1dk\u016F auditu zaznamenan\u00FDch v protokolu" },  // the prefix for each audit line logged

      { "m2", "\u00farove\u0148 profilu k lad\u011Bn\u00ED, -1 znamen\u00E1 nejni\u017E\u0161\u00ED \u00farove\u0148" },  // profile layer to debug, -1 for maximum depth

      { "m3", "n\u00E1zev souboru protokolu, k nemu\u017E jsou p\u0159ipojeny audity" },  // the name of log file into which audits are appended

      { "m4", "nam\u00EDsto jejich instalace auditory odstran\u00ED" },  // removes auditors instead of installing them

      { "m5", "byla p\u0159id\u00E1na \u00farove\u0148 auditu" },  // auditing layer added
      { "m5@cause", "Do upravovan\u00E9ho profilu bylo instalov\u00E1no p\u0159izp\u016Fsoben\u00ED auditu." },
      { "m5@action", "Profil bude p\u0159i pou\u017E\u00EDv\u00E1n\u00ED obsahovat vol\u00E1n\u00ED auditu.  Nejsou nutn\u00E9 \u017E\u00E1dn\u00E9 dal\u0161\u00ED akce.   K odstran\u011Bn\u00ED auditora pou\u017Eijte volbu \"odinstalovat\"." },

      { "m6", "vrstva auditov\u00E1n\u00ED byla odstran\u011Bna" },  // auditing layer removed
      { "m6@cause", "Posledn\u00ED \u00FAprava auditov\u00E1n\u00ED instalovan\u00E1 do profilu byla odstran\u011Bna.  Jestli\u017Ee bylo instalov\u00E1no v\u00EDce auditor\u016F, bude odstran\u011Bn pouze posledn\u00ED, kter\u00FD m\u011Bl b\u00FDt instalov\u00E1n." },
      { "m6@action", "Chcete-li odstranit dal\u0161\u00ED auditory, mohou b\u00FDt po\u017Eadov\u00E1na dal\u0161\u00ED vol\u00E1n\u00ED procesu \"odinstalovat\"." },

      { "m7", "zadejte, maj\u00ED-li b\u00FDt zobrazeny vracen\u00E9 hodnoty vol\u00E1n\u00ED p\u0159i b\u011Bhu programu \u010Di nikoliv" },  // set whether return values from runtime calls are shown or not

      { "m8", "zadejte, maj\u00ED-li b\u00FDt p\u0159ed protokolovan\u00FDmi polo\u017Ekami uvedeny n\u00E1zvy vl\u00E1ken \u010Di nikoliv" },  // set whether log entries are prefixed with thread names or not
    };
}
