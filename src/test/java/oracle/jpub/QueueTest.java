/*
 * Tests generated queue and topic classes. Each test writes dictionary rows describing a payload
 * type, a queue table and a queue. It then runs Doit to generate and compile classes into a
 * temporary directory, and loads them through a URLClassLoader. Calls on the generated objects go
 * through reflection, because their classes are unknown at compile time. Each test gets its own
 * database directory through the sqljdb.dir property. The three-argument publish opens the
 * connection that restore closes and sets the loader that msg needs, so msg and call work only
 * after that publish.
 */
package oracle.jpub;

import static oracle.jpub.DoitTest.URL;
import static oracle.jpub.DoitTest.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import oracle.jpub.DoitTest.Lines;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** AQ queues and topics published by Doit, compiled, and run on the stand-in's JMS. */
class QueueTest
{
   @TempDir Path tmp;
   /**
    * The previous sqljdb.dir value, or null if it was unset.
    */
   String before;
   /**
    * Opened by the three-argument publish and closed after each test.
    */
   Connection conn;
   /**
    * Loads the generated classes. It is set only by the three-argument publish.
    */
   ClassLoader loader;

   @BeforeEach
   void database()
   {
      // A fresh database directory per test keeps dictionary rows from different tests apart.
      before = System.getProperty("sqljdb.dir");
      System.setProperty("sqljdb.dir", tmp.resolve("db").toString());
   }

   @AfterEach
   void restore() throws Exception
   {
      // The connection is closed before the directory property is reset.
      if (conn != null) conn.close();
      if (before == null) System.clearProperty("sqljdb.dir"); else System.setProperty("sqljdb.dir", before);
   }

   static String path(Class<?> c) throws Exception
   {
      // Gives the file-system location, a directory or a jar, that the class was loaded from. It
      // is passed to -classpath so generated code compiles against Doit's classes and the JMS API.
      return Path.of(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
   }

   /**
    * The queue NAME on a queue table of the recipients given, of the payload type MSG_T (TEXT
    * VARCHAR2(80)), published as CLASS with MSG_T and compiled; an object of CLASS on a connection.
    */
   Object publish(String name, String recipients, String className) throws Exception
   {
      // With a single class given, the class name is also the -sql mapping.
      publish(name, recipients, className, className);
      // The test's loader is the parent, so generated classes share the runtime and driver types
      // the test uses.
      loader = new URLClassLoader(new URL[] {tmp.resolve("out").toUri().toURL()}, getClass().getClassLoader());
      conn = DriverManager.getConnection(URL, "scott", "tiger");
      // The generated class must have a public constructor that takes a Connection.
      return loader.loadClass(className).getConstructor(Connection.class).newInstance(conn);
   }

   /** The queue published as the classes given (CLASS or BASE:USER), with more options. */
   void publish(String name, String recipients, String classes, String className, String... options)
      throws Exception
   {
      // Writes a one-attribute payload type, a queue table on it and a queue in that table.
      // recipients is copied into a string literal as given (SINGLE or MULTIPLE).
      sql("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SCOTT', 'MSG_T', 'OBJECT')",
          "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_NAME, LENGTH, ATTR_NO)"
          + " VALUES ('SCOTT', 'MSG_T', 'TEXT', 'VARCHAR2', 80, 1)",
          "INSERT INTO ALL_QUEUE_TABLES (OWNER, QUEUE_TABLE, OBJECT_TYPE, RECIPIENTS)"
          + " VALUES ('SCOTT', 'MSG_QT', 'SCOTT.MSG_T', '" + recipients + "')",
          "INSERT INTO ALL_QUEUES (OWNER, NAME, QUEUE_TABLE) VALUES ('SCOTT', '" + name + "', 'MSG_QT')");
      Path out = tmp.resolve("out");
      Lines lines = new Lines();
      // classes may be "BASE:USER", giving two generated classes. The two classpath entries are
      // joined with the platform path separator.
      List<String> args = new java.util.ArrayList<>(List.of("-user=scott/tiger", "-url=" + URL, "-dir=" + out,
                                               "-sql=" + name + ":" + classes, "-classpath=" + path(Doit.class)
                                               + File.pathSeparator + path(javax.jms.Message.class)));
      args.addAll(List.of(options));
      // Doit.main returns the paths of the files it generated. The checks require both the source
      // and the compiled class of className, and show the collected messages when they fail.
      String[] files = Doit.main(args.toArray(new String[0]), lines);
      assertTrue(List.of(files).contains(out.resolve(className + ".java").toString()), lines.text());
      assertTrue(out.resolve(className + ".class").toFile().exists(), lines.text());
   }

   Object msg(String text) throws Exception
   {
      // MsgT is the class generated for the payload type MSG_T. It needs a constructor taking the
      // text.
      return loader.loadClass("MsgT").getConstructor(String.class).newInstance(text);
   }

   /** Calls a method; of a payload it gives the text. */
   static Object call(Object target, String method, Object... args) throws Exception
   {
      // Takes the first public method with the right name and argument count. Parameter types are
      // not checked, and getMethods gives no fixed order among overloads.
      for (java.lang.reflect.Method m : target.getClass().getMethods())
         if (m.getName().equals(method) && m.getParameterCount() == args.length)
         {
            Object r = m.invoke(target, args);
            // A non-null, non-String result is taken to be a payload and reduced to its getText
            // value.
            return (r == null || r instanceof String) ? r : r.getClass().getMethod("getText").invoke(r);
         }
      throw new NoSuchMethodException(method);
   }

   @Test
   void aQueueReceivesWhatWasSentInOrder() throws Exception
   {
      Object queue = publish("MSG_QUEUE", "SINGLE", "MsgQueue");
      call(queue, "send", msg("one"));
      call(queue, "send", msg("two"));
      assertEquals("one", call(queue, "receive"));
      assertEquals("two", call(queue, "receive"));
      // receiveNoWait gives null once the queue is empty.
      assertNull(call(queue, "receiveNoWait"));

      // a queue whose payload type is not in the dictionary
      sql("INSERT INTO ALL_QUEUE_TABLES (OWNER, QUEUE_TABLE, OBJECT_TYPE, RECIPIENTS)"
          + " VALUES ('SCOTT', 'BAD_QT', 'SCOTT.NO_SUCH_T', 'SINGLE')",
          "INSERT INTO ALL_QUEUES (OWNER, NAME, QUEUE_TABLE) VALUES ('SCOTT', 'BAD_QUEUE', 'BAD_QT')");
      Lines lines = new Lines();
      // The payload type has no dictionary rows, so Doit generates no files. Its messages name the
      // missing type.
      assertEquals(0, Doit.main(new String[] {"-user=scott/tiger", "-url=" + URL, "-sql=BAD_QUEUE",
                                              "-dir=" + tmp.resolve("bad")}, lines).length);
      assertTrue(lines.text().contains("SCOTT.NO_SUCH_T"), lines.text());
   }

   @ParameterizedTest
   @ValueSource(strings = {"-connscope=method", "-datasource=false"})
   void aQueueWithAUserClassCompilesUnderAnOptionThatDropsConnectionMembers(String option) throws Exception
   {
      // The generated class only has to compile. publish's assertions check that.
      publish("MSG_QUEUE", "SINGLE", "MsgQueueBase:MsgQueue", "MsgQueue", option);
   }

   @Test
   void aSubscriberOfATopicReceivesWhatWasPublishedAfterItSubscribed() throws Exception
   {
      Object topic = publish("MSG_TOPIC", "MULTIPLE", "MsgTopic");
      // Published before anyone subscribed, so no subscriber ever receives it.
      call(topic, "publish", msg("unheard"));
      call(topic, "subscribe", "ANN");
      call(topic, "publish", msg("hello"));
      call(topic, "subscribe", "BOB");
      call(topic, "publish", msg("world"));
      // The recipient list limits delivery to BOB. ANN then gets only hello and world, and BOB
      // gets world and "to bob".
      call(topic, "publish", msg("to bob"), new String[] {"BOB"});
      assertEquals("hello", call(topic, "receive", "ANN"));
      assertEquals("world", call(topic, "receive", "ANN"));
      assertNull(call(topic, "receiveNoWait", "ANN"));
      assertEquals("world", call(topic, "receive", "BOB"));
      assertEquals("to bob", call(topic, "receive", "BOB"));
      assertNull(call(topic, "receiveNoWait", "BOB"));
   }
}
