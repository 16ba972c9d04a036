package sqlj.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SqljOutlineTest
{
   @TempDir Path tmp;

   @Test
   void writesTheOutlineScriptForTwoStatements() throws Exception
   {
      SqljOutline.setOutlinePrefix("default");
      SqljOutline.setCategory("cat");
      // The dots of package p.q become $ in outline names, as in cat_p$q$F_sqlj_0001.
      SqljOutline.init("p.q", tmp + File.separator + "F.sqlj", 0);
      // The trailing semicolon is dropped, and the name comment plus a space is appended.
      String first = SqljOutline.createSQL("SELECT 1 FROM dual;");
      SqljOutline.addSQL(first);
      SqljOutline.addLog(first, "SELECT 1 FROM dual", "OK");
      SqljOutline.addSQL(SqljOutline.createSQL("UPDATE t SET a = 1"));
      SqljOutline.moveToOrig();
      // The script is written beside F.sqlj as F_sqlj.sql.
      SqljOutline.close();

      assertEquals("CREATE OR REPLACE OUTLINE cat_p$q$F_sqlj_0001 FOR CATEGORY cat ON SELECT 1 FROM dual"
                   + "/*cat_p$q$F_sqlj_0001*/ ", first);
      String script = Files.readString(tmp.resolve("F_sqlj.sql"));
      assertTrue(script.contains("REM SQLJ_OUTLINE_START cat_p$q$F_sqlj_0001"), script);
      assertTrue(script.contains("ON UPDATE t SET a = 1/*cat_p$q$F_sqlj_0002*/"), script);
   }
}
