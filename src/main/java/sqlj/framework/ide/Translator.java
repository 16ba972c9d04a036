package sqlj.framework.ide;

import java.io.IOException;
import java.util.Properties;

import sqlj.framework.ClassResolver;
import sqlj.framework.TranslationException;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyListImpl;
import sqlj.mesg.OptionDesc;
import sqlj.mesg.SemanticOptions;
import sqlj.util.ParseException;
import sqlj.util.io.ErrorLogger;

/**
 * The object that holds the translator objects that does the actual
 * translation. The package does <i>not</i> manage parallel translator
 * objects. To do so, multiple Translator objects should be created.
 * @see sqlj.framework.ide.Options
 */
public class Translator {

  public Translator(Options opts, TranslationOptionsQuery query, TranslationLog log) throws TranslationException {
    this(opts.getProps(), query, log);
  }

  /**
   * Creates a new translator with the options specified in the constructor
   * @param props   The Properties objects that specifies all options
   * @param query   The TranslationOptionsQuery object that is used to query for client specified options
   * @param log     The TranslationLog object to be filled with any error messages that may be generated during the translation.
   * @throws TranslationException (such as invalid options, etc)
   */
  public Translator(Properties props, TranslationOptionsQuery query, TranslationLog log) throws TranslationException {
    m_translator = new sqlj.translator.Translator(query);
    m_jslog = log;
    PropertyListImpl pl = new PropertyListImpl();

    // Explicitly added properties are command line options, not command defaults
    if (props != null) {
      // Tagging the properties as command-line options gives them command-line priority rather
      // than default priority.
      pl.addProperty(props, COMMAND_LINE);
    }
    
    m_log = new ErrorLogger();
    
    try {
    // Option errors may be logged here as well as thrown.
    m_translator.setOptions(pl, m_log);
    
    } catch (InvalidOptionException iox) {
    	// Only the message is kept; the original exception is not chained.
    	throw new TranslationException(iox.getMessage());
    } finally {

    // Always print the log
    m_log.printLog(m_jslog);

    }
  }

  /**
   * The tag passed with explicitly supplied properties to mark them as command-line options.
   */
  private static final String COMMAND_LINE = OptionDesc.command_line();

  private sqlj.translator.Translator m_translator = null;

  private ErrorLogger m_log = null;

  private TranslationLog m_jslog = null;

  /**
   * Shared by every unit added, until a translate(true) call replaces it.
   */
  private ClassResolver m_cr = new DefaultClassResolver();

  /**
   * Add a TranslationUnit to this object for processing. Any number of these
   * units may be added to a translator.
   * @param unit The TranslationUnit to add
   * @throws TranslationException for any errors that occurred
   *
   * The unit's input name <i>must</i> end in <code>.java</code> or
   * <code>.sqlj</code>.
   */
  public void addUnit(TranslationUnit unit) throws TranslationException {

    // Never read.
    Object customizer = null;
    try {
      
      // The constructor rejects names not ending in .java or .sqlj with an IOException, which is
      // rethrown below as a TranslationException.
      sqlj.translator.TranslationUnit tu = new IDETranslationUnit(unit, m_cr);

      m_translator.addUnit(tu);
    } catch (ParseException pe) {
      throw new TranslationException(pe.getMessage());
    } catch (IOException e) {
      throw new TranslationException(e.getMessage());
    }
    finally {
      // Flushed whether adding succeeded or failed.
      m_log.printLog(m_jslog);
    }
  }

  /**
   * Run the translation on all files. Equivalent to calling translate(true)
   * @throws TranslationException if any errors occurred during the translation.
   */
  public void translate() throws TranslationException {
    translate(true);
  }

  /**
   * Run the translation on all added files. Errors are reported through the
   * <code>TranslationLog</code> specified when this class was constructed.
   * @param changed      Passed on to the translator; when true the class
   *                     resolver is replaced afterwards.
   * @throws TranslationException if any errors occurred during the translation.
   */
  public void translate(boolean changed) throws TranslationException {
    try {
    // Messages left from setup or addUnit are flushed before translating, not afterwards.
    m_log.printLog(m_jslog);
    
    // A false result becomes an exception with a fixed message; the details are left in the
    // translator's logs.
    if(m_translator.translate(changed) == false)
    {
    	throw new TranslationException("Error occurred in SQLJ translation.");
    }
    } finally {
    // Runs even when translation fails, so classes cached during this run are dropped for units
    // added later.
    if (changed)
      m_cr = new DefaultClassResolver();
    }
  }

  /**
   * Returns versioning information as a String of the form:<br>
   * <i>db version</i>/<i>ide version</i>
   * @return the version string
   */

  public static String getVersion() {
    // For example, defaults "a" and "b" give "a/b".
    return SemanticOptions.getOptionDefault("db-version") + "/" + SemanticOptions.getOptionDefault("ide-version");
  }

  /**
   * Returns information on the translator's options.
   * @return the option information from the underlying translator
   */

  public String[][] getOptionInfo() {
    return m_translator.getOptionInfo();
  }
}
