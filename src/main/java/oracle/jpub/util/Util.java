package oracle.jpub.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Static helpers on Java type names, used when writing generated Java source: source spelling
 * of classes, primitive wrappers and default values, package and class parts of names.
 */
public class Util
{
  /**
   * Looked up by exact match on the first column, so "Int" or "int " finds nothing; only nullify
   * trims its argument.
   */
  private static final String[][] PRIMITIVES = {
    // type, wrapper, getter on the wrapper, default value
    {"boolean", "java.lang.Boolean",   "booleanValue", "false"},
    {"byte",    "java.lang.Byte",      "byteValue",    "(byte)0"},
    {"char",    "java.lang.Character", "charValue",    "(char)0"},
    {"short",   "java.lang.Short",     "shortValue",   "(short)0"},
    {"int",     "java.lang.Integer",   "intValue",     "0"},
    {"long",    "java.lang.Long",      "longValue",    "0"},
    {"float",   "java.lang.Float",     "floatValue",   "0"},
    {"double",  "java.lang.Double",    "doubleValue",  "0"},
  };

  /**
   * Class names already found by checkClass.
   */
  private static Hashtable m_checked = new Hashtable();

  /**
   * Clears the cache of checkClass, so each name is loaded again on its next check.
   */
  public static void initStaticVariables()
  {
    m_checked = new Hashtable();
  }

  private static String[] primitive(String type)
  {
    for (int i = 0; i < PRIMITIVES.length; i++)
      if (PRIMITIVES[i][0].equals(type))
        return PRIMITIVES[i];
    return null;
  }

  /**
   * The wrapper class of a primitive type, e.g. "java.lang.Integer" for "int"; null for any
   * other type.
   */
  public static String getObjectWrapper(String type)
  {
    String[] p = primitive(type);
    return p == null ? null : p[1];
  }

  /**
   * The method of the wrapper that gives back the primitive, e.g. "intValue" for "int".
   */
  public static String getPrimitiveGetter(String type)
  {
    String[] p = primitive(type);
    return p == null ? null : p[2];
  }

  /**
   * Whether the type is one of the wrappers of a primitive type, e.g. java.lang.Integer.
   */
  public static boolean isWrappedType(String type)
  {
    // Both the full and the short wrapper name count: "java.lang.Integer" and "Integer" are both
    // wrapped types.
    for (int i = 0; i < PRIMITIVES.length; i++)
      if (PRIMITIVES[i][1].equals(type) ||
          PRIMITIVES[i][1].substring("java.lang.".length()).equals(type))
        return true;
    return false;
  }

  /**
   * The literal a variable of the type starts with: "false" or zero for primitives, else "null".
   */
  public static String nullify(String type)
  {
    // A null or unknown type gives "null"; surrounding spaces are ignored, so " int " gives "0".
    String[] p = (type == null) ? null : primitive(type.trim());
    return p == null ? "null" : p[3];
  }

  /**
   * The Java source spelling of a class: arrays as "int[]", nested classes with '.'.
   */
  public static String printClass(Class c)
  {
    // Recurses on the component type, so a two-dimensional int array prints as "int[][]".
    if (c.isArray())
      return printClass(c.getComponentType()) + "[]";
    // '$' of nested classes becomes '.': "a.B$C" prints as "a.B.C".
    return c.getName().replace('$', '.');
  }

  /**
   * The Java source spelling of a type name, which may also be a class file or
   * Class.getName name such as "[I" or "[Ljava.lang.String;".
   */
  public static String printClass(String name)
  {
    if (name == null)
      return null;
    name = name.trim();
    if (name.startsWith("["))
    {
      int dims = 0;
      // dims counts the leading '[': "[[I" has 2 and prints as "int[][]".
      while (name.charAt(dims) == '[')
        dims++;
      String elem = name.substring(dims);
      String base;
      switch (elem.charAt(0))
      {
      case 'Z': base = "boolean"; break;
      case 'B': base = "byte"; break;
      case 'C': base = "char"; break;
      case 'S': base = "short"; break;
      case 'I': base = "int"; break;
      case 'J': base = "long"; break;
      case 'F': base = "float"; break;
      case 'D': base = "double"; break;
      // The class name between 'L' and ';': "[Ljava.lang.String;" gives "java.lang.String[]".
      case 'L': base = elem.substring(1, elem.endsWith(";") ? elem.length() - 1 : elem.length()); break;
      // Any other element is taken as a name: "[Foo" gives "Foo[]".
      default:  base = elem;
      }
      // The element goes through printClass again so that '/' and '$' inside it become '.'.
      StringBuffer sb = new StringBuffer(printClass(base));
      for (int i = 0; i < dims; i++)
        sb.append("[]");
      return sb.toString();
    }
    // Class-file names use '/': "java/lang/String" becomes "java.lang.String".
    return name.replace('/', '.').replace('$', '.');
  }

  public static String[] getClasses(Class[] classes)
  {
    if (classes == null)
      return new String[0];
    String[] names = new String[classes.length];
    for (int i = 0; i < classes.length; i++)
      names[i] = printClass(classes[i]);
    return names;
  }

  /**
   * The names of a comma-separated list, trimmed; an empty list gives an empty array.
   */
  public static String[] getClasses(String list)
  {
    Vector v = new Vector();
    if (list != null)
    {
      int start = 0;
      // <= so that the part after the last comma is read too; empty parts are dropped: "a,,b,"
      // gives {"a", "b"}.
      while (start <= list.length())
      {
        int comma = list.indexOf(',', start);
        if (comma < 0)
          comma = list.length();
        String name = list.substring(start, comma).trim();
        if (name.length() > 0)
          v.addElement(name);
        start = comma + 1;
      }
    }
    String[] names = new String[v.size()];
    v.copyInto(names);
    return names;
  }

  /**
   * The name without its package: "Foo" for "a.b.Foo".
   */
  public static String getClassName(String name)
  {
    if (name == null)
      return null;
    // Without a dot lastIndexOf gives -1, so the whole name comes back.
    return name.substring(name.lastIndexOf('.') + 1);
  }

  /**
   * The package of a class name, "" if it has none: "a.b" for "a.b.Foo".
   */
  public static String getPackage(String name)
  {
    if (name == null)
      return "";
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(0, dot);
  }

  /**
   * The given package if there is one, else the package of the class name.
   */
  public static String getPackage(String pkg, String name)
  {
    // Only null falls back to the class name; an empty pkg is returned as it is.
    if (pkg != null)
      return pkg;
    return getPackage(name);
  }

  /**
   * The pieces joined in order; null pieces are left out.
   */
  public static String concat(String[] pieces)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; pieces != null && i < pieces.length; i++)
      if (pieces[i] != null)
        sb.append(pieces[i]);
    return sb.toString();
  }

  /**
   * A Java string literal with the given contents.
   */
  public static String stringize(String s)
  {
    if (s == null)
      return "null";
    StringBuffer sb = new StringBuffer("\"");
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
      case '"':  sb.append("\\\""); break;
      case '\\': sb.append("\\\\"); break;
      case '\n': sb.append("\\n"); break;
      case '\r': sb.append("\\r"); break;
      case '\t': sb.append("\\t"); break;
      default:
        if (c < 0x20 || c > 0x7e)
        {
          String hex = Integer.toHexString(c);
          sb.append("\\u");
          for (int k = hex.length(); k < 4; k++)
            sb.append('0');
          sb.append(hex);
        }
        else
          sb.append(c);
      }
    }
    return sb.append('"').toString();
  }

  /**
   * Loads a class by its source or class-file name.
   */
  public static Class classForName(String name) throws ClassNotFoundException
  {
    // printClass first, so "[I" and "int[]" load the same class.
    name = printClass(name);
    int dims = 0;
    // Each trailing "[]" is one dimension: "String[][]" gives 2.
    while (name.endsWith("[]"))
    {
      name = name.substring(0, name.length() - 2).trim();
      dims++;
    }
    Class c;
    if (name.equals("void"))
      c = void.class;
    else if (primitive(name) != null)
      c = primitiveClass(name);
    else
      c = loadClass(name);
    if (dims > 0)
      c = java.lang.reflect.Array.newInstance(c, new int[dims]).getClass();
    return c;
  }

  private static Class primitiveClass(String name)
  {
    if (name.equals("boolean")) return boolean.class;
    if (name.equals("byte")) return byte.class;
    if (name.equals("char")) return char.class;
    if (name.equals("short")) return short.class;
    if (name.equals("int")) return int.class;
    if (name.equals("long")) return long.class;
    if (name.equals("float")) return float.class;
    // Only called after primitive() has accepted the name, so double is the one case left.
    return double.class;
  }

  /**
   * Tries the name as given, then with its last dots turned into '$' for nested classes.
   */
  private static Class loadClass(String name) throws ClassNotFoundException
  {
    String n = name;
    while (true)
    {
      try {
        return Class.forName(n);
      } catch (ClassNotFoundException e) {
        int dot = n.lastIndexOf('.');
        if (dot < 0)
          throw new ClassNotFoundException(name);
        // Each failure turns the last remaining '.' into '$': "a.B.C" tries a.B.C, then a.B$C,
        // then a$B$C; the exception names the name as given.
        n = n.substring(0, dot) + '$' + n.substring(dot + 1);
      }
    }
  }

  /**
   * Makes sure the class of a type name is on the class path; primitive types and void pass.
   */
  public static void checkClass(String name) throws ClassNotFoundException
  {
    // Only successes are cached, since a failed load throws before the put. Keys are the names as
    // given, so "int[]" and "[I" are cached separately.
    if (name == null || m_checked.get(name) != null)
      return;
    classForName(name);
    m_checked.put(name, Boolean.TRUE);
  }

  /**
   * The exceptions a generated method declares: the given exception names in their source
   * spelling, without empty or repeated names.
   */
  public static String[] renameUserExceptions(String method, String[] params, String[] exceptions)
  {
    Vector v = new Vector();
    for (int i = 0; exceptions != null && i < exceptions.length; i++)
    {
      if (exceptions[i] == null || exceptions[i].trim().length() == 0)
        continue;
      // Compared after printClass, so "a/B" and "a.B" count once; first appearances keep their
      // order.
      String e = printClass(exceptions[i]);
      if (!v.contains(e))
        v.addElement(e);
    }
    String[] result = new String[v.size()];
    v.copyInto(result);
    return result;
  }
}
