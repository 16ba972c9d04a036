/*
 * Sets the base default value for option keys such as warn, online, offline, parse, codegen,
 * driver and url. Bundles whose names add a suffix to this class override single keys, and through
 * ResourceBundle's parent chain they leave the other keys to these entries.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticDefaults extends ListResourceBundle
{
  /**
   * Empty values are real entries, so a lookup returns an empty string instead of throwing
   * MissingResourceException.
   */
  static final Object[][] contents = {
      { "warn", "all,noverbose" },
      { "checkfilename", "yes" },
      { "cache", "no" },
      { "default-url-prefix", "" },
      { "online", "sqlj.semantics.JdbcChecker" },
      { "offline", "sqlj.semantics.OfflineChecker" },
      { "parse", "online-only" },
      { "parse@offline-only", "oracle.sqlj.checker.parser.OracleOfflineParse" },
      { "parse@both", "oracle.sqlj.checker.parser.OracleOfflineParse" },
      { "codegen", "iso" },
      { "codegen@iso", "sqlj.codegen.CodeGeneratorFactory" },
      { "codegen@ansi", "sqlj.codegen.CodeGeneratorFactory" },
      { "driver", "" },
      { "url", "" },
      { "banner", "sqlj Reference Implementation version 2.3.0.0 - Production" },
      { "ide-version", "2.3.0.0" },
      { "db-version", "" },
      { "build-version", "2.3.0.0 - Built on Feb 15, 2002" },
      { "jdbc-version", "unknown" },
      { "expected-runtime-version", "runtime.zip" },
      { "bind-by-identifier", "false" }
    };

  private static final String REF_IMPL_VER = "2.3.0.0";

  public Object[][] getContents() 
  { 
    return contents;
  }
}
