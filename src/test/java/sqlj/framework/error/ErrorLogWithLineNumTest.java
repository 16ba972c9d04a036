/*
 * Checks that ErrorLogWithLineNum passes entries on to an ErrorLogger and stamps its current line
 * on those added without a position.
 */
package sqlj.framework.error;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.jupiter.api.Test;
import sqlj.util.io.ErrorLogger;

class ErrorLogWithLineNumTest
{
   @Test
   void stampsItsLineOnEntriesWithoutAPosition()
   {
      ErrorLogger log = new ErrorLogger();
      log.setFileName("P.ser");
      ErrorLogWithLineNum el = new ErrorLogWithLineNum(log);
      el.setLineNum(7);
      el.addEntry(new Warning("check the type"));
      el.addEntry(new JSError("no such table"), 9, 4);

      StringWriter out = new StringWriter();
      log.printLog(new PrintWriter(out));
      // Line separators are normalized so the expected text holds on any platform.
      assertEquals("P.ser:7: Warning: check the type\nP.ser:9.4: Error: no such table\n",
                   out.toString().replace(System.lineSeparator(), "\n"));
      assertEquals(1, el.errorCount());
      assertEquals(1, el.warningCount());
   }
}
