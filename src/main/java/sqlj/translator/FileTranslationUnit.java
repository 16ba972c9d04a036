package sqlj.translator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import sqlj.framework.ClassResolver;
import sqlj.framework.error.JSError;
import sqlj.javac.ASTCompilationUnit;
import sqlj.mesg.TranslatorErrors;
import sqlj.util.OutputContext;
import sqlj.util.ParseContext;
import sqlj.util.io.CharStream;
import sqlj.util.io.ErrorLogger;
import sqlj.util.io.OracleOutputStreamWriter;
import java.io.StringWriter;
import sqlj.util.io.UCode_CharStream;

/**
 * Represents a *.sqlj or *.java file to be translated.
 * Knows how to get an error logger, an input reader for
 * the file, and an output writer.
 */
class FileTranslationUnit
   implements TranslationUnit, ParseContext, OutputContext
{
   private static final String JAVA_SUFFIX = ".java";
   private static final String JAVA_TMP_SUFFIX = ".javatmp";
   private static final String SQLJ_SUFFIX = ".sqlj";
   private static final String PROFILE_SUFFIX = ".ser";

   public FileTranslationUnit(String name,
                       String resultDir, String resultSerDir,
                       String encoding,
                       ErrorLogger log,
                       ClassResolverImpl resolver)
      throws IOException
   {
      m_infile = new File(name);
      m_resultDir = resultDir;
      m_resultSerDir = resultSerDir;
      m_encoding = encoding;
      m_name = name;
      // m_topLog is kept so createInput can hang a fresh child logger for input errors under it.
      m_log = m_topLog = log.createChild(m_name);
      m_resolver = resolver;

      // Make sure all errors emitted will have the correct
      // prefix (the file name).
      m_log.setFileName(name);

      // Make sure the given file has the correct suffix
      if (name.endsWith(".java"))
       {
         // The unit type decides later whether the generated .java replaces anything in
         // translationComplete.
         m_type = JAVA_UNIT;
      }
      else if (name.endsWith(".sqlj"))
       {
         m_type = SQLJ_UNIT;
      }
      else
       {
         m_log.addEntry(new JSError(TranslatorErrors.illegal_input_extension(name)));
         // The error is logged first; the bare exception only aborts construction.
         throw new IOException();
      }

      // Make sure the file is readable
      if (!m_infile.canRead())
       {
         m_log.addEntry(new JSError(TranslatorErrors.input_file_not_readable(name)));
         throw new IOException();
      }
   }

   public String getFileName()
   {
      String name = m_infile.getName();
      if (name.endsWith(".java")) {
         // Strips the suffix, e.g. "Foo.sqlj" gives "Foo"; other names are returned whole.
         name = name.substring(0,name.length()-JAVA_SUFFIX.length());
      } else if (name.endsWith(".sqlj")) {
         name = name.substring(0,name.length()-SQLJ_SUFFIX.length());
      }
      return name;
   }

   /**
    * Create the destination directory if need be and return
    * the path where the generated output file should be put.
    */
   private String validateOutDir(String packageName, File file)
     throws IOException
  {
    return validateOutDir( packageName, file, null );
  }

  private String validateOutDir(String packageName, File file, String suffix)
      throws IOException
  {
    String resultDir;
    String packageDir = null;
    boolean serFile = false;

    // A .ser suffix or a .ser input file sends output to the profile directory rather than the
    // Java one.
    if( ( suffix != null ) && ( suffix.endsWith( PROFILE_SUFFIX ) ) )
    {
      serFile = true;
    }
    else if( file.getName().endsWith( PROFILE_SUFFIX ) )
    {
      serFile = true;
    }

    if( serFile )
    {
      resultDir = m_resultSerDir;
    }
    else
    {
      resultDir = m_resultDir;
    }


    if (resultDir == null)
    {
      // Without a result directory, output goes next to the input file and the package name is
      // ignored.
      packageDir = file.getParent();
    }
    else
    {
      StringBuffer dir = new StringBuffer(resultDir);
      if( ! resultDir.endsWith(File.separator) )
      {
        dir.append(File.separator);
      }

      if (packageName != null) {
        // Package "a.b" under root "out" gives "out/a/b" on Unix.
        dir.append(packageName.replace('.', File.separatorChar));
      }
      packageDir = dir.toString();
    }

    // Make sure the output directory exists
    if (!createDir(packageDir)) {
      getErrorLogger().addEntry(
         new JSError(TranslatorErrors.cannot_create_package_dir(packageDir)));
      // The cause is already logged; createOutput relies on m_tmpfile still being null here.
      throw new IOException();
    }

    // If this generated Java files table is not null, add this file
    // to the table
    if( Main.javaFilesTable != null )
    {
      String absoluteJavaFilePath = null;

      if( ( suffix != null ) && ( suffix.endsWith( ".java" ) ) )
      {
        String fileNameWithPath = file.toString();
        String fileName = file.getName();
        // The 5 is the length of ".java", which the suffix check above makes safe to strip.
        String fileNameWithoutSuffix = fileName.substring( 0, ( fileName.length() - 5 ) );
        String dirPrefix = packageDir == null ? "" : packageDir;

        if( ( dirPrefix.equals( "" ) ) ||
            ( dirPrefix.endsWith(File.separator) ) )
        {
          // Maps the input path to the generated Java path, e.g. "src/Foo.sqlj" to
          // "out/a/Foo.java".
          absoluteJavaFilePath = dirPrefix + fileNameWithoutSuffix + ".java";
        }
        else
        {
          absoluteJavaFilePath = dirPrefix + File.separator + fileNameWithoutSuffix + ".java";
        }

        Main.javaFilesTable.put( fileNameWithPath, absoluteJavaFilePath );
      }
    }

    return packageDir;
  }

  /**
   * Create a File object for a generated .xxxx file with the same
   * base name as the current sqlj or java file.
   */
  private File newXXXXFile(String packageName, File file, String suffix)
    throws IOException
  {
    String dir = validateOutDir( packageName, file, suffix);
    String name = file.getName();
    StringBuffer baseName = new StringBuffer(name);
    // Cuts at the last dot, so the name must have one; the constructor's suffix check assures it.
    baseName.setLength(name.lastIndexOf('.'));
    baseName.append(suffix);
    return new File(dir, baseName.toString());
  }

  /**
   * Create a File object for a generated .java file with the same
   * base name as the current sqlj or java file.
   */
  private File newJavaFile(String packageName, File file)
    throws IOException
  {
    return newXXXXFile( packageName, file, JAVA_SUFFIX );
  }


  private File newJavaTmpFile(String packageName, File file)
    throws IOException
  {
    return newXXXXFile( packageName, file, JAVA_TMP_SUFFIX );
  }

  //
  // Implement the TranslationUnit interface
  //

  public ParseContext getInput() throws IOException
  {
      // Input is opened once; later calls return the same context.
      if (m_reader == null) createInput();
      return this;
  }

  // implement the ParseContext interface 
  
  public ClassResolver getClassResolver()
  { return m_resolver; }

  public Reader getReader()
  { return m_reader; }

  public CharStream getCharStream()
  { return m_charStream; }

  public ErrorLogger getErrorLogger()
  { return m_log; }

  private void createInput() throws IOException
  {
      try {
         // Opened before switching loggers, so a missing file is still reported on the top-level
         // logger.
         FileInputStream fin = new FileInputStream(m_infile);

         // Change the error logger to use a child logger for storing input errors
         m_log = m_topLog.createChild();
         m_charStream = new UCode_CharStream(fin, m_encoding, m_log);
         m_reader = m_charStream.getReader();

         //tell resolver the name of the current input file
         m_resolver.setFile(m_infile);

      } catch (FileNotFoundException fnfe) {
         m_log.addEntry(new JSError(TranslatorErrors.input_file_not_found(m_infile.getPath())));
         throw fnfe;
      } catch (UnsupportedEncodingException uee) {
         m_log.addEntry(new JSError(TranslatorErrors.unsupported_file_encoding(m_encoding)));
         throw uee;
      }
  }

  // called to release memory when the input char stream is no longer needed
  void deleteInput() {
    m_charStream = null;
  }


   //
   // Private data members.
   //
   private Reader        m_reader = null;
   private UCode_CharStream   m_charStream = null;
   private ErrorLogger   m_log = null;
   private ErrorLogger   m_topLog = null;
   private String        m_package = "";
   private String        m_resultDir;
   private String        m_resultSerDir;
   private String        m_encoding;
   private String        m_name;
   private File          m_infile;
   private int           m_type;
   ClassResolverImpl     m_resolver;

   public String getName()
   { return m_name; }

   public int getType()
   { return m_type; }

   public void setPackageName(String pkg) {
       m_package = pkg;
   }

   public String getPackageName() {
       return m_package;
   }

   //
   // Implement the OutputContext interface
   //

   private StringWriter m_baseWriter = null;
   private Writer m_writer = null;
   private File   m_tmpfile = null;

   public OutputContext getOutput() throws IOException
   {
      if (m_writer == null) createOutput();
      return this;
   }

   public Writer getWriter() {
      return m_writer;
   }

   public Writer createWriter(String suffix) throws IOException {
      OutputStreamWriter writer = null;
      BufferedOutputStream rawOut = null;
      String pkgDir = validateOutDir(m_package, m_infile);
      File f = new File(pkgDir, suffix);
      rawOut =
        new BufferedOutputStream( new FileOutputStream(f));
      try
      {
        writer = new OracleOutputStreamWriter( rawOut, m_encoding );
      }
      catch ( UnsupportedEncodingException e )
      {
        // Fallback writer with the plain JDK encoding support; it can throw the same exception
        // again.
        writer  = new OutputStreamWriter( rawOut, m_encoding );
      }

      return writer; 
   }

   public OutputStream createOutputStream(String suffix) throws IOException
   {
      String outDir = validateOutDir(m_package, m_infile, suffix);
      File f = new File(outDir, suffix);

      if( Main.serFilesVector != null )
      {
        // Records every profile written, so the calling application can find them after
        // translation.
        Main.serFilesVector.addElement( f );
      }
      FileOutputStream fout = new FileOutputStream( f );
      OutputStream bufout = new BufferedOutputStream( fout );
            
      return bufout;
   }

   private void createOutput() throws IOException
   {
      try {
         // Output goes to a .javatmp file first, so an existing .java is touched only on success.
         m_tmpfile = newJavaTmpFile(m_package, m_infile);
         FileOutputStream fout = new FileOutputStream(m_tmpfile);
         OutputStream rawOut = new BufferedOutputStream(fout);
         try {
           m_writer = new OracleOutputStreamWriter(rawOut, m_encoding);
         } catch (UnsupportedEncodingException uee) {
           m_writer = new OutputStreamWriter(rawOut, m_encoding);
         }
      } catch (IOException ioe) {
         // the temporary file is unset if the output directory could not be created
         if (m_tmpfile != null) {
            m_log.addEntry(new JSError(TranslatorErrors.cannot_create_output_file(m_tmpfile.getPath())));
         }
         throw ioe;
      }
   }

   public void translationComplete(boolean succeeded) throws IOException
   {
      // Close the writer if it was created
      if (m_writer != null) {
         ASTCompilationUnit.getJavaChanged(m_writer);
         m_writer.close();
         // Only SQLJ units produce a replacing .java file; a Java unit's output is discarded.
         boolean keepTmp = false;
         if (m_type == SQLJ_UNIT && succeeded) {
            // If the output file already exists, delete it first, then try
            // to rename the temporary file to the output file.
            File output = newJavaFile(m_package, m_infile);
            if (output.exists()) {
               // renameTo can fail when the target exists on some platforms, so the old output is
               // removed first.
               output.delete();
            }
            if (!m_tmpfile.renameTo(output)) {
               m_log.addEntry(new JSError(TranslatorErrors.cannot_create_output_file(output.getPath())));
               keepTmp = true;
            }
         }

         // Even if proper output was generated, delete the temp file, unless it could not be renamed
         if (!keepTmp) m_tmpfile.delete();
         // Cleared so a second call, or a later getOutput, starts fresh.
         m_writer = null;
         m_tmpfile = null;
      }

      // If we have been instructed to immediately display all errors
      // encountered, flush the buffer now.
      if (Main.immediateStream != null) {
          m_log.printLog(Main.immediateStream);
          Main.immediateStream.flush();
      }
   }

   private boolean createDir(String dir)
   {
      // If there is no directory, then we are already there
      if (dir == null) return true;
      File d = new File(dir);
      // Check if the directory already exists.
      if (d.isDirectory()) return true;

      // Create the directories and all parent directories
      return d.mkdirs();
   }
}
