/*
 * Resolves type names to SClass descriptors and caches each one in a hashtable under the name that
 * was asked for. getClass checks that cache first and reflects only on a miss. The primitive names
 * and "void" map to their class literals; any other name is loaded through Util.classForName and
 * paired with the given source file. A name that cannot be loaded yields null and is not cached,
 * so a later lookup tries again.
 */
package oracle.jpub.genproxy;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.jpub.Options;
import oracle.jpub.util.Util;

/**
 * A class resolver. Given a name, finds the SClass that describes it,
 * reflecting system classes as needed and caching the results.
 */
public class Resolver
{
  public Resolver(Options options)
  {
    // The Class argument is looked up once and kept in the static resolverClass; the two-argument
    // constructor stores only the options.
    this(resolverClass==null? (resolverClass = classOf("oracle.jpub.genproxy.Resolver")) : resolverClass, 
          options);
  }

  public Resolver(Class clazz, Options options)
  { 
    m_options = options;
  }

  public SClass getClass(String name, File srcFile)
  {
    // A null name stands for a method with no return value, so it resolves to the void descriptor.
    if (name == null)
      name = "void"; // handle void

    // First look in the already resolved classes
    SClass res = (SClass) m_classes.get(name);
    if (res == null)
    {
      // not resolved yet; attempt to reflect
      try
      {
        res = reflectSystemClass(name, srcFile);
      }
      catch (ClassNotFoundException cnf)
      {
        // Nothing is cached on this path, so each later call with this name reflects again.
        return null;
      }
    }
    return res;
  }

  public SClass[] getClassList()
  {
    // Entries come out in Hashtable enumeration order, not the order they were resolved.
    SClass[] scl = new SClass[m_classes.size()];
    Enumeration e = m_classes.elements();
    for (int i = 0; e.hasMoreElements(); i++)
      scl[i] = (SClass) e.nextElement();

    return scl;
  }

  //
  // System Class reflector
  //

  //
  // reflect types from system classes
  //
  private SClass reflectSystemClass(String s, File srcFile) throws ClassNotFoundException
  { 
	  SClass sc = null;
    // Primitive names cannot be loaded by name, so each one maps to its class literal with no
    // source file; for example, "int" becomes int.class.
    if (s.equals("void"))   
      sc = new SClass(this, void.class, null);

    else if (s.equals("boolean")) 
      sc = new SClass(this, boolean.class, null);

    else if (s.equals("byte")) 
      sc = new SClass(this, byte.class, null);

    else if (s.equals("short")) 
      sc = new SClass(this, short.class, null);

    else if (s.equals("char")) 
      sc = new SClass(this, char.class, null);

    else if (s.equals("int")) 
      sc = new SClass(this, int.class, null);

    else if (s.equals("long")) 
      sc = new SClass(this, long.class, null);

    else if (s.equals("float")) 
      sc = new SClass(this, float.class, null);

    else if (s.equals("double")) 
      sc = new SClass(this, double.class, null);
    
    else 
    	sc = new SClass(this, Util.classForName(s), srcFile);
    
    putClass(s, sc);
    return sc;
  }

  protected void putClass(String name, SClass res)
  {
    if (res!=null)
      m_classes.put(name, res);
  }

  private Hashtable m_classes = new Hashtable(); // <String, SClass>

  protected Options       m_options;
  
  static Class resolverClass;

  static Class classOf(String className) 
  {
    try 
		{
			return Class.forName(className);
    } 
		catch (ClassNotFoundException e)
		{
      // Turns the checked exception into an error, so the constructor needs no throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
