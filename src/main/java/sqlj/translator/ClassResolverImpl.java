package sqlj.translator;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.error.JSError;
import sqlj.framework.ide.DefaultClassResolver;
import sqlj.mesg.TranslatorErrors;
import sqlj.util.ParseException;
import sqlj.util.io.ErrorLogger;

/**
 * Handles sqlj class resolution in the translator.
 */
public class ClassResolverImpl extends DefaultClassResolver
{

   public ClassResolverImpl(Translator translator,
                            TranslationUnitFactory ufactory,
                            ErrorLogger log,
                            String resultRootDir)
   {
      // The class path is looked up on each call of getCompileFile.
      classPath = new ClassPath();
      this.translator = translator;
      unitFactory = ufactory;
      this.log = log;

      srcRootDir = resultRootDir;
      // Source checking is on by default; Main.setCheckSource can switch it off.
      doCheckSource = true;
   }

   public void setCheckSource(boolean check)
   { doCheckSource = check; }

  //m_class_vector added for caching classes
  public void addClass ( JSClass jscls )
  {
     // The class is always registered with the base resolver, whether or not it is recorded per
     // file.
     super.addClass( jscls );
     // Classes are recorded only after setFile has started a list for the current input file.
     if ( m_class_vector != null )
     {
        String name = jscls.getName();
        // SqlJ serialized profile keys classes are direct translations
        // of the class name. We do not want to keep track of them.
        if (!name.endsWith("_SJProfileKeys")) 
        {
	  // classes added after done() are not recorded for the current file
	  if ( !m_done )
	    m_class_vector.addElement( name );
        }
     }
  }
 
  private Vector m_class_vector = null;
 
  /**
    * Remembers file and class mapping needed for cleaning up later.
    */ 
  public void setFile( File file )
  { 
    // Starts a new list for this file; later addClass calls fill it until another file is set.
    m_class_vector = new Vector();
    // Keyed by the file's string form, so setting the same file twice replaces its earlier list.
    m_file_classes.put( file.toString(), m_class_vector );
  }
 
  public Hashtable getClasses()
  { return m_file_classes; }
 
  private Hashtable m_file_classes = new Hashtable(); 
  // once set, newly added classes are no longer put into the file-class map
  private boolean m_done = false;

  public void done()
  { m_done = true; }

   /**
    * Attempt to load a specific class by name.
    */
   protected JSClass loadJSClass(String className)
      throws ClassNotFoundException
   {
      // With checking off, classes are always loaded by the base resolver alone.
      if (doCheckSource) {
         String compileFile = getCompileFile(className);

         // If the newest file for the class is a source file, translate it
         // first; if the class is still not loaded afterwards, issue an error.
         if ((null != compileFile) && !compileFile.endsWith(".class")) {
            try {
               FileTranslationUnit unit = new FileTranslationUnit(
                  compileFile,
                  null == srcRootDir? unitFactory.getDirectory() : srcRootDir,
                  unitFactory.getSerDirectory(),
                  unitFactory.getEncoding(),
                  log, this);
               // The unit is queued for translation; whether the class becomes loaded is checked
               // right after.
               translator.addUnit(unit);
            } catch (ParseException exc) {
              // deliberately ignored
            } catch (IOException exc){
              // deliberately ignored
            }

            if (!isLoadedClass(className)) {
               // The invalid type is registered under this name so later lookups return it without
               // reporting again.
               addClass(JSClass.invalid_TYPE, className);
               log.addEntry(new JSError(TranslatorErrors.classNotLoaded(className, compileFile)));
               return JSClass.invalid_TYPE;
            }
         }
      }

      return super.loadJSClass(className);
   }

   /**
    * Find the most recently modified .sqlj, .java or .class file for the
    * given class and return its name, or null if none exists.
    */
   private String getCompileFile(String className)
   {
      ClassFile sqljFile;
      ClassFile javaFile = null;
      ClassFile classFile, oldFile;
      long sqljDate, javaDate, classDate, maxDate;
      String dotclass = ".class";

      // Turns a dotted name into a relative path, e.g. "a.b.C" becomes "a/b/C" on Unix.
      className = className.replace('.', File.separatorChar);

      sqljFile = classPath.getFile(className + ".sqlj", true);
      javaFile = classPath.getFile(className + ".java", true);
      classFile = classPath.getFile(className + dotclass, false);

      sqljDate = null == sqljFile ? 0 : sqljFile.lastModified();
      javaDate = null == javaFile ? 0 : javaFile.lastModified();
      classDate = null == classFile ? 0 : classFile.lastModified();

      // On a tie between source dates the .sqlj file wins.
      maxDate = sqljDate > javaDate ? sqljDate : javaDate;
      oldFile = maxDate == sqljDate ? sqljFile : javaFile;

      maxDate = maxDate > classDate ? maxDate : classDate;
      // A .class file wins ties with the newest source, so a source is chosen only when strictly
      // newer.
      oldFile = maxDate > classDate ? oldFile : classFile;

      // If there was no file, return null
      if (0 == maxDate) {
         return null;
      }

      if ( oldFile.isZipped() ) {
         // Entries in an archive yield only the entry name, because there is no file system path
         // for them.
         return oldFile.getName();
      } else {
         return oldFile.getAbsoluteName();
      }

   }

   //
   // Private data members.
   //
   private ClassPath        classPath;
   private Translator       translator;
   private TranslationUnitFactory unitFactory;
   private ErrorLogger      log;
   private String           srcRootDir;
   private boolean          doCheckSource;
}
