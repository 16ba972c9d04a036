/*
 * Feeds JSParser the text that follows "#sql" and checks the element it builds: iterator and
 * context declarations, SQL with its host expressions and operation type, and the generated
 * comment. context() wraps the text in a UCode_CharStream and keeps it in the static field in, so
 * parse() can check where the parser stopped and failure() can report the line. Expected messages
 * are built from JavacErrors.get with the same numbers, so only the line and any appended text are
 * fixed here.
 */
package sqlj.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import sqlj.codegen.ParseletFactory;
import sqlj.framework.ClassResolver;
import sqlj.mesg.JavacErrors;
import sqlj.util.DefaultParselet;
import sqlj.util.OutputContext;
import sqlj.util.ParseContext;
import sqlj.util.Parselet;
import sqlj.util.TranslationContext;
import sqlj.util.io.CharStream;
import sqlj.util.io.ErrorLogger;
import sqlj.util.io.UCode_CharStream;

/**
 * The clause parser on the text that follows "#sql", as the Java parser hands it over.
 */
class JSParserTest {

    /**
     * Set by every call to context(); parse and failure read it after parsing to see where the
     * stream stands.
     */
    private static UCode_CharStream in;

    private static ParseContext context(String text) {
        final ErrorLogger log = new ErrorLogger();
        in = new UCode_CharStream(new StringReader(text), log);
        // The parser works from the character stream and error logger only; the reader and class
        // resolver are null here.
        return new ParseContext() {
            public Reader getReader() { return null; }
            public CharStream getCharStream() { return in; }
            public ErrorLogger getErrorLogger() { return log; }
            public String getFileName() { return "T.sqlj"; }
            public ClassResolver getClassResolver() { return null; }
        };
    }

    /** Parses a clause followed by ";" and checks that the stream is left before the ";". */
    private static Elem parse(String clause) throws Exception {
        // With no parselet factory the result is still a SqljParselet whose elem holds the parsed
        // element.
        SqljParselet p = (SqljParselet) new JSParser(null, null).parseSQLJ(context(clause + ";"));
        char c;
        // Skips whitespace after the clause; the next character must be the ";", which shows that
        // the parser read exactly the clause and no further.
        do {
            c = in.readChar();
        } while (Character.isWhitespace(c));
        assertEquals(';', c);
        return p.elem;
    }

    /** The message of a clause that does not parse, and the line where the stream stands. */
    private static String failure(String clause) {
        sqlj.util.ParseException pe = assertThrows(sqlj.util.ParseException.class,
            () -> new JSParser(null, null).parseSQLJ(context(clause)));
        // The line reported is the begin line of the stream where the parse failed.
        return pe.getMessage() + " @" + in.getBeginLine();
    }

    private static String text(BindExpr b) {
        StringBuffer sb = new StringBuffer();
        b.getTextTo(sb);
        return sb.toString();
    }

    private static List binds(ExecElem e) {
        // Turns the enumeration of bind expressions into a list in text order.
        return Collections.list(e.getSQL().getBindExprs());
    }

    @Test
    void declarations() throws Exception {
        CursorElem named = (CursorElem) parse(" public iterator ByName (int id, String name)");
        assertEquals("ByName", named.getClassName());
        assertTrue(named.isByName());
        assertEquals(List.of("id", "name"), Collections.list(named.getColumnNames()));
        // A column type is looked up by column name; the name is given as written, not qualified.
        assertEquals("String", named.getColumnType("name").getName());

        CursorElem pos = (CursorElem) parse(
            " iterator ByPos implements sqlj.runtime.Scrollable with (sensitivity=SENSITIVE) (int, byte[])");
        assertFalse(pos.isByName());
        assertEquals(List.of("sqlj.runtime.Scrollable"), Collections.list(pos.getInterfaces()));
        assertEquals(List.of("sensitivity"), Collections.list(pos.getWithKeywords()));
        List types = Collections.list(pos.getColumnTypes());
        // byte[] is named "[byte", the form the profile tests also use.
        assertEquals("[byte", ((Type) types.get(1)).getName());

        ContextElem ctx = (ContextElem) parse(" context Ctx with (dataSource=\"jdbc/db\") ");
        assertEquals("Ctx", ctx.getClassName());
        assertTrue(ctx.getWithValue("dataSource") != null);
    }

    @Test
    void selectIntoTakesTheIntoListOutOfTheText() throws Exception {
        // Operation type 8 is what a SELECT ... INTO clause gives here.
        ExecElem e = (ExecElem) parse(" { SELECT name, id INTO :x, :OUT y FROM emp WHERE id = :(id + 1) }");
        assertEquals(8, e.getSQL().getOperationType());
        // The INTO list is cut out and leaves its spaces, and ":(id + 1)" becomes " ? ": "SELECT
        // name, id INTO :x, :OUT y FROM" turns into "SELECT name, id   FROM".
        assertEquals("SELECT name, id   FROM emp WHERE id =  ? ", e.getSQL().getSQL());
        IntoBindExpr into = e.getSQL().getIntoBindExpr();
        assertEquals(2, Collections.list(into.getParselets()).size());
        // The two INTO targets are held apart, so only the WHERE host expression counts as an
        // actual bind.
        assertEquals(1, e.getSQL().getNumActualBindExprs());
    }

    @Test
    void hostExpressionsModesAndOperations() throws Exception {
        // The bracketed [ctx] becomes a context expression list of one.
        ExecElem upd = (ExecElem) parse(" [ctx] { UPDATE emp SET sal = 2 WHERE id = :(id) }");
        assertEquals(1, Collections.list(upd.getContextExprList()).size());
        assertEquals(3, upd.getSQL().getOperationType());

        ExecElem call = (ExecElem) parse(" { CALL p(:OUT a, :IN b, :INOUT c, :d) }");
        // Operation type 4 comes from CALL; the four modes are read below in order OUT, IN, INOUT,
        // none.
        assertEquals(4, call.getSQL().getOperationType());
        int[] modes = new int[4];
        for (int i = 0; i < 4; i++) {
            modes[i] = ((DirectBindExpr) binds(call).get(i)).getModality();
        }
        assertEquals("[4, 1, 2, 0]", java.util.Arrays.toString(modes));

        ExecElem fn = (ExecElem) parse(" r = { VALUES(fn(:x)) }");
        assertEquals(5, fn.getSQL().getOperationType());
        // "r =" before the block gives the clause a result expression.
        assertTrue(fn.getResultExpr() != null);
        assertEquals("VALUES(fn( ? ))", fn.getSQL().getSQL());

        ExecElem fetch = (ExecElem) parse(" { FETCH ABSOLUTE :(n) FROM :it INTO :a }");
        // ABSOLUTE gives descriptor 5, and the bind text is "n", without the parentheses of
        // ":(n)".
        assertEquals(Integer.valueOf(5), fetch.getSQL().getDescriptor());
        assertEquals("n", text((BindExpr) binds(fetch).get(0)));

        // WHERE CURRENT OF gives operation type 6.
        ExecElem cur = (ExecElem) parse(" { DELETE FROM t WHERE CURRENT OF :it }");
        assertEquals(6, cur.getSQL().getOperationType());

        // a dynamic host expression stands for SQL text; its metasql stands in for it when checked
        ExecElem dyn = (ExecElem) parse(" { DELETE FROM :{ tab :: emp } WHERE id = :id }");
        // The metasql after "::" fills in for the dynamic part: ":{ tab :: emp }" becomes " emp "
        // in the checked text.
        assertTrue(dyn.getSQL().isDynamic());
        assertEquals("DELETE FROM  emp  WHERE id =  ? ", dyn.getSQL().getDynamicSQL());

        // ":=", and ":x" inside literals and comments, are no host expressions
        ExecElem plsql = (ExecElem) parse(" { BEGIN x := ':y'; /* :z */ :OUT w := 1; END; }");
        // Only ":OUT w" is a host expression; ":=", ":y" in the literal and ":z" in the comment
        // are left as they are.
        assertEquals(1, binds(plsql).size());
        assertEquals("BEGIN x := ':y'; /* :z */  ?  := 1; END;", plsql.getSQL().getSQL());
    }

    @Test
    void errorsNameTheLine() {
        assertEquals(JavacErrors.get(44) + " (#sql { 2.5) @3", failure("\n    {\n SELECT a FROM t\n"));
        assertEquals(JavacErrors.get(45) + " @2", failure(" {\n UPDATE t SET a = : }"));
        // An IN mode is rejected inside an INTO list.
        assertEquals(JavacErrors.get(46) + " @1", failure(" { SELECT a INTO :IN x FROM t }"));
        // A SELECT with an INTO list and no FROM fails.
        assertEquals(JavacErrors.get(48) + " @1", failure(" { SELECT a INTO :x }"));
        // An iterator cannot mix named columns and bare types.
        assertEquals(JavacErrors.get(43) + " @1", failure(" iterator Mixed (int a, String)"));
    }

    @Test
    void theClauseTextGoesIntoACommentThatSqlCommentsCannotClose() throws Exception {
        // A factory that gives a DefaultParselet for every element, so that generate writes out
        // text.
        ParseletFactory plain = new ParseletFactory((TranslationContext) null) {
            public Parselet newParselet(Elem e) {
                return new DefaultParselet();
            }
        };
        SqljParselet p = (SqljParselet) new JSParser(plain, null)
            .parseSQLJ(context(" { DELETE FROM t /* old */ WHERE a = :a };"));
        final StringWriter w = new StringWriter();
        p.generate(new OutputContext() {
            public Writer getWriter() { return w; }
            public Writer createWriter(String name) { throw new UnsupportedOperationException(); }
            public OutputStream createOutputStream(String name) { throw new UnsupportedOperationException(); }
        });
        String out = w.toString();
        assertTrue(out.contains("#sql { DELETE FROM t /* old * / WHERE a = :a };"), out);
        // the first end of a comment comes after the text of the clause
        assertTrue(out.indexOf("*/") > out.indexOf(":a };"), out);
    }
}
