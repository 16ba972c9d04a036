/*
 * Tests the runs that publish Java classes rather than SQL types: -j2jclasses wrappers, -dbjava
 * and -java client proxies for classes in the database's Java VM, and -proxyclasses PL/SQL call
 * specs with their Java wrappers. Each test writes small Java sources, compiles them with the
 * platform compiler into tmp/classes, runs Doit.main and inspects the generated files. Several
 * tests then compile or load the output and call it by reflection. sqljdb.dir is handled as in
 * DoitTest, and messages go to a DoitTest.Lines collector.
 */
package oracle.jpub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProxyClassesTest
{
   @TempDir Path tmp;
   /**
    * The earlier sqljdb.dir value, or null if it was unset; restore clears the property in the
    * null case.
    */
   String dir;

   @BeforeEach
   void database()
   {
      dir = System.getProperty("sqljdb.dir");
      System.setProperty("sqljdb.dir", tmp.resolve("db").toString());
   }

   @AfterEach
   void restore()
   {
      if (dir == null) System.clearProperty("sqljdb.dir"); else System.setProperty("sqljdb.dir", dir);
   }

   /** Compiles the sources into tmp/classes, on that class path. */
   void javac(Path... sources)
   {
      // Converts the paths to strings and hands them to the String overload.
      javac(java.util.Arrays.stream(sources).map(Path::toString).toArray(String[]::new));
   }

   void javac(String... sources)
   {
      // tmp/classes is both the output directory and the class path, so each compilation sees the
      // classes written by earlier ones.
      List<String> args = new java.util.ArrayList<>(List.of("-d", tmp.resolve("classes").toString(),
                                                            "-cp", tmp.resolve("classes").toString()));
      args.addAll(List.of(sources));
      // Null streams send the compiler's output to the standard streams. The assertion on exit
      // code 0 makes any compile error fail the test at once.
      assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
   }

   /** demo.Calc, compiled for Java 8 into tmp/classes. */
   Path calc() throws Exception
   {
      // demo.Calc has two constructors, static add and div, an instance method plus, an empty main
      // and a static nested class Part.
      Path src = tmp.resolve("src").resolve("Calc.java");
      Files.createDirectories(src.getParent());
      Files.writeString(src, "package demo;\npublic class Calc {\n  int base;\n"
                        + "  public Calc() {}\n  public Calc(int base) { this.base = base; }\n"
                        + "  public static int add(int a, int b) { return a + b; }\n"
                        + "  public int plus(int a) { return base + a; }\n"
                        + "  public static int div(int a, int b) { return a / b; }\n"
                        + "  public static void main(String[] args) {}\n"
                        + "  public static class Part {\n    public int twice(int a) { return 2 * a; }\n  }\n}\n");
      javac("--release", "8", src.toString());
      return tmp.resolve("classes");
   }

   @Test
   void j2jclassesWritesAWrapperClassAndInterface() throws Exception
   {
      DoitTest.Lines out = new DoitTest.Lines();
      // Wraps demo.Calc in demo.MyCalc and writes an interface demo.ICalc listing its methods. The
      // files come back in that order, wrapper first, then interface.
      String[] files = Doit.main(new String[] {"-j2jclasses=demo.Calc:demo.MyCalc#demo.ICalc", "-classpath=" + calc(),
                                               "-dir=" + tmp.resolve("out"), "-compile=false"}, out);
      Path wrapper = tmp.resolve("out").resolve("demo").resolve("MyCalc.java");
      Path itf = tmp.resolve("out").resolve("demo").resolve("ICalc.java");
      assertEquals(List.of(wrapper.toString(), itf.toString()), List.of(files), out.text());
      assertTrue(Files.readString(itf).contains("public int plus(int "), Files.readString(itf));
      // MyCalc is compiled next to Calc and forwards to a wrapped Calc: new MyCalc(5).plus(2)
      // gives 5 + 2 = 7.
      javac(wrapper.toString(), itf.toString());
      try (URLClassLoader l = new URLClassLoader(new URL[] {tmp.resolve("classes").toUri().toURL()}))
      {
         Class<?> c = l.loadClass("demo.MyCalc");
         assertEquals(7, c.getMethod("plus", int.class).invoke(c.getConstructor(int.class).newInstance(5), 2));
      }
      // a static nested class: its instance methods are called on the wrapped instance
      Doit.main(new String[] {"-j2jclasses=demo.Calc$Part:demo.MyPart", "-classpath=" + tmp.resolve("classes"),
                              "-dir=" + tmp.resolve("out"), "-compile=false"}, out);
      javac(tmp.resolve("out").resolve("demo").resolve("MyPart.java"));
      try (URLClassLoader l = new URLClassLoader(new URL[] {tmp.resolve("classes").toUri().toURL()}))
      {
         Class<?> c = l.loadClass("demo.MyPart");
         assertEquals(6, c.getMethod("twice", int.class).invoke(c.getConstructor().newInstance(), 3));
      }
      // A class that cannot be found is reported by name instead of ending the run.
      Doit.main(new String[] {"-j2jclasses=no.Such", "-dir=" + tmp.resolve("out")}, out);
      assertTrue(out.text().contains("unable to load bytecode for no.Such"), out.text());
   }

   @Test
   void dbjavaWritesAClientProxyThatCallsTheClassInTheDatabase() throws Exception
   {
      Path classes = calc();
      // The earlier context loader is kept and restored in finally, so later tests do not see the
      // demo classes.
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      // demo.Calc is on the class path of the database's Java VM.
      try (URLClassLoader db = new URLClassLoader(new URL[] {classes.toUri().toURL()}, loader))
      {
         Thread.currentThread().setContextClassLoader(db);
         DoitTest.Lines out = new DoitTest.Lines();
         // Writes a client class that calls Calc in the database. -d compiles it into the classes
         // directory, so it can be loaded from db below.
         String[] files = Doit.main(new String[] {"-user=scott/tiger", "-url=" + DoitTest.URL, "-dbjava=demo.Calc:demo.CalcClient",
                                                  "-dir=" + tmp.resolve("out"), "-d=" + classes}, out);
         assertEquals(List.of(tmp.resolve("out").resolve("demo").resolve("CalcClient.java").toString()), List.of(files), out.text());
         Class<?> c = db.loadClass("demo.CalcClient");
         // The client is built on a JDBC connection. Static add is called directly.
         // newInstance(10) returns a long handle, which plus takes as its first argument: 10 + 2 =
         // 12.
         Object client = c.getConstructor(java.sql.Connection.class)
            .newInstance(java.sql.DriverManager.getConnection(DoitTest.URL, "scott", "tiger"));
         assertEquals(5, c.getMethod("add", int.class, int.class).invoke(client, 2, 3));
         Object handle = c.getMethod("newInstance", int.class).invoke(client, 10);
         assertEquals(12, c.getMethod("plus", long.class, int.class).invoke(client, handle, 2));
         // the error in the database reaches the caller
         Throwable thrown = assertThrows(java.lang.reflect.InvocationTargetException.class,
                                         () -> c.getMethod("div", int.class, int.class).invoke(client, 1, 0)).getCause();
         assertTrue(thrown.getCause() instanceof ArithmeticException, thrown.toString());

         // A package gives each of its classes.
         files = Doit.main(new String[] {"-user=scott/tiger", "-url=" + DoitTest.URL, "-java=demo", "-package=pkg",
                                         "-dir=" + tmp.resolve("out"), "-compile=false"}, out);
         assertTrue(List.of(files).contains(tmp.resolve("out").resolve("pkg").resolve("Calc.java").toString()), out.text());
         // An unknown class in the server is reported by name rather than thrown.
         Doit.main(new String[] {"-user=scott/tiger", "-url=" + DoitTest.URL, "-java=no.Such", "-dir=" + tmp.resolve("out")}, out);
         assertTrue(out.text().contains("error reflecting Java class in server: no.Such"), out.text());
      }
      finally
      {
         Thread.currentThread().setContextClassLoader(loader);
      }
   }

   @Test
   void aClassIsPublishedAsAPlsqlPackageCallingAJavaWrapper() throws Exception
   {
      // twice, greet, touch and skipped are static; size is an instance method. skipped, which
      // returns Object, must not appear in the script.
      Path src = tmp.resolve("Calc.java");
      Files.writeString(src, "package demo;\npublic class Calc {\n"
                        + "  public static int twice(int n) { return 2 * n; }\n"
                        + "  public static String greet(String who) { return \"Hi \" + who; }\n"
                        + "  public int size(String s) { return s.length(); }\n"
                        + "  public static void touch() {}\n"
                        + "  public static Object skipped() { return null; }\n}\n");
      javac(src);
      DoitTest.Lines out = new DoitTest.Lines();
      // The run returns three files in order: the Java wrapper demo.CalcJPub, plsql_wrapper.sql
      // with the package spec and body, and plsql_dropper.sql that drops them.
      String[] files = Doit.main(new String[] {"-proxyclasses=demo.Calc", "-classpath=" + tmp.resolve("classes"),
                                               "-dir=" + tmp.resolve("out"), "-compile=false"}, out);

      Path wrapper = tmp.resolve("out").resolve("demo").resolve("CalcJPub.java");
      Path script = tmp.resolve("out").resolve("plsql_wrapper.sql");
      assertEquals(List.of(wrapper.toString(), script.toString(), tmp.resolve("out").resolve("plsql_dropper.sql").toString()),
                   List.of(files), out.text());
      String sql = Files.readString(script);
      // int maps to NUMBER and String to VARCHAR2, and the void method touch becomes a PROCEDURE.
      // Each body entry names the wrapper method by its full Java signature. The default package
      // name is JPUB_PLSQL_WRAPPER.
      assertTrue(sql.contains("CREATE OR REPLACE PACKAGE JPUB_PLSQL_WRAPPER AS\n"
                              + "   FUNCTION twice(p0 NUMBER) RETURN NUMBER;\n"), sql);
      assertTrue(sql.contains("   FUNCTION greet(p0 VARCHAR2) RETURN VARCHAR2\n   as language java\n"
                              + "   name 'demo.CalcJPub.greet(java.lang.String) return java.lang.String';\n"), sql);
      assertTrue(sql.contains("   PROCEDURE touch\n   as language java\n   name 'demo.CalcJPub.touch()';\n"), sql);
      assertTrue(sql.contains("   FUNCTION size(p0 VARCHAR2) RETURN NUMBER;\n") && !sql.contains("skipped"), sql);
      assertTrue(Files.readString(tmp.resolve("out").resolve("plsql_dropper.sql"))
                 .contains("DROP PACKAGE JPUB_PLSQL_WRAPPER;"));

      // The wrapper compiles against the class and calls it, instance methods on an instance of it.
      javac(wrapper);
      try (URLClassLoader l = new URLClassLoader(new URL[] {tmp.resolve("classes").toUri().toURL()}))
      {
         Class<?> c = l.loadClass("demo.CalcJPub");
         // Both calls pass a null target, so both methods are static in the wrapper: twice(21)
         // gives 42 and size("abc") gives 3.
         assertEquals(42, c.getMethod("twice", int.class).invoke(null, 21));
         assertEquals(3, c.getMethod("size", String.class).invoke(null, "abc"));
      }
   }

   @Test
   void beansAndArraysGetSqlTypesThatTheWrapperConverts() throws Exception
   {
      Path src = tmp.resolve("src");
      Files.createDirectories(src);
      // Shape is a bean with name and sides properties. Shapes.area takes a Shape and an int
      // array, and make returns a Shape.
      Files.writeString(src.resolve("Shape.java"), "package demo;\npublic class Shape {\n  String name; int sides;\n"
                        + "  public String getName() { return name; }\n  public void setName(String n) { name = n; }\n"
                        + "  public int getSides() { return sides; }\n  public void setSides(int s) { sides = s; }\n}\n");
      Files.writeString(src.resolve("Shapes.java"), "package demo;\npublic class Shapes {\n"
                        + "  public static int area(Shape s, int[] scale) { return s.getSides() * scale[0]; }\n"
                        + "  public static Shape make(String name, int sides) { return null; }\n}\n");
      javac("--release", "8", src.resolve("Shape.java").toString(), src.resolve("Shapes.java").toString());
      DoitTest.Lines out = new DoitTest.Lines();
      Doit.main(new String[] {"-proxyclasses=demo.Shapes", "-classpath=" + tmp.resolve("classes"),
                              "-dir=" + tmp.resolve("out"), "-d=" + tmp.resolve("classes")}, out);
      String sql = Files.readString(tmp.resolve("out").resolve("plsql_wrapper.sql"));
      // The bean becomes the object type OBJ_SHAPE, with one attribute per property ending in an
      // underscore. int[] becomes TBL_NUMBER, a table of NUMBER, and the wrapper for make returns
      // oracle.sql.STRUCT.
      assertTrue(sql.contains("CREATE OR REPLACE TYPE OBJ_SHAPE AS OBJECT (\nname_ VARCHAR2(4000), \nsides_ NUMBER); \n")
                 && sql.contains("CREATE OR REPLACE TYPE TBL_NUMBER AS TABLE OF NUMBER;\n"), sql);
      assertTrue(sql.contains("   FUNCTION area(p0 OBJ_SHAPE, p1 TBL_NUMBER) RETURN NUMBER;\n")
                 && sql.contains("   name 'demo.ShapesJPub.make(java.lang.String, int) return oracle.sql.STRUCT';\n"), sql);
      // The dropper removes the generated type with FORCE.
      assertTrue(Files.readString(tmp.resolve("out").resolve("plsql_dropper.sql")).contains("DROP TYPE OBJ_SHAPE FORCE;\n"));

      // The wrapper, compiled by the run, takes the object and the collection as the driver gives them.
      DoitTest.sql("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SCOTT', 'OBJ_SHAPE', 'OBJECT')",
                   "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO)"
                   + " VALUES ('SCOTT', 'OBJ_SHAPE', 'NAME_', 'VARCHAR2', 1), ('SCOTT', 'OBJ_SHAPE', 'SIDES_', 'NUMBER', 2)",
                   "INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SCOTT', 'TBL_NUMBER', 'COLLECTION')",
                   "INSERT INTO ALL_COLL_TYPES (OWNER, TYPE_NAME, ELEM_TYPE_NAME) VALUES ('SCOTT', 'TBL_NUMBER', 'NUMBER')");
      try (java.sql.Connection c = java.sql.DriverManager.getConnection(DoitTest.URL, "scott", "tiger");
           URLClassLoader l = new URLClassLoader(new URL[] {tmp.resolve("classes").toUri().toURL()}))
      {
         Object shape = new oracle.sql.STRUCT(oracle.sql.StructDescriptor.createDescriptor("OBJ_SHAPE", c), c, new Object[] {"tri", 3});
         Object scale = new oracle.sql.ARRAY(oracle.sql.ArrayDescriptor.createDescriptor("TBL_NUMBER", c), c, new Object[] {2});
         // For a shape with 3 sides and scale [2], area is 3 * 2 = 6, which shows the wrapper
         // turned the STRUCT into a Shape and the ARRAY into int[].
         assertEquals(6, l.loadClass("demo.ShapesJPub").getMethod("area", oracle.sql.STRUCT.class, oracle.sql.ARRAY.class)
                      .invoke(null, shape, scale));
      }
   }

   @Test
   void proxyoptsChangeWhatIsPublished() throws Exception
   {
      DoitTest.Lines out = new DoitTest.Lines();
      // static publishes static methods only, so plus is gone. main(0,2) gives main overloads with
      // 0 and 2 String parameters, and deterministic marks functions DETERMINISTIC. tabfun adds
      // for add an object type GRAPH_ADD, a table type and a pipelined TO_TABLE_ADD over a cursor
      // of arguments. soap adds setSystemProperty and setEndpoint to the wrapper.
      Doit.main(new String[] {"-proxyclasses=demo.Calc", "-proxyopts=static,main(0,2),tabfun,deterministic,soap",
                              "-classpath=" + calc(), "-dir=" + tmp.resolve("out"), "-d=" + tmp.resolve("classes")}, out);
      String sql = Files.readString(tmp.resolve("out").resolve("plsql_wrapper.sql"));
      assertTrue(!sql.contains("plus") && sql.contains("   FUNCTION add(p0 NUMBER, p1 NUMBER) RETURN NUMBER DETERMINISTIC;\n")
                 && sql.contains("   PROCEDURE main;\n   PROCEDURE main(p0 VARCHAR2, p1 VARCHAR2);\n"), sql);
      assertTrue(sql.contains("CREATE OR REPLACE TYPE GRAPH_ADD AS OBJECT (p0 NUMBER, p1 NUMBER, res NUMBER);\n")
                 && sql.contains("   FUNCTION TO_TABLE_ADD(cur SYS_REFCURSOR) RETURN GRAPH_TAB_ADD PIPELINED IS\n")
                 && sql.contains("       PIPE ROW(GRAPH_ADD(p0, p1, add(p0, p1)));\n"), sql);
      // The dropper also drops the tabfun object type, with FORCE.
      assertTrue(Files.readString(tmp.resolve("out").resolve("plsql_dropper.sql")).contains("DROP TYPE GRAPH_ADD FORCE;\n"));
      // The call specs of soap name methods that the wrapper, compiled by the run, holds.
      try (URLClassLoader l = new URLClassLoader(new URL[] {tmp.resolve("classes").toUri().toURL()}))
      {
         // setSystemProperty really sets the JVM property, which clearProperty then returns and
         // removes. setEndpoint only has to exist, because getMethod throws if it does not.
         l.loadClass("demo.CalcJPub").getMethod("setSystemProperty", String.class, String.class).invoke(null, "jpub.t", "1");
         assertEquals("1", System.clearProperty("jpub.t"));
         l.loadClass("demo.CalcJPub").getMethod("setEndpoint", String.class);
      }
   }

   @Test
   void aJarGivesEachOfItsClassesToTheNamedPackage() throws Exception
   {
      Path src = tmp.resolve("A.java");
      // A is public and B package-private, both in the unnamed package, so one javac call writes
      // A.class and B.class at the top of tmp/classes.
      Files.writeString(src, "public class A { public static long one() { return 1; } }\n"
                        + "class B { public static String two(java.sql.Date d) { return null; } }\n");
      javac(src);
      Path jar = tmp.resolve("ab.jar");
      // The jar holds the two class files at its root and no manifest.
      try (java.util.jar.JarOutputStream j = new java.util.jar.JarOutputStream(Files.newOutputStream(jar)))
      {
         for (String c : List.of("A.class", "B.class"))
         {
            j.putNextEntry(new java.util.jar.JarEntry(c));
            j.write(Files.readAllBytes(tmp.resolve("classes").resolve(c)));
         }
      }
      Path script = tmp.resolve("w.sql");
      DoitTest.Lines out = new DoitTest.Lines();
      // -plsqlfile gives the wrapper and dropper script paths, separated by a comma. -plsqlpackage
      // names the package AB instead of the default.
      Doit.main(new String[] {"-proxyclasses=" + jar, "-plsqlfile=" + script + "," + tmp.resolve("d.sql"),
                              "-plsqlpackage=AB", "-dir=" + tmp.resolve("out"), "-compile=false"}, out);
      String sql = Files.readString(script);
      // Both classes of the jar go into package AB: A.one's long maps to NUMBER, and B.two's
      // java.sql.Date maps to DATE.
      assertTrue(sql.contains("PACKAGE BODY AB IS\n   FUNCTION one RETURN NUMBER\n   as language java\n"
                              + "   name 'AJPub.one() return long';\n"), sql);
      assertTrue(sql.contains("   FUNCTION two(p0 DATE) RETURN VARCHAR2;\n"), sql);
      // B, in the unnamed package, gets its own wrapper BJPub.java directly in out.
      assertTrue(Files.exists(tmp.resolve("out").resolve("BJPub.java")));
   }

   @Test
   void aClassNotFoundIsReported() throws Exception
   {
      DoitTest.Lines out = new DoitTest.Lines();
      // With no class path the class cannot be loaded, so nothing is returned and the class name
      // is reported.
      assertEquals(0, Doit.main(new String[] {"-proxyclasses=no.Such", "-dir=" + tmp.resolve("out")}, out).length);
      assertTrue(out.text().contains("unable to load bytecode for no.Such"), out.text());
      // a parameter class whose superclass is not on the class path
      Path src = tmp.resolve("Svc.java");
      Files.writeString(src, "package demo;\nclass Base {}\nclass Sub extends Base {}\n"
                        + "public class Svc { public static void take(Sub s) {} public static int one() { return 1; } }\n");
      javac(src);
      // Without Base.class, Sub cannot be loaded, so take cannot be mapped; the script must still
      // contain the function for one.
      Files.delete(tmp.resolve("classes").resolve("demo").resolve("Base.class"));
      Doit.main(new String[] {"-proxyclasses=demo.Svc", "-classpath=" + tmp.resolve("classes"),
                              "-dir=" + tmp.resolve("out"), "-compile=false"}, out);
      assertTrue(Files.readString(tmp.resolve("out").resolve("plsql_wrapper.sql")).contains("FUNCTION one RETURN NUMBER"), out.text());
      // The web services assembler, an outside tool, is not here.
      Doit.main(new String[] {"-proxywsdl=http://localhost/calc?WSDL", "-dir=" + tmp.resolve("out")}, out);
      // -proxywsdl needs the assembler class; when it is absent, the run reports it by name.
      assertTrue(out.text().contains("needs the web services assembler oracle.j2ee.ws.tools.wsa.Main"), out.text());
   }
}
