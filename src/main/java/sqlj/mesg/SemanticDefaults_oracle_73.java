/*
 * Overrides only url, banner and db-version, and under ResourceBundle's suffix rules all other
 * keys come from SemanticDefaults_oracle, then SemanticDefaults.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticDefaults_oracle_73 extends ListResourceBundle
{
  static final Object[][] contents = {
      { "url", "jdbc:oracle:oci7:@" },
      { "banner", "Oracle SQLJ Release 7.3.4.0.0 - Production" },
      { "db-version", "7.3.4.0.0" }
    };

  public Object[][] getContents() { return contents; }
}
