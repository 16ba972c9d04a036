/*
 * Checks the message accessors of several sqlj.mesg classes: each getter fills its arguments into
 * a fixed English text, some texts are chosen by count, option info comes back as a fixed-layout
 * array, and the verbose style appends cause and action lines. Message style and default locale
 * are global state, so each test that changes them restores them in a finally block. The German
 * check loads the message classes anew, because an accessor keeps the first bundle it loads.
 */
package sqlj.mesg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import org.junit.jupiter.api.Test;

class MessageFamiliesTest
{
   @Test
   void gettersFillTheirArgumentsIntoTheEnglishTexts()
   {
      assertEquals("Argument #2 of SCOTT.P requires mode OUT.", SemanticErrors.argMustBeOut(2, "SCOTT.P"));
      // The argument order differs from the text order: the second argument ("1") fills the
      // procedure's count, and the third ("2, 3") fills the function's counts, which come first in
      // the text.
      assertEquals("Found function F with 2, 3 arguments and procedure F with 1 arguments.",
                   SemanticErrors.foundProcFunc("F", "1", "2, 3"));
      assertEquals("Class a.B could not be loaded from the file B.sqlj.",
                   TranslatorErrors.classNotLoaded("a.B", "B.sqlj"));
      assertEquals("moving p.ser to p.ser.orig", SerProfileToClassErrors.moving("p.ser", "p.ser.orig"));
      assertEquals("registering statement cache customization (size = 7)",
                   CacheCustomizerErrors.registering_customization(7));
      // The origin and the reason are message getters too, so messages nest: command_line() gives
      // the "set from command-line" part and not_a_directory("x") gives the part after the colon.
      assertEquals("invalid option \"dir\" set from command-line: x is not a directory",
                   OptionDesc.bad_option("dir", OptionDesc.command_line(), TranslatorErrors.not_a_directory("x")));
   }

   @Test
   void selectListTooShortUsesTheSingularTextForOneColumn()
   {
      // The wording follows the count: 1 gives "element", and 3 gives "elements".
      assertEquals("Select list has only 1 element. Column int #2 is not available.",
                   SemanticErrors.selectListTooShort(2, "int", 1));
      assertEquals("Select list has only 3 elements. Column int #4 is not available.",
                   SemanticErrors.selectListTooShort(4, "int", 3));
   }

   @Test
   void optionInfoGivesRangeDefaultAndDescription()
   {
      // Layout of the array: option name, range of values, default value, description, and the
      // word for where the setting came from.
      assertArrayEquals(new String[] { "compile", "boolean value (yes,no, true,false, on,off, 1,0)", "true",
                                       "Turn compilation of the generated Java files on or off", "default" },
                        TranslatorOptions.getOptionInfo("compile"));
      // no default: neither the default nor the word "default"
      String[] d = TranslatorOptions.getOptionInfo("d");
      assertEquals("directory", d[1]);
      // Option d has no default, so slots 2 and 4 are null, not empty strings.
      assertEquals(null, d[2]);
      assertEquals(null, d[4]);
   }

   @Test
   void explanationsAddCauseAndActionWithoutMarkup()
   {
      try {
         // The style is static state shared by all callers; the finally block puts back MESSAGE so
         // that later tests get one-line texts.
         MessageStyle.setStyle(MessageStyle.VERBOSE);
         String s = TranslatorErrors.unsupported_file_encoding("X-1");
         assertTrue(s.startsWith("Unsupported file encoding: X-1\nCause: The Java virtual machine does not support the encoding X-1."), s);
         assertTrue(s.contains("\nAction: Give a Java encoding"), s);
         // The bundle's markup tags must be stripped from the explanation.
         assertFalse(s.contains("<-code>"), s);
      } finally {
         MessageStyle.setStyle(MessageStyle.MESSAGE);
      }
   }

   @Test
   void germanLocaleGivesTheGermanTexts() throws Exception
   {
      Locale old = Locale.getDefault();
      try {
         // Only lookups made after this line see German, and only in message classes that have not
         // yet cached a bundle.
         Locale.setDefault(Locale.GERMAN);
         // a fresh loader, since each accessor keeps the first bundle it loads
         ClassLoader l = new URLClassLoader(new URL[] {
               OptionDesc.class.getProtectionDomain().getCodeSource().getLocation() },
            ClassLoader.getPlatformClassLoader());
         // The parent is the platform loader, so sqlj.mesg classes are not delegated to the test's
         // loader and are loaded again from the same code location; reflection is needed because
         // these copies are distinct from the classes the test was compiled against.
         assertEquals("Standardwert", call(l, "OptionDesc", "default_origin"));
         assertEquals("Ursache:", call(l, "TranslatorOptions", "cause"));
         String[] info = (String[]) l.loadClass("sqlj.mesg.TranslatorOptions")
            .getMethod("getOptionInfo", String.class).invoke(null, "profile");
         assertEquals("Schaltet Profilanpassung ein oder aus", info[3]);
      } finally {
         // Restored in finally so that other tests keep the locale the JVM started with.
         Locale.setDefault(old);
      }
   }

   /**
    * Calls a static no-argument method by name on the copy of a sqlj.mesg class that l loads.
    */
   private static Object call(ClassLoader l, String cls, String method) throws Exception
   {
      Method m = l.loadClass("sqlj.mesg." + cls).getMethod(method);
      return m.invoke(null);
   }
}
