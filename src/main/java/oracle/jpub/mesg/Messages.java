/*
 * Builds numbered error messages from a resource bundle, and leaves printing and exception
 * handling to subclasses. One instance is shared through setMessages and getMessages. Each message
 * method packs its arguments into an array and calls the private msg. That method adds the error
 * prefix and key code, loads the bundle once, and formats the text with MessageFormat. A missing
 * bundle or key gives fallback text instead of an exception.
 */
package oracle.jpub.mesg;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public abstract class Messages implements AbstractMessages
{
  /**
   * Null until setMessages is called.
   */
  public static Messages m_messages = null;
  private static ResourceBundle bundle;
  private static final String fileName = "oracle.jpub.mesg.MessagesText";

  /**
   * Static, so each constructor call replaces the prefix used by every instance.
   */
  protected static String m_errorPrefix;

  public Messages(String ep)
  {
      m_errorPrefix = ep;
  }

  protected static String msg(String bundleName, String key, Object[] args)
  {
    // Once loaded, the cached bundle is reused for every later call whatever bundleName is passed;
    // a failed load leaves it null, so the next call tries again.
    if (bundle == null) {
      try {
        bundle= ResourceBundle.getBundle(bundleName);
      } catch (Exception e) {
        return "Error: file '"+bundleName+"' is missing.";
      }
    }
    return getMessage(bundle, key, args,bundleName);
  }

  protected static String getMessage(ResourceBundle bundle, String key,
                                     Object[] args,String a_filename)
  {
    try {
      // MessageFormat fills the {0}, {1} placeholders from args in order; a missing key or bad
      // pattern becomes a descriptive string.
      return MessageFormat.format(bundle.getString(key), args);
    } catch (Exception e) {
      return "Message [" + key + "] not found in file '" + a_filename+ "'.";
    }
  }
  

  private static String msg(String key, Object[] args)
  {
    // For example, prefix "E" and key "102" give "E102, " followed by the formatted text.
    return m_errorPrefix + key + ", " + msg(fileName, key, args);
  }

  public static void setMessages( Messages mess ){
      m_messages = mess;
  }

  public static Messages getMessages(){
      return m_messages;
  }

  abstract public void printError(String s);
  abstract public void handleException(Exception e);

  public void printLocError(String mess)
  {
    int lineind = mess.indexOf("at line ") + 8;
    int colind = mess.indexOf(", column ") + 9;
    int dotind = mess.indexOf(".", colind);
    String line = mess.substring(lineind,
                                 mess.indexOf(", column "));
    String col = mess.substring(colind, dotind);
    Integer linenum = new Integer(line);
    Integer colnum = new Integer(col);
    int l = linenum.intValue();
    int c = colnum.intValue();
    // The location prefix is left off only when both line and column are zero or less.
    if (! ( l <= 0 &&  c <= 0 )) {
      mess = ""+l+"."+c+": "+mess;
    }
    printError(mess);
  }

  abstract public String regErr(String driver, String mess);

  abstract public String cannotReg(String driver);

  public String noUser()
  {
    Object[] args = new Object[0];
    return msg("101", args);
  }

  public String cantConnect(String user)
  {
    Object[] args = {user};
    return msg("102", args);
  }

  public String unsupportedType(String type)
  {
    Object[] args = {type};
    return msg("103", args);
  }

  public String duplicateType(String type)
  {
    Object[] args = {type};
    return msg("104", args);
  }

  public String internalError(Exception e)
  {
    // Only the exception's toString text is passed, so no stack trace appears.
    Object[] args = {e.toString()};
    return msg("106", args);
  }

  public String cantGetSchemaName()
  {
    Object[] args = new Object[0];
    return msg("111", args);
  }

  public String cantOpenForOutput(String pathname)
  {
    Object[] args = {pathname};
    return msg("115", args);
  }

  public String tpNotFound(String tp)
  {
    Object[] args = {tp};
    return msg("116", args);
  }

  public String typeNotFound(String type)
  {
    Object[] args = {type};
    return msg("118", args);
  }

  public String badOption(String o)
  {
    Object[] args = {o};
    return msg("120", args);
  }

  public String inputfileNotFound(String inputfile)
  {
    Object[] args = {inputfile};
    return msg("123", args);
  }

  public String noSQLData()
  {
    Object[] args = new Object[0];
    return msg("124", args);
  }

  public String noLobTypes()
  {
    Object[] args = new Object[0];
    return msg("125", args);
  }

  public String fieldIndexMismatch(String typename, int actual, int found)
  {
    // Integers are boxed because MessageFormat takes an Object array.
    Object[] args = {typename, new Integer(actual), new Integer(found)};
    return msg("127", args);
  }

  public String badArgument(int argNumber)
  {
    Object[] args = {new Integer(argNumber)};
    return msg("128", args);
  }

  public String memberWOType(String memberName)
  {
    Object[] args = {memberName};
    return msg("129", args);
  }

  public String collectionFound(String collectionType)
  {
    Object[] args = {collectionType};
    return msg("131", args);
  }

  public String packNotFound(String packageType)
  {
    Object[] args = {packageType};
    return msg("132", args);
  }

  public String IncompleteType(String typeName)
  {
    Object[] args = {typeName};
    return msg("133", args);
  }
  public String cantSetStaticConnect()
  {
    Object[] args = new Object[0];
    return msg("134", args);
  }
}
