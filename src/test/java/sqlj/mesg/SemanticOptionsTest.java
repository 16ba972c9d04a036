/*
 * Checks that SemanticOptions takes its defaults bundle from the product named in
 * version.properties: that product becomes the locale's language, and the bundle then supplies the
 * codegen and offline defaults.
 */
package sqlj.mesg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SemanticOptionsTest
{
   @Test
   void productFromVersionPropertiesSelectsTheDefaultsBundle()
   {
      // sqlj/mesg/version.properties names the product, which becomes the defaults bundle's locale
      assertEquals("oracle", SemanticOptions.getVersionLocale().getLanguage());
      assertEquals("oracle", SemanticOptions.getOptionDefault("codegen"));
      assertEquals("oracle.sqlj.checker.OracleChecker", SemanticOptions.getOptionDefault("offline"));
   }
}
