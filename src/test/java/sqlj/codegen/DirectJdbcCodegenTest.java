/*
 * Translates .sqlj sources with Sqlj.mainStatus using one of the direct-JDBC code generators. It
 * then compiles the generated .java with the system Java compiler, loads the class in its own
 * class loader, and runs its main against a database named in a jdbc:oracle:thin URL, comparing
 * all that main prints. translateWith copies a classpath resource into the temp directory.
 * translateFile builds the arguments and keeps the translator's output in m_out. compileAndRun
 * sets sqljdb.dir to a db folder for the run and restores it afterwards. Some tests check only the
 * translation, by reading the generated source or m_out.
 */
package sqlj.codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import sqlj.tools.Sqlj;

/**
 * The direct-JDBC code generators from the translator's start: a .sqlj file translated with
 * -codegen=oracle, oraclejdbc or jdbc, the .java compiled, and the program run against the
 * stand-in database.
 */
class DirectJdbcCodegenTest
{
    /**
     * JUnit gives each test its own directory. The copied source, the generated .java, the
     * compiled classes and the db folder all go under it.
     */
    @TempDir
    Path m_dir;

    /**
     * Set in finally, so it holds the translator's output even when mainStatus throws. Tests pass
     * it as the assertion message.
     */
    private String m_out;

    /** Runs the translator on the resource with -codegen=codegen, capturing what it prints. */
    private int translate(String codegen, String resource) throws Exception
    {
        return translateWith(resource, "-codegen=" + codegen);
    }

    /** Runs the translator on the resource with the options given. */
    private int translateWith(String resource, String... options) throws Exception
    {
        // The resource name is resolved relative to this class's package. Files.copy fails if the
        // target already exists, so a test can copy each resource only once.
        Path src = m_dir.resolve(resource);
        try (InputStream in = getClass().getResourceAsStream(resource))
        {
            Files.copy(in, src);
        }
        return translateFile(src, options);
    }

    private int translateFile(Path src, String... options)
    {
        // Four fixed arguments follow the caller's options. -compile=false, because compileAndRun
        // compiles the code itself; -dir and -d, which put the output in the temp directory; and
        // the source path last.
        String[] args = new String[options.length + 4];
        System.arraycopy(options, 0, args, 0, options.length);
        args[options.length] = "-compile=false";
        args[options.length + 1] = "-dir=" + m_dir;
        args[options.length + 2] = "-d=" + m_dir;
        args[options.length + 3] = src.toString();
        PrintStream saved = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try
        {
            return Sqlj.mainStatus(args);
        }
        finally
        {
            System.setOut(saved);
            m_out = bytes.toString();
        }
    }

    /** Compiles the generated class and runs its main against the database db. */
    private String compileAndRun(String className, String db) throws Exception
    {
        Path classes = Files.createDirectories(m_dir.resolve("classes"));
        // The test JVM's class path lets the generated code resolve the runtime. null streams make
        // the compiler use the standard ones, and a result of 0 means success.
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d",
            classes.toString(), "-cp", System.getProperty("java.class.path"),
            m_dir.resolve(className + ".java").toString());
        assertEquals(0, rc, "the generated code compiles");
        String savedDir = System.getProperty("sqljdb.dir");
        // sqljdb.dir is set before main runs. The old value is restored in finally, or the
        // property is cleared if there was none.
        System.setProperty("sqljdb.dir", m_dir.resolve("db").toString());
        PrintStream saved = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The test's loader is the parent, so runtime classes are shared. Only classes compiled
        // into the classes directory come from the new loader, which is closed afterwards.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toUri().toURL()},
                                                        getClass().getClassLoader()))
        {
            Method main = loader.loadClass(className).getMethod("main", String[].class);
            System.setOut(new PrintStream(bytes, true));
            // The cast to Object passes the array as the single argument instead of spreading it
            // as varargs. The last part of the URL picks the database: for example codegen jdbc in
            // the first test gives demo_jdbc, so each parameter gets its own database name.
            main.invoke(null, (Object) new String[] {"jdbc:oracle:thin:@localhost:1521:" + db});
        }
        finally
        {
            System.setOut(saved);
            if (savedDir == null)
                System.clearProperty("sqljdb.dir");
            else
                System.setProperty("sqljdb.dir", savedDir);
        }
        // Carriage returns are removed, so the expected strings, which use only \n, also match
        // where println writes \r\n.
        return bytes.toString().replace("\r", "");
    }

    @ParameterizedTest
    @ValueSource(strings = {"oracle", "oraclejdbc", "jdbc"})
    void demoPrintsTheInsertedRowsAndTheUpdatedValues(String codegen) throws Exception
    {
        assertEquals(0, translate(codegen, "Demo.sqlj"), m_out);
        // The expected text includes emp2's salary changing from 2000 to 2010 and a function
        // result of 42.
        assertEquals("row 1 emp1 1000\nrow 2 emp2 2000\nrow 3 emp3 3000\n"
                     + "updated emp2 2010\n"
                     + "fetched 1 emp1\nfetched 2 emp2\nfetched 3 emp3\n"
                     + "function 42\n",
                     compileAndRun("Demo", "demo_" + codegen));
    }

    @ParameterizedTest
    @ValueSource(strings = {"oracle", "jdbc"})
    void sqlNullIsANullWrapperAndRaisesForAPrimitive(String codegen) throws Exception
    {
        assertEquals(0, translate(codegen, "Nulls.sqlj"), m_out);
        // A SQL NULL read into a wrapper gives null. Read into a primitive it raises an exception,
        // and the program prints the code it caught.
        assertEquals("wrapper null\nprimitive raised 22002\n", compileAndRun("Nulls", "nulls_" + codegen));
    }

    @ParameterizedTest
    @ValueSource(strings = {"oracle", "oraclejdbc", "jdbc"})
    void savepointsTransactionsAndAScrollableIterator(String codegen) throws Exception
    {
        assertEquals(0, translate(codegen, "Tx.sqlj"), m_out);
        // Only the plain jdbc generator is required to write code that names no oracle. class.
        if (codegen.equals("jdbc"))
            assertTrue(!Files.readString(m_dir.resolve("Tx.java")).contains("oracle."),
                       "plain JDBC code names no vendor class");
        assertEquals("ids 1\nabsolute 1\nrelative 1\ncount 1\n", compileAndRun("Tx", "tx_" + codegen));
    }

    @Test
    void eachJavaTypeFamilyIsBoundAndReadBack() throws Exception
    {
        assertEquals(0, translate("jdbc", "Types.sqlj"), m_out);
        assertEquals("true 5 2.5 2 2020-01-02 2020-01-02 03:04:05.0 hello 7 obj\n5 2.5\n",
                     compileAndRun("Types", "types"));
    }

    @Test
    void aResultSetCastToAnIteratorAndAnUntypedIterator() throws Exception
    {
        assertEquals(0, translate("oracle", "Cast.sqlj"), m_out);
        assertEquals("cast 4\nany 4\n", compileAndRun("Cast", "cast"));
    }

    @Test
    void fixedCharBindsAStringComparedInAWhereClause() throws Exception
    {
        assertEquals(0, translateWith("Fix.sqlj", "-codegen=oracle", "-fixedchar=true"), m_out);
        // -fixedchar=true makes the oracle generator bind the String host variable key with
        // setFixedCHAR.
        assertTrue(Files.readString(m_dir.resolve("Fix.java")).contains(".setFixedCHAR(1, key);"));
        assertEquals("n 1\n", compileAndRun("Fix", "fix"));
    }

    @Test
    void aForUpdateIteratorUpdatesAndDeletesWhereCurrentOf() throws Exception
    {
        assertEquals(0, translate("oracle", "Pos.sqlj"), m_out);
        // The query of the ForUpdate iterator gets a ROWID column, sjT_rowid, added in front of
        // its select list.
        assertTrue(Files.readString(m_dir.resolve("Pos.java")).contains("\"SELECT ROWID sjT_rowid, ename, sal FROM emp"));
        assertEquals("A=10\nB=20\n", compileAndRun("Pos", "pos"));
    }

    @Test
    void anUnknownCodeGeneratorIsReported() throws Exception
    {
        // The translator ends with status 1 for a generator name it does not know.
        assertEquals(1, translate("nosuch", "Nulls.sqlj"));
        assertTrue(m_out.contains("Code generator \"nosuch\" not available"), m_out);
    }

    @ParameterizedTest
    @ValueSource(strings = {"oracle", "oraclejdbc", "jdbc"})
    void aQueryWhoseResultIsNotAssignedIsExecutedAsAStatement(String codegen) throws Exception
    {
        Path src = m_dir.resolve("Q.sqlj");
        // The query result is not assigned, so the translator warns but still ends with status 0,
        // and the query text stays in the generated code.
        Files.writeString(src, "public class Q\n{\n  static void run() throws java.sql.SQLException\n  {\n"
                               + "    #sql { SELECT a FROM t };\n  }\n}\n");
        assertEquals(0, translateFile(src, "-codegen=" + codegen), m_out);
        assertTrue(m_out.contains("Value returned by SQL query is not assigned to a variable."), m_out);
        assertTrue(Files.readString(m_dir.resolve("Q.java")).contains("\"SELECT a FROM t\""));
    }

    @Test
    void aNamedIteratorCannotBeFetchedFrom() throws Exception
    {
        Path src = m_dir.resolve("Fetch.sqlj");
        Files.writeString(src,
            "#sql iterator Named (int n);\n"
            + "public class Fetch\n"
            + "{\n"
            + "  static void run(Named it) throws java.sql.SQLException\n"
            + "  {\n"
            + "    int k;\n"
            + "    #sql { FETCH :it INTO :k };\n"
            + "  }\n"
            + "}\n");
        // A FETCH from the named iterator Named is a translation error, with status 1.
        assertEquals(1, translateFile(src, "-codegen=jdbc"));
        assertTrue(m_out.contains("iterator type Named not permitted in FETCH"), m_out);
    }
}
