/*
 * Tests classes generated from object and collection types. Each test inserts dictionary rows,
 * runs Doit with -compile=false to get source files, compiles them with the platform Java compiler
 * against the runtime classes, and loads them through a child class loader. The generated classes
 * are then converted with toDatum to STRUCT and ARRAY values and rebuilt through their static
 * ORADataFactory. Option variants change the Java types used for attributes and elements. Each
 * test has its own database directory through sqljdb.dir. Rows inserted before publishAndCompile
 * shape the generated classes.
 */
package oracle.jpub.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import oracle.jpub.Doit;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jpub.mesg.AbstractMessages;
import oracle.sql.ARRAY;
import oracle.sql.CHAR;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Classes the publisher generates compile against the runtime and convert values both ways. */
class GeneratedClassesTest
{
   static final String URL = "jdbc:oracle:thin:@localhost:1521:orcl";

   @TempDir Path tmp;
   String before;

   @BeforeEach
   void database() throws Exception
   {
      // Each test gets its own database, so dictionary rows never carry over between tests.
      before = System.getProperty("sqljdb.dir");
      System.setProperty("sqljdb.dir", tmp.resolve("db").toString());
   }

   @AfterEach
   void restore()
   {
      if (before == null) System.clearProperty("sqljdb.dir"); else System.setProperty("sqljdb.dir", before);
   }

   static Connection connect() throws SQLException
   {
      return DriverManager.getConnection(URL, "scott", "tiger");
   }

   /**
    * EMP_T (ENAME VARCHAR2(30), SAL NUMBER(7)), EMP_LIST (TABLE OF EMP_T), NUM_LIST (VARRAY OF
    * NUMBER), INT_LIST (VARRAY OF INTEGER) published with the options given, then compiled; the loader of the classes.
    */
   ClassLoader publishAndCompile(String... options) throws Exception
   {
      try (Connection c = connect(); Statement s = c.createStatement())
      {
         // Declares one object type and three collection types.
         s.executeUpdate("INSERT INTO ALL_TYPES (OWNER, TYPE_NAME, TYPECODE) VALUES ('SCOTT', 'EMP_T', 'OBJECT'),"
                         + " ('SCOTT', 'EMP_LIST', 'COLLECTION'), ('SCOTT', 'NUM_LIST', 'COLLECTION'),"
                         + " ('SCOTT', 'INT_LIST', 'COLLECTION')");
         // EMP_T gets two attributes here. A test can insert more rows before this call, and they
         // are added to the type.
         s.executeUpdate("INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO)"
                         + " VALUES ('SCOTT', 'EMP_T', 'ENAME', 'VARCHAR2', 1), ('SCOTT', 'EMP_T', 'SAL', 'NUMBER', 2)");
         // Built-in element types have a NULL element owner. EMP_LIST's element is the object type
         // SCOTT.EMP_T.
         s.executeUpdate("INSERT INTO ALL_COLL_TYPES (OWNER, TYPE_NAME, ELEM_TYPE_OWNER, ELEM_TYPE_NAME)"
                         + " VALUES ('SCOTT', 'EMP_LIST', 'SCOTT', 'EMP_T'), ('SCOTT', 'NUM_LIST', NULL, 'NUMBER'),"
                         + " ('SCOTT', 'INT_LIST', NULL, 'INTEGER')");
      }
      Path out = tmp.resolve("out");
      // -compile=false leaves compilation to javac below, which writes the classes into the same
      // directory.
      List<String> args = new ArrayList<>(List.of("-user=scott/tiger", "-url=" + URL, "-dir=" + out,
                                                  "-sql=EMP_T:EmpT,EMP_LIST:EmpList,NUM_LIST:NumList,INT_LIST:IntList", "-compile=false"));
      args.addAll(List.of(options));
      List<String> messages = new ArrayList<>();
      String[] files = Doit.main(args.toArray(new String[0]), new AbstractMessages()
      {
         public void printError(String s) { messages.add(s); }
         public void handleException(Exception e) { messages.add(e.toString()); }
      });
      // One generated file per type. The collected messages appear if the count is wrong.
      assertEquals(4, files.length, messages.toString());

      // target/classes: the runtime and the driver stand-in
      String classes = new File(MutableStruct.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                       .getPath();
      List<String> javac = new ArrayList<>(List.of("-nowarn", "-classpath", classes, "-d", out.toString()));
      javac.addAll(List.of(files));
      java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
      // The call returns 0 on success. javac's error output becomes the failure message.
      assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, err, javac.toArray(new String[0])),
                   err.toString());
      // With the test's loader as parent, ORAData, STRUCT and the rest are the same classes on
      // both sides.
      return new URLClassLoader(new URL[] {out.toUri().toURL()}, getClass().getClassLoader());
   }

   static Object call(Object target, String method, Object... args) throws Exception
   {
      for (java.lang.reflect.Method m : target.getClass().getMethods())
         if (m.getName().equals(method) && m.getParameterCount() == args.length)
            try
            {
               // Unlike QueueTest.call, this returns the raw result and rethrows the method's own
               // exception, so assertThrows sees the SQLException itself.
               return m.invoke(target, args);
            }
            catch (java.lang.reflect.InvocationTargetException e)
            {
               throw (Exception) e.getCause();
            }
      throw new NoSuchMethodException(method);
   }

   static ORADataFactory factory(Class<?> c) throws Exception
   {
      // Called with a null target because getORADataFactory is static.
      return (ORADataFactory) c.getMethod("getORADataFactory").invoke(null);
   }

   @Test
   void anObjectTypeClassGoesToAndFromItsStruct() throws Exception
   {
      ClassLoader loader = publishAndCompile();
      Class<?> empT = loader.loadClass("EmpT");
      // With default options, VARCHAR2 maps to String and NUMBER to BigDecimal, which decides this
      // constructor's signature.
      Object emp = empT.getConstructor(String.class, BigDecimal.class).newInstance("KING", new BigDecimal("5000"));
      try (Connection c = connect())
      {
         STRUCT s = (STRUCT) ((ORAData) emp).toDatum(c);
         // The type name is qualified with the owner from the dictionary.
         assertEquals("SCOTT.EMP_T", s.getSQLTypeName());
         Datum[] atts = s.getOracleAttributes();
         assertEquals("KING", atts[0].stringValue());
         assertEquals(new BigDecimal("5000"), ((NUMBER) atts[1]).bigDecimalValue());

         // 2002 is java.sql.Types.STRUCT.
         Object back = factory(empT).create(s, 2002);
         assertEquals("KING", call(back, "getEname"));
         assertEquals(new BigDecimal("5000"), call(back, "getSal"));
         // A setter on the rebuilt object changes what its next toDatum produces: 6000 instead of
         // 5000.
         call(back, "setSal", new BigDecimal("6000"));
         assertEquals("6000", ((STRUCT) ((ORAData) back).toDatum(c)).getOracleAttributes()[1].stringValue());
         // A null datum yields a null object.
         assertNull(factory(empT).create(null, 2002));
      }
   }

   @Test
   void objectsAndCollectionsAreWrittenToRowAndArrayColumnsAndReadBack() throws Exception
   {
      try (Connection c = connect(); Statement s = c.createStatement())
      {
         // Inserting these before publishing gives EmpT four attributes: DATE maps to Timestamp
         // and SMALLINT to Short.
         s.executeUpdate("INSERT INTO ALL_TYPE_ATTRS (OWNER, TYPE_NAME, ATTR_NAME, ATTR_TYPE_NAME, ATTR_NO)"
                         + " VALUES ('SCOTT', 'EMP_T', 'HIRED', 'DATE', 3), ('SCOTT', 'EMP_T', 'GRADE', 'SMALLINT', 4)");
         // H2 ROW and ARRAY OF ROW columns hold the object and the collection.
         s.executeUpdate("CREATE TABLE EMPS (E ROW(ENAME VARCHAR2(30), SAL NUMBER, HIRED DATE, GRADE SMALLINT),"
                         + " L ROW(ENAME VARCHAR2(30), SAL NUMBER, HIRED DATE, GRADE SMALLINT) ARRAY)");
      }
      ClassLoader loader = publishAndCompile();
      Class<?> empT = loader.loadClass("EmpT");
      Class<?> empList = loader.loadClass("EmpList");
      Timestamp hired = Timestamp.valueOf("2020-01-02 03:04:05");
      // Array.newInstance builds an EmpT[] at run time. Its class is needed to look up the
      // EmpList(EmpT[]) constructor.
      Object[] emps = (Object[]) java.lang.reflect.Array.newInstance(empT, 1);
      emps[0] = empT.getConstructor(String.class, BigDecimal.class, Timestamp.class, Short.class)
                    .newInstance("KING", BigDecimal.TEN, hired, (short) 2);
      try (Connection c = connect(); Statement s = c.createStatement())
      {
         assertTrue(((STRUCT) ((ORAData) emps[0]).toDatum(c)).getOracleAttributes()[2] instanceof DATE);
         OraclePreparedStatement ps = (OraclePreparedStatement) c.prepareStatement("INSERT INTO EMPS VALUES (?, ?)");
         ps.setORAData(1, (ORAData) emps[0]);
         // The (Object) cast passes the array as one argument instead of spreading it as varargs.
         ps.setObject(2, empList.getConstructor(emps.getClass()).newInstance((Object) emps));
         ps.executeUpdate();
         OracleResultSet rs = (OracleResultSet) s.executeQuery("SELECT E, L FROM EMPS");
         assertTrue(rs.next());
         Object back = rs.getORAData(1, factory(empT));
         assertEquals("KING", call(back, "getEname"));
         assertEquals(hired, call(back, "getHired"));
         assertEquals((short) 2, call(back, "getGrade"));
         // Element indexes are one-based longs, so 1L is the first element.
         Object first = call(rs.getORAData(2, factory(empList)), "getElement", 1L);
         // compareTo ignores scale, which may differ after the round trip.
         assertEquals(0, BigDecimal.TEN.compareTo((BigDecimal) call(first, "getSal")));
      }
   }

   @Test
   void withOracleTypesTheAttributesAreOracleSqlValues() throws Exception
   {
      // With these options, VARCHAR2 maps to CHAR and NUMBER to NUMBER.
      ClassLoader loader = publishAndCompile("-builtintypes=oracle", "-numbertypes=oracle");
      Class<?> empT = loader.loadClass("EmpT");
      Object emp = empT.getConstructor(CHAR.class, NUMBER.class).newInstance(new CHAR("KING"), new NUMBER(5000));
      try (Connection c = connect())
      {
         STRUCT s = (STRUCT) ((ORAData) emp).toDatum(c);
         Object back = factory(empT).create(s, 2002);
         assertEquals("KING", ((CHAR) call(back, "getEname")).stringValue());
         assertEquals(5000, ((NUMBER) call(back, "getSal")).intValue());
      }
   }

   @Test
   void collectionClassesGoToAndFromTheirArrays() throws Exception
   {
      ClassLoader loader = publishAndCompile();
      Class<?> empT = loader.loadClass("EmpT");
      Class<?> empList = loader.loadClass("EmpList");
      Class<?> numList = loader.loadClass("NumList");
      Object[] emps = (Object[]) java.lang.reflect.Array.newInstance(empT, 2);
      emps[0] = empT.getConstructor(String.class, BigDecimal.class).newInstance("KING", BigDecimal.ONE);
      emps[1] = empT.getConstructor(String.class, BigDecimal.class).newInstance("FORD", BigDecimal.TEN);
      Object list = empList.getConstructor(emps.getClass()).newInstance((Object) emps);
      try (Connection c = connect())
      {
         ARRAY a = (ARRAY) ((ORAData) list).toDatum(c);
         assertEquals("SCOTT.EMP_LIST", a.getSQLTypeName());
         assertEquals("FORD", ((STRUCT) a.getOracleArray()[1]).getOracleAttributes()[0].stringValue());

         // 2003 is java.sql.Types.ARRAY.
         Object back = factory(empList).create(a, 2003);
         assertEquals(2, call(back, "length"));
         assertEquals("SCOTT.EMP_T", call(back, "getBaseTypeName"));
         Object[] got = (Object[]) call(back, "getArray");
         assertEquals(empT, got.getClass().getComponentType());
         assertEquals("FORD", call(got[1], "getEname"));
         // One-based: element 1 is KING, the first one added.
         assertEquals("KING", call(call(back, "getElement", 1L), "getEname"));
         // Starting at index 2 and asking for 5 elements yields only the one that remains.
         assertEquals(1, ((Object[]) call(back, "getArray", 2L, 5)).length);
         // Index 3 is past the two elements and throws SQLException.
         assertThrows(SQLException.class, () -> call(back, "getElement", 3L));

         // a changed element goes back with the collection
         call(got[0], "setEname", "SCOTT");
         STRUCT first = (STRUCT) ((ARRAY) ((ORAData) back).toDatum(c)).getOracleArray()[0];
         assertEquals("SCOTT", first.getOracleAttributes()[0].stringValue());

         Object nums = numList.getConstructor(BigDecimal[].class)
                       .newInstance((Object) new BigDecimal[] {BigDecimal.ONE, BigDecimal.TEN});
         // Setting index 3 on a two-element list extends it to three elements.
         call(nums, "setElement", new BigDecimal("7"), 3L);
         Object numsBack = factory(numList).create(((ORAData) nums).toDatum(c), 2003);
         assertArrayEquals(new BigDecimal[] {BigDecimal.ONE, BigDecimal.TEN, new BigDecimal("7")},
                           (BigDecimal[]) call(numsBack, "getArray"));

         // no array is a null collection
         assertNull(((ORAData) numList.getConstructor().newInstance()).toDatum(c));
      }
   }

   @Test
   void withJdbcNumberTypesAnIntegerCollectionIsAnArrayOfInt() throws Exception
   {
      // With -numbertypes=jdbc an INTEGER collection is generated over int[].
      Class<?> intList = publishAndCompile("-numbertypes=jdbc").loadClass("IntList");
      Object ints = intList.getConstructor(int[].class).newInstance((Object) new int[] {3, 4});
      try (Connection c = connect())
      {
         Datum a = ((ORAData) ints).toDatum(c);
         assertEquals(4, ((NUMBER) ((ARRAY) a).getOracleArray()[1]).intValue());
         Object back = factory(intList).create(a, 2003);
         assertArrayEquals(new int[] {3, 4}, (int[]) call(back, "getArray"));
         // getElement returns the boxed Integer 4, not a BigDecimal.
         assertEquals(4, call(back, "getElement", 2L));
      }
   }
}
