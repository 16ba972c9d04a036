/*
 * Drives Translator the way an embedding program does: units are added, translate runs, and
 * results come back through each unit's TranslationOutput and TranslationLog. The fields collect
 * the generated Java text, the messages and each completion flag, and are shared by every unit a
 * test builds. One test translates an iterator declaration and an update clause into Java; the
 * other checks that a bad host variable or an unparsable clause ends in TranslationException with
 * the problem logged.
 */
package sqlj.framework.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import sqlj.framework.ClassResolver;
import sqlj.framework.TranslationException;

/** Translation inside another program: units in, Java text and messages out through the IDE's interfaces. */
class TranslatorTest
{
   private final List<String> messages = new ArrayList<>();
   private final StringWriter java = new StringWriter();
   private final List<Boolean> completed = new ArrayList<>();

   /**
    * Builds a unit whose main output writes into the shared java field and whose log and
    * completion call feed the shared lists.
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
      TranslationOutput out = new TranslationOutput()
      {
         // Each unit writes its main Java text into the shared buffer, while any extra files go to
         // buffers that are dropped.
         public Writer getWriter() { return java; }
         public Writer createWriter(String n) { return new StringWriter(); }
         public OutputStream createOutputStream(String n) { return new ByteArrayOutputStream(); }
      };
      return new TranslationUnit()
      {
         public TranslationInput getInput() { return in; }
         public TranslationOutput getOutput() { return out; }
         // Messages from a unit's own log and from the translator's log land in the same list, so
         // one check covers both.
         public TranslationLog getErrorLog() { return (file, e) -> messages.add(e.toString()); }
         public ClassResolver getClassResolver() { return null; }
         public void setPackageName(String p) { }
         public void translationComplete(boolean ok) { completed.add(ok); }
      };
   }

   @Test
   void translatesAUnitIntoJavaText() throws Exception
   {
      Properties p = new Properties();
      p.setProperty("codegen", "jdbc");
      Translator t = new Translator(p, null, (file, e) -> messages.add(e.toString()));
      t.addUnit(unit("A.sqlj", "#sql iterator It (int id);\n"
                               + "class A { void f(int x) throws java.sql.SQLException { #sql { UPDATE t SET a = :x }; } }\n"));
      t.translate();
      assertEquals(List.of(), messages);
      // One unit gives one completion flag, and true marks a translation that succeeded.
      assertEquals(List.of(true), completed);
      assertTrue(java.toString().contains("class It"), java.toString());
      // The host variable :x is replaced by a JDBC ? placeholder, and the statement string is
      // compared with its exact spacing.
      assertTrue(java.toString().contains("\"UPDATE t SET a =  ?\""), java.toString());
   }

   @Test
   void aClauseErrorFailsTheTranslationAndReachesTheLog() throws Exception
   {
      Translator t = new Translator(new Properties(), null, (file, e) -> messages.add(e.toString()));
      // :nosuch names no variable in scope, so the INTO clause cannot be checked.
      t.addUnit(unit("B.sqlj", "class B { void f() { #sql { SELECT a INTO :nosuch FROM t }; } }\n"));
      assertThrows(TranslationException.class, () -> t.translate());
      // The logged message has to name the unknown variable.
      assertTrue(messages.toString().contains("nosuch"), messages.toString());

      // a unit that does not parse does not fail the next one
      Translator u = new Translator(new Properties(), null, (file, e) -> messages.add(e.toString()));
      // The empty #sql block fails already in addUnit, before any translate.
      assertThrows(TranslationException.class, () -> u.addUnit(unit("C.sqlj", "class C { void f() { #sql { }; } }\n")));
      // Adding D afterwards must not throw, so the failed unit leaves the translator usable.
      u.addUnit(unit("D.sqlj", "class D { }\n"));
   }
}
