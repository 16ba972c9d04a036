package sqlj.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sqlj.framework.options.OptionGroup;
import sqlj.mesg.SemanticOptions;
import sqlj.util.io.ErrorLogger;

/**
 * The translator's command line up to the translation, and the compile step after it: -help,
 * -version, option errors, property files, and compiling a generated Java file with the
 * compiler's messages mapped back to the SQLJ source.
 */
class SqljCommandLineTest
{
    private final StringWriter m_text = new StringWriter();
    private final ErrorLogger m_log = new ErrorLogger();
    private final SqljCommandLine m_cl = new SqljCommandLine(new PrintWriter(m_text, true), m_log);

    /** Reads args and runs the start of the command line, as Sqlj does before translating. */
    private int start(String... args)
    {
        assertTrue(m_cl.readArguments(args));
        OptionGroup group = new OptionGroup();
        group.addElement(m_cl.getOptions());
        return m_cl.start(group);
    }

    @Test
    void helpListsTheOptionsWithTheirDefaultsAndVersionPrintsTheBanner()
    {
        assertEquals(0, start("-help"));
        String help = m_text.toString();
        assertTrue(help.contains("-compile=true"), help);
        assertTrue(help.contains("Turn compilation of the generated Java files on or off"), help);
        assertTrue(help.contains("-compiler-executable=javac"), help);

        SqljCommandLine version = new SqljCommandLine(new PrintWriter(m_text, true), m_log);
        version.readArguments(new String[] {"-version"});
        assertEquals(0, version.start(version.getOptions()));
        String banner = SemanticOptions.getOptionDefault("banner");
        assertTrue(m_text.toString().contains(banner), m_text.toString());
    }

    @Test
    void anUnknownOptionOrABadBooleanIsAnErrorWithItsOrigin()
    {
        assertEquals(1, start("-nosuchoption=1", "X.sqlj"));
        assertTrue(m_text.toString().contains("invalid option \"nosuchoption\" set from command-line"),
                   m_text.toString());

        StringWriter text = new StringWriter();
        SqljCommandLine cl = new SqljCommandLine(new PrintWriter(text, true), new ErrorLogger());
        cl.readArguments(new String[] {"-compile=maybe", "X.sqlj"});
        assertEquals(1, cl.start(cl.getOptions()));
        assertTrue(text.toString().contains("invalid option \"compile\" set from command-line"),
                   text.toString());
    }

    @Test
    void optionsKnownToTheSemanticDefaultsOrTaggedPassAndFilesAreKept()
    {
        assertEquals(-1, start("-user@Ctx=scott", "-warn=none", "-P-user=scott", "A.sqlj", "B.java"));
        assertEquals(2, m_cl.getFiles().size());
        assertEquals("scott", m_cl.getCustomizerOption("user"));
    }

    @Test
    void aPropertyFileSetsOptionsThatTheCommandLineOverrides(@TempDir Path dir) throws Exception
    {
        Path props = dir.resolve("sqlj.properties");
        Files.write(props, "compile=false\nstatus=true\n".getBytes());
        assertEquals(-1, start("-props=" + props, "-status=false"));
        assertFalse(m_cl.getBoolean("compile"));
        assertFalse(m_cl.getBoolean("status"));
        assertEquals(props.toString(), m_cl.getProperties().getPropertyLocation("compile"));

        SqljCommandLine missing = new SqljCommandLine(new PrintWriter(m_text, true), m_log);
        assertFalse(missing.readArguments(new String[] {"-props=" + dir.resolve("none.properties")}));
        assertEquals(1, m_log.errorCount());
    }

    /**
     * Writes Demo.sqlj and a Demo.java as the translator generates it: the user code of line 4
     * (the method body) is on line 8 of the Java file, after three generated lines.
     */
    private Vector writeDemo(Path dir, String method, Hashtable sourceOf) throws Exception
    {
        Path sqlj = dir.resolve("Demo.sqlj");
        Files.write(sqlj, ("public class Demo\n{\n  #sql iterator It (String name);\n"
                           + method + "\n}\n").getBytes());
        Path java = dir.resolve("Demo.java");
        Files.write(java, ("/*@lineinfo:filename=Demo*//*@lineinfo:user-code*//*@lineinfo:1^1*/"
                           + "public class Demo\n{\n  /*@lineinfo:generated-code*/\n"
                           + "  int generated1;\n  int generated2;\n  int generated3;\n"
                           + "/*@lineinfo:user-code*//*@lineinfo:3^39*/\n"
                           + method + "\n}/*@lineinfo:generated-code*/\n").getBytes());
        Vector javaFiles = new Vector();
        javaFiles.addElement(java.toString());
        sourceOf.put(java.toString(), sqlj.toString());
        return javaFiles;
    }

    @Test
    void aJavaErrorInGeneratedCodeIsReportedAtItsSqljLine(@TempDir Path dir) throws Exception
    {
        Hashtable sourceOf = new Hashtable();
        Vector javaFiles = writeDemo(dir, "  void m() { int x = \"s\"; }", sourceOf);
        File classes = dir.resolve("classes").toFile();
        classes.mkdir();
        assertEquals(-1, start("-d=" + classes));

        assertFalse(m_cl.compile(javaFiles, sourceOf));
        String out = m_text.toString();
        assertTrue(out.contains(sourceOf.get(javaFiles.elementAt(0)) + ":4: error: incompatible types"), out);
        assertFalse(out.contains("Demo.java:8"), out);
    }

    @Test
    void linemapGivesTheClassTheSqljFileAndLines(@TempDir Path dir) throws Exception
    {
        Hashtable sourceOf = new Hashtable();
        Vector javaFiles = writeDemo(dir, "  public static void m() { throw new RuntimeException(); }", sourceOf);
        assertEquals(-1, start("-d=" + dir, "-linemap"));
        assertTrue(m_cl.compile(javaFiles, sourceOf), m_text.toString());
        assertTrue(m_cl.instrument(javaFiles, sourceOf, false), m_text.toString());

        try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, null))
        {
            Method m = loader.loadClass("Demo").getMethod("m");
            InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> m.invoke(null));
            StackTraceElement top = e.getCause().getStackTrace()[0];
            assertEquals("Demo.sqlj", top.getFileName());
            assertEquals(4, top.getLineNumber());
        }
    }
}
