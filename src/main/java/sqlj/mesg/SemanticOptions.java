/*
 * Looks up help text and default values for sqlj semantic-checking options. It reads two resource
 * bundles, each loaded once when the class initializes: one holds each option's range and
 * description plus the word for "default", and the other holds default values chosen by a locale
 * built from a version properties resource. getOptionInfo merges both into one five-element
 * record, while getOptionDefault and theWordDefault each read a single entry. A bundle that fails
 * to load stays null, and the guarded lookups then yield null or an error string instead of
 * throwing.
 */
package sqlj.mesg;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import sqlj.runtime.RuntimeContext;

public class SemanticOptions
{
  private static ResourceBundle m_bundle;
  private static ResourceBundle m_bundle_def;

  /**
   * Each bundle loads in its own try block, so one missing bundle does not stop the other from
   * loading.
   */
  static
  {
    try
    {
      m_bundle = ResourceBundle.getBundle( "sqlj.mesg.SemanticOptionsText" );
    }
    catch( MissingResourceException e ) 
    { 
      System.out.println( "Warning: sqlj configuration file could not be found: "+"sqlj.mesg.SemanticOptionsText" );
    }

    try
    {
      m_bundle_def = ResourceBundle.getBundle( "sqlj.mesg.SemanticDefaults", getVersionLocale() );
    }
    catch( MissingResourceException e ) 
    { 
      System.out.println( "Warning: sqlj configuration file could not be found: "+"sqlj.mesg.SemanticDefaults" );
    }
  }

  static Locale getVersionLocale() {
      Properties props = new Properties();
      String res_name = "sqlj/mesg/version.properties";
      InputStream is = null;
      try
      {
          ClassLoader l = RuntimeContext.getRuntime().getLoaderForClass(SemanticOptions.class);
          is = l.getResourceAsStream(res_name);
      }
      catch ( Throwable e ) { 
          // fall back to the system class loader
          is = ClassLoader.getSystemResourceAsStream(res_name);
      }
      // If the load throws an IOException, the properties stay as far as they were read, and the
      // lookups below use their empty-string fallbacks.
      if (is != null) {
          try {
              props.load(is);
          }
          catch (IOException e) {}
      } else {
          System.out.println( "Warning: sqlj configuration resource could not be found: "+res_name );
      }

      String product = props.getProperty("sqlj.product", "");
      String version = props.getProperty("sqlj.version", "");
      String variant = props.getProperty("sqlj.variant", "");

      // Product, version and variant fill the language, country and variant slots of the Locale,
      // so getBundle picks the SemanticDefaults suffix that matches them.
      return new Locale(product, version, variant);
  }


  public static String[] getOptionInfo( String option_name )
  {
    String deflt = null;
    try {
       deflt = m_bundle_def.getString( option_name );
    }
    catch (Exception e) {}


    // An empty default counts as no default, which also leaves the fifth element null.
    if ( deflt != null && deflt.equals("") )
      deflt = null;

    String range = null;
    try { range = m_bundle.getString( option_name+".range" ); } 
    catch (Exception e) {}

    String description = null;
    try { description = m_bundle.getString( option_name+".description" ); } 
    catch (Exception e) {}

    String theword_deflt = null;
    try { theword_deflt = deflt == null ? null : m_bundle.getString( "default" ); } 
    catch (Exception e) {}

    // For "cache", the range comes from key "cache.range", and the last element is the "default"
    // text only when a non-empty default was found.
    return new String[] { option_name, range, deflt, description, theword_deflt };
  }


  public static String getOptionDefault( String option_name )
  {
    try {
       // When the key or bundle is missing, this returns "Error: " plus the exception text instead
       // of throwing.
       return m_bundle_def.getString( option_name );
    }
    catch (Exception e) { return "Error: "+e; }
  }


  public static String theWordDefault()
  {
      // This lookup is unguarded, so a missing key or an unloaded bundle reaches the caller as an
      // exception.
      return m_bundle.getString( "default" );
  }
}
