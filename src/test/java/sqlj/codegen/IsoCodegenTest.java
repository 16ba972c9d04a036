/*
 * Covers the profile-based ISO generator end to end. Translation writes the .java and one
 * serialized profile per connection context class. The profiles are read back with
 * Profile.instantiate and their entries checked, and customizers rewrite them in place. The
 * compiled program is then loaded from the temp directory and run. DEMO runs against an in-memory
 * H2 connection passed to its run method, while Pos runs its main against a database named in a
 * jdbc:oracle:thin URL, with sqljdb.dir pointing into the temp directory. The last test only
 * captures what NameBindCursor prints.
 */
package sqlj.codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.sqlj.runtime.util.OraCustomizer;

import sqlj.runtime.profile.DefaultLoader;
import sqlj.runtime.profile.EntryInfo;
import sqlj.runtime.profile.Profile;
import sqlj.runtime.profile.TypeInfo;
import sqlj.runtime.profile.util.StatementCacheCustomizer;
import sqlj.tools.Sqlj;

/**
 * The profile-based generator (-codegen=iso): a .sqlj file translated, compiled and run through
 * its serialized profiles; and NameBindCursor's sample iterator class.
 */
class IsoCodegenTest
{
    /**
     * Ctx is used by one clause, the CREATE TABLE, and every other clause uses the default
     * context. The FETCH clause gets no profile entry, which is why the VALUES call is entry 6 and
     * the default profile has 10 entries. The try block expects a SELECT INTO that finds no row to
     * raise SQLException. ec counts rows for the one update run through it.
     */
    private static final String DEMO =
        "package p;\n"
        + "import java.math.BigDecimal;\n"
        + "import sqlj.runtime.ref.DefaultContext;\n"
        + "#sql context Ctx;\n"
        + "#sql iterator EmpIter (String ename, BigDecimal sal);\n"
        + "#sql iterator PosIter (String);\n"
        + "public class Demo\n"
        + "{\n"
        + "  public static String run(java.sql.Connection conn) throws java.sql.SQLException\n"
        + "  {\n"
        + "    DefaultContext.setDefaultContext(new DefaultContext(conn));\n"
        + "    Ctx ctx = new Ctx(conn);\n"
        + "    #sql [ctx] { CREATE TABLE emp (ename VARCHAR(20), sal DECIMAL(8,2)) };\n"
        + "    String n = \"ADAMS\"; BigDecimal s = new BigDecimal(\"1100\");\n"
        + "    #sql { INSERT INTO emp VALUES (:n, :s) };\n"
        + "    n = \"BLAKE\";\n"
        + "    #sql { INSERT INTO emp VALUES (:n, :s) };\n"
        + "    #sql { UPDATE emp SET sal = sal + 100 WHERE ename = :n };\n"
        + "    StringBuilder out = new StringBuilder();\n"
        + "    EmpIter it;\n"
        + "    #sql it = { SELECT ename, sal FROM emp ORDER BY ename };\n"
        + "    while (it.next()) out.append(it.ename()).append('=').append(it.sal()).append(' ');\n"
        + "    it.close();\n"
        + "    int count; BigDecimal total;\n"
        + "    #sql { SELECT COUNT(*), SUM(sal) INTO :count, :total FROM emp };\n"
        + "    out.append(count).append(' ').append(total);\n"
        + "    PosIter p;\n"
        + "    #sql p = { SELECT ename FROM emp ORDER BY ename DESC };\n"
        + "    #sql { FETCH :p INTO :n };\n"
        + "    out.append(' ').append(n);\n"
        + "    p.close();\n"
        + "    int y = -5, r;\n"
        + "    #sql r = { VALUES(ABS(:y)) };\n"
        + "    out.append(' ').append(r);\n"
        + "    try { #sql { SELECT ename INTO :n FROM emp WHERE sal < 0 }; }\n"
        + "    catch (java.sql.SQLException e) { out.append(\"; \").append(e.getMessage()); }\n"
        + "    sqlj.runtime.ExecutionContext ec = new sqlj.runtime.ExecutionContext();\n"
        + "    #sql [ec] { UPDATE emp SET sal = sal + 0 };\n"
        + "    #sql { UPDATE emp SET sal = sal + 0 WHERE ename = 'ADAMS' };\n"
        + "    out.append(' ').append(ec.getUpdateCount())\n"
        + "      .append(' ').append(DefaultContext.getDefaultContext().getExecutionContext().getUpdateCount());\n"
        + "    out.append(\"; cache \").append(DefaultContext.getDefaultContext().getStmtCacheSize());\n"
        + "    return out.toString();\n"
        + "  }\n"
        + "}\n";

    /**
     * System.out is restored in finally. If r throws, the exception propagates and the captured
     * text is lost.
     */
    private static String captureOut(Runnable r)
    {
        PrintStream saved = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try
        {
            r.run();
        }
        finally
        {
            System.setOut(saved);
        }
        return bytes.toString();
    }

    /**
     * The stream is closed only after instantiate returns, so the profile is fully read from it
     * first.
     */
    private static Profile load(Path ser) throws Exception
    {
        try (InputStream in = new FileInputStream(ser.toFile()))
        {
            return Profile.instantiate(new DefaultLoader(IsoCodegenTest.class.getClassLoader()), in);
        }
    }

    @Test
    void anIsoProgramRunsThroughItsProfiles(@TempDir Path dir) throws Exception
    {
        // The source goes in subdirectory p to match its package p, and the generated files are
        // written under dir/p.
        Path src = dir.resolve("p");
        Files.createDirectory(src);
        Files.write(src.resolve("Demo.sqlj"), DEMO.getBytes());
        // A one-element array lets the lambda store the status, since a local variable captured by
        // a lambda must be effectively final.
        int[] status = new int[1];
        String log = captureOut(() -> status[0] = Sqlj.mainStatus(new String[] {
            "-codegen=iso", "-d=" + dir, "-dir=" + dir, src.resolve("Demo.sqlj").toString() }));
        assertEquals(0, status[0], log);

        // one profile per connection context class, numbered in the order of first use
        Path ser0 = dir.resolve("p/Demo_SJProfile0.ser"), ser1 = dir.resolve("p/Demo_SJProfile1.ser");
        Profile ctxProfile = load(ser0), defaultProfile = load(ser1);
        // The profile name carries the package. Profile 0 belongs to Ctx because its CREATE TABLE
        // is the first clause.
        assertEquals("p.Demo_SJProfile0", ctxProfile.getProfileName());
        assertEquals("p.Ctx", ctxProfile.getContextName());
        assertEquals("sqlj.runtime.ref.DefaultContext", defaultProfile.getContextName());
        assertEquals(1, ctxProfile.getProfileData().size());
        assertEquals(10, defaultProfile.getProfileData().size());
        EntryInfo insert = defaultProfile.getProfileData().getEntryInfo(0);
        // The host expressions :n and :s are replaced by " ? " markers and kept as parameters 1
        // and 2.
        assertEquals("INSERT INTO emp VALUES ( ? ,  ? )", insert.getSQLString());
        assertEquals(2, insert.getParamCount());
        assertEquals("java.math.BigDecimal", insert.getParamInfo(2).getJavaTypeName());
        assertEquals(TypeInfo.IN, insert.getParamInfo(2).getMode());
        EntryInfo query = defaultProfile.getProfileData().getEntryInfo(3);
        // The typed query records its iterator class and the column names as declared in EmpIter.
        assertEquals("p.EmpIter", query.getResultSetName());
        assertEquals("sal", query.getResultSetInfo(2).getName());
        // a function call: its result is the first parameter, an OUT parameter
        EntryInfo call = defaultProfile.getProfileData().getEntryInfo(6);
        assertEquals(TypeInfo.OUT, call.getParamInfo(1).getMode());
        assertEquals("int", call.getParamInfo(1).getJavaTypeName());

        // the statement-cache customizer applies to the profiles written, and the program's
        // context asks for the cache size it set
        assertEquals(0, StatementCacheCustomizer.mainStatus(new String[] { "-stmtcache=5", ser1.toString() }));

        // This URL gives an H2 in-memory database of its own. The loader over dir reaches p.Demo
        // and the other files the translator wrote there.
        try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:");
             URLClassLoader loader = new URLClassLoader(new URL[] { dir.toUri().toURL() },
                                                        getClass().getClassLoader()))
        {
            Object result = loader.loadClass("p.Demo").getMethod("run", Connection.class)
                .invoke(null, conn);
            // ADAMS is inserted with 1100, and BLAKE also with 1100 and then raised by 100 to
            // 1200. DECIMAL(8,2) prints two decimals, so the total is 2300.00. The descending
            // FETCH reads BLAKE, and ABS(-5) gives 5. The update through ec touches both rows (2),
            // and the one for ADAMS touches 1. The cache size 5 comes from the
            // StatementCacheCustomizer run above.
            assertEquals("ADAMS=1100.00 BLAKE=1200.00 2 2300.00 BLAKE 5; no rows found for select into statement 2 1"
                         + "; cache 5", result);
        }
    }

    /** Runs Pos.main from dir, in a class loader of its own, against the stand-in database db. */
    private static String runPos(Path dir, String db) throws Exception
    {
        // A new loader on every call, so the run after customization loads Pos again instead of
        // reusing the classes from the first run.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.toUri().toURL() },
                                                        IsoCodegenTest.class.getClassLoader()))
        {
            Method main = loader.loadClass("Pos").getMethod("main", String[].class);
            return captureOut(() -> {
                try
                {
                    main.invoke(null, (Object) new String[] { "jdbc:oracle:thin:@localhost:1521:" + db });
                }
                catch (ReflectiveOperationException e)
                {
                    // invoke wraps what main throws. The cause is rethrown unchecked because
                    // Runnable.run cannot throw checked exceptions.
                    throw new RuntimeException(e.getCause());
                }
            }).replace("\r", "");
        }
    }

    @Test
    void positionedUpdateAndDeleteRunBeforeAndAfterTheOracleCustomization(@TempDir Path dir) throws Exception
    {
        Path src = dir.resolve("Pos.sqlj");
        try (InputStream in = getClass().getResourceAsStream("Pos.sqlj"))
        {
            Files.copy(in, src);
        }
        int[] status = new int[1];
        String log = captureOut(() -> status[0] = Sqlj.mainStatus(new String[] {
            "-codegen=iso", "-d=" + dir, "-dir=" + dir, src.toString() }));
        assertEquals(0, status[0], log);
        Path ser = dir.resolve("Pos_SJProfile0.ser");
        // the query of the ForUpdate iterator, and a positioned DELETE naming its iterator's parameter
        assertEquals(7, load(ser).getProfileData().getEntryInfo(4).getRole());
        assertEquals(1, load(ser).getProfileData().getEntryInfo(5).getDescriptor());
        // setProperty returns the previous value, which finally restores, or clears if there was
        // none.
        String oldDir = System.setProperty("sqljdb.dir", dir.resolve("db").toString());
        ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
        // This loader only serves as the context class loader; runPos makes its own.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.toUri().toURL() },
                                                        getClass().getClassLoader()))
        {
            // WHERE CURRENT OF takes the cursor name of the iterator's result set
            assertEquals("A=10\nB=20\n", runPos(dir, "pos0"));
            // the customizer finds the program's classes through the context class loader
            Thread.currentThread().setContextClassLoader(loader);
            // The customizer rewrites Pos_SJProfile0.ser in place. The second run, against
            // database pos, must print the same lines as the first run against pos0.
            log = captureOut(() -> status[0] = OraCustomizer.mainStatus(new String[] { ser.toString() }));
            assertEquals(0, status[0], log);
            assertEquals("A=10\nB=20\n", runPos(dir, "pos"));
        }
        finally
        {
            // The context class loader and sqljdb.dir are restored even if a run fails.
            Thread.currentThread().setContextClassLoader(oldLoader);
            if (oldDir == null) System.clearProperty("sqljdb.dir");
            else System.setProperty("sqljdb.dir", oldDir);
        }
    }

    @Test
    void theFirstClauseOfAUnitReadsAPrimitiveWithTheAccessorOfItsType(@TempDir Path dir) throws Exception
    {
        Path src = dir.resolve("N.sqlj");
        Files.writeString(src, "public class N\n{\n  static int run() throws java.sql.SQLException\n  {\n"
                               + "    int n;\n    #sql { SELECT 42 INTO :n FROM dual };\n    return n;\n  }\n}\n");
        // a fresh loader, as the generator's own types are made once per loader
        try (URLClassLoader fresh = new URLClassLoader(new URL[] {
                 Sqlj.class.getProtectionDomain().getCodeSource().getLocation(),
                 org.objectweb.asm.ClassVisitor.class.getProtectionDomain().getCodeSource().getLocation() },
                 ClassLoader.getPlatformClassLoader()))
        {
            // mainStatus is called by reflection because Sqlj comes from the fresh loader, not the
            // test's. -compile=false stops after writing N.java.
            assertEquals(0, fresh.loadClass("sqlj.tools.Sqlj").getMethod("mainStatus", String[].class).invoke(null,
                (Object) new String[] { "-codegen=iso", "-compile=false", "-d=" + dir, "-dir=" + dir, src.toString() }));
        }
        // The int target is read with getIntNoNull, the accessor for its primitive type.
        assertTrue(Files.readString(dir.resolve("N.java")).contains("n = __sJT_rs.getIntNoNull(1);"));
    }

    @Test
    void nameBindCursorPrintsItsSampleIteratorClass()
    {
        // main can throw checked exceptions, so they are rethrown unchecked inside the Runnable.
        String out = captureOut(() -> {
            try
            {
                NameBindCursor.main(new String[0]);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        // The printed class extends ScrollableResultSetIterImpl, finds each column's index by
        // name, and reads sal as a BigDecimal.
        assertTrue(out.startsWith("public class TestCurs\n"
                                  + "extends sqlj.runtime.ref.ScrollableResultSetIterImpl\n"), out);
        assertTrue(out.contains("    empnoNdx = findColumn(\"empno\");\n"), out);
        assertTrue(out.contains("    return m_rtrs.getBigDecimal(salNdx);\n"), out);
    }
}
