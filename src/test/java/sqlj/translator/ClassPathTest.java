/*
 * Builds a class path from a source directory, a zip archive and a directory that does not exist,
 * then looks files up with getFile. A file in the directory comes back unzipped with an absolute
 * name, one found only in the archive comes back zipped with a slash-separated entry name, and
 * absent or wrongly cased names give null.
 */
package sqlj.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassPathTest
{
   @Test
   void getFileSearchesDirectoriesAndArchivesInClassPathOrder(@TempDir Path tmp) throws Exception
   {
      Path dir = Files.createDirectories(tmp.resolve("src/a/b"));
      Files.writeString(dir.resolve("C.sqlj"), "class C {}");
      File jar = tmp.resolve("lib.jar").toFile();
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
         zip.putNextEntry(new ZipEntry("a/b/C.sqlj"));
         zip.putNextEntry(new ZipEntry("a/b/D.class"));
      }
      ClassPath cp = new ClassPath(tmp.resolve("src") + File.pathSeparator + jar
                                   + File.pathSeparator + tmp.resolve("missing"));
      String sep = File.separator;

      // C.sqlj is in both the directory and the archive; the directory, listed first, wins.
      ClassFile c = cp.getFile("a" + sep + "b" + sep + "C.sqlj", true);
      assertTrue(!c.isZipped() && c.getAbsoluteName().endsWith("C.sqlj"), c.getAbsoluteName());
      ClassFile d = cp.getFile("a" + sep + "b" + sep + "D.class", false);
      assertTrue(d.isZipped());
      assertEquals("a/b/D.class", d.getName());
      assertNull(cp.getFile("a" + sep + "b" + sep + "E.java", true));
      // the directory listing is case-exact even where the file system is not
      assertNull(cp.getFile("a" + sep + "b" + sep + "c.sqlj", true));
   }
}
