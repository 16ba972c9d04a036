/*
 * Runs the translator through Sqlj.mainStatus with standard output captured, on .sqlj sources
 * written into a temp directory from two text templates that each test edits with String.replace.
 * Each case checks the returned status, 0 on success and 1 on failure, the files produced and the
 * captured messages, which cite the .sqlj file and line. Two tests connect through DriverManager
 * with the sqljdb.dir system property pointed at the temp directory and restored afterwards; one
 * of them also loads the compiled Demo and calls run.
 */
package sqlj.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import sqlj.runtime.ref.DefaultContext;

/**
 * The translator from its start: -help, -version, a bad option, and a .sqlj file translated and
 * compiled (or left uncompiled), with a Java error or an SQL checker's error reported at its .sqlj line.
 */
class SqljTest
{
    /**
     * Declares an iterator NameIter with one String column, fills it from a query over emp and
     * ends with an update, so one file holds an iterator declaration, a query clause and a plain
     * SQL clause.
     */
    private static final String DEMO =
        "import java.sql.SQLException;\n"
        + "#sql iterator NameIter (String name);\n"
        + "public class Demo\n"
        + "{\n"
        + "  static void run() throws SQLException\n"
        + "  {\n"
        + "    NameIter it;\n"
        + "    #sql it = { SELECT name FROM emp };\n"
        + "    while (it.next())\n"
        + "      System.out.println(it.name());\n"
        + "    it.close();\n"
        + "    #sql { UPDATE emp SET name = 'x' WHERE id = 1 };\n"
        + "  }\n"
        + "}\n";

    /** A query into variables and an update, then (line 9) a Java statement. */
    private static final String QUERY_UPDATE =
        "import java.sql.SQLException;\n"
        + "public class Demo\n"
        + "{\n"
        + "  static void run() throws SQLException\n"
        + "  {\n"
        + "    String n;\n"
        + "    #sql { SELECT name INTO :n FROM emp WHERE id = 1 };\n"
        + "    #sql { UPDATE emp SET name = :n WHERE id = 2 };\n"
        + "    int ok = 1;\n"
        + "  }\n"
        + "}\n";

    private String m_out;

    private int run(String... args)
    {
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
            // Set in finally, so the output is kept even when mainStatus throws.
            m_out = bytes.toString();
        }
    }

    @Test
    void helpListsTheOptionsAndVersionPrintsTheBanner()
    {
        assertEquals(0, run("-help"));
        assertTrue(m_out.contains("-compile=true"), m_out);
        assertTrue(m_out.contains("-dir"), m_out);
        // -user must stand alone on its own line with nothing after it, while -url and -warn are
        // listed with an equals sign.
        assertTrue(m_out.contains("\n-user\n") && m_out.contains("\n-url=") && m_out.contains("\n-warn="), m_out);
        assertEquals(0, run("-version"));
        assertTrue(m_out.contains(sqlj.mesg.SemanticOptions.getOptionDefault("banner")), m_out);
    }

    @Test
    void anUnknownOptionStopsTheRunWithStatusOne()
    {
        assertEquals(1, run("-nosuchoption=1", "X.sqlj"));
        assertTrue(m_out.contains("invalid option \"nosuchoption\""), m_out);
    }

    @Test
    void aSqljFileIsTranslatedAndCompiled(@TempDir Path dir) throws Exception
    {
        Path sqlj = dir.resolve("Demo.sqlj");
        Files.write(sqlj, DEMO.getBytes());
        // Both -d and -dir point at the temp directory, where the generated Demo.java and the
        // compiled Demo.class are then looked for.
        assertEquals(0, run("-d=" + dir, "-dir=" + dir, sqlj.toString()), m_out);
        assertTrue(Files.exists(dir.resolve("Demo.java")), m_out);
        assertTrue(Files.exists(dir.resolve("Demo.class")), m_out);

        // a savepoint released twice in one method
        Files.write(sqlj, QUERY_UPDATE.replace("int ok = 1;", "#sql { SAVEPOINT s1 };\n    #sql { RELEASE SAVEPOINT s1 };\n"
                                               + "    #sql { RELEASE SAVEPOINT s1 };").getBytes());
        // Releasing the same savepoint twice is not rejected by the translation: the run still
        // succeeds.
        assertEquals(0, run("-d=" + dir, "-dir=" + dir, sqlj.toString()), m_out);
    }

    @Test
    void withCompileFalseTheJavaFileIsLeftUncompiled(@TempDir Path dir) throws Exception
    {
        Path sqlj = dir.resolve("Demo.sqlj");
        Files.write(sqlj, QUERY_UPDATE.getBytes());
        assertEquals(0, run("-compile=false", "-d=" + dir, "-dir=" + dir, sqlj.toString()), m_out);
        assertTrue(Files.exists(dir.resolve("Demo.java")), m_out);
        assertFalse(Files.exists(dir.resolve("Demo.class")), m_out);

        // an output file that cannot be written
        Files.delete(dir.resolve("Demo.java"));
        // Demo.java becomes a non-empty directory, so the output file cannot be written and the
        // run returns 1.
        Files.createDirectories(dir.resolve("Demo.java").resolve("x"));
        assertEquals(1, run("-compile=false", "-d=" + dir, "-dir=" + dir, sqlj.toString()));
        assertTrue(m_out.contains("Cannot create the output file"), m_out);
    }

    /** Under each code generator the program runs the text of each outline: its SQL and the outline's name. */
    @ParameterizedTest
    @ValueSource(strings = {"oracle", "oraclejdbc", "jdbc", "iso"})
    void outlineWritesACreateOutlineStatementForEachQueryAndUpdate(String codegen, @TempDir Path dir) throws Exception
    {
        Path sqlj = dir.resolve("Demo.sqlj");
        Files.write(sqlj, QUERY_UPDATE.getBytes());
        // With -outline=cat each SQL statement gets an outline named from the category, the file
        // and a counter, 0001 for the query and 0002 for the update, written to Demo_sqlj.sql.
        assertEquals(0, run("-outline=cat", "-codegen=" + codegen, "-d=" + dir, "-dir=" + dir, sqlj.toString()), m_out);
        String script = new String(Files.readAllBytes(dir.resolve("Demo_sqlj.sql")));
        assertTrue(script.contains("CREATE OR REPLACE OUTLINE cat_Demo_sqlj_0001 FOR CATEGORY cat ON SELECT name"), script);
        assertTrue(script.contains("CREATE OR REPLACE OUTLINE cat_Demo_sqlj_0002 FOR CATEGORY cat ON UPDATE emp"), script);
        StringBuilder program = new StringBuilder(Files.readString(dir.resolve("Demo.java")));
        // The SQL may sit in the Java source or in .ser files, so both are searched; ISO-8859-1
        // maps every byte to one char, keeping ASCII text inside binary files findable.
        for (String f : dir.toFile().list())
            if (f.endsWith(".ser"))
                program.append(new String(Files.readAllBytes(dir.resolve(f)), "ISO-8859-1"));
        // Each statement's SQL carries its outline name as a trailing comment, both in the script
        // and in the program text.
        for (String sql : new String[] {"FROM emp WHERE id = 1/*cat_Demo_sqlj_0001*/", "WHERE id = 2/*cat_Demo_sqlj_0002*/"})
        {
            assertTrue(script.contains(sql), script);
            assertTrue(program.indexOf(sql) >= 0, sql);
        }

        // The previous value of sqljdb.dir is kept so that finally can restore it, or clear it if
        // it was unset.
        String saved = System.setProperty("sqljdb.dir", dir.toString());
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:ol", "scott", "tiger");
             URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, getClass().getClassLoader()))
        {
            c.createStatement().execute("CREATE TABLE emp (id INT, name VARCHAR(20))");
            c.createStatement().execute("INSERT INTO emp VALUES (1, 'a'), (2, 'b')");
            DefaultContext.setDefaultContext(new DefaultContext(c));
            Method m = loader.loadClass("Demo").getDeclaredMethod("run");
            // run has no access modifier and Demo lives in the default package, so reflection
            // needs setAccessible to call it.
            m.setAccessible(true);
            m.invoke(null);
            java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT name FROM emp WHERE id = 2");
            assertTrue(rs.next());
            // run selects the name of row 1, 'a', into n and writes it to row 2, so row 2 must now
            // read 'a'.
            assertEquals("a", rs.getString(1));
        }
        finally
        {
            // Cleared so later tests do not inherit a context on a connection that is closed by
            // then.
            DefaultContext.setDefaultContext(null);
            if (saved == null)
                System.clearProperty("sqljdb.dir");
            else
                System.setProperty("sqljdb.dir", saved);
        }
    }

    @Test
    void bindByIdentifierCheckfilenameBareOutlineAndABadParserReachTheTranslation(@TempDir Path dir) throws Exception
    {
        Path sqlj = dir.resolve("Demo.sqlj");
        // The update becomes SET name = :n WHERE name = :n and the query's condition name = :n OR
        // name = :n, each repeating one host variable.
        Files.write(sqlj, QUERY_UPDATE.replace("WHERE id = 2", "WHERE name = :n")
                                      .replace("WHERE id = 1", "WHERE name = :n OR name = :n").getBytes());
        assertEquals(0, run("-bind-by-identifier", "-outline", "-compile=false", "-d=" + dir, "-dir=" + dir,
                            sqlj.toString()), m_out);
        String java = Files.readString(dir.resolve("Demo.java"));
        // Under -bind-by-identifier the first :n in each statement is written as ? and its repeat
        // as :1.
        assertTrue(java.contains("SET name =  ?  WHERE name =  :1") && java.contains("WHERE name =  ?  OR name =  :1"), java);
        assertTrue(Files.exists(dir.resolve("Demo_sqlj.sql")));

        Path other = dir.resolve("Lm.sqlj");
        Files.write(other, QUERY_UPDATE.replace("class Demo", "class Other").getBytes());
        // Lm.sqlj declares public class Other, so the file-name check fails by default;
        // -checkfilename=no lets it through, and a value that is no boolean is an invalid option.
        assertEquals(1, run("-codegen=jdbc", "-compile=false", "-d=" + dir, "-dir=" + dir, other.toString()));
        assertTrue(m_out.contains("Public class Other must be defined in a file called Other.sqlj or Other.java"), m_out);
        assertEquals(0, run("-checkfilename=no", "-compile=false", "-d=" + dir, "-dir=" + dir, other.toString()), m_out);
        assertEquals(1, run("-checkfilename=maybe", "-compile=false", "-d=" + dir, "-dir=" + dir, other.toString()));
        assertTrue(m_out.contains("invalid option \"checkfilename\""), m_out);

        // A -parse class that cannot be found is reported as an invalid option from the command
        // line, naming the class.
        assertEquals(1, run("-parse=no.such.Parser", "-compile=false", "-d=" + dir, "-dir=" + dir, sqlj.toString()));
        assertTrue(m_out.contains("invalid option \"parse\" set from command-line") && m_out.contains("no.such.Parser"), m_out);
    }

    @Test
    void aJavaErrorIsReportedAtItsSqljLine(@TempDir Path dir) throws Exception
    {
        Path sqlj = dir.resolve("Demo.sqlj");
        Files.write(sqlj, QUERY_UPDATE.replace("int ok = 1;", "int bad = \"s\";").getBytes());
        assertEquals(1, run("-d=" + dir, "-dir=" + dir, sqlj.toString()));
        assertTrue(m_out.contains("Demo.sqlj:9: error: incompatible types"), m_out);
    }

    @Test
    void theSqlCheckerReportsAnIntoListLongerThanTheSelectList(@TempDir Path dir) throws Exception
    {
        Path sqlj = dir.resolve("Demo.sqlj");
        Files.write(sqlj, QUERY_UPDATE.replace("INTO :n FROM", "INTO :n, :n FROM").getBytes());
        assertEquals(1, run("-compile=false", "-d=" + dir, "-dir=" + dir, sqlj.toString()));
        assertTrue(m_out.contains("Demo.sqlj:7") && m_out.contains("Select list has only 1 element."), m_out);
        // Thread is reported as an unsupported type for the first INTO item.
        Files.write(sqlj, QUERY_UPDATE.replace("String n;", "Thread n;").getBytes());
        assertEquals(1, run("-compile=false", "-d=" + dir, "-dir=" + dir, sqlj.toString()));
        assertTrue(m_out.contains("Unsupported Java type for item #1 of INTO list: java.lang.Thread."), m_out);
    }

    @Test
    void withAUserTheClauseIsCheckedAgainstTheDatabase(@TempDir Path dir) throws Exception
    {
        String url = "jdbc:oracle:thin:@localhost:1521:db";
        String saved = System.setProperty("sqljdb.dir", dir.toString());
        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
            try (java.sql.Connection c = java.sql.DriverManager.getConnection(url, "scott", "tiger"))
            {
                // emp gets a DATE column here so that the second case can select a DATE into an
                // int.
                c.createStatement().execute("CREATE TABLE emp (id INT, name VARCHAR(20), hired DATE)");
            }
            Path sqlj = dir.resolve("Demo.sqlj");
            Files.write(sqlj, QUERY_UPDATE.replace("SELECT name", "SELECT nam").getBytes());
            assertEquals(1, run("-compile=false", "-user=scott/tiger", "-url=" + url, "-d=" + dir, "-dir=" + dir,
                                sqlj.toString()));
            assertTrue(m_out.contains("Demo.sqlj:7") && m_out.contains("Column \"NAM\" not found"), m_out);
            // SELECT ... INTO: the INTO list against the columns described
            Files.write(sqlj, QUERY_UPDATE.replace("String n;", "int n;").replace("SELECT name", "SELECT hired, id").getBytes());
            assertEquals(1, run("-compile=false", "-user=scott/tiger", "-url=" + url, "-d=" + dir, "-dir=" + dir,
                                sqlj.toString()));
            // SELECT hired, id INTO :n: the DATE column does not fit int n, and ID, the second
            // column, has no INTO variable left.
            assertTrue(m_out.contains("Column int #1 not compatible with database type")
                       && m_out.contains("No INTO variable for column #2: \"ID\""), m_out);
            // a ForUpdate iterator's query is described with its ROWID first; a FETCH is checked offline
            Files.write(sqlj, ("#sql iterator It implements sqlj.runtime.ForUpdate (int, String);\n"
                + "public class Demo\n{\n  static void run() throws java.sql.SQLException\n  {\n"
                + "    It it; int i; String n;\n    #sql it = { SELECT id, name FROM emp };\n"
                + "    #sql { FETCH :it INTO :i, :n };\n  }\n}\n").getBytes());
            // The iterator has two columns, int and String, matching SELECT id, name, so the run
            // succeeds.
            assertEquals(0, run("-compile=false", "-user=scott/tiger", "-url=" + url, "-d=" + dir, "-dir=" + dir,
                                sqlj.toString()), m_out);
            Files.write(sqlj, Files.readString(sqlj).replace("SELECT id, name", "SELECT id").getBytes());
            assertEquals(1, run("-compile=false", "-user=scott/tiger", "-url=" + url, "-d=" + dir, "-dir=" + dir,
                                sqlj.toString()));
            // With only id selected, the iterator's two columns no longer match and the select
            // list is reported short.
            assertTrue(m_out.contains("Select list has only"), m_out);
        }
        finally
        {
            if (saved == null)
                System.clearProperty("sqljdb.dir");
            else
                System.setProperty("sqljdb.dir", saved);
        }
    }

    @Test
    void aClauseIsCheckedByTheCheckerOfItsConnectionContext(@TempDir Path dir) throws Exception
    {
        Path sqlj = dir.resolve("Cx.sqlj");
        Files.write(sqlj, ("#sql context Ctx;\npublic class Cx\n{\n  static void run(Ctx c) throws java.sql.SQLException\n"
                           + "  {\n    #sql [c] { COMMIT };\n    #sql { COMMIT };\n  }\n}\n").getBytes());
        assertEquals(1, run("-compile=false", "-offline@Ctx=no.such.Checker", "-d=" + dir, "-dir=" + dir, sqlj.toString()));
        assertTrue(m_out.contains("Cx.sqlj:6") && m_out.contains("Unable to load offline checker no.such.Checker."), m_out);
        // A checker tagged with a context no clause uses is never loaded, so the run succeeds.
        assertEquals(0, run("-compile=false", "-offline@Other=no.such.Checker", "-d=" + dir, "-dir=" + dir, sqlj.toString()), m_out);
    }

    @Test
    void linemapGivesTheClassesTheSqljFileAndItsLines(@TempDir Path dir) throws Exception
    {
        Path sqlj = dir.resolve("Demo.sqlj");
        Files.write(sqlj, QUERY_UPDATE.replace("  }\n}\n", "  }\n  public static void fail()\n  {\n"
                                               + "    throw new RuntimeException();\n  }\n}\n").getBytes());
        // -linemap makes the compiled classes name Demo.sqlj and its lines, so stack traces point
        // at the source.
        assertEquals(0, run("-linemap", "-d=" + dir, "-dir=" + dir, sqlj.toString()), m_out);

        try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, getClass().getClassLoader()))
        {
            Method m = loader.loadClass("Demo").getMethod("fail");
            InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> m.invoke(null));
            StackTraceElement top = e.getCause().getStackTrace()[0];
            assertEquals("Demo.sqlj", top.getFileName());
            assertEquals(13, top.getLineNumber());
        }
    }
}
