package oracle.jpub.reflect;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarEntry;

import oracle.jpub.util.Util;

/**
 * The server side of calls to Java classes in the database, run by the database's Java VM
 * through its call specs (the stand-in database's aliases JPUB_REFLECT and JPUB_INVOKE): the
 * description of a class for the publisher (the format genproxy.DbResolver reads), and the call
 * of a method for Client.invoke. Classes are found through the thread's class loader.
 */
public class Server
{
  /** The objects made by constructor calls, by their handles. */
  private static Hashtable s_instances = new Hashtable();
  /**
   * Raised only inside the synchronized newHandle, so the first handle is 1.
   */
  private static long s_lastHandle = 0;

  /**
   * Describes a class: a "class" or "interface" line with the name as given, "extends" and
   * "implements" lines, a line per public constructor (the name as given, then the parameters and
   * exceptions) and per public method declared ("*" before an instance method; the result after
   * the parameters). A package gives each of its classes. A class not found gives a "begin_error"
   * ... "end_error" block.
   * @param name	name[@schema][:declName[#declInterface]]
   */
  public static String reflect(String name)
  {
    StringBuffer sb = new StringBuffer();
    try
    {
      // A package name comes first; the suffix after the name ([@schema][:...]) is carried to each
      // class, so "a.b@S" with class a.b.C describes "a.b.C@S". A failure in one class gives its
      // own error block among the others.
      String[] classes = packageClasses(strip(name));
      for (int i = 0; i < classes.length; i++)
        sb.append(reflect(classes[i] + name.substring(strip(name).length())));
      // Only a name with no classes as a package is taken as a class.
      if (classes.length > 0)
        return sb.toString();
      Class c = classOf(name);
      // This line keeps the name as given, suffix included; the extends and implements lines use
      // plain class names.
      sb.append(c.isInterface() ? "interface " : "class ").append(name).append("\n");
      if (c.getSuperclass() != null)
        sb.append("extends ").append(c.getSuperclass().getName()).append("\n");
      if (c.getInterfaces().length > 0)
        sb.append("implements ").append(list(Util.getClasses(c.getInterfaces()))).append("\n");
      Constructor[] cons = c.getConstructors();
      for (int i = 0; i < cons.length; i++)
        sb.append(name).append("(").append(list(Util.getClasses(cons[i].getParameterTypes()))).append(")")
          .append(throwsClause(cons[i].getExceptionTypes())).append("\n");
      // Declared methods only, so inherited ones are not listed; synthetic ones such as bridge
      // methods are left out.
      Method[] methods = c.getDeclaredMethods();
      for (int i = 0; i < methods.length; i++)
        if (Modifier.isPublic(methods[i].getModifiers()) && !methods[i].isSynthetic())
          sb.append(Modifier.isStatic(methods[i].getModifiers()) ? "" : "*").append(methods[i].getName())
            .append("(").append(list(Util.getClasses(methods[i].getParameterTypes()))).append(")")
            .append(Util.printClass(methods[i].getReturnType()))
            .append(throwsClause(methods[i].getExceptionTypes())).append("\n");
    }
    catch (Throwable t)
    {
      // On any failure the partial description is dropped, so the result is either a full
      // description or only the error block.
      sb.setLength(0);
      sb.append("begin_error ").append(name).append(": ").append(t).append("\nend_error\n");
    }
    return sb.toString();
  }

  /**
   * Calls a public method, or with the class's name for the method, a constructor, whose
   * parameters match the signature.
   * @param handle	the object of an instance method (a handle a constructor call gave), null
   *		for a static method.
   * @param args	the serialized arguments (Object[]).
   * @return the serialized result and exception (Object[2]): a constructor's result is the
   *	handle of the new object.
   */
  public static byte[] invoke(Long handle, String className, String methodName, String signature,
                              byte[] args) throws Exception
  {
    Object result = null;
    Throwable thrown = null;
    try
    {
      Class c = classOf(className);
      Object[] a = (Object[]) Client.object(args);
      // A constructor call is one whose stripped method name equals the class's full name; the new
      // object is kept and its handle returned in its place.
      if (strip(methodName).equals(c.getName()))
        result = newHandle(((Constructor) find(c.getConstructors(), null, signature)).newInstance(a));
      else
      {
        Method m = (Method) find(c.getMethods(), methodName, signature);
        // A null or unknown handle ends in a NullPointerException, which goes back to the client
        // as the exception thrown.
        result = m.invoke(Modifier.isStatic(m.getModifiers()) ? null : s_instances.get(handle), a);
      }
    }
    catch (InvocationTargetException e)
    {
      // Unwrapped so the client gets the method's own exception rather than the reflection
      // wrapper.
      thrown = e.getTargetException();
    }
    catch (Throwable t)
    {
      thrown = t;
    }
    // Results and exceptions are returned, not thrown; only a failure to serialize them escapes.
    return Client.bytes(new Object[] {result, thrown});
  }

  /**
   * Synchronized so that concurrent constructor calls never share a handle.
   */
  private static synchronized Long newHandle(Object o)
  {
    Long h = Long.valueOf(++s_lastHandle);
    s_instances.put(h, o);
    return h;
  }

  /** The member of the name (any name if null) whose parameters match the signature. */
  private static Executable find(Executable[] members, String name, String signature)
    throws NoSuchMethodException
  {
    // The first member with the name and the exact parameter descriptor; overloads differ only by
    // signature, and getMethods includes inherited public methods.
    for (int i = 0; i < members.length; i++)
      if ((name == null || members[i].getName().equals(name)) &&
          Client.getSignature(members[i].getParameterTypes()).equals(signature))
        return members[i];
    throw new NoSuchMethodException((name == null ? "constructor" : name) + signature);
  }

  /** The top-level classes of a package on the class path; none for a name that is no package. */
  private static String[] packageClasses(String pkg) throws Exception
  {
    Vector v = new Vector();
    String path = pkg.replace('.', '/');
    for (Enumeration e = Thread.currentThread().getContextClassLoader().getResources(path); e.hasMoreElements(); )
    {
      URL u = (URL) e.nextElement();
      String[] entries = new String[0];
      if (u.getProtocol().equals("file"))
        entries = new File(u.toURI()).list();
      else if (u.getProtocol().equals("jar"))
      {
        Vector names = new Vector();
        for (Enumeration j = ((JarURLConnection) u.openConnection()).getJarFile().entries(); j.hasMoreElements(); )
        {
          String n = ((JarEntry) j.nextElement()).getName();
          // Direct children only: "a/b/C.class" is kept, "a/b/c/D.class" is not.
          if (n.startsWith(path + "/") && n.indexOf('/', path.length() + 1) < 0)
            names.addElement(n.substring(path.length() + 1));
        }
        entries = (String[]) names.toArray(entries);
      }
      for (int i = 0; i < entries.length; i++)
        if (entries[i].endsWith(".class") && entries[i].indexOf('$') < 0)
          v.addElement(pkg + "." + entries[i].substring(0, entries[i].length() - ".class".length()));
    }
    return (String[]) v.toArray(new String[v.size()]);
  }

  /** The class of name[@schema][:...]; the schema does not matter here. */
  private static Class classOf(String name) throws ClassNotFoundException
  {
    // With initialize true, static initializers run on lookup.
    return Class.forName(strip(name), true, Thread.currentThread().getContextClassLoader());
  }

  /**
   * Cuts at the first ':' and then at an earlier '@': "p.C@S:D#I" and "p.C:D@x" both give "p.C".
   */
  private static String strip(String name)
  {
    int end = name.length();
    if (name.indexOf(':') >= 0)
      end = name.indexOf(':');
    if (name.indexOf('@') >= 0 && name.indexOf('@') < end)
      end = name.indexOf('@');
    return name.substring(0, end);
  }

  private static String list(String[] names)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < names.length; i++)
      sb.append(i == 0 ? "" : ",").append(Util.printClass(names[i]));
    return sb.toString();
  }

  private static String throwsClause(Class[] exceptions)
  {
    return exceptions.length == 0 ? "" : " throws " + list(Util.getClasses(exceptions));
  }
}
