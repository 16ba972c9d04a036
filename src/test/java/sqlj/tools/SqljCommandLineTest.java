/*
 * Drives SqljCommandLine as the translator does: readArguments parses the arguments, then start
 * receives the parsed options and returns a status, 1 for a rejected option and -1 when
 * translation may go on. Messages go to a captured StringWriter and errors to an ErrorLogger.
 */
package sqlj.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sqlj.util.io.ErrorLogger;

/**
 * The rules of the translator's command line: which options are accepted, boolean values,
 * property files and the options for the profile customizer.
 */
class SqljCommandLineTest
{
    private final StringWriter m_text = new StringWriter();
    private final ErrorLogger m_log = new ErrorLogger();
    /**
     * JUnit makes a new instance for each test, so every test begins with an empty message buffer
     * and error count.
     */
    private final SqljCommandLine m_cl = new SqljCommandLine(new PrintWriter(m_text, true), m_log);

    /** Reads args and runs the start of the command line, as Sqlj does before translating. */
    private int start(String... args)
    {
        assertTrue(m_cl.readArguments(args));
        return m_cl.start(m_cl.getOptions());
    }

    @Test
    void aBadBooleanIsAnErrorWithItsOrigin()
    {
        assertEquals(1, start("-compile=maybe", "X.sqlj"));
        assertTrue(m_text.toString().contains("invalid option \"compile\" set from command-line"),
                   m_text.toString());
    }

    @Test
    void optionsKnownToTheSemanticDefaultsOrTaggedPassAndFilesAreKept()
    {
        // A context-tagged -user@Ctx and the -P- customizer options pass; -P-Cfor_update, having
        // no value, is stored as an empty string, and both file names are kept.
        assertEquals(-1, start("-user@Ctx=scott", "-warn=none", "-optcols", "-P-user=scott",
                               "-P-Cfor_update", "A.sqlj", "B.java"));
        assertEquals(2, m_cl.getFiles().size());
        assertEquals("scott", m_cl.getCustomizerOption("user"));
        assertEquals("", m_cl.getCustomizerOption("Cfor_update"));
    }

    @Test
    void aPropertyFileSetsOptionsThatTheCommandLineOverrides(@TempDir Path dir) throws Exception
    {
        Path props = dir.resolve("sqlj.properties");
        Files.write(props, "compile=false\nstatus=true\n".getBytes());
        // The command line's -status=false overrides status=true from the file, while
        // compile=false comes only from the file, whose path is then reported as its origin.
        assertEquals(-1, start("-props=" + props, "-status=false"));
        assertFalse(m_cl.getBoolean("compile"));
        assertFalse(m_cl.getBoolean("status"));
        assertEquals(props.toString(), m_cl.getProperties().getPropertyLocation("compile"));

        SqljCommandLine missing = new SqljCommandLine(new PrintWriter(m_text, true), m_log);
        assertFalse(missing.readArguments(new String[] {"-props=" + dir.resolve("none.properties")}));
        assertEquals(1, m_log.errorCount());
    }
}
