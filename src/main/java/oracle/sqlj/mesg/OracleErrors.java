/*
 * Formats the Oracle-specific SQLJ messages from their keys. Each public method packs its
 * arguments into an Object array, boxing ints as Integer, and hands a fixed key to msg. On the
 * first call, msg loads the catalog through MessageStyle.getBundle and keeps it in static fields
 * shared by all callers. It then leaves key lookup and formatting to MessageStyle.format. The key
 * numbers are not contiguous, so each key used here must match a row defined in OracleErrorsText.
 */
package oracle.sqlj.mesg;

import java.io.IOException;
import java.util.ResourceBundle;

import sqlj.mesg.MessageStyle;

/**
 * Message catalog for the Oracle-specific SQLJ messages.
 * Each method formats the message selected by its key ("o" followed by a
 * number) with the given arguments, using the format strings from the
 * resource bundle oracle.sqlj.mesg.OracleErrorsText.
 */
public class OracleErrors {
  /**
   * Loaded catalog; it stays null until the first call, and also after a failed load.
   */
  private static ResourceBundle bundle = null;
  /**
   * Set once the first load has been attempted, whether it succeeded or not, so later calls skip
   * getBundle.
   */
  private static boolean readBundle = false;
  /**
   * Bundle name handed to MessageStyle; it names the OracleErrorsText class in this package.
   */
  private static final String fileName = "oracle.sqlj.mesg.OracleErrorsText";
  
  /**
   * Returns the formatted message for key. If the catalog cannot be loaded on the first attempt,
   * it returns the IOException's message text instead of the requested message.
   */
  private static String msg(String fileName, String key, Object[] args) {
    // Load the message catalog on first use.
    if (!readBundle) {
      try {
        bundle = MessageStyle.getBundle(fileName);
      } catch (IOException e) {
        bundle = null;
        // Marking the attempt done before returning means a load failure is reported only once.
        // Later calls go on to MessageStyle.format with a null bundle.
        readBundle=true; // Prevent further attempts
        return e.getMessage();
      }
      // Reached only after a successful load, so bundle is non-null from here on until the class
      // is reloaded.
      readBundle = true;
    }

    int suffixpos = -1; 
    try {
      Integer.parseInt(key.substring(1));
    }
    catch (Exception e) { }
    
    // The args array must line up by position with the {0}, {1} ... placeholders of the key's
    // pattern. A key with no matching row depends entirely on how MessageStyle.format handles it.
    return MessageStyle.format(fileName, bundle, key, args);
  }

  /**
   * Shortcut used by every public method; it fixes the bundle name to this class's catalog.
   */
  private static String msg(String key, Object[] args) {
    return msg(fileName, key, args);
  }


  /**
   * Example: hostVariable(3) passes Integer 3 for {0} in the o1 pattern "[host variable #{0}]".
   */
  public static String hostVariable(int arg1) {
    return msg("o1", new Object[] { new Integer(arg1) } );
  }

  /**
   * Methods without arguments still pass an empty array rather than null.
   */
  public static String cannotDetermineDefaultArguments() {
    return msg("o2", new Object[] {} );
  }

  public static String signatureLookupError(String arg1, String arg2) {
    return msg("o3", new Object[] { arg1, arg2 } );
  }

  public static String unsupportedReturnType(String arg1) {
    return msg("o4", new Object[] { arg1 } );
  }

  /**
   * The count is boxed and fills {0} of the o5 pattern, which ends in a colon.
   */
  public static String unableToAnalyzeOnline(int arg1) {
    return msg("o5", new Object[] { new Integer(arg1) } );
  }

  public static String weakTypeNotCheckedOnline(String arg1) {
    return msg("o9", new Object[] { arg1 } );
  }

  public static String invalidCustomDatum(String arg1, String arg2, String arg3) {
    return msg("o10", new Object[] { arg1, arg2, arg3 } );
  }

  public static String mesgNotPubliclyAccessible() {
    return msg("o11", new Object[] {} );
  }

  public static String mesgMissingFactoryMethod(String arg1) {
    return msg("o12", new Object[] { arg1 } );
  }

  public static String mesgCannotDetermineTypecode(String arg1) {
    return msg("o13", new Object[] { arg1 } );
  }

  public static String mesgMissingTypecode(String arg1) {
    return msg("o14", new Object[] { arg1 } );
  }

  public static String mesgMissingSQLName(String arg1) {
    return msg("o15", new Object[] { arg1 } );
  }

  public static String mesgSpuriousBasetypeName(String arg1) {
    return msg("o16", new Object[] { arg1 } );
  }

  public static String mesgMissingBasetypeName(String arg1) {
    return msg("o17", new Object[] { arg1 } );
  }

  public static String mesgSpuriousSQLName(String arg1) {
    return msg("o18", new Object[] { arg1 } );
  }

  /**
   * The int type code is boxed as Integer for {0} of the o19 pattern "illegal SQL type code {0}".
   */
  public static String mesgIllegalTypecode(int arg1) {
    return msg("o19", new Object[] { new Integer(arg1) } );
  }

  public static String streamInSelectInto(String arg1, String arg2) {
    return msg("o20", new Object[] { arg1, arg2 } );
  }

  /**
   * The four arguments fill o21 in order: first column name and position, then the name and
   * position of the column that will be lost.
   */
  public static String streamDataLost(String arg1, String arg2, String arg3, String arg4) {
    return msg("o21", new Object[] { arg1, arg2, arg3, arg4 } );
  }

  public static String connectingToNonOracle() {
    return msg("o22", new Object[] {} );
  }

  public static String shiftFromOracle8ToOracle7() {
    return msg("o23", new Object[] {} );
  }

  public static String connectingToNonOracle7or8() {
    return msg("o24", new Object[] {} );
  }

  public static String shiftFromOracle80ToOracle7() {
    return msg("o25", new Object[] {} );
  }

  public static String nonOracleJdbcToOracle() {
    return msg("o26", new Object[] {} );
  }

  public static String usingChecker(String arg1) {
    return msg("o27", new Object[] { arg1 } );
  }

  public static String classMustImplement(String arg1, String arg2, String arg3) {
    return msg("o28", new Object[] { arg1, arg2, arg3 } );
  }

  public static String needKindOfSQLType(String arg1) {
    return msg("o29", new Object[] { arg1 } );
  }

  /**
   * Overloaded with typeNotSupported(String). This version uses key o30 with a host item position
   * and a class name; the other uses o54 with only a type name.
   */
  public static String typeNotSupported(int arg1, String arg2) {
    return msg("o30", new Object[] { new Integer(arg1), arg2 } );
  }

  public static String invalidClassInEntry(String arg1, String arg2) {
    return msg("o31", new Object[] { arg1, arg2 } );
  }

  public static String mesgUnableToResolve(String arg1) {
    return msg("o32", new Object[] { arg1 } );
  }

  public static String invalidSQLSyntax(String arg1) {
    return msg("o33", new Object[] { arg1 } );
  }

  public static String invalidPLSQLSyntax(String arg1) {
    return msg("o34", new Object[] { arg1 } );
  }

  public static String requiresOracleSpecificRuntime(String arg1) {
    return msg("o35", new Object[] { arg1 } );
  }

  public static String requiresSQLSubtype(String arg1, String arg2) {
    return msg("o36", new Object[] { arg1, arg2 } );
  }

  public static String requiresConnectionContext(String arg1, String arg2, String arg3) {
    return msg("o37", new Object[] { arg1, arg2, arg3 } );
  }

  public static String requiresIterator(String arg1, String arg2, String arg3, String arg4) {
    return msg("o38", new Object[] { arg1, arg2, arg3, arg4 } );
  }

  /**
   * The five arguments fill o39's {0} to {4} in order: the context's type map, the connection
   * context, the iterator's type map, the iterator, and its position.
   */
  public static String requiresTypeMap(String arg1, String arg2, String arg3, String arg4, String arg5) {
    return msg("o39", new Object[] { arg1, arg2, arg3, arg4, arg5 } );
  }

  public static String parserNotAvailable(String arg1, String arg2) {
    return msg("o40", new Object[] { arg1, arg2 } );
  }

  public static String cannotInstantiate(String arg1) {
    return msg("o41", new Object[] { arg1 } );
  }

  public static String oraclejdbcRequires815OrHigher(String arg1) {
    return msg("o44", new Object[] { arg1 } );
  }

  public static String jdbcRequires9OrHigher(String arg1) {
    return msg("o45", new Object[] { arg1 } );
  }

  public static String exceptionGenerateParselet(String arg1) {
    return msg("o46", new Object[] { arg1 } );
  }

  public static String exceptionDetermineType(String arg1) {
    return msg("o48", new Object[] { arg1 } );
  }

  public static String serTypeMustBeDeclared(String arg1) {
    return msg("o49", new Object[] { arg1 } );
  }

  public static String unableDetermineCustomDatum(String arg1) {
    return msg("o50", new Object[] { arg1 } );
  }

  public static String sqlDataMustBeDeclared(String arg1) {
    return msg("o51", new Object[] { arg1 } );
  }

  public static String requiresLengthHint(String arg1) {
    return msg("o53", new Object[] { arg1 } );
  }

  public static String typeNotSupported(String arg1) {
    return msg("o54", new Object[] { arg1 } );
  }

  /**
   * o55 and o56 take no arguments, and their stored text ends in a space, as in "Don't know how to
   * set a ".
   */
  public static String donotKnowHowToSet() {
    return msg("o55", new Object[] {} );
  }

  public static String donotKnowHowToGet() {
    return msg("o56", new Object[] {} );
  }

  /**
   * arg1 fills the quoted {0} slot of the o57 pattern and arg2 the detail after the colon.
   */
  public static String unexpectedSQL(String arg1, String arg2) {
    return msg("o57", new Object[] { arg1, arg2 } );
  }

  /**
   * The o58 pattern uses arg1 as the size hint, arg2 as the host item number and arg3 as the type
   * name shown before "[]".
   */
  public static String elementSizeHintIgnored(String arg1, String arg2, String arg3) {
    return msg("o58", new Object[] { arg1, arg2, arg3 } );
  }

  public static String useIsoForNonoracle(String arg1) {
    return msg("o59", new Object[] { arg1 } );
  }

  /**
   * arg1 is the setup error text, appended on its own line after the o60 message.
   */
  public static String codegenRequiresJdbc9(String arg1) {
    return msg("o60", new Object[] { arg1 } );
  }
}
