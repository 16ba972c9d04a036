/*
 * Fills a PropertyListImpl from a property file and then from command-line arguments, loads it
 * into SqljOptions for five option names, and checks each boolean value along with the raw text
 * and origin that getOptionInfo reports. An option given nowhere takes its default, and text that
 * is no boolean makes getBooleanOption throw while getBoolean yields false.
 */
package sqlj.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyListImpl;
import sqlj.mesg.OptionDesc;
import sqlj.mesg.SemanticOptions;
import sqlj.util.io.ErrorLogger;

class SqljOptionsTest
{
   @TempDir Path tmp;

   /**
    * Returns entries 2 and 4 of the getOptionInfo row whose first entry is the key, which the
    * assertions read as raw value and origin; null if no row matches.
    */
   private static String[] row(SqljOptions o, String key)
   {
      for (String[] r : o.getOptionInfo())
         if (r[0].equals(key))
            return new String[] {r[2], r[4]};
      return null;
   }

   @Test
   void readsOptionsFromTheCommandLineAndAPropertyFileWithTheirOrigin() throws IOException, InvalidOptionException
   {
      File props = tmp.resolve("sqlj.properties").toFile();
      Files.writeString(props.toPath(), "status=on\ncompile=yes\n");
      PropertyListImpl pl = new PropertyListImpl();
      pl.addPropertyFile(props.getPath());
      Vector files = pl.addArguments(new String[] {"-compile=No", "-explain", "-v=maybe", "A.sqlj"},
                                     OptionDesc.command_line());
      ErrorLogger log = new ErrorLogger();
      SqljOptions o = new SqljOptions(new String[] {"compile", "status", "explain", "v", "profile"}, log);
      o.setOptions(pl, log);

      assertEquals(List.of("A.sqlj"), files);
      assertFalse(o.getBooleanOption("compile"));
      assertTrue(o.getBooleanOption("status"));
      assertTrue(o.getBooleanOption("explain"));       // a bare flag
      assertTrue(o.getBooleanOption("profile"));       // the default
      // compile is set in both places; the command-line "No" wins over the file's yes and keeps
      // its own case.
      assertArrayEquals(new String[] {"No", OptionDesc.command_line()}, row(o, "compile"));
      assertArrayEquals(new String[] {"on", props.getPath()}, row(o, "status"));
      assertArrayEquals(new String[] {"true", SemanticOptions.theWordDefault()}, row(o, "profile"));

      InvalidOptionException bad = assertThrows(InvalidOptionException.class, () -> o.getBooleanOption("v"));
      assertEquals("maybe", bad.getMessage());
      assertFalse(o.getBoolean("v"));
   }
}
