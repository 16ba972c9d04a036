package oracle.jpub.javarefl;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is a cache of java.lang.Class objects that get filtered and object-ified for code generation.
 */
public class Resolver {
  private Hashtable m_classes;

  public Resolver() {
    // The Class object is looked up once and kept in a static field; later no-argument
    // constructions reuse it.
    this(resolverClass == null ? (resolverClass = classForName("oracle.jpub.javarefl.Resolver")) : resolverClass);
  }

  public Resolver(Class c) {
    m_classes = new Hashtable();
  }

  /**
   * Accepts the short form of a Java type, and returns a JavaClass. If the class has
   * already been introspected, returns that instantiation. If not, it introspects the class.
   * Accepted forms include "[I", "[[Ljava.lang.Object;", "int", "java.lang.Object", "int[][]" or "java.lang.Object[]".
   */
  public JavaClass getClass(String s) throws ClassNotFoundException {
    if ((s == null) || (s.length() == 0))
      return null;
    // A descriptor form such as "Ljava.lang.Object;" is reduced to "java.lang.Object". A bare "L"
    // is too short to match.
    if (((s.charAt(s.length() - 1)) == ';') && ((s.charAt(0)) == 'L'))
      s = s.substring(1, s.length() - 1);

    JavaClass javaClass = null;
    // Primitive types are not looked up in the cache: each call creates a new JavaBaseClass, which
    // putClass below then stores under the given spelling, such as "int" or "I".
    if (s.equals("void"))
      javaClass = new JavaBaseClass(this, void.class);
    else if (s.equals("boolean") || s.equals("Z"))
      javaClass = new JavaBaseClass(this, boolean.class);
    else if (s.equals("byte") || s.equals("B"))
      javaClass = new JavaBaseClass(this, byte.class);
    else if (s.equals("short") || s.equals("S"))
      javaClass = new JavaBaseClass(this, short.class);
    else if (s.equals("char") || s.equals("C"))
      javaClass = new JavaBaseClass(this, char.class);
    else if (s.equals("int") || s.equals("I"))
      javaClass = new JavaBaseClass(this, int.class);
    else if (s.equals("long") || s.equals("J"))
      javaClass = new JavaBaseClass(this, long.class);
    else if (s.equals("float") || s.equals("F"))
      javaClass = new JavaBaseClass(this, float.class);
    else if (s.equals("double") || s.equals("D"))
      javaClass = new JavaBaseClass(this, double.class);
    else {
      // convert XXX[][]...[] to [[...[XXX
      while (s != null && s.endsWith("[]")) {
        s = "[" + s.substring(0, s.length() - "[]".length());
      }

      javaClass = (JavaClass) m_classes.get(s);
      if (javaClass == null) {
        // try to find XXX in array representation
        String base = s;
        // dim counts the leading '[' characters. For "[[I" it is 2, and the base "I" resolves
        // recursively to int.
        int dim = s.lastIndexOf("[") + 1;
        if (dim > 0) {
          base = s.substring(dim);
          javaClass = getClass(base);
          javaClass = new JavaArrayClass(javaClass, dim);
          // append with XXX[][]... representation
          m_classes.put(s, javaClass);
        } else {
          // try to put XXX "as is"
          javaClass = (JavaClass) m_classes.get(base);
          if (javaClass == null) {
            // Throws ClassNotFoundException to the caller for an unknown name, and nothing is
            // cached.
            // The classes to publish are found through the thread's loader (see DoitImpl).
            Class c = Class.forName(base, true, Thread.currentThread().getContextClassLoader());
            javaClass = new JavaBaseClass(this, c);
            m_classes.put(base, javaClass);
          }
        }
      }

    }

    putClass(s, javaClass);

    return javaClass;
  }

  /**
   * Puts a JavaClass into the cache.
   */
  protected void putClass(String name, JavaClass res) {
    if (res != null)
      m_classes.put(name, res);
  }

  /**
   * Returns all of the cached classes.
   */
  public JavaClass[] getClassList() throws Exception {
    // One class can appear more than once when it was cached under several names, for example
    // "int" and "I".
    JavaClass[] scl = new JavaClass[m_classes.size()];
    Enumeration e = m_classes.elements();

    int i = 0;
    while (e.hasMoreElements()) {
      scl[i] = (JavaClass) e.nextElement();
      i++;
    }
    return scl;
  }

  static Class resolverClass;
  static Class classForName(String className) {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns the checked exception into an Error so that the no-argument constructor needs no
      // throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
