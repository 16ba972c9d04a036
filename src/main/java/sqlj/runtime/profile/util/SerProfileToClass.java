/*
 * Converts serialized profile files named on the command line into Java source classes that embed
 * each profile's bytes as octal-escaped string constants, then optionally compiles them with javac
 * and deletes or renames files. mainStatus parses flags, rejects bad combinations, then for each
 * .ser file reads it once as an object to get the profile name and again as raw bytes for
 * writeProfile. The constructor splits that name into package and class name and fills the shared
 * static octal table on first use. The returned status is 0 unless some step fails or javac exits
 * non-zero.
 */
package sqlj.runtime.profile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Writer;
import java.util.Vector;

import sqlj.mesg.SerProfileToClassErrors;
import sqlj.runtime.profile.Profile;

public class SerProfileToClass {
  private String m_profName;

          public static void main (String[] argv) {
                  // The process exit code is whatever mainStatus returns.
                  System.exit(mainStatus(argv));
          }

  public static int mainStatus(String[] argv) {
      Vector profilesToConvert = new Vector();
      boolean doCompile = true;
      boolean doRemove  = false;
      boolean doRemoveSer = false;
      boolean doMoveSer = false;
	
      int status = 0;
	
      for(int i=0; i < argv.length; i++) {
	  // -help returns 0 at once, so arguments after it are never checked.
	  if(argv[i].equals("-help")) {
	      usage();
	      return 0;
	  } else if(argv[i].equals("-nc")) {
	      doCompile = false;
	  } else if(argv[i].equals("-rj")) {
	      doRemove = true;
	  } else if(argv[i].equals("-rs")) {
	      doRemoveSer = true;
	  } else if(argv[i].equals("-ms")) {
	      doMoveSer = true;
	  } else if(argv[i].endsWith(".ser")) {
	      profilesToConvert.addElement(argv[i]);
	  } else {
	      System.out.println(SerProfileToClassErrors.unknown_option(argv[i]));
	      usage();
	      return 1;
	  }
      }

      int numProfiles = profilesToConvert.size();

      if (numProfiles == 0)
      {
	  usage();
	  return 1;
      }

      // -rj without compiling is refused, since the source would be removed with no class built
      // from it.
      if(doRemove && !doCompile) {
	  System.out.println(SerProfileToClassErrors.compile_before_removing());
	  usage();
	  return 1;
      }

      if(doRemoveSer && doMoveSer) {
	  String mesg = SerProfileToClassErrors.incompatible_options("-rs","-ms");
	  System.out.println(mesg);
	  usage();
	  return 1;
      }

      for (int i = 0; i < numProfiles; i++) {
	  String profName = (String)profilesToConvert.elementAt(i);
	  // Drops the four-character ".ser" suffix, so "dir/Prof.ser" gives "dir/Prof.java" beside the
	  // input.
	  String profSource = profName.substring(0,profName.length()-4) + ".java";

	  System.out.println(SerProfileToClassErrors.converting_profile(profName));
	  try {
	      FileInputStream fis = new FileInputStream(profName);
	      ObjectInputStream ois = new ObjectInputStream(fis);
	      // This pass only learns the profile name; the file is reopened below so writeProfile
	      // copies its bytes from the start.
	      Profile theProfile = (Profile)(ois.readObject());

	      String name = theProfile.getProfileName();
	      fis.close();

	      InputStream is = new FileInputStream(profName);
	      FileWriter fw = new FileWriter(profSource);
	      SerProfileToClass sptc = new SerProfileToClass(name);
	      sptc.writeProfile(fw, is);
	      fw.close();
	      is.close();

	      int compileStatus = 0;
	      if (doCompile) {
		  System.out.println(SerProfileToClassErrors.compiling(profSource));
		  Process p = Runtime.getRuntime().exec("javac "+profSource);
		  p.waitFor();
		  compileStatus = p.exitValue();
		  // A failing compile sets status to javac's exit value but does not stop the -rj or -ms
		  // steps below.
		  if (compileStatus != 0) status = compileStatus;
	      }
	      if (doRemove) {
		  System.out.println(SerProfileToClassErrors.deleting(profSource));
		  File pfile = new File(profSource);
		  if(!pfile.delete()) {
		      System.out.println(SerProfileToClassErrors.delete_error(profSource));
		      status = 1;
		  }
	      }
	      // the profile stays when no class was compiled in its place
	      if (doRemoveSer && compileStatus == 0) {
		  System.out.println(SerProfileToClassErrors.deleting(profName));
		  File pfile = new File(profName);
		  if(!pfile.delete()) {
		      System.out.println(SerProfileToClassErrors.delete_error(profName));
		      status = 1;
		  }
	      }
	      if (doMoveSer) {
		  String mesg = SerProfileToClassErrors.moving(profName,profName+".orig");
		  System.out.println(mesg);
		  File pfile = new File(profName);
		  if(!pfile.renameTo(new File(profName+".orig"))) {
		      mesg = SerProfileToClassErrors.move_error(profName,profName+".orig");
		      System.out.println(mesg);
		      status = 1;
		  }
	      }
	  }
	  catch(Exception e) {
	      System.out.println(SerProfileToClassErrors.conversion_error(profName));
	      System.out.println(e);
	      status = 1;
	  }
      }
      return status;
  }

  private static void usage() {
      String msg = SerProfileToClassErrors.usage();
      String name = "profconv";
      System.out.println(msg+": "+name+" [-nc][-rj][-rs][-ms] profile.ser...");
      System.out.println("  -nc : "+SerProfileToClassErrors.no_compile_desc());
      System.out.println("  -rj : "+SerProfileToClassErrors.remove_java_desc());
      System.out.println("  -rs : "+SerProfileToClassErrors.remove_ser_desc());
      System.out.println("  -ms : "+SerProfileToClassErrors.rename_desc(".orig"));
  }
  private String m_package = null;
  private String m_profClassName;

  public SerProfileToClass (String profName) {
      m_profName = profName;
      // "pkg.sub.Prof" gives package "pkg.sub" and class "Prof"; with no dot, no package line is
      // written.
      int dotPos = m_profName.lastIndexOf('.');
      if (dotPos != -1) {
	  m_package = m_profName.substring(0,dotPos);
	  m_profClassName = m_profName.substring(dotPos + 1);
      }
      else {
	  m_profClassName = m_profName;
      }

      // Built once and shared by later instances; entry z is a backslash plus z in octal, so 10
      // gives "\12" and 255 gives "\377", each decoding to one char of that value.
      if (m_octal == null) {
	  m_octal = new String[256];
	  for (int z=0; z<256; z++)
	  {
	      m_octal[z] = "\\"+Integer.toOctalString(z);
	  }
      }
  }

  /**
   * Octal escapes for each byte.
   */
  private static String m_octal[] = null;

  private static String LF = System.getProperty("line.separator","\n");

  /**
   * Counts input bytes, not escaped text. Chars 0 and 128 to 255 take two bytes in a class-file
   * constant, so 30000 bytes stay below its 65535-byte limit.
   */
  private static final int MAX_CONST_SIZE = 30000;

  public void writeProfile (Writer writer, InputStream is) throws IOException {

      if(m_package != null) writer.write("package "+m_package+";"+LF);
      writer.write("import java.io.*;"+LF);
      writer.write("public class "+m_profClassName+
                      " implements sqlj.runtime.profile.SerializedProfile {"+LF);
      writer.write("private static final String m_profile = \"");

      int lastIn;
      int charCount = 0;
      int constCount = 0;
      boolean chunking = false;

      while ((lastIn = is.read()) != -1) {
	  writer.write(m_octal[lastIn]);
	  charCount++;
	  // After every 30000 bytes a new constant starts; 70000 bytes give m_profile, m_profile1 and
	  // m_profile2, with constCount 2.
	  if (charCount == MAX_CONST_SIZE) {
	      chunking = true;
	      constCount++;
	      charCount = 0;
		  // easy way to break a too big literal string into pieces 
	      writer.write("\";"+LF);
	      writer.write("private static final String m_profile"+constCount+" = \"");
	  }
      }

      writer.write("\";"+LF);
      writer.write("public InputStream getProfileAsStream() throws IOException {"+LF);
      if (chunking) {
	  writer.write("StringBuffer sb = new StringBuffer(m_profile);"+LF);
	  for (int i = 1; i <= constCount; i++)
	      writer.write("sb.append(m_profile"+i+");"+LF);
	  // ISO-8859-1 ("8859_1") maps chars 0 to 255 back to the same byte values, rebuilding the
	  // original profile bytes.
	  writer.write("return new ByteArrayInputStream(sb.toString().getBytes(\"8859_1\"));"+LF);
      }
      else {
	  writer.write("return new ByteArrayInputStream(m_profile.getBytes(\"8859_1\"));"+LF);
      }
      writer.write("}"+LF);
      writer.write("}"+LF);
  }

}
