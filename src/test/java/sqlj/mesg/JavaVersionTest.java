/*
 * Checks that JavaVersion.main prints the running JVM's java.version property, by sending
 * System.out to a buffer during the call and putting the old stream back before asserting.
 */
package sqlj.mesg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class JavaVersionTest
{
   @Test
   void mainPrintsTheRunningJvmVersion()
   {
      PrintStream old = System.out;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      System.setOut(new PrintStream(buf, true));
      try { JavaVersion.main(new String[0]); }
      finally { System.setOut(old); }
      assertTrue(buf.toString().contains(System.getProperty("java.version")), buf.toString());
   }
}
