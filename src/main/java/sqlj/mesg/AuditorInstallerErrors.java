package sqlj.mesg;

import java.util.ResourceBundle;

/**
 * Looks up the auditor installer's option and status texts by key from the
 * AuditorInstallerErrorsText bundle family.
 */
public class AuditorInstallerErrors
{
  private static ResourceBundle bundle;
  private static final String fileName = "sqlj.mesg.AuditorInstallerErrorsText";
  private static final Object[] noargs = {};

  /**
   * The bundle is loaded on first use and then reused for every later key. If loading fails, this
   * returns an error text instead of throwing, and the next call tries to load again.
   */
  private static String msg(String filename, String key, Object[] args){
    if( bundle==null )
      try { bundle = ResourceBundle.getBundle(filename); }
      catch( Exception e ){ return "Error: file '"+fileName+"' is missing."; }
    return MessageStyle.format(filename,bundle,key,args);
  }

  private static String msg(String key, Object[] args) {
      return msg(fileName,key,args);
  }

  /**
   * Keys m1 to m8 must match the keys in every AuditorInstallerErrorsText variant.
   */
  public static String prefix() { return msg("m1",noargs); }  // the prefix for each audit line logged

  public static String depth() { return msg("m2",noargs); }  // profile layer to debug, -1 for maximum depth

  public static String log() { return msg("m3",noargs); }  // the name of log file into which audits are appended

  public static String uninstall() { return msg("m4",noargs); }  // removes auditors instead of installing them

  public static String auditing_added() { return msg("m5",noargs); }  // auditing layer added

  public static String auditing_removed() { return msg("m6",noargs); }  // auditing layer removed

  public static String showReturns() { return msg("m7",noargs); }  // set whether return values from runtime calls are shown or not

  public static String showThread() { return msg("m8",noargs); }  // set whether log entries are prefixed with thread names or not
}
