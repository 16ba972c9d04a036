/*
 * Mirrors a non-array class, built either by reflection on a loaded Class or from explicit parts.
 * A name in the form name:target#interface is split into the class name, target name and target
 * interface. Reflected public methods and constructors collect in vectors and are copied into
 * arrays on first request. Superclass lookups go through the Resolver, and isSerializable,
 * isAssignableTo and getAttribute use them to walk up the class chain. wrap and unwrap produce
 * single Java source lines that convert between an instance and its generated wrapper.
 */
package oracle.jpub.javarefl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

import oracle.jpub.util.Util;

/**
 * A JavaBaseClass is a JavaClass-like class for non-array types.
 */
public class JavaBaseClass implements JavaClass
{
  protected String m_name;
  protected int m_modifiers;
  protected boolean m_isInterface;
  protected String m_superclass;
  protected String[] m_interfaces;
  /**
   * Left null by the reflection constructor until getDeclaredMethods copies the vector in. The
   * explicit constructor assigns it directly.
   */
  protected JavaMethod[] m_declaredMethods;
  protected JavaMethod[] m_declaredConstructors;
  protected Vector m_methodV;
  protected Vector m_constructorV;
  protected Resolver m_resolver;
  protected boolean m_isInvalid;
  /**
   * Cache for isSerializable; null means not yet computed.
   */
  protected Boolean m_isSerializable;
  
  protected static JavaMethod[] EMPTY_METHODS = new JavaMethod[0];
  protected static JavaMethod[] EMPTY_CONSTRUCTORS = new JavaMethod[0];
  
  private String m_targetName;
  private String m_targetInterface;

  /**
   * Keeps only public declared methods and constructors. Class.getSuperclass returns null for
   * Object, interfaces and primitives, so m_superclass stays null for them.
   */
  JavaBaseClass ( Resolver r, Class c )
  {
    m_resolver = r;
    m_name = c.getName();

    m_modifiers = c.getModifiers();

    if ( c.getSuperclass() != null )
      setSuperclass ( c.getSuperclass().getName() );
      
    Class[] interfaces = c.getInterfaces();
    m_interfaces = new String[interfaces.length];
    
    for (int i=0; i<interfaces.length; i++)
      m_interfaces[i] = interfaces[i].getName();

    m_methodV = new Vector();

    Method methods[] = c.getDeclaredMethods();

    for (int i=0; i<methods.length; i++)
    {
      if ( Modifier.isPublic ( methods[i].getModifiers() ) )
        m_methodV.addElement(new JavaMethod(methods[i]));
    }

    m_constructorV = new Vector();
    
    Constructor[] constrs = c.getDeclaredConstructors();

    for (int i=0; i<constrs.length; i++)
      if ( Modifier.isPublic ( constrs[i].getModifiers() ) )
        m_constructorV.addElement(new JavaMethod(constrs[i]));
  }

  /**
   * Example: "a.B:C#D" gives name a.B, target C and interface D, while "a.B:C" gives target C and
   * no interface. This constructor leaves both member vectors unset.
   */
  JavaBaseClass ( Resolver r, String name, String superclass, int modifiers, 
                          JavaMethod[] methods, JavaMethod[] constructors, String[] interfaces )
  {
    m_resolver = r;
    m_name = name;

    // look for a colon in the name.  If we have one, then it is
    // either name:targetClass or name:targetClassName#targetInterfce
    int delim = m_name.indexOf(':');

    if (delim >= 0)
    {
      m_targetName = m_name.substring(delim+1);
      m_name = m_name.substring(0,delim);
    }
    
    // if there is a target name, check to see if it has an associated interface
    if (m_targetName != null)
    {
      delim = m_targetName.indexOf('#');

      if (delim >= 0)
      {
        m_targetInterface = m_targetName.substring(delim+1);
        m_targetName = m_targetName.substring(0,delim);
      }
    }
    else m_targetName = null;
    
    m_isInvalid = false;
    m_modifiers  = modifiers;
    m_superclass = superclass;
    m_declaredMethods = methods;
    m_declaredConstructors = constructors;
    m_interfaces = interfaces;
  }

  public String getName()
  {
    return m_name;
  }

  public int getModifiers()
  {
    return m_modifiers;
  }

  public boolean isInterface()
  {
    return Modifier.isInterface ( getModifiers() );
  }

  public String getSuperclass()
  {
    // A missing superclass is reported as java.lang.Object.
    return ( m_superclass == null ) ? "java.lang.Object" : m_superclass;
  }
  
  public String [] getInterfaces ()
  {
    if (m_interfaces == null)
      m_interfaces = new String[0];
  
    return m_interfaces;
  }

  public JavaMethod [] getDeclaredMethods ()
  {
    if (m_declaredMethods == null)
    {
      // Copied only once. Members added with addMethod after the first call do not appear in the
      // cached array; addConstr behaves the same way for constructors.
      m_declaredMethods = new JavaMethod[m_methodV.size()];
      if (m_declaredMethods.length > 0)
        m_methodV.copyInto(m_declaredMethods);
    }

    return m_declaredMethods;
  }

  public JavaMethod [] getDeclaredConstructors ()
  {
    if (m_declaredConstructors == null)
    {
      m_declaredConstructors = new JavaMethod[m_constructorV.size()];
      if (m_declaredConstructors.length > 0)
        m_constructorV.copyInto(m_declaredConstructors);
    }

    return m_declaredConstructors;
  }

  public boolean equals(Object subject)
  {
    return    (subject != null)
           && (subject instanceof JavaBaseClass)
           && (m_name.equals(((JavaBaseClass) subject).getName()));
  }

  public String toString()
  {
    // Invalid classes print inside angle brackets, e.g. "<a.B>".
    return isInvalid() ? "<" + getName() + ">" : getName();
  }

  public JavaClass getSuperJavaClass()
  {
    if (m_superclass == null)
      return null;

    try
    {
      // A superclass the resolver cannot find yields null instead of an exception, and callers
      // treat that as the end of the chain.
      return m_resolver.getClass(m_superclass);
    }
    catch (ClassNotFoundException cnf)
    {
      return null;
    }
  }

  public boolean isInvalid()
  {
    return m_isInvalid;
  }

  public boolean isSerializable()
  {
    // Computed once. The class is serializable when its resolved superclass is serializable, or
    // when one of its directly listed interface names is exactly java.io.Serializable.
    if (m_isSerializable == null)
    {
      if ((m_superclass == null) || (getSuperJavaClass() == null)
          || !getSuperJavaClass().isSerializable())
      {
        // not derived from a serializable class - see whether it supports Serializable
        for (int i=0; i<getInterfaces().length; i++)
          if (getInterfaces()[i].equals("java.io.Serializable"))
          {
            m_isSerializable = Boolean.TRUE;
            break;
          }

        if (m_isSerializable == null) // not yet determined
          m_isSerializable = Boolean.FALSE;
      }
      else m_isSerializable = Boolean.TRUE; // derived from serializable class
    }

    return m_isSerializable.booleanValue();
  }

  /**
   * Null, an empty string, the class's own name and java.lang.Object all count as assignable.
   * Otherwise the method compares the directly listed interfaces at each level and recurses up the
   * superclass chain. The cast assumes the resolver returns base classes.
   */
  public boolean isAssignableTo(String className)
  {
    // assume everything is assignable to itself and everything is derived
    // from java.lang.Object
    if ((className == null) || className.equals(getName()) || className.equals("java.lang.Object") ||
         className.equals(""))
      return true;

    // see if it is in the list of interfaces
    for (int i=0; i<getInterfaces().length; i++)
      if (className.equals(getInterfaces()[i]))
        return true;

    // if there is no associated superclass, we can stop now
    if ((m_superclass == null) || m_superclass.equals("java.lang.Object")){
      return false;
    }else{
      // An unresolvable superclass ends the search with false.
      if(getSuperJavaClass() == null){ return false;}
      else{
        // try it with its superclass
        return ((JavaBaseClass) getSuperJavaClass()).isAssignableTo(className);
      }
    }
  }
  
  public String getAttribute(String name)
  {
    if ((name == null) || isInvalid())
      return null;
  
    // Capitalises the first letter, so "name" looks for getName and setName. An empty name throws
    // StringIndexOutOfBoundsException here.
    String aname = name.substring(0,1).toUpperCase() + name.substring(1);
    String getter = "get" + aname;
    String setter = "set" + aname;

    boolean foundGetter = false;
    boolean foundSetter = false;
    String type = null;
    JavaClass klasse = this;
    
    while (klasse != null)
      if ( klasse.getName().equals("java.lang.Object")
         || (foundGetter && foundSetter) )
      {
        // The search stops on reaching Object, whose methods are not examined, or once both
        // accessors are found.
        return type;
      }
      else
      {
        JavaMethod sm[] = klasse.getDeclaredMethods();

        for ( int i=0; i<sm.length; i++ )
          if (    (sm[i].getName().equals(getter) || sm[i].getName().equals(setter))
               && Modifier.isPublic(sm[i].getModifiers())
               && !Modifier.isStatic(sm[i].getModifiers()) )
          {
            // A getter counts only with zero parameters and a setter only with exactly one. Static
            // and non-public methods are skipped.
            if (    !foundGetter
                 && sm[i].getName().equals(getter)
                 && (sm[i].getParamTypeNames().length == 0))
            {
              foundGetter = true;
              // The type comes from the first qualifying accessor found, searching from this class
              // upward. The other accessor's type is not compared.
              if (type == null)
                type = sm[i].getReturnTypeName();
            }

            if (    !foundSetter
                 && sm[i].getName().equals(setter)
                 && (sm[i].getParamTypeNames().length == 1))
            {
              foundSetter = true;
              if (type == null)
                type = sm[i].getParamTypeNames()[0];
            }
          }

        klasse = klasse.getSuperJavaClass();
      }

    return type;
  }

  void setSuperclass(String superclass)
  {
    m_superclass = superclass;
  }

  void setInterfaces(String s)
  {
    m_interfaces = Util.getClasses(s);
  }

  void addMethod(JavaMethod sm)
  {
    m_methodV.addElement(sm);
  }

  void addConstr(JavaMethod sm)
  {
    m_constructorV.addElement(sm);
  }

  /**
   * An explicit target name wins. Otherwise "JPub" is appended. With a non-null pkg the package
   * prefix is dropped, so "a.b.Foo" gives "FooJPub"; with a null pkg it gives "a.b.FooJPub".
   */
  public String getTargetName (String pkg)
  {
    if (m_targetName != null)
      return m_targetName;

    if (pkg==null)
      return m_name + "JPub";
    else
    {
      String targetName = m_name + "JPub";
      int idx = targetName.lastIndexOf(".");
      if(idx>-1){
        targetName = targetName.substring(idx+1);
      }
      return targetName;
    }
  }

  public String getTargetInterface ()
  {
    return m_targetInterface;
  }

  public void setTargetName(String n)
  {
    m_targetName = n;
  }

  public void setTargetInterface(String i)
  {
    m_targetInterface = i;
  }

  public String unwrap (String prefix, String name, String wrapperName)
  {
    // Produces e.g. "Foo x = w.m_instance;", reading the wrapped instance back out of its wrapper.
    return prefix + getName() + " " + name + " = " + wrapperName + "." + 
           "m_instance" + ";\n";
  }

  public String wrap (String prefix, String name, String wrapperName, String pkg)
  {
    // Produces e.g. prefix + " w = new FooJPub(x);", with one extra space after the prefix.
    return prefix + " " + wrapperName + " = new " + getTargetName(pkg) + "(" + name + ");\n";
  }
}
