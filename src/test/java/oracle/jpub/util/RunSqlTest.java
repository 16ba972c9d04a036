/*
 * Runs two SQL scripts in one RunSql.main call, with the database kept under a temporary
 * directory, then checks the counters RunSql exposes and the text it writes to the output log. The
 * first script creates, fills and queries a table and then fails on a missing table; the second
 * script runs on the same connection. The sqljdb.dir property is pointed at tmp/db for the run and
 * restored afterwards.
 */
package oracle.jpub.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunSqlTest
{
   @TempDir Path tmp;

   @Test
   void runsAScriptAgainstTheStandInAndReportsAFailingStatement() throws Exception
   {
      String dirProperty = "sqljdb.dir";
      // Saved because system properties are JVM-wide; a null original is cleared rather than set,
      // since System.setProperty rejects a null value.
      String before = System.getProperty(dirProperty);
      System.setProperty(dirProperty, tmp.resolve("db").toString());
      try
      {
         Path script = tmp.resolve("emp.sql");
         Files.writeString(script,
            "create table EMP (ID number, NAME varchar2(20));\n"
            + "insert into EMP values (1, 'Ann');\n"
            + "insert into EMP values (2, 'Bob');\n"
            + "-- a comment\n"
            + "/* a comment\n   on two lines */\n"
            + "select ID, NAME from EMP order by ID;\n"
            + "insert into NO_SUCH_TABLE values (3);\n"
            + "connect scott/tiger as sysdba\n");
         // the next script runs on the connection the first one made
         Path next = tmp.resolve("next.sql");
         // a block with an inner block is one statement (the stand-in runs no PL/SQL)
         Files.writeString(next, "begin\n  begin\n    null;\n  end;\nend;\nselect NAME from EMP where ID = 2;\n");
         Path out = tmp.resolve("log/run.txt");

         RunSql.main(new String[] {"-user", "scott/tiger", "-url", "jdbc:oracle:thin:@localhost:1521:orcl",
                                   "-output", out.toString(), script.toString(), next.toString()});

         String log = Files.readString(out);
         // Seven is five statements from the first script plus two from the second, so the comment
         // lines and the trailing connect line add none; the two errors are the missing table and
         // the nested block.
         assertEquals(7, RunSql.numStmts(), log);
         assertEquals(2, RunSql.numErrors(), log);
         // Each column value sits on its own line after the "Row n: " header, with ", " between
         // values and strings in single quotes.
         assertTrue(log.contains("Row 1: \n'Bob'\n"), log);
         assertTrue(log.contains("Row 1: \n1\n, \n'Ann'\n"), log);
         assertTrue(log.contains("Row 2: \n2\n, \n'Bob'\n"), log);
         assertTrue(log.contains("  selected 2 rows."), log);
         int failed = log.indexOf("insert into NO_SUCH_TABLE values (3);\nError: ");
         // The echoed statement plus "Error: " is 45 characters, so searching from 50 past its
         // start skips the echoed table name and must find it in the error text.
         assertTrue(failed >= 0 && log.indexOf("NO_SUCH_TABLE", failed + 50) > 0, log);
         // The closing summary counts files, statements and errors on separate lines.
         assertTrue(log.contains("2 files.\n 7 statements.\n 2 errors.\n"), log);
      }
      finally
      {
         if (before == null) System.clearProperty(dirProperty); else System.setProperty(dirProperty, before);
      }
   }
}
