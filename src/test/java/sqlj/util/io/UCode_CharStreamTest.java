package sqlj.util.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import org.junit.jupiter.api.Test;

class UCode_CharStreamTest
{
   /**
    * The stream signals its end by throwing IOException, which is taken as the end of input.
    */
   private static String readAll(CharStream s) throws IOException
   {
      StringBuilder sb = new StringBuilder();
      try
      {
         while (true)
            sb.append(s.readChar());
      }
      catch (IOException end)
      {
         return sb.toString();
      }
   }

   @Test
   void readsUnicodeEscapesAndBacksUpWithTheirPositions() throws IOException
   {
      UCode_CharStream s = new UCode_CharStream(new StringReader("x\n\\u0041b\r\nc"), null);
      assertEquals('x', s.BeginToken());
      assertEquals('\n', s.readChar());
      assertEquals('A', s.BeginToken());
      assertEquals(2, s.getBeginLine());
      assertEquals(1, s.getBeginColumn());
      assertEquals(6, s.getEndColumn());
      assertEquals('b', s.readChar());
      assertEquals("Ab", s.GetImage());
      // Backing up restores A together with its escape's end column 6.
      s.backup(2);
      assertEquals('A', s.readChar());
      assertEquals(6, s.getEndColumn());
      assertEquals("b\r\nc", readAll(s));
      assertEquals(3, s.getEndLine());
      assertEquals(1, s.getEndColumn());
   }

   @Test
   void escapesFollowJavaRules() throws IOException
   {
      // an escaped backslash starts no escape; \\uu0042 is B; a bad escape stays as written
      String in = "\\\\u0041 \\uu0042 \\u00G1";
      assertEquals("\\\\u0041 B \\u00G1", readAll(new UCode_CharStream(new StringReader(in), null)));
   }

   @Test
   void decodesBytesInTheGivenEncoding() throws IOException
   {
      byte[] latin1 = {(byte)0xe9, '\\', 'u', '0', '0', 'e', '9'};
      assertEquals("\u00e9\u00e9",
                   readAll(new UCode_CharStream(new ByteArrayInputStream(latin1), "ISO-8859-1", null)));
      // An unknown encoding fails when the stream is built.
      assertThrows(UnsupportedEncodingException.class,
                   () -> new UCode_CharStream(new ByteArrayInputStream(latin1), "no-such-code", null));
   }
}
