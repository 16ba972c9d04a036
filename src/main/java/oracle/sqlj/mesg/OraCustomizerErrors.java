/*
 * Produces formatted text for customizer diagnostics and option descriptions by looking up short
 * keys. Each public method names one key, packs its arguments into an Object array and calls the
 * two-argument msg, which supplies the bundle name to the three-argument msg. That method loads
 * the bundle into a static field on first use and formats the stored pattern with MessageFormat. A
 * failed load or lookup returns a fallback sentence instead of throwing.
 */
package oracle.sqlj.mesg;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class OraCustomizerErrors
{
  /**
   * Null until the first successful getBundle; a failed load leaves it null, so each later call
   * tries to load again.
   */
  private static ResourceBundle bundle;

  /**
   * Bundle base name; it also appears in both fallback sentences.
   */
  private static final String fileName = "oracle.sqlj.mesg.OraCustomizerErrorsText";

  /**
   * Shared empty argument array for patterns without placeholders.
   */
  final static private Object[] noargs = new Object[0];

  /**
   * The bundle is loaded only while the cache is null, so once it is set, a later call passing a
   * different s still reads the first bundle.
   */
  private static String msg(String s, String key, Object[] args)
  {
    if (bundle == null)
    {
    try
    {
      bundle = ResourceBundle.getBundle(s);
    }
    catch (Exception e)
    {
      // The fallback names fileName rather than s, even though s was the name that failed to load.
      return "Error: file '"+fileName+"' is missing.";
    }
    }

    int messageNumber = -1;

    // The parsed message number is not used further.
    try
    {
      // Drops the leading letter before parsing: "m4" gives 4, while "m21b" throws
      // NumberFormatException, which is swallowed and leaves -1.
      messageNumber = Integer.parseInt(key.substring(1));
    }
    catch (Exception e) { }

    // MessageFormat replaces {n} with args[n]; for example, cache_enabled(20) turns "statement
    // cache enabled (size = {0})" into "statement cache enabled (size = 20)". A missing key or a
    // bad pattern ends in the not-found fallback.
    try
    { return MessageFormat.format(bundle.getString(key), args); }
    catch (Exception e)
    { return "Message ["+key+"] not found in file '"+fileName+"'."; }
  }

  /**
   * Every public accessor routes through here, so all of them share the single cached bundle.
   */
  private static String msg(String key, Object[] args)
  { return msg(fileName, key, args); }


  public static String positioned_error() { return msg("m4", noargs); }

  public static String recursive_iterator_error(String arg1)
  { return msg("m5", new Object []{arg1}); }

  public static String customization_exists() { return msg("m8", noargs); }

  public static String upgrading_customization() { return msg("m9", noargs); }

  public static String registering_customization()
  { return msg("m10", noargs); }

  /**
   * Class.toString yields "class X" or "interface X", and a null arg1 throws NullPointerException
   * before msg runs.
   */
  public static String no_such_field(Class arg1, String arg2)
  { return msg("m11", new Object[]{arg1.toString(), arg2}); }

  public static String ambiguous_field(Class arg1, String arg2)
  { return msg("m12", new Object[]{arg1.toString(), arg2}); }

  public static String inaccessible_field(Class arg1, String arg2)
  { return msg("m13", new Object[]{arg1.toString(), arg2}); }

  /**
   * arg3 is passed as a Class, and MessageFormat renders it with toString, giving the same "class
   * X" form as arg1.
   */
  public static String invalid_field_type(Class arg1, String arg2, Class arg3)
  { return msg("m14", new Object[]{arg1.toString(), arg2, arg3}); }

  public static String force() { return msg("m15", noargs); }

  public static String compat() { return msg("m16", noargs); }

  public static String summary() { return msg("m17", noargs); }

  public static String compat_any() { return msg("m18", noargs); }

  public static String compat_7_up() { return msg("m19", noargs); }

  public static String compat_80_up() { return msg("m20", noargs); }

  public static String compat_81_up() { return msg("m21", noargs); }

  public static String compat_90_up() { return msg("m21b", noargs); }

  public static String driver_generic() { return msg("m22", noargs); }

  public static String driver_7() { return msg("m23", noargs); }

  public static String driver_80() { return msg("m24", noargs); }

  public static String driver_81() { return msg("m25", noargs); }

  public static String driver_90() { return msg("m25b", noargs); }

  public static String compatibility() { return msg("m26", noargs); }

  public static String feature_header() { return msg("m27", noargs); }

  public static String none() { return msg("m28", noargs); }

  public static String incompatible_types()
  { return msg("m29", noargs); }

  public static String iterator_conversion() { return msg("m30", noargs); }

  public static String big_decimal_out() { return msg("m31", noargs); }

  public static String untyped_select() { return msg("m32", noargs); }

  public static String set_statement() { return msg("m33", noargs); }

  public static String set_fixed_char() { return msg("m33b", noargs); }

  public static String showSQL() { return msg("m34", noargs); }

  public static String new_sql() { return msg("m35", noargs); }

  /**
   * Only the Throwable's toString text, its class name plus message, reaches the pattern, with no
   * stack trace.
   */
  public static String cannot_load_class(String arg1, Throwable arg2)
  { return msg("m36", new Object[]{arg1, arg2.toString()}); }

  public static String cache_disabled() { return msg("m37", noargs); }

  /**
   * Boxed because MessageFormat takes Object arguments; it formats the number with the default
   * locale, so 2000 may print as "2,000".
   */
  public static String cache_enabled(int arg1)
  { return msg("m38", new Object[]{new Integer(arg1)}); }

  public static String userSQL() { return msg("m39", noargs); }

  public static String optcols() { return msg("m40", noargs); }

  public static String ncharconv() 
  	{return msg("m70", noargs);}

  public static String for_update() 
  	{return msg("m69", noargs);}
  
  public static String optparams() { return msg("m41", noargs); }

  public static String optparamdefaults() { return msg("m42", noargs); }

  public static String fixed() { return msg("m42b", noargs); }

  public static String result_set_defines() { return msg("m43", noargs); }

  public static String result_set_column_sizes()
  { return msg("m44", noargs); }

  public static String size_ignored(String arg1, String arg2)
  { return msg("m45", new Object []{arg1, arg2});  }

  public static String parameter_size_definition()
  { return msg("m46", noargs); }

  public static String left_hand_side() { return msg("m47", noargs); }

  public static String define_parameter(String arg1, String arg2)
  { return msg("m48", new Object[]{ arg1, arg2 }); }

  public static String optcols_requires_online()
  { return msg("m60", noargs); }

  public static String problem_determining_column_sizes(String arg1)
  { return msg("m61", new Object[]{ arg1 }); }

  public static String optparamdefaults_no_size(String arg1)
  { return msg("m62", new Object[]{ arg1 }); }

  public static String optparamdefaults_invalid_type(String arg1)
  { return msg("m63", new Object[]{ arg1 }); }

  /**
   * Arguments fill {0}, {1} and {2} of the m64 pattern, in that order.
   */
  public static String elementSizeHintIgnored(String arg1, String arg2, String arg3)
  { return msg("m64", new Object[]{ arg1, arg2, arg3 }); }

  /**
   * An empty literal array acts like noargs; the pattern has no placeholders.
   */
  public static String maxElementSize()
    { return msg("m65", new Object[]{}); }

  public static String queryUpdateNotSupported()
    { return msg("m66", new Object[] {}); }

  public static String internalErrorExecCodegen()
    { return msg("m67", new Object[] {}); }

  public static String plsqlIndexTable()
    { return msg("m68", new Object[] {}); }
}
