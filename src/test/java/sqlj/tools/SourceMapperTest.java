package sqlj.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.StringReader;
import org.junit.jupiter.api.Test;

class SourceMapperTest
{
   private static int[] map(SourceMapper m, int line, int col)
   {
      // Each call replaces the start and end values read below.
      m.tgtLineToSrc(line, col);
      return new int[] {m.startLine(), m.startCol(), m.endLine(), m.endCol()};
   }

   @Test
   void mapsLinesOfAGeneratedFileBackToTheSource()
   {
      // A.sqlj: line 3 holds "    #sql { DELETE FROM T };" from column 5 to 27
      String generated =
         "/*@lineinfo:user-code*//*@lineinfo:1^1*/class A {\n"
         + "  void f() {\n"
         + "    /*@lineinfo:generated-code*//*@lineinfo:3^5*/\n"
         + "    // #sql { DELETE FROM T };\n"
         + "    run(\"DELETE FROM T\");\n"
         + "/*@lineinfo:user-code*//*@lineinfo:3^28*/\n"
         + "  }\n"
         + "}/*@lineinfo:generated-code*/\n";
      SourceMapper m = new SourceMapper(new StringReader(generated));

      assertArrayEquals(new int[] {2, 3, 2, 3}, map(m, 2, 3));      // user code before the clause
      // Any position inside generated code maps to the whole clause, from 3^5 to the column before
      // 3^28, which is 27.
      assertArrayEquals(new int[] {3, 5, 3, 27}, map(m, 5, 8));     // generated code: the whole clause
      assertArrayEquals(new int[] {4, 3, 4, 3}, map(m, 7, 3));      // user code after it, shifted

      // a user's comment that starts with "@" but is no marker
      m = new SourceMapper(new StringReader(generated.replace("class A {", "class A { /*@see B*/")));
      assertArrayEquals(new int[] {3, 5, 3, 27}, map(m, 5, 8));
   }

   @Test
   void anIdentifierRightBeforeAMarkerIsUserCode()
   {
      String generated = "  int x/*@lineinfo:generated-code*//*@lineinfo:2^9*/ = 1;\n\n"
         + "/*@lineinfo:user-code*//*@lineinfo:2^20*/\n";
      SourceMapper m = new SourceMapper(new StringReader(generated));

      // The "x" at column 7 is still user code.
      assertArrayEquals(new int[] {1, 7, 1, 7}, map(m, 1, 7));
      // Column 8 is where the marker starts, so it maps to the clause from 2^9 to the column
      // before 2^20.
      assertArrayEquals(new int[] {2, 9, 2, 19}, map(m, 1, 8));
   }
}
