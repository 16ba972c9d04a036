/*
 * Wraps a stub IDE translation unit in IDETranslationUnit and checks both directions: the source
 * text is read through the IDE's Reader as a character stream, and entries added to the parse
 * context's error logger reach the IDE's TranslationLog. Messages are kept as strings so a test
 * can compare them whole, and a file name without .sqlj or .java is rejected with an IOException
 * and a logged message.
 */
package sqlj.framework.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import sqlj.framework.ClassResolver;
import sqlj.framework.error.Warning;
import sqlj.util.ParseContext;
import sqlj.util.io.CharStream;

class IDETranslationUnitTest
{
   private final List<String> messages = new ArrayList<>();
   /**
    * Each message records the file, the begin line of its region, the severity code and the text,
    * so one string checks all four.
    */
   private final TranslationLog log = (file, e) -> messages.add(file + ":" + e.getRegion().getBeginLine()
                                                                 + " " + e.getSeverity() + " " + e);

   /**
    * Builds a unit whose input serves the given text under the given name; its output and class
    * resolver are null.
    */
   private TranslationUnit unit(String name, String text)
   {
      TranslationCharInput in = new TranslationCharInput()
      {
         public Reader getReader() { return new StringReader(text); }
         public String getName() { return name; }
         public String getPath() { return "/src/" + name; }
         public InputStream getInStream() { return null; }
      };
      return new TranslationUnit()
      {
         public TranslationInput getInput() { return in; }
         public TranslationOutput getOutput() { return null; }
         public TranslationLog getErrorLog() { return log; }
         public ClassResolver getClassResolver() { return null; }
         public void setPackageName(String p) { }
         public void translationComplete(boolean ok) { }
      };
   }

   @Test
   void readsTheIdeInputAndHandsItsMessagesToTheIdeLog() throws IOException
   {
      IDETranslationUnit u = new IDETranslationUnit(unit("A.sqlj", "class A {}\n"), null);
      ParseContext ctx = (ParseContext)u.getInput();
      CharStream s = ctx.getCharStream();
      // BeginToken gives the first character of the text, 'c' of class A.
      assertEquals('c', s.BeginToken());
      ctx.getErrorLogger().addEntry(new Warning("a warning"), 1, 1);
      u.translationComplete(true);

      assertEquals("A", u.getFileName());
      assertEquals(List.of("A.sqlj:1 1 a warning"), messages);
   }

   @Test
   void rejectsANameWithoutSqljOrJava()
   {
      assertThrows(IOException.class, () -> new IDETranslationUnit(unit("A.txt", ""), null));
      // The rejection is logged with file null, line -1 and severity code 2.
      assertEquals(List.of("null:-1 2 Input file A.txt must have the extension .sqlj or .java."), messages);
   }
}
