package oracle.jpub.genproxy;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jpub.util.Util;

/** Describes a Java class or interface. */
public class SClass {
  private String m_name;
  private String m_declName;
  private String m_useName;
  private String m_declInterface;
  private String m_useInterface;
  private String m_schema;
  private int m_modifiers;
  private boolean m_isInterface; // redundant: obtainable from m_modifiers
  private String m_superclass;
  private String [] m_interfaces;
  private SMethod [] m_declaredMethods;
  private Vector m_methodV;
  private SConstructor[] m_declaredConstructors;
  private Vector m_constructorV;
  private Resolver m_resolver;
  private boolean m_isInvalid;
  private Boolean m_isSerializable;


  /** Constructs an <tt>SClass</tt> instance from a name of the form
      <tt>name[@schema][:declName[#declInterface]]</tt> or
      <tt>name[@schema]:declName:useName[#useInterface]</tt>, with
      empty method and constructor collections. */
  SClass(Resolver resolver, String name, boolean isInterface) {
    m_resolver = resolver;
    m_name = name;
    // The first ':' is split off before '@' is looked at, so the schema always comes from the part
    // before it. For example "a.B@S:C:D#E" gives name a.B, schema S, declName C, useName D and
    // useInterface E.
    int delim = name.indexOf(':');
    if (delim >= 0)
    {
      m_declName = m_name.substring(delim+1);
      m_name = m_name.substring(0, delim);
      // look for optional interface names
      if ((delim = m_declName.indexOf(':')) > -1)
      {
        m_useName = m_declName.substring(delim+1);
        m_declName = m_declName.substring(0, delim);
        if ((delim = m_useName.indexOf('#')) > -1)
        {
          m_useInterface = m_useName.substring(delim+1);
          m_useName = m_useName.substring(0, delim);
        }
      }
      else if ((delim = m_declName.indexOf('#')) > -1)
      {
        m_declInterface = m_declName.substring(delim+1);
        m_declName = m_declName.substring(0, delim);
      }
    }

    delim = m_name.indexOf('@');
    if (delim >= 0)
    {
      m_schema = m_name.substring(delim+1);
      m_name = m_name.substring(0, delim);
    }

    // Classes built from a parsed name are always treated as public.
    m_modifiers = Modifier.PUBLIC + (isInterface ? Modifier.INTERFACE : 0);
    m_methodV = new Vector();
    m_constructorV = new Vector();
  }

  /** Constructs an <tt>SClass</tt> instance from a reflection
      class. */
  SClass(Resolver resolver, Class clazz, File srcFile) {
    m_resolver = resolver;
    m_name = clazz.getName();
    m_modifiers = clazz.getModifiers();
    // getSuperclass() returns null for Object, for interfaces and for primitives. m_superclass
    // then stays null, and getSuperclass reports java.lang.Object.
    if( clazz.getSuperclass() != null )
      setSuperclass(clazz.getSuperclass().getName());
    Class [] interfaces = clazz.getInterfaces();
    m_interfaces = new String[interfaces.length];
    for( int i = 0; i < interfaces.length; i++ )
      m_interfaces[i] = interfaces[i].getName();
    m_methodV = new Vector();
    // Only public declared members are kept; inherited ones are reached through the superclass
    // chain. m_declaredMethods stays null here so that the first getDeclaredMethods call builds it
    // from the vector.
    java.lang.reflect.Method [] methods = clazz.getDeclaredMethods();
    for( int i = 0; i < methods.length; i++ )
      if( Modifier.isPublic(methods[i].getModifiers()) )
        m_methodV.addElement(new SMethod(methods[i], srcFile));
    m_constructorV = new Vector();
    Constructor[] constructors = clazz.getDeclaredConstructors();
    for (int i=0; i<constructors.length; i++)
      if( Modifier.isPublic(constructors[i].getModifiers()) )
        m_constructorV.addElement(new SConstructor(constructors[i]));
  }

  /** Constructs an <tt>SClass</tt> instance for a class/interface that
      was not found. Slashes in the name become dots and a trailing
      <tt>.class</tt> is dropped. */
  SClass(Resolver resolver, String name) {
    // For example "a/b/C.class" becomes "a.b.C".
    m_name = name.replace('/','.');
    if(m_name.endsWith(".class"))
      m_name = m_name.substring(0, m_name.length()-6);
    m_isInvalid = true;
    // The method and constructor vectors stay null in this constructor. Presetting the arrays
    // means getDeclaredMethods and getDeclaredConstructors never read those vectors.
    m_declaredMethods = EMPTY_METHODS;
    m_declaredConstructors = EMPTY_CONSTRUCTORS;
    m_resolver = resolver;
  }

  /** Constructs an <tt>SClass</tt> instance from specified values. */
  SClass(Resolver resolver, String name, String superclass, int mods,
         SMethod [] methods, String [] interfaces) {
    // Chains to the not-found constructor for the name cleanup and the empty constructor list,
    // then marks the instance valid. The methods array is used as given, so it must not be null.
    this( resolver, name );
    m_isInvalid = false;
    m_modifiers = mods;
    m_superclass = superclass;
    m_declaredMethods = methods;
    m_interfaces = interfaces;
  }

  /** Constructs an <tt>SClass</tt> instance from specified values,
      including a Boolean indicating whether or not this class is
      serializable. */
  SClass(Resolver resolver, String name, Class superclass, int mods,
         Method [] methods, Class[] interfaces, boolean isSerializable) {
    this(resolver, name, Util.printClass(superclass), mods,
         SMethod.getMethods(methods), Util.getClasses(interfaces));
    // Preset so that isSerializable never has to resolve the hierarchy for this instance.
    m_isSerializable = isSerializable ? Boolean.TRUE : Boolean.FALSE;
  }

  /** Returns the class name. */
  public String getName() {
    return m_name;
  }

  /** Returns the declaration class name. */
  public String getDeclName() {
    return m_declName;
  }

  /** Returns the declaration interface name. */
  public String getDeclInterface() {
    return m_declInterface;
  }

  /** Returns the use class name. */
  public String getUseName() {
    return m_useName;
  }

  /** Returns the use interface name. */
  public String getUseInterface() {
    return m_useInterface;
  }

  /** Returns the schema name. */
  public String getSchema() {
    return m_schema;
  }

  /** Sets the class name. */
  public void setName(String name) {
    m_name = name;
  }

  /** Sets the declaration class name. */
  public void setDeclName(String name) {
    m_declName = name;
  }

  /** Sets the declaration interface name. */
  public void setDeclInterface(String name) {
    m_declInterface = name;
  }

  /** Sets the use class name. */
  public void setUseName(String name) {
    m_useName = name;
  }

  /** Sets the use interface name. */
  public void setUseInterface(String name) {
    m_useInterface = name;
  }

  /** Gets the modifiers of this class. */
  public int getModifiers() { return m_modifiers; }

  /** Returns <tt>true</tt> if this class is an interface. */
  public boolean isInterface() {
    return Modifier.isInterface(getModifiers());
  }

  /** Returns the superclass, or <tt>java.lang.Object</tt> if no
      superclass was specified. */
  public String getSuperclass() {
    return m_superclass == null ? "java.lang.Object" : m_superclass;
  }

  /** Assigns names of the specified SClass */
  public void assignNames(SClass sc) {
    // Fills in only the names this instance has not set yet; names already present are kept.
    if (sc == null)
      return;

    if (m_declName == null)
      m_declName = sc.getDeclName();
    if (m_declInterface == null)
      m_declInterface = sc.getDeclInterface();
    if (m_useName == null)
      m_useName = sc.getUseName();
    if (m_useInterface == null)
      m_useInterface = sc.getUseInterface();
  }

  /** Gets the interfaces implemented by or extended by this class. */
  public String[] getInterfaces() {
    if (m_interfaces == null) {
      m_interfaces = new String[0];
    }
    return m_interfaces;
  }

  /** Gets the methods declared in this class.  Returns an
      empty array if there are no declared methods. */
  public SMethod[] getDeclaredMethods() {
    // The array is built once from the vector. Methods added with addMethod after the first call
    // are not seen.
    if (m_declaredMethods == null) {
      m_declaredMethods = new SMethod [m_methodV.size()];
      if( m_declaredMethods.length > 0 )
        m_methodV.copyInto(m_declaredMethods);
    }
    return m_declaredMethods;
  }


  /** Gets the constructors declared in this class.  Returns an
      empty array if there are no declared constructors. */
  public SConstructor[] getDeclaredConstructors() {
    // Cached the same way as getDeclaredMethods.
    if (m_declaredConstructors == null) {
      m_declaredConstructors = new SConstructor[m_constructorV.size()];
      if( m_declaredConstructors.length > 0 )
        m_constructorV.copyInto(m_declaredConstructors);
    }
    return m_declaredConstructors;
  }


  /**
   * Returns a list of the names of the bean properties.
   * @return a list of the names of the bean properties
   */
  public String[] getBeanPropNames()
  {
    return getBeanProps(true);
  }

  /**
   * Returns a list of the types of the bean properties.
   * @return a list of the types of the bean properties
   */
  public String[] getBeanPropTypes()
  {
    return getBeanProps(false);
  }

  /**
   * Collects read/write bean properties. A property needs a getter, either "getX" with no
   * parameters or "isX" with an uppercase letter after "is", plus a one-parameter "setX". The name
   * lowercases the first letter, so "getFooBar" gives "fooBar", and the type is the getter's
   * return type. With name true the names are returned, otherwise the types, in the same order.
   */
  private String[] getBeanProps(boolean name)
  {
    SMethod[] methods = getDeclaredMethods();
    Vector attNamesV = new Vector();
    Vector attTypesV = new Vector();

    // property names already recorded
    Hashtable namehash = new Hashtable();

    for ( int i = 0; i < methods.length; i++)
    {
      String attname = null;
      String attName = null;
      if (methods[i].getName().startsWith("get") &&
          (methods[i].getName().length() > "get".length()) &&
          (methods[i].getParameterTypes().length == 0))
      {
        attName = methods[i].getName().substring("get".length());
        attname = new StringBuffer().append("").
          append(Character.toLowerCase(attName.charAt(0))).
            append(attName.substring(1)).toString();
      }
      // Requiring an uppercase letter after "is" keeps a method such as "issue" from being taken
      // as a property.
      if (methods[i].getName().startsWith("is") &&
          (methods[i].getName().length() > "is".length()) &&
          (Character.isUpperCase(methods[i].getName().charAt("is".length()))) &&
          (methods[i].getParameterTypes().length == 0))
      {
        attName = methods[i].getName().substring("is".length());
        attname = new StringBuffer().append("").
          append(Character.toLowerCase(attName.charAt(0))).
            append(attName.substring(1)).toString();
      }

      // search for setters only if getter found
      // no need to expose a write-only attribute
      if (attName != null)
        for (int ii = 0; ii < methods.length; ii++)
        {
          if (methods[ii].getName().equals(new StringBuffer().
                                             append("set").
                                             append(attName).toString()) &&
              (methods[ii].getParameterTypes().length == 1))
          {
            // <attname> is a proper JavaBean property
            // add once as setters can be overloaded
            if (namehash.get(attname) == null)
            {
              attNamesV.addElement(attname);
              attTypesV.addElement(methods[i].getReturnType());
              namehash.put(attname, attname);
            }
          }
        }
    }
    SClass parent = getSuperSClass();
    if (parent != null)
    {
      String pkg = "";
      // A parent in the default package gives an empty prefix, which every name starts with.
      if (parent.getName().contains("."))
      {
        pkg = parent.getName().substring(0,parent.getName().lastIndexOf("."));
      }
      // This is a plain string prefix test. Parent properties are appended after this class's own,
      // and names declared in both are not removed. The recursion ends where getSuperSClass
      // returns null.
      if (getName().startsWith(pkg))
      {
        String[] parentProps = parent.getBeanProps(name);
        for (int i = 0; i < parentProps.length; i++)
        {
          // Both vectors receive the same parent value, which is already a name or a type as
          // `name` requests. Only the vector matching `name` is returned, so the result stays
          // consistent.
          attNamesV.add(parentProps[i]);
          attTypesV.add(parentProps[i]);
        }
      }
    }
    String[] attNames = new String[attNamesV.size()];
    String[] attTypes = new String[attNamesV.size()];
    for (int i = 0; i < attNamesV.size(); i++)
    {
      attNames[i] = (String) attNamesV.elementAt(i);
      attTypes[i] = (String) attTypesV.elementAt(i);
    }
    if (name)
      return attNames;
    return attTypes;
  }

  /**
   * If this class is an Enum, returns
   * the type name of the Enum.
   * @return the type name of the Enum, or null if not an Enum
   */
  String getEnumTypeName()
  {
    // Recognises a class with a no-argument getValue() returning T and a fromValue taking one T,
    // and returns T. If either name is overloaded, the last one in the array is used. Any
    // exception during the check yields null.
    String enumTypeName = null;
    try
    {
      SMethod[] sm = getDeclaredMethods();
      SMethod getValue = null;
      SMethod fromValue = null;
      for (int i = 0; i < sm.length; i++)
      {
        if (sm[i].getName().equals("getValue"))
          getValue = sm[i];
        else if (sm[i].getName().equals("fromValue"))
          fromValue = sm[i];
      }
      if (getValue != null && fromValue != null &&
          getValue.getParameterTypes().length == 0 &&
          fromValue.getParameterTypes().length == 1 &&
          fromValue.getParameterTypes()[0].equals(getValue.getReturnType()))
        enumTypeName = getValue.getReturnType();
    }
    catch (Exception ie) {} // ignore classes that don't have Enums
    return enumTypeName;
  }


  private static SMethod[] EMPTY_METHODS = new SMethod[0];
  private static SConstructor[] EMPTY_CONSTRUCTORS = new SConstructor[0];


  /** Returns a schema-qualified name if a schema has been specified,
      otherwise just the class name. */
  public String getSchemaQualifiedName() {
    // For example "a.B" with schema "S" gives "a.B@S", the same form the first constructor parses.
    return m_schema != null ? m_name+"@"+m_schema : m_name;
  }


  /** Returns the class name, enclosed in < and > if not valid. */
  public String toString() {
    return isInvalid() ? "<"+getName()+">" : getName();
  }


  /** Returns the superclass of the schema object, or <tt>null</tt> if
      none was specified. Unlike <tt>getSuperclass</tt>, this resolves
      the superclass name to an <tt>SClass</tt>.

      @see #getSuperclass */
  public SClass getSuperSClass() {
    // The name is resolved through the resolver on every call; nothing is cached here.
    return m_superclass == null ? null :
      m_resolver.getClass(m_superclass, null);
  }


  /** Returns <tt>true</tt> if the schema object is invalid. */
  public boolean isInvalid() { return m_isInvalid; }


  /** Returns <tt>true</tt> if the schema object is serializable,
      meaning it implements, directly or indirectly, the
      <tt>java.io.Serializable</tt> interface. */
  public boolean isSerializable() {
    // Computed once and cached. It checks the name itself, then the superclass chain, then the
    // interfaces this class declares directly, compared by name.
    if (m_isSerializable == null) {
      if (m_name.equals("java.io.Serializable"))
        m_isSerializable = Boolean.TRUE;
      else if (m_superclass != null && getSuperSClass() != null &&
               getSuperSClass().isSerializable())
        m_isSerializable = Boolean.TRUE;
      else {
        for (int i = 0; i < getInterfaces().length; i++) {
          if (getInterfaces()[i].equals("java.io.Serializable")) {
            m_isSerializable = Boolean.TRUE;
            break;
          }
        }
        if (m_isSerializable == null)
          m_isSerializable = Boolean.FALSE;
      }
    }
    return m_isSerializable;
  }


  /** Returns <tt>true</tt> if this class declares to implement the
      supplied class directly or indirectly, meaning by subclassing or
      interface implementation. Returns <tt>true</tt> if the parameter
      is null, "", or Object, meaning we always assume the bean
      implements Object. */
  public boolean isAssignableTo(String className) {
    // Interfaces are compared by name, and only those declared directly on this class. Other
    // ancestors are reached through the superclass recursion, which stops at java.lang.Object or
    // at a superclass the resolver cannot supply.
    if (className == null || className.equals(getName()) ||
        className.equals("java.lang.Object") || className.equals(""))
      return true;

    // declared interfaces
    for (int i = 0; i < getInterfaces().length; i++)
      if (className.equals(getInterfaces()[i]))
        return true;
    // superclass
    if( m_superclass == null || m_superclass.equals("java.lang.Object") ||
        getSuperSClass() == null )
      return false;
    else // recur
      return getSuperSClass().isAssignableTo(className);
  }


  /** Returns the type of the supplied attribute name (derived from
      the getter's return type or the setter's parameter type), if the
      class has a usable attribute by this name, or <tt>null</tt>
      otherwise. Accepts definitions of the attribute that are
      inherited from superclasses. */
  public String getAttribute(String name) {
    // name must be non-empty because its first letter is capitalised: "foo" looks for "getFoo" and
    // "setFoo". Only public, non-static methods count, and there is no "is" form here.
    if (name == null || isInvalid())
      return null;
    String aname = name.substring(0, 1).toUpperCase() + name.substring(1);
    String getter = "get" + aname;
    String setter = "set" + aname;

    boolean foundGetter = false, foundSetter = false;
    String type = null;

    // Walks up from this class and stops once both accessors are found or java.lang.Object is
    // reached. The type comes from whichever accessor is met first, so a subclass definition wins
    // over an inherited one.
    for (SClass klasse = this; klasse != null &&
           !klasse.getName().equals("java.lang.Object") &&
           !(foundGetter && foundSetter);
         klasse = klasse.getSuperSClass()) {
      SMethod[] sm = klasse.getDeclaredMethods();
      for (int i = 0; i < sm.length; i++)
        if ((sm[i].getName().equals(getter) ||
             sm[i].getName().equals(setter)) &&
            Modifier.isPublic(sm[i].getModifiers()) &&
            !Modifier.isStatic(sm[i].getModifiers())) {
          if (!foundGetter && sm[i].getName().equals(getter)
              && sm[i].getParameterTypes().length == 0) {
            // found getter
            foundGetter = true;
            if (type == null)
              type = sm[i].getReturnType();
          }
          if (!foundSetter && sm[i].getName().equals(setter)
              && sm[i].getParameterTypes().length == 1) {
            // found setter
            foundSetter = true;
            if (type == null)
              type = sm[i].getParameterTypes()[0];
          }
      } // for (int i = 0; i < sm.length; i++)
    } // for (SClass klasse = this; klasse != null && ...

    return type;
  } // getAttribute()


  void setSuperclass(String superclass) { m_superclass = superclass; }
  void setInterfaces(String interfaces) {
    m_interfaces = Util.getClasses(interfaces);
  }
  void addMethod(SMethod m) { m_methodV.addElement(m); }
  void addConstructor(SConstructor c) { m_constructorV.addElement(c); }
}
