package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * German variant, picked for the "de" locale by its "_de" suffix. Keys it lacks fall back to the
 * base bundle.
 */
public class AuditorInstallerErrorsText_de extends ListResourceBundle
{
  public Object[][] getContents()
  { return contents; }

  static final Object[][] contents = {
      { "m1", "Pr\u00E4fix f\u00FCr jede protokollierte Audit-Zeile" },  // the prefix for each audit line logged

      { "m2", "Profil-Ebene f\u00FCr Debug, -1 f\u00FCr maximale Tiefe" },  // profile layer to debug, -1 for maximum depth

      { "m3", "Name der Log-Datei, an die Audits angeh\u00E4ngt werden" },  // the name of log file into which audits are appended

      { "m4", "Entfernt Auditoren anstatt sie zu installieren" },  // removes auditors instead of installing them

      { "m5", "Audit-Ebene hinzugef\u00FCgt" },  // auditing layer added
      { "m5@cause", "Eine Audit-Anpassung wurde in dem Profil installiert, das angepasst wird." },
      { "m5@action", "Das Profil umfasst Audit-Aufrufe, wenn benutzt. Keine weitere Aktion erforderlich. Verwenden Sie die Option \"uninstall\", um den Auditor zu entfernen." },

      { "m6", "Audit-Ebene entfernt." },  // auditing layer removed
      { "m6@cause", "Die letzte Audit-Anpassung, die vorher in dem Profil installiert wurde, wurde entfernt. Wenn mehrere Auditoren installiert wurden, wird nur der zuletzt installierte Auditor entfernt. " },
      { "m6@action", "M\u00F6glicherweise sind weitere \"uninstall\" Aufrufe erforderlich, wenn zus\u00E4tzliche Auditoren entfernt werden sollen." },

      { "m7", "Legen Sie fest, ob R\u00FCckgabewerte von Laufzeitaufrufen angezeigt werden oder nicht" },  // set whether return values from runtime calls are shown or not

      { "m8", "Legen Sie fest, ob vor Log-Eintr\u00E4gen Thread-Namen stehen sollen oder nicht." },  // set whether log entries are prefixed with thread names or not
    };
}
