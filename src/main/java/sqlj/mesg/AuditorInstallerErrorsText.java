package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * Base bundle for the name held in AuditorInstallerErrors.fileName. It is used when no locale
 * variant matches, and it supplies any key that a variant lacks.
 */
public class AuditorInstallerErrorsText extends ListResourceBundle
{
  public Object[][] getContents()
  { return contents; }

  static final Object[][] contents = {
      { "m1", "the prefix for each audit line logged" },  // the prefix for each audit line logged

      { "m2", "profile layer to debug, -1 for maximum depth" },  // profile layer to debug, -1 for maximum depth

      { "m3", "the name of log file into which audits are appended" },  // the name of log file into which audits are appended

      { "m4", "removes auditors instead of installing them" },  // removes auditors instead of installing them

      { "m5", "auditing layer added" },  // auditing layer added
      { "m5@cause", "An auditing customization was installed into the profile being customized." },
      { "m5@action", "The profile will include audit calls when used.  No further action required.   Use the \"uninstall\" option to remove the auditor." },

      { "m6", "auditing layer removed" },  // auditing layer removed
      { "m6@cause", "The last auditing customization previously installed into the profile was removed.  If multiple auditors were installed, only the last to be installed is removed." },
      { "m6@action", "Further \"uninstall\" calls may be required if you want to remove additional auditors." },

      { "m7", "set whether return values from runtime calls are shown or not" },  // set whether return values from runtime calls are shown or not

      { "m8", "set whether log entries are prefixed with thread names or not" },  // set whether log entries are prefixed with thread names or not
    };
}
