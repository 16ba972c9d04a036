/*
 * Tests JavaParserSub in two ways: running its main method on test resources and reading what it
 * prints, and parsing units and expressions directly to check syntax and lexical errors,
 * expression types, constant values and scoping. Printed output is captured by swapping
 * System.out, and errors are also counted in each parse context's ErrorLogger. An expression is
 * parsed on its own and then given a node of a parsed unit as its scope, which decides the fields
 * and local variables it can see.
 */
package sqlj.javac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import sqlj.framework.JSClass;

class JavaParserSubTest
{
  /** Runs the stand-alone parser on a test resource and returns what it prints. */
  private static String parseFile(String resource) throws Exception
  {
    // The resource is found next to this class and turned into a file path, because main takes
    // file names.
    String file = Paths.get(JavaParserSubTest.class.getResource(resource).toURI()).toString();
    return captureOut(() -> JavaParserSub.main(new String[] { file }));
  }

  private interface Action
  {
    void run() throws Exception;
  }

  /** Runs the action and returns what it prints. */
  private static String captureOut(Action a) throws Exception
  {
    // The old stream is restored in finally, so an action that throws does not leave later output
    // going into the buffer.
    PrintStream old = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    try
    {
      a.run();
    }
    finally
    {
      System.setOut(old);
    }
    return bytes.toString();
  }

  private static ParseContextImpl context(String text) throws Exception
  {
    // The source text reaches the parser as UTF-8 bytes.
    return new ParseContextImpl(new ByteArrayInputStream(text.getBytes("UTF-8")));
  }

  /** Parses text as an expression in the given scope. */
  private static ExpressionNode expression(JavaParserSub parser, Node scope, String text)
    throws Exception
  {
    ExpressionNode e = (ExpressionNode) parser.parseExpression(context(text + ";"));
    // The scope is set after parsing, so names such as a, s or K resolve only when getType or
    // getValue is called.
    e.setScope(scope);
    return e;
  }

  @Test
  void parsesJavaWithGenericsEnumsAndAnnotationsWithoutError() throws Exception
  {
    String out = parseFile("Java5Features.java");
    // A clean parse prints only the banner line; any error message would add a line.
    assertEquals(1, out.trim().split("\n").length, out);
    assertTrue(out.startsWith("Java Parser V1.1b: Reading from file"), out);
  }

  @Test
  void reportsASyntaxErrorAtItsLineAndColumn() throws Exception
  {
    String out = parseFile("SyntaxError.java");
    assertTrue(out.contains("3.13: Error: Java Parsing. Encountered: ;"), out);
  }

  @Test
  void clausesInThePlaceOfTheOtherKindAreReported() throws Exception
  {
    String out = parseFile("MisplacedClauses.sqlj");
    // A declaration inside a method and an executable clause at class level are each reported
    // where they stand.
    assertTrue(out.contains("3.5: Error: SQLJ declarations cannot be inside method blocks."), out);
    assertTrue(out.contains("5.3: Error: Badly placed #sql construct -- not a class declaration."),
               out);
  }

  @Test
  void lexicalErrorsAreReported() throws Exception
  {
    ParseContextImpl illegal = context("class A {\n  # int a;\n}\n");
    String out = captureOut(() -> new JavaParserSub().parseSQLJUnit(illegal));
    // An illegal character is only a warning and the parse goes on.
    assertTrue(out.contains("2.3: Warning: Illegal token '#' will be ignored."), out);

    ParseContextImpl comment = context("class A {\n  /* open\n");
    // An unclosed comment ends the input, so parsing throws ParseException; its printout is
    // captured and dropped, and one error is counted.
    captureOut(() -> assertThrows(sqlj.util.ParseException.class,
                                  () -> new JavaParserSub().parseSQLJUnit(comment)));
    assertEquals(1, comment.getErrorLogger().errorCount());
  }

  @Test
  void expressionsGetTheirTypesInTheScopeOfAClass() throws Exception
  {
    JavaParserSub parser = new JavaParserSub();
    ParseContextImpl unit =
      context("package p;\nclass A {\n  int a;\n  String s;\n  static final int K = 2 * 3;\n}\n");
    ASTCompilationUnit cu = (ASTCompilationUnit) parser.parseSQLJUnit(unit);
    // Goes down from the compilation unit to the declaration of class A; the path follows the tree
    // shape the parser builds.
    Node cls = cu.jjtGetChild(0).jjtGetChild(0).jjtGetChild(0);
    assertEquals("A", cls.getName());

    assertEquals(JSClass.int_TYPE, expression(parser, cls, "a + 1").getType());
    assertEquals(JSClass.String_TYPE, expression(parser, cls, "\"x\" + 1").getType());
    // length() is found on the field s, and a shift keeps the int type of its left operand.
    assertEquals(JSClass.int_TYPE, expression(parser, cls, "s.length() >> 1").getType());
    // K folds to 6, so K + 1 gives the constant 7.
    assertEquals(Integer.valueOf(7), expression(parser, cls, "K + 1").getValue());
    // Casting the char 'A' to int gives the constant 65.
    assertEquals(Integer.valueOf(65), expression(parser, cls, "(int) 'A'").getValue());
    assertEquals(0, unit.getErrorLogger().errorCount());

    // Comparing a String with an int is reported as an error, yet the result type is still
    // boolean.
    String out = captureOut(
      () -> assertEquals(JSClass.boolean_TYPE, expression(parser, cls, "s < a").getType()));
    assertTrue(out.contains("Error: Comparison operator requires numeric operands."), out);
    assertEquals(1, unit.getErrorLogger().errorCount());

    // a constant zero divisor, also of type char, is reported and the type is still given
    out = captureOut(() -> {
      // The inner 1 / 0 is one constant zero divisor and '\0' a char zero in the next line, so two
      // more errors bring the count from 1 to 3 while both results stay int.
      assertEquals(JSClass.int_TYPE, expression(parser, cls, "1 / (1 / 0)").getType());
      assertEquals(JSClass.int_TYPE, expression(parser, cls, "1 / '\\0'").getType());
    });
    assertEquals(3, unit.getErrorLogger().errorCount(), out);
  }

  @Test
  void aLocalVariableIsVisibleAfterItsDeclarationOnly() throws Exception
  {
    JavaParserSub parser = new JavaParserSub();
    ParseContextImpl unit = context("class A {\n  void m(long p) {\n    int b = 1;\n    int c = 2;\n  }\n}\n");
    ASTCompilationUnit cu = (ASTCompilationUnit) parser.parseSQLJUnit(unit);
    // Goes down from the unit to the declaration of m, whose second child is its body block.
    Node method = cu.jjtGetChild(0).jjtGetChild(0).jjtGetChild(0).jjtGetChild(0);
    Node block = method.jjtGetChild(1);
    Node secondDeclaration = block.jjtGetChild(1);

    // p is a long parameter and b, declared before this point, is an int, so p + b widens to long.
    assertEquals(JSClass.long_TYPE, expression(parser, secondDeclaration, "p + b").getType());
    // The scope is c's own declaration, where c is not yet visible, so it gets the invalid type
    // and an undefined-variable error.
    String out = captureOut(
      () -> assertEquals(JSClass.invalid_TYPE, expression(parser, secondDeclaration, "c").getType()));
    assertTrue(out.contains("Error: Undefined variable: c"), out);
  }
}
