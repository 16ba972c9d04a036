/*
 * Tests the publisher's option parsing from command-line arguments and from a properties file, the
 * usage text, the error codes for bad input, and how mapping options merge into flag values. Every
 * message goes to a Lines collector so tests can compare exact strings. The default locale is
 * switched to US English for the class and restored afterwards, because the expected texts are
 * English.
 */
package oracle.jpub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import oracle.jpub.mesg.AbstractMessages;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OptionsTest
{
   @TempDir Path tmp;

   /**
    * Records each printed message, and each exception's toString, in arrival order.
    */
   static class Lines implements AbstractMessages
   {
      final List<String> lines = new ArrayList<>();
      public void printError(String s) { lines.add(s); }
      public void handleException(Exception e) { lines.add(e.toString()); }
   }

   /**
    * The default locale saved by english and put back by restore.
    */
   static Locale before;

   @BeforeAll
   static void english()
   {
      before = Locale.getDefault();
      Locale.setDefault(Locale.US);
   }

   @AfterAll
   static void restore()
   {
      Locale.setDefault(before);
   }

   @Test
   void usageListsTheInvocationAndTheOptions()
   {
      Lines out = new Lines();
      // printUsage prints one line per call. The first line is "Invocation:", and each option
      // follows on its own indented line.
      Options.printUsage(out);
      assertEquals("Invocation:", out.lines.get(0));
      assertTrue(out.lines.contains("   -props=<properties file from which options are loaded>"));
      assertTrue(out.lines.contains(
         "   -defaulttypelen=<list>. Default: -defaulttypelen=varchar:4000,raw:1000,long:32767,long_raw:32767"));
   }

   @Test
   void badValuesAndUnknownOptionsAreReportedWithTheirMessages()
   {
      Lines out = new Lines();
      // -user is valid and comes first, so the error reports the second option. Each kind of
      // failure has its own code: 108 for a bad -case value, 120 for an unknown option, 107 for a
      // bad -methods value.
      JPubException e = assertThrows(JPubException.class,
         () -> new Options(new String[] {"-user=scott/tiger", "-case=wrong"}, out));
      assertEquals("J2T-108, ERROR: Option -case=wrong is invalid", e.getMessage());

      e = assertThrows(JPubException.class, () -> new Options(new String[] {"-colour=red"}, out));
      assertEquals("J2T-120, ERROR: Option -colour=red is invalid", e.getMessage());

      e = assertThrows(JPubException.class, () -> new Options(new String[] {"-methods=some"}, out));
      assertEquals("J2T-107, ERROR: Option -methods=some is invalid", e.getMessage());

      // Each value is valid alone, but the pair is refused with J2T-162.
      e = assertThrows(JPubException.class,
         () -> new Options(new String[] {"-connscope=method", "-datasource=false"}, out));
      assertEquals("J2T-162, ERROR: -datasource must be true for -connscope=method.", e.getMessage());
   }

   @Test
   void propsFileIsReadWhereItStandsAndLaterOptionsWin() throws Exception
   {
      Path props = tmp.resolve("jpub.properties");
      // Keys are accepted both with the "jpub." prefix and without it, as methods=none shows.
      Files.writeString(props, "jpub.user=scott/tiger\njpub.case=upper\nmethods=none\n"
                               + "jpub.sql=EMP:Emp,DEPT\njpub.access=package\n");
      // The file is read where -props stands, so the -case=lower after it overrides case=upper
      // from the file.
      Options o = new Options(new String[] {"-props=" + props, "-case=lower", "-dir=out"}, new Lines());

      // "scott/tiger" is split at the slash into user and password.
      assertEquals("scott", o.getUser());
      assertEquals("tiger", o.getPassword());
      assertEquals(Options.CASE_LOWER, o.getCase());
      // -methods=none still yields a nonzero mask.
      assertEquals(0x1 | 0x10, o.getMethods());
      // "EMP:Emp,DEPT" gives two entries, one with a class name and one without.
      assertEquals(2, o.getSql().length);
      // package access is held as an empty string.
      assertEquals("", o.getJavaAccess());
      // getDir and getSqlDir are static, so they report the options parsed last. A single -dir
      // sets both.
      assertEquals("out", Options.getDir());
      assertEquals("out", Options.getSqlDir());

      String missing = tmp.resolve("none.properties").toString();
      JPubException e = assertThrows(JPubException.class,
         () -> new Options(new String[] {"-props=" + missing}, new Lines()));
      // An unreadable file gives J2T-121 with the path in double quotes.
      assertEquals("J2T-121, ERROR: Unable to read Properties file \"" + missing + "\"", e.getMessage());
   }

   @Test
   void mappingOptionsCombineIntoTheMappingFlags() throws Exception
   {
      Options o = new Options(new String[] {"-mapping=jdbc", "-numbertypes=bigdecimal", "-lobtypes=jdbc"},
                              new Lines());
      // Three separate options merge into one mapping value.
      assertEquals(0x8 | 0x4 | 0x3, o.getMapping());
      assertEquals(0x10, o.getMappingUserTypes());
      assertTrue(o.isJdbcBuiltintypes());
      // The type gets the default length from -defaulttypelen, varchar:4000.
      assertEquals("VARCHAR2(4000)", o.printTypeWithLength("VARCHAR2"));

      Lines out = new Lines();
      // A conflicting pair gives one warning line, not an exception. -numbertypes is reset to
      // objectjdbc, which leaves 2 in the low two bits of the mapping.
      o = new Options(new String[] {"-numbertypes=jdbc", "-defaultargs=null"}, out);
      assertEquals(2, o.getMapping() & 0x3);
      assertEquals(List.of("The settings -defaultargs=null and -numbertypes=jdbc conflict. "
                           + "Continuing with -numbertypes=objectjdbc."), out.lines);
   }
}
