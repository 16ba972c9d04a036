package sqlj.translator;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.options.OptionGroup;
import sqlj.util.ParseException;
import sqlj.util.io.ErrorLogger;

/**
 * This is the main class for the generic SQLJ translator.
 * Note that during translation files should never be referenced
 * by name. Instead all operations on input or output files must be
 * performed by using the TranslationUnit interface.
 * This allows for non-file based translators.
 */
public class Main
{

   /**
    * Entry point when running under JVM directly.
    */
   public static void main(String[] argv) {
       // This entry point only reports that it is not supported.
       System.err.println("The entry point sqlj.translator.Main.main is no longer supported.\n" +
       "You have to use sqlj.tools.Sqlj.main instead.");
   }

  /** this is where we create (among other things) the translator */
   public void prepareTranslation(OptionGroup options, ErrorLogger log) {

       // Translator and factory join the option group so options apply to them.
       translator = new Translator(null);
       unitFactory = new TranslationUnitFactory();

       options.addElement(translator);
       options.addElement(unitFactory);

       this.options = options;
       Main.log = log;

      
      // Stored statically so setCheckSource and getResolvedClasses can reach it; it is shared by
      // all instances.
      resolver = new ClassResolverImpl(translator, unitFactory, log, null);
      
      
       // Guarantee that there is always a Vector available for this
       // step. It is up to the calling application to set the Vector
       // back to null so it does not continue to grow and grow and grow...
       // The only way that this should ever be non-null at the start of the
       // translation is if the calling app does NOT clean up properly.
       if( serFilesVector == null )
       {
         serFilesVector = new Vector();
       }

       // Guarantee that there is always a table available for this
       // step. It is up to the calling application to set the table
       // back to null so it does not continue to grow and grow and
       // grow... The only way that this should ever be non-null at the
       // start of the translation is if the calling app does NOT
       // clean up properly.
       if( javaFilesTable == null )
       {
         javaFilesTable = new Hashtable();
       }

   }

  /** allow for at least two different modes - one that doesn't do
   * file mod processing and one that does
   */
  public static void setCheckSource(boolean check) {
      // Fails if prepareTranslation has not been called or after resetStaticVariables.
      resolver.setCheckSource(check);
  }

  /**
   * Translate the given files using the translator set up in
   * prepareTranslation.
   */
  public void runTranslation(Vector files)
      throws ParseException, IOException
  {
      // A null root makes each unit use the factory's output directory.
      runTranslation(files, null);
  }

  public void runTranslation(Vector files, String rootDir)
      throws ParseException, IOException
  {
      this.files = files;
      translate(translator, unitFactory, rootDir);
  }

   /**
    * Translate all the input file arguments using the
    * provided Translator and TranslationUnitFactory
    * @param translator Must already be set up to do translation
    * @param factory Must already be initialized with all of the
    *                files on the command line.
    * @param resultRootDir the fullpath prefix of each result dir
    */
   private void translate(Translator    translator,
                          TranslationUnitFactory factory,
                          String resultRootDir)
      throws ParseException, IOException
  {

     Enumeration files = this.files.elements();

     String f = null;

     while (files.hasMoreElements()) {
         // Each element must be a String naming a .sqlj or .java file; anything else throws.
         f = ((String)files.nextElement()).toString();
         // A file with a wrong suffix or that cannot be read throws here and stops the whole run.
         FileTranslationUnit unit = new FileTranslationUnit(
            f,
            null == resultRootDir? factory.getDirectory() : resultRootDir,
            factory.getSerDirectory(),
            factory.getEncoding(),
            log, resolver);
         translator.addUnit(unit);
      }
      // Called after the command-line units are queued, so classes loaded while translating are no
      // longer recorded per file.
      resolver.done();
      translator.translate();
   }
   
  public Vector files = new Vector();
  
  //Main options and args
  OptionGroup options = new OptionGroup();
  private Translator translator;
  private TranslationUnitFactory unitFactory;
  static ErrorLogger log;
  static public PrintWriter immediateStream = null;
  static public Vector serFilesVector = null;
   
  public static Hashtable javaFilesTable = null;

  static ClassResolverImpl resolver;

  public static Hashtable getResolvedClasses() 
  {
    // Maps each input file name to the names of classes loaded while it was current.
    return resolver.getClasses();
  }

  
  /** clears the static state shared by translations */
  public static void resetStaticVariables() {
    // Must be called between translations, or the collections keep growing and the old resolver
    // remains.
    log = null;
    immediateStream = null;
    serFilesVector = null;
    javaFilesTable = null;
    resolver = null;
  }
}
