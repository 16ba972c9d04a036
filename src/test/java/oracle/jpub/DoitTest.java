/*
 * Drives the publisher end to end through Doit.main. Each test first inserts rows that describe
 * SQL types, packages or methods straight into the catalog tables over JDBC. It then runs the
 * publisher with command-line options and checks the returned file list, the text of the generated
 * .java or .sqlj files, and sometimes the classes compiled from them. Messages from a run go to a
 * Lines collector instead of the console, so a failing assertion can print them. Before each test
 * the sqljdb.dir property is pointed at a directory under the test's temporary directory, and it
 * is put back afterwards.
 */
package oracle.jpub;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Array;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.serial.SQLInputImpl;

import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.publish.MethodSignatureFilter;
import oracle.jpub.publish.Publisher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DoitTest
{
   /**
    * Both publish and the sql helper connect to this URL, so catalog rows a test inserts with sql
    * are there for the run that follows.
    */
   static final String URL = "jdbc:oracle:thin:@localhost:1521:orcl";

   /**
    * Keeps every error and exception message the publisher reports, in order. text() joins them
    * with newlines so assertions can search them and show them as the failure message.
    * ProxyClassesTest reuses this collector.
    */
   static class Lines implements AbstractMessages
   {
      final List<String> lines = new ArrayList<>();
      public void printError(String s) { lines.add(s); }
      /**
       * Only the exception's toString is kept, so assertions match on its class name and message,
       * not on a stack trace.
       */
      public void handleException(Exception e) { lines.add(e.toString()); }
      String text() { return String.join("\n", lines); }
   }

   /**
    * A fresh directory for each test. It holds the database directory db, the output directory
    * out, and any input files the test writes.
    */
   @TempDir Path tmp;
   /**
    * The sqljdb.dir value from before the test, or null if it was unset; restore tells the two
    * cases apart by that null.
    */
   String before;

   @BeforeEach
   void database() throws Exception
   {
      before = System.getProperty("sqljdb.dir");
      // This runs in @BeforeEach, so the property is in place before any test body opens a
      // connection through sql, publish or Doit.main.
      System.setProperty("sqljdb.dir", tmp.resolve("db").toString());
   }

   @AfterEach
   void restore()
   {
      // System.setProperty throws on a null value, so a property that was unset before the test
      // has to be cleared instead.
      if (before == null) System.clearProperty("sqljdb.dir"); else System.setProperty("sqljdb.dir", before);
   }

   /** Runs the statements as scott, the user the publisher connects as. */
   static void sql(String... statements) throws Exception
   {
      // Each call opens and closes its own connection. The statements run in the given order with
      // executeUpdate, so one that fails throws and the ones after it never run.
      try (Connection c = DriverManager.getConnection(URL, "scott", "tiger");
           Statement s = c.createStatement())
      {
         for (String st : statements)
            s.executeUpdate(st);
      }
   }

   /** EMP_T (ENAME VARCHAR2(30), SAL NUMBER(7)). */
   static void empType() throws Exception
   {
      // Writes one ALL_TYPES row for the type and one ALL_TYPE_ATTRS row per attribute, with
      // ATTR_NO giving the attribute order. ENAME carries a LENGTH and SAL a PRECISION.
      sql("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SCOTT', 'EMP_T', 'OBJECT')",
          "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_NAME, LENGTH, ATTR_NO)"
          + " VALUES ('SCOTT', 'EMP_T', 'ENAME', 'VARCHAR2', 30, 1)",
          "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_NAME, PRECISION, ATTR_NO)"
          + " VALUES ('SCOTT', 'EMP_T', 'SAL', 'NUMBER', 7, 2)");
   }

   /**
    * Puts the user, the URL and an out directory under tmp in front of the test's own options. The
    * array that comes back lists the paths of the files written; tests compare it with expected
    * paths to show which files a run wrote.
    */
   String[] publish(Lines out, String... options)
   {
      List<String> args = new ArrayList<>(List.of("-user=scott/tiger", "-url=" + URL,
                                                  "-dir=" + tmp.resolve("out")));
      args.addAll(List.of(options));
      return Doit.main(args.toArray(new String[0]), out);
   }

   /** target/classes: the runtime and the driver stand-in, for compiling the generated code. */
   static String classes() throws Exception
   {
      // Resolves the code source that holds Doit. Tests pass it as -classpath so the generated
      // code can be translated and compiled against the runtime classes.
      return Path.of(Doit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
   }

   @Test
   void withoutOptionsPrintsTheUsage()
   {
      Lines out = new Lines();
      // With no arguments nothing is published. Finding two option names in the collected text is
      // enough to show that the usage listing reached the collector.
      String[] files = Doit.main(new String[0], out);
      assertEquals(0, files.length);
      assertTrue(out.text().contains("-sql=") && out.text().contains("-case="), out.text());
   }

   @Test
   void aBadOptionValueIsReported()
   {
      Lines out = new Lines();
      // An invalid -case value makes the run return no files and echo the offending option back in
      // its error.
      String[] files = Doit.main(new String[] {"-case=wrong"}, out);
      assertEquals(0, files.length);
      assertTrue(out.text().contains("-case=wrong"), out.text());
      // an error file that cannot be written
      Doit.main(new String[] {"-errors=" + tmp.resolve("no/such/dir/x.log"), "-sql=NO_SUCH"}, out);
      assertTrue(out.text().contains("Unable to open the file"), out.text());
   }

   @Test
   void withoutADatabaseTheRunSaysSoAndPublishesNothing()
   {
      Lines out = new Lines();
      // Only -dir is given, with no user or URL, so the run has nothing to reflect on and returns
      // an empty array.
      assertEquals(0, Doit.main(new String[] {"-dir=" + tmp.resolve("out")}, out).length, out.text());
      assertTrue(out.text().contains("specify database access"), out.text());
   }

   @Test
   void publishesAnObjectTypeAsAnORADataClass() throws Exception
   {
      empType();
      Lines out = new Lines();
      // -sql=EMP_T:EmpT publishes the SQL type EMP_T under the Java name EmpT. With no -usertypes
      // option the class is an ORAData class that keeps its values in _struct.
      String[] files = publish(out, "-sql=EMP_T:EmpT");

      Path gen = tmp.resolve("out/EmpT.java");
      // There is exactly one file: EMP_T has no methods, so a plain .java is written, not a .sqlj.
      assertEquals(List.of(gen.toString()), List.of(files), out.text());
      String java = Files.readString(gen);
      assertTrue(java.contains("public class EmpT implements ORAData, ORADataFactory"), java);
      assertTrue(java.contains("_SQL_NAME = \"SCOTT.EMP_T\";"), java);
      assertTrue(java.contains("_SQL_TYPECODE = OracleTypes.STRUCT;"), java);
      // One java.sql.Types code per attribute, in attribute order: 12 is VARCHAR for ENAME and 2
      // is NUMERIC for SAL.
      assertTrue(java.contains("protected static int[] _sqlType =  {\n    12,2\n  };"), java);
      assertTrue(java.contains("public EmpT(String ename, java.math.BigDecimal sal) throws SQLException"), java);
      // Attributes are read and written by zero-based position, so ATTR_NO 1 becomes index 0 and
      // SAL's ATTR_NO 2 becomes index 1.
      assertTrue(java.contains("public String getEname() throws SQLException\n"
                               + "  { return (String) _struct.getAttribute(0); }"), java);
      assertTrue(java.contains("public void setSal(java.math.BigDecimal sal) throws SQLException\n"
                               + "  { _struct.setAttribute(1, sal); }"), java);
   }

   @Test
   void typeOptionsChooseTheJavaTypesOfTheAttributes() throws Exception
   {
      empType();
      Lines out = new Lines();
      // -builtintypes=oracle maps VARCHAR2 to oracle.sql.CHAR, which is read with
      // getOracleAttribute. -numbertypes=jdbc still leaves NUMBER as BigDecimal.
      publish(out, "-sql=EMP_T:EmpT", "-builtintypes=oracle", "-numbertypes=jdbc");
      String java = Files.readString(tmp.resolve("out/EmpT.java"));
      assertTrue(java.contains("public oracle.sql.CHAR getEname() throws SQLException\n"
                               + "  { return (oracle.sql.CHAR) _struct.getOracleAttribute(0); }"), java);
      // NUMBER is java.math.BigDecimal with any number mapping but oracle
      assertTrue(java.contains("java.math.BigDecimal getSal()"), java);

      // the same through the OPTIONS of a style file
      Path style = tmp.resolve("mystyle.properties");
      // An OPTIONS ... END_OPTIONS block in a style file sets options the same way the command
      // line does. Here it switches NUMBER to oracle.sql.NUMBER, and the second run overwrites
      // EmpT.java.
      Files.writeString(style, "OPTIONS\njpub.numbertypes=oracle\nEND_OPTIONS\n");
      publish(out, "-sql=EMP_T:EmpT", "-style=" + style);
      java = Files.readString(tmp.resolve("out/EmpT.java"));
      assertTrue(java.contains("public oracle.sql.NUMBER getSal() throws SQLException"), java);
   }

   @Test
   void anInputFileNamesTheClassAndRenamesAnAttribute() throws Exception
   {
      empType();
      Path input = tmp.resolve("types.in");
      // The SQL line names the class Employee. The indented TRANSLATE line renames SAL to salary,
      // which changes both the constructor parameter and the setter; ENAME keeps its default name.
      Files.writeString(input, "SQL EMP_T AS Employee\n  TRANSLATE SAL AS salary\n");
      Lines out = new Lines();
      publish(out, "-input=" + input);
      String java = Files.readString(tmp.resolve("out/Employee.java"));
      assertTrue(java.contains("public Employee(String ename, java.math.BigDecimal salary)"), java);
      assertTrue(java.contains("public void setSalary(java.math.BigDecimal salary)"), java);
   }

   @Test
   void aUserSubclassIsWrittenInThePackageAndNotOverwritten() throws Exception
   {
      empType();
      Lines out = new Lines();
      // Three names follow -sql: the SQL type, the generated base class EmpT and the user subclass
      // MyEmp. With -package=hr both files are written under out/hr.
      String[] files = publish(out, "-sql=EMP_T:EmpT:MyEmp", "-package=hr");
      assertEquals(2, files.length, out.text());
      Path sub = tmp.resolve("out/hr/MyEmp.java");
      String java = Files.readString(sub);
      assertTrue(java.startsWith("package hr;\n"), java);
      assertTrue(java.contains("public class MyEmp extends EmpT"), java);
      // The subclass's factory creates MyEmp instances, so values read through it come back as the
      // user class.
      assertTrue(java.contains("return create(new MyEmp(false), d, sqlType);"), java);

      // After the user class has been edited by hand, a second run returns only the base class and
      // leaves the edited file exactly as it was.
      Files.writeString(sub, "// edited by hand\n");
      files = publish(out, "-sql=EMP_T:EmpT:MyEmp", "-package=hr");
      assertEquals(List.of(tmp.resolve("out/hr/EmpT.java").toString()), List.of(files));
      assertEquals("// edited by hand\n", Files.readString(sub));
   }

   @Test
   void aJavaInterfaceAfterTheClassNameIsWrittenAndImplemented() throws Exception
   {
      empType();
      Lines out = new Lines();
      // A name after # is a Java interface: the run writes it beside the class, which makes two
      // files, and the class implements it.
      assertEquals(2, publish(out, "-sql=EMP_T:EmpT#EmpItf", "-compile=false").length, out.text());
      assertTrue(Files.readString(tmp.resolve("out/EmpT.java"))
                 .contains("public class EmpT implements ORAData, ORADataFactory, EmpItf"), out.text());
      String itf = Files.readString(tmp.resolve("out/EmpItf.java"));
      assertTrue(itf.contains("public interface EmpItf"), itf);
      assertTrue(itf.contains("  public java.math.BigDecimal getSal() throws SQLException;"), itf);

      // the translator of a .sqlj class is given the interface it implements
      empPkg();
      // EMP_PKG has a function, so its class is a .sqlj. Both .class files existing shows that
      // translation and compilation saw PkgItf.
      publish(out, "-sql=EMP_PKG:EmpPkg#PkgItf", "-classpath", classes());
      assertTrue(Files.exists(tmp.resolve("out/EmpPkg.class")) && Files.exists(tmp.resolve("out/PkgItf.class")),
                 out.text());
   }

   @Test
   void genpatternNamesTheBaseClassTheUserClassAndItsInterface() throws Exception
   {
      empType();
      Lines out = new Lines();
      // The genpattern is applied to the -sql names. With Employee as %2, the base class is
      // EmployeeBase, the user class is EmployeeImpl and the interface is Employee, giving three
      // files. The user class extends the base and implements the interface.
      String[] files = publish(out, "-sql=emp_t:Employee", "-genpattern=t%1:%2Base:%2Impl#%2", "-classpath", classes());
      assertEquals(3, files.length, out.text());
      assertTrue(Files.readString(tmp.resolve("out/EmployeeImpl.java"))
                 .contains("public class EmployeeImpl extends EmployeeBase implements ORAData, ORADataFactory, Employee"));
      assertTrue(Files.readString(tmp.resolve("out/Employee.java")).contains("public interface Employee "));
      assertTrue(Files.exists(tmp.resolve("out/EmployeeBase.class")) && Files.exists(tmp.resolve("out/Employee.class")),
                 out.text());
   }

   @Test
   void anAttributeOfAnObjectTypePublishesThatTypeToo() throws Exception
   {
      empType();
      // DEPT_T's only attribute, MANAGER, has type SCOTT.EMP_T. Publishing DEPT_T alone therefore
      // writes EmpT as well, and factory slot 0 of DeptT is EmpT's factory.
      sql("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SCOTT', 'DEPT_T', 'OBJECT')",
          "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_OWNER, ATTR_TYPE_NAME, ATTR_NO)"
          + " VALUES ('SCOTT', 'DEPT_T', 'MANAGER', 'SCOTT', 'EMP_T', 1)");
      Lines out = new Lines();
      String[] files = publish(out, "-sql=DEPT_T");
      assertEquals(2, files.length, out.text());
      String java = Files.readString(tmp.resolve("out/DeptT.java"));
      assertTrue(java.contains("_factory[0] = EmpT.getORADataFactory();"), java);
      assertTrue(java.contains("public EmpT getManager() throws SQLException"), java);
      assertTrue(Files.exists(tmp.resolve("out/EmpT.java")));
   }

   @Test
   void aRefAttributeGivesTheRefClassBesideTheObjectClass() throws Exception
   {
      // MGR is a REF (ATTR_TYPE_MOD) to PERSON_T itself. The run writes PersonT plus a PersonTRef
      // whose getValue returns a PersonT, and the self-reference still yields only two files.
      sql("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SCOTT', 'PERSON_T', 'OBJECT')",
          "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_MOD, ATTR_TYPE_OWNER,"
          + " ATTR_TYPE_NAME, ATTR_NO) VALUES ('SCOTT', 'PERSON_T', 'MGR', 'REF', 'SCOTT', 'PERSON_T', 1)");
      Lines out = new Lines();
      assertEquals(2, publish(out, "-sql=PERSON_T", "-classpath", classes()).length, out.text());
      String java = Files.readString(tmp.resolve("out/PersonT.java"));
      assertTrue(java.contains("public PersonTRef getMgr() throws SQLException"), java);
      assertTrue(java.contains("_factory[0] = PersonTRef.getORADataFactory();"), java);
      String ref = Files.readString(tmp.resolve("out/PersonTRef.java"));
      assertTrue(ref.contains("public PersonT getValue() throws SQLException"), ref);
      assertTrue(Files.exists(tmp.resolve("out/PersonT.class")) && Files.exists(tmp.resolve("out/PersonTRef.class")),
                 out.text());
   }

   @Test
   void anOpaqueTypeIsPublishedUnlessAddtypemapGivesItsWrapper() throws Exception
   {
      // XMLTYPE is an OPAQUE type owned by SYS, and DOC_T's BODY attribute uses it. With no
      // mapping, the run also publishes an Xmltype class that holds the OPAQUE value.
      sql("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SYS', 'XMLTYPE', 'OPAQUE'),"
          + " ('SCOTT', 'DOC_T', 'OBJECT')",
          "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_OWNER, ATTR_TYPE_NAME, ATTR_NO)"
          + " VALUES ('SCOTT', 'DOC_T', 'BODY', 'SYS', 'XMLTYPE', 1)");
      Lines out = new Lines();
      assertEquals(2, publish(out, "-sql=DOC_T", "-classpath", classes()).length, out.text());
      String java = Files.readString(tmp.resolve("out/Xmltype.java"));
      assertTrue(java.contains("_SQL_TYPECODE = OracleTypes.OPAQUE;") && java.contains("o._opaque = (OPAQUE)d;"), java);
      assertTrue(Files.exists(tmp.resolve("out/DocT.class")) && Files.exists(tmp.resolve("out/Xmltype.class")),
                 out.text());

      // -addtypemap maps the opaque type to the Java class xml.Doc. Only DocT.java is then
      // written, and the attribute uses xml.Doc and its factory.
      String[] files = publish(out, "-sql=DOC_T", "-addtypemap=SYS.XMLTYPE:xml.Doc", "-compile=false");
      assertEquals(List.of(tmp.resolve("out/DocT.java").toString()), List.of(files), out.text());
      java = Files.readString(tmp.resolve("out/DocT.java"));
      assertTrue(java.contains("public xml.Doc getBody() throws SQLException"), java);
      assertTrue(java.contains("_factory[0] = xml.Doc.getORADataFactory();"), java);
   }

   @Test
   void theClassOfASubtypeExtendsThatOfItsSupertype() throws Exception
   {
      empType();
      // MGR_T names EMP_T as its supertype. Its attribute rows repeat ENAME and SAL and add BONUS
      // at ATTR_NO 3.
      sql("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE, SUPERTYPE_OWNER, SUPERTYPE_NAME)"
          + " VALUES ('SCOTT', 'MGR_T', 'OBJECT', 'SCOTT', 'EMP_T')",
          "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO) VALUES"
          + " ('SCOTT', 'MGR_T', 'ENAME', 'VARCHAR2', 1), ('SCOTT', 'MGR_T', 'SAL', 'NUMBER', 2),"
          + " ('SCOTT', 'MGR_T', 'BONUS', 'NUMBER', 3)");
      Lines out = new Lines();
      assertEquals(2, publish(out, "-sql=MGR_T").length, out.text());
      String java = Files.readString(tmp.resolve("out/MgrT.java"));
      // MgrT inherits _struct and the inherited getters, so it declares neither. Its constructor
      // still takes all three attributes, and BONUS is read at index 2, its place in the whole
      // attribute list.
      assertTrue(java.contains("public class MgrT extends EmpT implements ORAData"), java);
      assertTrue(!java.contains("MutableStruct _struct;") && !java.contains("getSal()"), java);
      assertTrue(java.contains("public MgrT(String ename, java.math.BigDecimal sal, java.math.BigDecimal bonus)"
                               + " throws SQLException\n  { super(false); _init_struct(true);"), java);
      assertTrue(java.contains("{ return (java.math.BigDecimal) _struct.getAttribute(2); }"), java);
   }

   @Test
   void withJdbcUserTypesTheClassImplementsSQLData() throws Exception
   {
      empType();
      Lines out = new Lines();
      // -usertypes=jdbc gives a SQLData class. Each attribute is kept in an m_ field, and the
      // fields are read and written in attribute order through the stream, with no MutableStruct.
      publish(out, "-sql=EMP_T:EmpT", "-usertypes=jdbc");
      String java = Files.readString(tmp.resolve("out/EmpT.java"));
      assertTrue(java.contains("public class EmpT implements SQLData"), java);
      assertTrue(java.contains("protected String m_ename;"), java);
      assertTrue(java.contains("setEname(stream.readString());\n    setSal(stream.readBigDecimal());"), java);
      assertTrue(java.contains("stream.writeString(getEname());"), java);
      assertTrue(!java.contains("MutableStruct"), java);
   }

   @Test
   void withJdbcUserTypesACollectionAttributeIsReadAsAnArray() throws Exception
   {
      // PHONES_T is a collection of VARCHAR2, and PERSON_T's second attribute, PHONES, has that
      // type.
      sql("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SCOTT', 'PHONES_T', 'COLLECTION'),"
          + " ('SCOTT', 'PERSON_T', 'OBJECT')",
          "INSERT INTO ALL_COLL_TYPES (OWNER, TYPE_NAME, ELEM_TYPE_NAME) VALUES ('SCOTT', 'PHONES_T', 'VARCHAR2')",
          "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_OWNER, ATTR_TYPE_NAME, ATTR_NO)"
          + " VALUES ('SCOTT', 'PERSON_T', 'NAME', NULL, 'VARCHAR2', 1), ('SCOTT', 'PERSON_T', 'PHONES', 'SCOTT', 'PHONES_T', 2)");
      Lines out = new Lines();
      String[] files = publish(out, "-sql=PERSON_T", "-usertypes=jdbc", "-classpath", classes());
      // Only PersonT.java is returned; with jdbc user types the collection type gets no class of
      // its own.
      assertEquals(List.of(tmp.resolve("out/PersonT.java").toString()), List.of(files), out.text());
      // The compiled class is loaded from out, with the test's loader as parent so that it shares
      // the java.sql types with the test.
      Class<?> c = new URLClassLoader(new URL[] {tmp.resolve("out").toUri().toURL()}, getClass().getClassLoader())
                   .loadClass("PersonT");
      SQLData person = (SQLData) c.getConstructor().newInstance();
      try (Connection conn = DriverManager.getConnection(URL, "scott", "tiger"))
      {
         Array phones = conn.createArrayOf("VARCHAR", new Object[] {"555-1234"});
         // readSQL gets an SQLInputImpl holding the two attribute values in order, NAME and then
         // PHONES. getPhones must then yield an Array whose contents are the element passed in.
         person.readSQL(new SQLInputImpl(new Object[] {"ANN", phones}, Map.of()), "SCOTT.PERSON_T");
         assertArrayEquals(new Object[] {"555-1234"}, (Object[]) ((Array) c.getMethod("getPhones").invoke(person)).getArray());
      }
   }

   @Test
   void memberMethodsOfAnObjectTypeRunOnACopyOfTheObject() throws Exception
   {
      empType();
      // RAISE (method 1) has an IN OUT SELF and a NUMBER PCT. BONUS (method 2) has only an IN
      // SELF, and ALL_METHOD_RESULTS has a row for it alone, so it is the one with a result.
      sql("INSERT INTO ALL_TYPE_METHODS (OWNER, TYPE_NAME, METHOD_NAME, METHOD_NO)"
          + " VALUES ('SCOTT', 'EMP_T', 'RAISE', 1), ('SCOTT', 'EMP_T', 'BONUS', 2)",
          "INSERT INTO ALL_METHOD_PARAMS (OWNER, TYPE_NAME, METHOD_NO, PARAM_NAME, PARAM_NO, PARAM_MODE,"
          + " PARAM_TYPE_OWNER, PARAM_TYPE_NAME) VALUES ('SCOTT', 'EMP_T', 1, 'SELF', 1, 'IN OUT', 'SCOTT', 'EMP_T'),"
          + " ('SCOTT', 'EMP_T', 1, 'PCT', 2, 'IN', NULL, 'NUMBER'),"
          + " ('SCOTT', 'EMP_T', 2, 'SELF', 1, 'IN', 'SCOTT', 'EMP_T')",
          "INSERT INTO ALL_METHOD_RESULTS (OWNER, TYPE_NAME, METHOD_NO, RESULT_TYPE_NAME)"
          + " VALUES ('SCOTT', 'EMP_T', 2, 'NUMBER')");
      Lines out = new Lines();
      String[] files = publish(out, "-sql=EMP_T:EmpT");
      // A type with methods is written as a .sqlj, and that is the only file returned.
      assertEquals(List.of(tmp.resolve("out/EmpT.sqlj").toString()), List.of(files), out.text());
      String sqlj = Files.readString(tmp.resolve("out/EmpT.sqlj"));
      // a procedure changing SELF gives back the changed object
      assertTrue(sqlj.contains("public EmpT raise(java.math.BigDecimal pct) throws SQLException"), sqlj);
      // The object is copied into the PL/SQL local __jPt_self and the method runs on that copy.
      // Because SELF is IN OUT, the copy is then returned as an OUT value, which is why raise
      // returns EmpT.
      assertTrue(sqlj.contains("{ DECLARE __jPt_self SCOTT.EMP_T := :(this); BEGIN __jPt_self.RAISE(:(pct));"
                               + " :OUT (__jRt_0) := __jPt_self; END; };"), sqlj);
      // BONUS only reads SELF, so the block returns the function's result and does not send the
      // object back.
      assertTrue(sqlj.contains("BEGIN :OUT (__jRt_0) := __jPt_self.BONUS(); END; };"), sqlj);
      assertTrue(sqlj.contains("public EmpT(Connection c) throws SQLException\n  { _init_struct(true); __onn = c; }"), sqlj);

      // With -codegen=jdbc the same block is written as a CallableStatement in a .java file.
      // Parameter 1 is this, 2 is pct, and 3 is the OUT object, registered as 2002
      // (java.sql.Types.STRUCT) with its SQL type name.
      publish(out, "-sql=EMP_T:EmpT", "-codegen=jdbc");
      String jdbc = Files.readString(tmp.resolve("out/EmpT.java"));
      assertTrue(jdbc.contains("prepareCall(\"DECLARE __jPt_self SCOTT.EMP_T := ?; BEGIN __jPt_self.RAISE(?);"
                               + " ? := __jPt_self; END;\")"), jdbc);
      assertTrue(jdbc.contains("__sJT_st.setObject(1, this);\n      __sJT_st.setObject(2, pct);\n"
                               + "      __sJT_st.registerOutParameter(3, 2002, \"SCOTT.EMP_T\");"), jdbc);
   }

   /** The package EMP_PKG with the function RAISE(P_NAME IN VARCHAR2, P_OLD OUT NUMBER) RETURN NUMBER. */
   static void empPkg() throws Exception
   {
      // EMP_PKG is marked as a package in ALL_OBJECTS. In ALL_ARGUMENTS the unnamed row at
      // POSITION 0 is the function's return value, and POSITIONs 1 and 2 are the parameters in
      // order.
      sql("INSERT INTO ALL_OBJECTS (OWNER, OBJECT_NAME, OBJECT_TYPE) VALUES ('SCOTT', 'EMP_PKG', 'PACKAGE')",
          "INSERT INTO ALL_ARGUMENTS (OWNER, PACKAGE_NAME, OBJECT_NAME, ARGUMENT_NAME, POSITION, SEQUENCE,"
          + " DATA_TYPE, IN_OUT) VALUES ('SCOTT', 'EMP_PKG', 'RAISE', NULL, 0, 1, 'NUMBER', 'OUT'),"
          + " ('SCOTT', 'EMP_PKG', 'RAISE', 'P_NAME', 1, 2, 'VARCHAR2', 'IN'),"
          + " ('SCOTT', 'EMP_PKG', 'RAISE', 'P_OLD', 2, 3, 'NUMBER', 'OUT')");
   }

   @Test
   void publishesAPackageWithSqljOrJdbcCalls() throws Exception
   {
      empPkg();
      Lines out = new Lines();
      publish(out, "-sql=EMP_PKG");
      String sqlj = Files.readString(tmp.resolve("out/EmpPkg.sqlj"));
      assertTrue(sqlj.contains("public java.math.BigDecimal raise(String pName, java.math.BigDecimal[] pOld_out)"
                               + " throws SQLException"), sqlj);
      // The OUT parameter P_OLD becomes a one-element array pOld_out, and the call writes its
      // value into element 0.
      assertTrue(sqlj.contains("#sql [getConnectionContext()] __jRt_0 = "
                               + "{ VALUES(SCOTT.EMP_PKG.RAISE(:(pName), :OUT (pOld_out[0]))) };"), sqlj);

      publish(out, "-sql=EMP_PKG", "-codegen=jdbc");
      String jdbc = Files.readString(tmp.resolve("out/EmpPkg.java"));
      // The return value takes marker 1, so pName is parameter 2. pOld is OUT parameter 3,
      // registered as NUMERIC (2) and copied into pOld_out[0] after the call.
      assertTrue(jdbc.contains("prepareCall(\"{? = call SCOTT.EMP_PKG.RAISE(?, ?)}\")"), jdbc);
      assertTrue(jdbc.contains("__sJT_st.setObject(2, pName);\n      __sJT_st.registerOutParameter(3, 2);"), jdbc);
      assertTrue(jdbc.contains("pOld_out[0] = (java.math.BigDecimal) __sJT_st.getObject(3);"), jdbc);
   }

   @Test
   void aSqlStatementIsPublishedAsAMethodWithAParameterPerHostVariable() throws Exception
   {
      sql("CREATE TABLE EMP (ENAME VARCHAR(30), SAL INT)");
      Lines out = new Lines();
      // The statement becomes a method of Stmts. :sal turns into the host variable :(sal), while
      // the 'x:y' inside quotes is left as it is, and the result must compile.
      publish(out, "-sqlstatement.class=Stmts", "-sqlstatement.tag=UPDATE EMP SET ENAME = 'x:y' WHERE SAL = :sal",
              "-classpath", classes());
      String sqlj = Files.readString(tmp.resolve("out/Stmts.sqlj"));
      assertTrue(sqlj.contains("ENAME = 'x:y' WHERE SAL = :(sal)"), sqlj);
      assertTrue(Files.exists(tmp.resolve("out/Stmts.class")), out.text());
   }

   @Test
   void theGeneratedCodeIsTranslatedAndCompiledUnlessTheOptionsSayOtherwise() throws Exception
   {
      empPkg();
      // target/classes: the runtime and the driver stand-in
      String classes = Path.of(Doit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
      Lines out = new Lines();
      // With -classpath the run translates and compiles. A compiler executable that cannot be run
      // is reported by name in the collector.
      publish(out, "-sql=EMP_PKG", "-classpath", classes);
      assertTrue(Files.exists(tmp.resolve("out/EmpPkg.class")), out.text());
      publish(out, "-sql=EMP_PKG", "-compiler-executable=no-such-javac");
      assertTrue(out.text().contains("Running no-such-javac failed"), out.text());

      // EmpPkg.java from the earlier run is deleted first, so its absence afterwards shows that
      // -compile=notranslate writes the .sqlj without translating it.
      Files.delete(tmp.resolve("out/EmpPkg.java"));
      publish(out, "-sql=EMP_PKG", "-compile=notranslate");
      assertTrue(Files.exists(tmp.resolve("out/EmpPkg.sqlj")) && !Files.exists(tmp.resolve("out/EmpPkg.java")));

      // -sqlj hands the rest of the command line to the translator
      Path x = tmp.resolve("X.sqlj");
      Files.writeString(x, "public class X { void f() throws java.sql.SQLException { #sql { COMMIT }; } }\n");
      // Everything after -sqlj goes to the translator. X.sqlj is translated to X.java beside it,
      // and the run returns no published files.
      assertEquals(0, Doit.main(new String[] {"-sqlj", "-compile=false", x.toString()}, out).length);
      assertTrue(Files.readString(tmp.resolve("X.java")).contains("class X"), out.text());
   }

   @Test
   void withOutargsReturnTheOutValuesComeBackInAClassThatIsWritten() throws Exception
   {
      empPkg();
      Lines out = new Lines();
      // -outargs=return returns OUT values in a generated holder class, EmpPkgraise_Out, instead
      // of array parameters, so raise takes only pName. Both classes must compile.
      publish(out, "-sql=EMP_PKG:EmpPkgBase:EmpPkg", "-outargs=return", "-classpath", classes());
      assertTrue(Files.readString(tmp.resolve("out/EmpPkg.java")).contains("public EmpPkgraise_Out raise(String pName)"));
      assertTrue(Files.exists(tmp.resolve("out/EmpPkgraise_Out.class")) && Files.exists(tmp.resolve("out/EmpPkg.class")),
                 out.text());
      // JDBC code needs no sqlj runtime
      publish(out, "-sql=EMP_PKG:EmpPkgBase:EmpPkg", "-outargs=return", "-codegen=jdbc", "-classpath", classes());
      // A second run with -codegen=jdbc rewrites the holder class without any sqlj import.
      assertFalse(Files.readString(tmp.resolve("out/EmpPkgraise_Out.java")).contains("import sqlj."), out.text());
   }

   @Test
   void aPackageTakingAnObjectIsTranslatedWithTheClassOfTheObject() throws Exception
   {
      // ADDR_PKG.MOVE takes an ADDRESS_T argument. Publishing the package must also write and
      // compile AddressT for the package class to build.
      sql("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SCOTT', 'ADDRESS_T', 'OBJECT')",
          "INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO)"
          + " VALUES ('SCOTT', 'ADDRESS_T', 'STREET', 'VARCHAR2', 1)",
          "INSERT INTO ALL_OBJECTS (OWNER, OBJECT_NAME, OBJECT_TYPE) VALUES ('SCOTT', 'ADDR_PKG', 'PACKAGE')",
          "INSERT INTO ALL_ARGUMENTS (OWNER, PACKAGE_NAME, OBJECT_NAME, ARGUMENT_NAME, POSITION, SEQUENCE,"
          + " DATA_LEVEL, DATA_TYPE, IN_OUT, TYPE_OWNER, TYPE_NAME)"
          + " VALUES ('SCOTT', 'ADDR_PKG', 'MOVE', 'P_ADDR', 1, 1, 0, 'OBJECT', 'IN', 'SCOTT', 'ADDRESS_T')");
      Lines out = new Lines();
      publish(out, "-sql=ADDR_PKG", "-classpath", classes());
      assertTrue(Files.exists(tmp.resolve("out/AddrPkg.class")) && Files.exists(tmp.resolve("out/AddressT.class")),
                 out.text());
   }

   @Test
   void aMethodTakingAPlsqlRecordOrTableIsLeftOutAsUnsupported() throws Exception
   {
      // GET_REC returns a PL/SQL RECORD, SET_TAB takes a PL/SQL TABLE, and COUNT_ALL returns a
      // NUMBER.
      sql("INSERT INTO ALL_OBJECTS (OWNER, OBJECT_NAME, OBJECT_TYPE) VALUES ('SCOTT', 'FLAGS_PKG', 'PACKAGE')",
          "INSERT INTO ALL_ARGUMENTS (OWNER, PACKAGE_NAME, OBJECT_NAME, ARGUMENT_NAME, POSITION, SEQUENCE, DATA_TYPE,"
          + " IN_OUT, TYPE_OWNER, TYPE_NAME) VALUES ('SCOTT', 'FLAGS_PKG', 'GET_REC', NULL, 0, 1, 'PL/SQL RECORD',"
          + " 'OUT', 'SCOTT', 'FLAGS_PKG'), ('SCOTT', 'FLAGS_PKG', 'SET_TAB', 'P_TAB', 1, 1, 'PL/SQL TABLE', 'IN',"
          + " 'SCOTT', 'FLAGS_PKG'), ('SCOTT', 'FLAGS_PKG', 'COUNT_ALL', NULL, 0, 1, 'NUMBER', 'OUT', NULL, NULL)");
      Lines out = new Lines();
      publish(out, "-sql=FLAGS_PKG", "-classpath", classes());
      assertTrue(Files.exists(tmp.resolve("out/FlagsPkg.class")), out.text());
      String sqlj = Files.readString(tmp.resolve("out/FlagsPkg.sqlj"));
      // The unsupported methods are written inside a comment that names the unsupported types. The
      // class still compiles, with countAll as a normal method.
      assertTrue(sqlj.contains("/* unsupported types: return UNKNOWN\n\n  public Object getRec()"), sqlj);
      assertTrue(sqlj.contains("/* unsupported types: P_TAB UNKNOWN") && sqlj.contains("public java.math.BigDecimal countAll()"), sqlj);
   }

   @Test
   void publishesThroughAConnectionOfTheCallerAndLeavesItOpen() throws Exception
   {
      empType();
      Lines out = new Lines();
      try (Connection c = DriverManager.getConnection(URL, "scott", "tiger"))
      {
         // This overload of Doit.main publishes through the caller's connection, and the
         // connection is still open when it returns.
         String[] files = Doit.main(new String[] {"-sql=EMP_T:EmpT", "-dir=" + tmp.resolve("out")}, c, out);
         assertEquals(List.of(tmp.resolve("out/EmpT.java").toString()), List.of(files), out.text());
         assertTrue(!c.isClosed());
      }
   }

   @Test
   void aCallerGetsTheRegisteredMethodsTheProgressAndTheTranslatorsMessages() throws Exception
   {
      empPkg();
      // Adds FIRE(P_NAME IN VARCHAR2) to EMP_PKG, a procedure since it has no POSITION 0 row, so
      // the filter below has a method to drop.
      sql("INSERT INTO ALL_ARGUMENTS (OWNER, PACKAGE_NAME, OBJECT_NAME, ARGUMENT_NAME, POSITION, SEQUENCE, DATA_TYPE,"
          + " IN_OUT) VALUES ('SCOTT', 'EMP_PKG', 'FIRE', 'P_NAME', 1, 1, 'VARCHAR2', 'IN')");
      Path bad = tmp.resolve("Bad.sqlj");
      // The class body is never closed, so translating Bad.sqlj fails with a parse error.
      Files.writeString(bad, "public class Bad { void f() { #sql { COMMIT }; }\n");
      Lines out = new Lines();
      // System.out is replaced by a buffer to capture -status output. The original stream is kept
      // and restored in finally.
      PrintStream stdout = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      // The filter is static, process-wide state: only RAISE is published, so FIRE is left out.
      // initStaticVariables in finally resets it so that other tests publish every method.
      Publisher.addMethodFilter(new MethodSignatureFilter("RAISE"));
      try (Connection c = DriverManager.getConnection(URL, "scott", "tiger"))
      {
         System.setOut(new PrintStream(printed, true));
         Doit.main(new String[] {"-sql=EMP_PKG", "-status", "-compile=false", "-dir=" + tmp.resolve("out")}, c, out);
         String sqlj = Files.readString(tmp.resolve("out/EmpPkg.sqlj"));
         assertTrue(sqlj.contains(" raise(") && !sqlj.contains(" fire("), sqlj);
         // -status prints one tab-separated progress line per step: first while reading EMP_PKG,
         // then while publishing SCOTT.EMP_PKG.
         assertTrue(printed.toString().contains("0%\t 0\t0\treading database\tEMP_PKG\n")
                    && printed.toString().contains("0%\t 1\t0\tpublishing\tSCOTT.EMP_PKG\n"), printed.toString());

         printed.reset();
         // Translator messages go to the collector, not to System.out, so the buffer stays empty.
         // The error names the file, line and column.
         Doit.main(new String[] {"-sqlj", "-compile=false", bad.toString()}, out);
         assertEquals("", printed.toString());
         assertTrue(out.text().contains("Bad.sqlj:1.49: Error: Java Parsing."), out.text());
      }
      finally
      {
         System.setOut(stdout);
         Publisher.initStaticVariables();
      }
   }

   @Test
   void anUnknownTypeIsReportedAndNothingIsWritten() throws Exception
   {
      empType();
      Lines out = new Lines();
      // An unknown type is reported by name, and nothing is written, not even the out directory.
      String[] files = publish(out, "-sql=NO_SUCH_T");
      assertEquals(0, files.length);
      assertTrue(out.text().contains("NO_SUCH_T"), out.text());
      assertTrue(!Files.exists(tmp.resolve("out")));
   }
}
