/*
 * Adapts an IDE-supplied translation unit so the translator can read its source, write its output
 * and report errors. The constructor takes the unit's input, output and log, and rejects a name
 * that ends in neither .java nor .sqlj, printing the error to the IDE log first. getInput and
 * getOutput build the reader and writer on their first call and return this object as both
 * contexts, so getReader, getCharStream and getWriter return null until then. Errors collect in an
 * ErrorLogger, which is printed to the IDE log when input setup fails and again in
 * translationComplete.
 */
package sqlj.framework.ide;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import sqlj.framework.ClassResolver;
import sqlj.framework.error.JSError;
import sqlj.mesg.TranslatorErrors;
import sqlj.util.OutputContext;
import sqlj.util.ParseContext;
import sqlj.util.io.CharStream;
import sqlj.util.io.ErrorLogger;
import sqlj.util.io.UCode_CharStream;

/**
 * Internal TranslationUnit class to package a translation unit for an IDE
 * for processing by the translator
 */
class IDETranslationUnit implements sqlj.translator.TranslationUnit, ParseContext, OutputContext {

  /**
   * Create from an ide TranslationUnit and ClassResolver
   */
  public IDETranslationUnit(TranslationUnit unit, ClassResolver cr) throws IOException {
    m_unit = unit;
    m_in = unit.getInput();
    m_out = unit.getOutput();
    m_jslog = unit.getErrorLog();
    m_elog = new ErrorLogger();

    // Set the name
    m_name = m_in.getName();

    m_defaultCr = cr;

    // Either a .java or .sqlj extension is required;
    // it also determines the unit's type (2 = java, 1 = sqlj)
    if (m_name.endsWith(JAVA_SUFFIX) == true) {
      m_type = 2;
    } else if (m_name.endsWith(SQLJ_SUFFIX) == true) {
      m_type = 1;
    } else {
      m_elog.addEntry(new JSError(TranslatorErrors.illegal_input_extension(m_name)));

      // The log is printed before throwing because the caller receives only an IOException with no
      // message.
      m_elog.printLog(m_jslog);

      throw new IOException();
    }
  }

  public String getFileName() {
    // Only one trailing extension is removed: "Foo.sqlj" gives "Foo", and a name with neither
    // suffix comes back unchanged.
    String fname = m_in.getName();

    // remove the file extension
    if (fname.endsWith(JAVA_SUFFIX)) {
      fname = fname.substring(0, fname.length() - JAVA_SUFFIX.length());
    } else if (fname.endsWith(SQLJ_SUFFIX)) {
      fname = fname.substring(0, fname.length() - SQLJ_SUFFIX.length());
    }

    return fname;
  }
  
  public ParseContext getInput() throws IOException {
    // The reader is built only once, and later calls reuse the same stream.
    if (m_reader == null)
      createInput();

    return this;
  }
  
  public Reader getReader()
  {
  	return m_reader;
  }
  
  public CharStream getCharStream()
  {
  	return m_charStream;
  }
  
  public ErrorLogger getErrorLogger()
  {
  	return m_elog;
  }

  // Do the common prep stuff to get the input ready
  private void createInput() throws IOException {
    try {
      // The ParseContext has to have a Reader on it. Create a UCode_CharStream
      // from the InputStream or Reader.
      if (m_in instanceof TranslationCharInput) {
        // The kind of input decides the source: a character reader, a byte stream, or the generic
        // stream from getInStream.
        m_charStream = new UCode_CharStream(((TranslationCharInput) m_in).getReader(), m_elog);
      } else if (m_in instanceof TranslationByteInput) {
        m_charStream = new UCode_CharStream(((TranslationByteInput) m_in).getInputStream(), m_elog);
      } else {
        m_charStream = new UCode_CharStream(m_in.getInStream(), m_elog);
      }

      m_reader = m_charStream.getReader();

      // Once the stream exists, the logger is replaced by a child named for this file, so later
      // entries go to the child while the stream keeps the logger passed to it above.
      m_elog = m_elog.createChild(m_name);
    } catch (UnsupportedEncodingException exc) {
      // This handler has to come before the general Exception handler, or an encoding problem
      // would be reported as a missing file.
      m_elog.addEntry(new JSError(TranslatorErrors.unsupported_file_encoding()));
      m_elog.printLog(m_jslog);
      throw new IOException(exc.getMessage());
    } catch (Exception exc) {
      // The file was not found or not readable
      m_elog.addEntry(new JSError(TranslatorErrors.input_file_not_found(m_in.getPath())));
      m_elog.printLog(m_jslog);
      throw new IOException(exc.getMessage());
    }
  }

  
  private Reader m_reader = null;
  private UCode_CharStream m_charStream = null;
  private ErrorLogger m_elog = null;

  private TranslationLog m_jslog = null;

  private static final String TMP_PREFIX = "sqlj";
  private static final String JAVA_SUFFIX = ".java";
  private static final String SQLJ_SUFFIX = ".sqlj";
  private static final int SQLJ_SUFFIX_LEN = SQLJ_SUFFIX.length();

  private String m_package = "";
  private String m_name;
  private int m_type;

  public String getName() {
    System.out.println("file name is " + m_name);
    return m_name;
  }

  public int getType() {
    return m_type;
  }

  /*
   * Uses the unit's class resolver, falling back to the default one
   */
  public ClassResolver getClassResolver() {
    ClassResolver rslvr = m_unit.getClassResolver();
    if (rslvr == null)
      rslvr = m_defaultCr;

    return rslvr;
  }

  public void setPackageName(String packageName) {
    // The package name is stored for getPackageName and is also passed on to the IDE unit.
    m_package = packageName;
    m_unit.setPackageName(packageName);
  }

  public String getPackageName() {
    return m_package;
  }

  private TranslationInput m_in;
  private TranslationOutput m_out;
  private TranslationUnit m_unit;
  private ClassResolver m_defaultCr = null;

  private Writer m_writer = null;

  public OutputContext getOutput() throws IOException {
    // The writer is fetched from the output on the first call only, and getWriter returns null
    // before that.
    if (m_writer == null) {
      createOutput();
    }
    return this;
  }

  public Writer getWriter() {
    return m_writer;
  }

  public Writer createWriter(String name) throws IOException {
    // Extra named outputs go straight to the IDE output rather than through this object's writer.
    return m_out.createWriter(name);
  }

  public OutputStream createOutputStream(String name) throws IOException {
    return m_out.createOutputStream(name);
  }

  private void createOutput() throws IOException {
    m_writer = m_out.getWriter();
  }

  public void translationComplete(boolean success) throws IOException {
  	// The log is printed first so that messages for this file reach the IDE log before the unit is
  	// told whether translation succeeded.
  	m_elog.printLog(m_jslog);
    m_unit.translationComplete(success);
  }

}
