/*
 * Feeds .sqlj resources from the test class path to the parser check in JavaParserSub.main with
 * standard output captured, and treats everything printed after the first line as the reported
 * problems: none for clauses of every kind, and a bad bind reported first.
 */
package sqlj.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import sqlj.javac.JavaParserSub;

/**
 * The parser check (JavaParserSub.main) on .sqlj files with #sql clauses of every kind.
 */
class JavaParserSubClausesTest {

    private static String check(String resource) throws Exception {
        File f = new File(JavaParserSubClausesTest.class.getResource(resource).toURI());
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            JavaParserSub.main(new String[] { f.getPath() });
        } finally {
            // Restored in finally so that an exception from the parser does not leave later tests
            // printing into this buffer.
            System.setOut(old);
        }
        String text = out.toString();
        // the first line names the file
        return text.substring(text.indexOf('\n') + 1);
    }

    @Test
    void clausesOfEveryKindParse() throws Exception {
        assertEquals("", check("Clauses.sqlj"));
    }

    @Test
    void aBadBindIsReportedWithItsLine() throws Exception {
        assertTrue(check("BadBind.sqlj").startsWith("6.21: "));
    }
}
