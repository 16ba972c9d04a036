/*
 * Builds the publisher's message texts and sends messages on. Each builder looks up a key in a
 * bundle loaded once on first use and kept in a static field, so the static and instance builders
 * share it. Numeric keys go through error, which adds the "J2T-" prefix and the key. The "m" keys
 * go through text and come back bare. Building a text never prints it; printing goes through
 * printError or handleException, which use the delegate when there is one.
 */
package oracle.jpub.mesg;

import java.util.ResourceBundle;

/**
 * The messages of the publisher. The texts come from the JPubMessagesText bundle; each message
 * reported as an error carries the prefix "J2T-" and its key, e.g. "J2T-108, ERROR: ...".
 * Output goes to the AbstractMessages given at construction, or to standard error without one.
 */
public class JPubMessages extends Messages
{
  private static final String fileName = "oracle.jpub.mesg.JPubMessagesText";
  private static final String prefix = "J2T-";

  /**
   * Kept apart from the bundle cached by Messages, which holds MessagesText.
   */
  private static ResourceBundle m_bundle;

  private AbstractMessages m_delegate;

  public JPubMessages(AbstractMessages delegate)
  {
    // The same "J2T-" prefix that error puts in front of keys is handed to Messages.
    super(prefix);
    m_delegate = delegate;
  }

  private static String text(String key, Object[] args)
  {
    // A failed load leaves m_bundle null, so each later call tries to load the bundle again
    // instead of keeping the failure.
    if (m_bundle == null)
    {
      try {
        m_bundle = ResourceBundle.getBundle(fileName);
      } catch (Exception e) {
        // This fallback text is returned in place of the message, so a missing bundle shows up in
        // the output rather than as an exception.
        return "Error: file '" + fileName + "' is missing.";
      }
    }
    return getMessage(m_bundle, key, args, fileName);
  }

  private static String error(String key, Object[] args)
  {
    // For example, badCase("x") yields "J2T-108, " followed by the key-108 text formatted with
    // "x".
    return prefix + key + ", " + text(key, args);
  }

  /**
   * The help line stored under a usage key (m1101, m1112, ...), without a prefix.
   */
  public static String usage(String key, Object[] args)
  {
    return text(key, args);
  }

  public void printError(String s)
  {
    // With a null delegate, plain text goes to standard error; handleException then prints only
    // the exception's toString, with no stack trace.
    if (m_delegate != null)
      m_delegate.printError(s);
    else
      System.err.println(s);
  }

  public void handleException(Exception e)
  {
    if (m_delegate != null)
      m_delegate.handleException(e);
    else
      System.err.println(e.toString());
  }

  public String regErr(String mess, String driver)
  {
    return error("131", new Object[] {mess, driver});
  }

  public String cannotReg(String driver)
  {
    return error("132", new Object[] {driver});
  }

  public String unsupportedMethod(String method)
  {
    return error("105", new Object[] {method});
  }

  public String badMethods(String o)
  {
    return error("107", new Object[] {o});
  }

  public String badCase(String o)
  {
    return error("108", new Object[] {o});
  }

  public String badImplements(String o)
  {
    return error("109", new Object[] {o});
  }

  public String badMapping(String o)
  {
    return error("110", new Object[] {o});
  }

  public String badNumbertypes(String o)
  {
    return error("112", new Object[] {o});
  }

  public String badLobtypes(String o)
  {
    return error("113", new Object[] {o});
  }

  public String badBuiltintypes(String o)
  {
    return error("114", new Object[] {o});
  }

  public String methodsFalse(String pack)
  {
    return error("117", new Object[] {pack});
  }

  public String badUsertypes(String o)
  {
    return error("119", new Object[] {o});
  }

  public String propRead(String file)
  {
    return error("121", new Object[] {file});
  }

  public String sqlDataNotPortable()
  {
    return error("122", new Object[0]);
  }

  public String badArrayEltType(String type)
  {
    return error("130", new Object[] {type});
  }

  public String badCompatible(String o)
  {
    return error("150", new Object[] {o});
  }

  public String badAccess(String o)
  {
    return error("151", new Object[] {o});
  }

  public String badContext(String o)
  {
    return error("153", new Object[] {o});
  }

  public String badGensubclass(String o)
  {
    return error("154", new Object[] {o});
  }

  /**
   * These instance builders use "m" keys through text, so, unlike the numeric-key builders above,
   * their result has no "J2T-" prefix.
   */
  public String datasourceForConnscope()
  {
    return text("m1211", new Object[0]);
  }

  public String noDatabaseAccess()
  {
    return text("m1183", new Object[0]);
  }

  public String defaultargsConflict()
  {
    return text("m1219", new Object[0]);
  }

  public String runFailed(String program)
  {
    return text("m1224", new Object[] {program});
  }

  /**
   * Static, so callers without a JPubMessages instance can build the text; only the bundle, which
   * is also static, is needed.
   */
  public static String nothingGenerated(String pack)
  {
    return text("m1160", new Object[] {pack});
  }

  public static String overrideCollectionType(String type)
  {
    return text("m1154", new Object[] {type});
  }

  public static String inError(String method, String err)
  {
    return text("m1173", new Object[] {method, err});
  }

  public static String outError(String method, String err)
  {
    return text("m1174", new Object[] {method, err});
  }

  /**
   * The three arguments fill the placeholders of m1175 in order: method, return type, then error
   * text.
   */
  public static String returnError(String method, String returnType, String err)
  {
    return text("m1175", new Object[] {method, returnType, err});
  }

  public static String getterOutError(String type, String err)
  {
    return text("m1176", new Object[] {type, err});
  }

  public static String setterInError(String type, String err)
  {
    return text("m1177", new Object[] {type, err});
  }

  /**
   * The tables use {1} for the error text, so it is passed in both places.
   */
  public static String addJavaTypeForOut(String err)
  {
    return text("m1179", new Object[] {err, err});
  }
}
