/*
 * Times an outer tag with an inner one nested inside, stopping them in reverse order, then
 * captures what printStats writes to standard output and requires both tags to appear.
 */
package sqlj.tools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class TimingTest
{
   @Test
   void printStatsReportsEachTimedTag()
   {
      PrintStream old = System.out;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buf, true));
      try
      {
         Timing.start("outer");
         Timing.start("inner");
         Timing.stop("inner");
         Timing.stop("outer");
         Timing.printStats();
      }
      finally { System.setOut(old); }
      String s = buf.toString();
      assertTrue(s.contains("outer") && s.contains("inner"), s);
   }
}
