package sqlj.framework.ide;

import java.util.Hashtable;

import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.mesg.TranslatorErrors;

/**
 * Basic class to use for class resolution by IDE environment wrappers
 */
public class DefaultClassResolver implements ClassResolver {

  /**
   * Caches classes added through addClass, keyed by name; classes loaded on demand are not stored
   * here.
   */
  private Hashtable m_classes = new Hashtable();

  /**
   * Loads a class by its name
   * 
   * @param className class type name
   * @return        the loaded class
   */
  protected Class loadClass(String className) throws ClassNotFoundException {
    return Class.forName(className);
  }

  /** Loads reflected class */
  protected JSClass loadJSClass(String className) throws ClassNotFoundException {
    Class clazz = loadClass(className);
    return JSClass.reflect(clazz, this);
  }

  /** Gets a class by type name, throwing if it cannot be resolved */
  public JSClass getClass(String className) throws ClassNotFoundException {
    JSClass jsc = getQualifiedClass(className);
    if (jsc != null)
      return jsc;

    throw new ClassNotFoundException(className);
  }

  /** Gets a class based on a java-qualified type name */
  public JSClass getQualifiedClass(String className) {

    // Classes added to this resolver shadow the system classes and anything loadable by name.
    JSClass jsc = (JSClass) m_classes.get(className);
    if (jsc != null)
      return jsc;

    // System classes are checked before loading, so loading is attempted only for names neither
    // map knows.
    if ((jsc = SYSTEM_CLASSES.getQualifiedClass(className)) != null)
      return jsc;

    // Failures are swallowed, so an unresolvable name yields null rather than an exception.
    try {
      jsc = loadJSClass(className);
    } catch (ClassNotFoundException e) {
    } catch (LinkageError le) {

      // On a linkage error retry one time.

      try {
        // The retry catches fewer error types than the first attempt; a LinkageError other than
        // NoClassDefFoundError or ExceptionInInitializerError escapes from here.
        jsc = loadJSClass(className);
      } catch (ClassNotFoundException e) {
      } catch (NoClassDefFoundError ncdfe) {
      } catch (ExceptionInInitializerError eiie) {
      }
    }

    return jsc;
  }

  /** Returns true if the class has been previously loaded (without loading it) */
  public boolean isLoadedClass(String className) {
    // Only the two caches are consulted, so a class that could be loaded but was never added
    // reports false.
    return (m_classes.containsKey(className) || SYSTEM_CLASSES.isLoadedClass(className));
  }

  /** Adds a class to the class resolver */
  public void addClass(JSClass jsc) {
    addClass(jsc, jsc.getName());
  }

  /** Adds a class to the class resolver */
  protected void addClass(JSClass jsc, String className) {
    // The new class replaces any earlier entry even when the error below is thrown.
    JSClass previousClass = (JSClass) m_classes.put(className, jsc);
    // Adding the same object twice is allowed; only a different class under the same name is an
    // error.
    if (previousClass != null && previousClass != jsc) {
      throw new ClassCircularityError(TranslatorErrors.classAlreadyDefined(className));
    }
  }
}
