/*
 * Supplies the base, locale-independent help text that SemanticOptions loads by name to describe
 * options. Each option has two keys: its name plus ".range" for the values it accepts, and its
 * name plus ".description" for its meaning. The key "default" holds the word shown beside default
 * values. ResourceBundle falls back to this class for any key that a locale-specific variant
 * lacks, so this set of keys is the complete list every variant can offer.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticOptionsText extends ListResourceBundle
{
   /**
    * Returns the static array itself, which ListResourceBundle reads to build its key lookup.
    */
   public Object[][] getContents() { return contents; }

   /**
    * Key prefixes must match the option names passed to getOptionInfo, because an option with no
    * matching entry yields null in that slot of the result. For example, user, password and url
    * have only descriptions here, so their range comes back null. Every key needs exactly one
    * value, since the pairs are read as key and value.
    */
   static final Object[][] contents =
   {
      { "default", "default" },
      { "nodefault", "no default" },
      { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict,cast,nocast" },
      { "warn.description", "Flag or list of flags for turning options on or off.  Flags are processed in sequence." },

      { "online.range", "java class name or list of class names" },
      { "online.description", "SQLChecker implementations that will be registered for online checking. May be tagged with a connection context." },
      { "offline.range", "java class name" },
      { "offline.description", "SQLChecker implementation that will be registered for offline checking. May be tagged with a connection context." },
      { "driver.range", "java class name or list of class names" },
      { "driver.description", "JDBC drivers that will be registered." },
      { "cache.range",                    "boolean value (yes,no, true,false, on,off, 1,0)" },
      { "cache.description",              "Whether to employ caching of SQL checking results to avoid database connections." },
      { "default-url-prefix.range",       "JDBC URL prefix" },
      { "default-url-prefix.description", "The string with which to prefix URLs that do not start with \"jdbc:\". If this is empty, no prefixing will be performed." },
      { "parse.range",                    "online-only, offline-only, both, none, or name of a Java class" },
      { "parse.description",              "Setting for SQL syntax parsing: either only through a database connection (online-only), or only through a syntax parser (offline-only), or through both, or none of these mechanisms.  Alternatively, one may specify the Java classname of a SQL parser." },
      { "bind-by-identifier.range",       "boolean value (yes,no, true,false, on,off, 1,0)" },
      { "bind-by-identifier.description", "When this option is set true, multiple occurances of the same host variable in the SQL statement are recognized and treated as one parameter. Otherwise, multiple occurances of the same host variable are treated as different parameters." },

      // online checkers
      { "user.description",     "Name of database user. May be tagged with a connection context. Specifying a nonempty value for this option turns on online checking." },
      { "password.description", "Password for database user. Will be inquired interactively if not given. May be tagged with a connection context." },
      { "url.description",      "JDBC URL for establishing a database connection. May be tagged with a connection context." },
   };
}
