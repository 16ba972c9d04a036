package sqlj.util.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import org.junit.jupiter.api.Test;

class OracleOutputStreamWriterTest
{
   @Test
   void writesWhatTheEncodingLacksAsUnicodeEscapes() throws IOException
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      Writer w = new OracleOutputStreamWriter(bytes, "ISO-8859-1");
      w.write("String s = \"\u00e9\u20ac\";");
      w.close();
      assertEquals("String s = \"\u00e9\\u20ac\";", bytes.toString("ISO-8859-1"));

      bytes.reset();
      w = new OracleOutputStreamWriter(bytes, "UTF-8");
      w.write("\u20ac\ud83d\ude00");
      w.close();
      // UTF-8 encodes everything, the surrogate pair included, so nothing is escaped.
      assertEquals("\u20ac\ud83d\ude00", bytes.toString("UTF-8"));
   }
}
