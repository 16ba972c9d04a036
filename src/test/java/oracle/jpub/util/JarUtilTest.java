/*
 * Tests JarUtil's jar round trip and its guard against entry paths that escape the target
 * directory. The first test packs a source tree into a new jar and adds a loose file under a
 * package prefix. It then expects a second add of that same entry to fail, and checks that
 * extraction restores all three files with their contents. The second test writes a jar by hand
 * whose only entry name starts with "../" and expects extraction to throw IOException.
 */
package oracle.jpub.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarUtilTest
{
   @TempDir Path tmp;

   @Test
   void makesAJarAddsAFileAndExtractsBoth() throws IOException
   {
      File src = tmp.resolve("src/pkg").toFile();
      src.mkdirs();
      Files.writeString(new File(src, "A.txt").toPath(), "first");
      // A name without an extension checks that such files are packed and extracted like the
      // others.
      Files.writeString(new File(src, "README").toPath(), "no dot");
      File added = tmp.resolve("B.txt").toFile();
      Files.writeString(added.toPath(), "second");
      File jar = tmp.resolve("t.jar").toFile();

      // Entry names come out relative to the src directory, which is why the extracted file is
      // found at pkg/A.txt.
      JarUtil.createNewJar(tmp.resolve("src").toFile(), "", jar, false);
      // The "pkg" prefix places B.txt beside A.txt, so the later extract finds pkg/B.txt.
      JarUtil.updateJar(jar, "pkg", added);
      // pkg/B.txt is there already
      assertThrows(IOException.class, () -> JarUtil.addJar(jar, new String[] {"pkg"}, new File[] {added}));
      File out = tmp.resolve("out").toFile();
      JarUtil.extract(jar, out);

      assertEquals("first", Files.readString(out.toPath().resolve("pkg/A.txt")));
      assertEquals("second", Files.readString(out.toPath().resolve("pkg/B.txt")));
      assertEquals("no dot", Files.readString(out.toPath().resolve("pkg/README")));
   }

   @Test
   void extractRefusesAnEntryOutsideTheTarget() throws IOException
   {
      File jar = tmp.resolve("evil.jar").toFile();
      try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
      {
         // The raw "../" name is written directly; a one-byte body is enough because only the name
         // matters.
         out.putNextEntry(new JarEntry("../escape.txt"));
         out.write(1);
      }
      assertThrows(IOException.class, () -> JarUtil.extract(jar, tmp.resolve("out").toFile()));
   }
}
