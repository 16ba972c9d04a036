package sqlj.util.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;

class ErrorLoggerTest
{
   private static String print(ErrorLogger log)
   {
      StringWriter out = new StringWriter();
      log.printLog(new PrintWriter(out));
      // Line ends are normalised so the expected text holds on every platform.
      return out.toString().replace(System.lineSeparator(), "\n");
   }

   @Test
   void countsEntriesOfItsChildrenAndPrintsThemOnce()
   {
      ErrorLogger root = new ErrorLogger();
      ErrorLogger file = root.createChild("A.sqlj");
      file.addEntry(new Info("reading"));
      ErrorLogger clause = file.createChild();
      // Positions are line.column, so this clause's start and end print as 3.5-3.27.
      clause.setStartPos(3, 5);
      clause.setEndPos(3, 27);
      clause.addEntry(new JSError("table T not found"));
      file.addEntry(new Warning("unused column"), 8, 2);
      root.createChild("B.sqlj").addEntryRegion(new JSError("bad"), 1, 1, 2, 4);

      // Counts include children: root sees the error of A.sqlj's clause and the error of B.sqlj,
      // and the Info counts as neither.
      assertEquals(2, root.errorCount());
      assertEquals(1, root.warningCount());
      assertEquals(1, file.errorCount());
      assertEquals("A.sqlj: Info: reading\n"
                   + "A.sqlj:3.5-3.27: Error: table T not found\n"
                   + "A.sqlj:8.2: Warning: unused column\n"
                   + "B.sqlj:1.1-2.4: Error: bad\n", print(root));

      // The entry's own position replaces the clause's region.
      clause.addEntry(new JSError("later"), 3, 9);
      // Only entries not yet printed are printed, so a second print is empty.
      assertEquals("A.sqlj:3.9: Error: later\n", print(root));
      assertEquals("", print(root));
   }

   @Test
   void handsEntriesToAnIdeLog()
   {
      ErrorLogger root = new ErrorLogger();
      root.createChild("A.sqlj").addEntry(new JSError("bad"), 2, 3);
      List<String> got = new ArrayList<>();
      root.printLog((name, e) -> got.add(name + " " + e.getSeverity() + " "
                                         + e.getRegion().getBeginLine() + " " + e));
      assertEquals(List.of("A.sqlj 2 2 bad"), got);
   }
}
