/*
 * Turns message keys into text for the SQL-checker customizer: each public method passes one key
 * and an empty argument array to msg, which loads the bundle on first use and formats the pattern
 * with MessageFormat. Failures come back as readable strings instead of exceptions.
 */
package sqlj.mesg;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class SQLCheckerCustomizerErrors
{
  /**
   * Cached after the first successful load; ResourceBundle.getBundle picks the class for the
   * default locale at that moment, so a later locale change does not switch language.
   */
  private static ResourceBundle bundle;
  private static final String fileName =
                "sqlj.mesg.SQLCheckerCustomizerErrorsText";

  private static final Object[] noargs = {};

  private static String msg(String bundleName, String key, Object[] args)
  {
    if (bundle == null)
    {
      try
      {
        bundle = ResourceBundle.getBundle(bundleName);
      }
      catch (Exception e)
      {
        // On a failed load the field stays null, so the next call tries loading again.
        return new StringBuilder().append("Error: file '").append("sqlj.mesg.SQLCheckerCustomizerErrorsText")
                                .append("' is missing.").toString();
      }
    }
    try
    {
      // An unknown key throws MissingResourceException and a malformed pattern throws
      // IllegalArgumentException; both land in the catch below.
      return MessageFormat.format(bundle.getString(key), args);
    }
    catch (Exception e)
    {
      return new StringBuilder().append("Message [").append(key).append("] not found in file '")
                                .append("sqlj.mesg.SQLCheckerCustomizerErrorsText").append("'.").toString();
    }
  }

  private static String msg(String key, Object[] args)
  {
    return msg("sqlj.mesg.SQLCheckerCustomizerErrorsText", key, args);
  }

  // Error Messages

  /**displays this message */
  public static String help ()
  { return msg ("m1", (Object[]) noargs); }

  /**Set user specified SQLChecker */
  public static String setChecker ()
  { return msg ("m2", (Object[]) noargs); }

  /**Warning SQLChecker assign opCode differs from original */
  public static String checkerOpCodeDiffer ()
  { return msg ("m3", (Object[]) noargs); }

  /**SQlString of type VALUES in the profile does not contain */
  public static String SQLMissingString ()
  { return msg ("m4", (Object[]) noargs); }

  /**perform SQL checking on profile (overrides -customizer) */
  public static String verify ()
  { return msg ("m5", (Object[]) noargs); }

  /**warn option for SQLChecker */
  public static String setSQLCheckerWarnFlags ()
  { return msg ("m7", (Object[]) noargs); }

  /**  error */
  public static String error ()
  { return msg ("m9", (Object[]) noargs); }

}
