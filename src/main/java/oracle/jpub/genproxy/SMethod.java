package oracle.jpub.genproxy;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jpub.publish.JavaPublisher;
import oracle.jpub.reflect.Client;
import oracle.jpub.util.Util;

/** Describes a Java method.

 * <p>An <tt>SMethod</tt> instance is usually obtained as part of an
 * {@link SClass}.
 */
public class SMethod {
  protected int m_modifiers;
  protected String m_name;
  protected String m_returnType;
  protected String[] m_parameterTypes;
  protected String[] m_parameterNames;
  protected String[] m_throws; // (thrown)
  protected String m_signature;


  /** This default constructor allows subclasses to be instantiated in
   *  an application-dependent way. */
  SMethod () {}


  /** Constructs an <tt>SMethod</tt> instance from a reflection
   *  method. */
  SMethod (Method method, File srcFile) {
    m_modifiers = method.getModifiers();
    m_name = method.getName();
    m_returnType = Util.printClass(method.getReturnType());

    m_parameterTypes = Util.getClasses(method.getParameterTypes());
    m_throws = Util.getClasses(method.getExceptionTypes());
    m_signature = Client.getSignature(method.getParameterTypes());
    m_parameterNames = ParameterNameParser.getParameterNames(m_returnType, m_name, m_parameterTypes, srcFile);
  }


  /** Constructs an <tt>SMethod</tt> instance from a string prefixed
      by '*' for non-static methods. */
  SMethod (String def) {
    // format is "[*]name(arg,arg,...)returntype throws exception,exception,..."
    // returntype could be empty, which means void
    boolean isStatic;
    // For example "*foo(int)java.lang.String throws java.io.IOException" gives a public instance
    // method foo(int) returning java.lang.String. Without the '*' the method is public static.
    if (def.startsWith("*")) { // leading '*' means "NOT static"
      def = def.substring(1);
      isStatic = false;
    } else
      isStatic = true;
    // name is before '('
    int start = def.indexOf("("),
    end = def.indexOf(")"),
      space = def.indexOf(" "),
      // parse out throws, if there are any
      tpos = def.indexOf(" throws ");
    // the arguments are separated by ','
    String args = def.substring(start+1, end),
      ret = (space < 0) ? def.substring(end+1) : def.substring(end+1, space),
      thr = (tpos < 0) ? "" : def.substring(tpos+" throws ".length());
    // The return type runs up to the first space in def, so no space may appear before it. An
    // empty return type, as in "foo()", means void.
    m_modifiers = Modifier.PUBLIC + (isStatic ? Modifier.STATIC : 0);
    m_name = def.substring(0, start);
    m_returnType = ret.equals("") ? "void" : ret;
    m_parameterTypes = Util.getClasses(args);
    m_throws = Util.getClasses(thr);
    m_signature = Client.getSignature(m_parameterTypes);
  }


  /** Constructs an <tt>SMethod</tt> instance from modifiers, a name, a
   *  method descriptor, the exception types and an optional source file
   *  for parameter names. */
  public SMethod(int modifiers, String name, String descriptor,
                 String[] exceptions, File srcFile) {
    m_modifiers = modifiers;
    m_name = name;
    setParameters(name, descriptor, srcFile);
    m_throws = exceptions;
    m_signature = Client.getSignature(m_parameterTypes);
  }


  /**
   * Shared by every method that has no parameters. Callers must not write into the array that
   * getParameterTypes returns.
   */
  protected static String[] EMPTY_SIG = new String[0];
  private static final String ARG = "arg";


  /** Gets the modifiers of this method. */
  public int  getModifiers() { return m_modifiers; }


  /** Returns <tt>true</tt> if the method is static; <tt>false</tt> otherwise. */
  public boolean isStatic() { return Modifier.isStatic(getModifiers()); }


  /** Returns <tt>true</tt> if the method is public; <tt>false</tt>
      otherwise. */
  public boolean isPublic() { return Modifier.isPublic(getModifiers()); }


  /** Gets the name of this method. */
  public String getName() { return m_name; }


  /** Gets the type of the return value. */
  public String getReturnType() { return m_returnType; }


  /** Gets the parameter types. */
  public String[] getParameterTypes() { return m_parameterTypes; }


  /** Gets the parameter names. */
  public String[] getParameterNames() {
    // default to arg0, arg1, ... if no names are known
    if( m_parameterNames == null && m_parameterTypes != null ) {
       // Default names are built once and then kept; two parameters give "arg0" and "arg1". If the
       // parameter types are unknown, the names stay null.
       m_parameterNames = new String[m_parameterTypes.length];
       for( int i = 0; i < m_parameterTypes.length; i++)
         m_parameterNames[i] = ARG + i;
    }
    return m_parameterNames;
  }


  /** Gets the exception types. */
  public String[] getExceptionTypes() { return m_throws; }


  /** Gets the method signature. */
  public String getSignature() { return m_signature; }


  /** The modifiers, returnType, name and parameters, in the
   *  method signature style. */
  public String toString() {
    StringBuffer sb = new StringBuffer(6 + 2 * getParameterTypes().length);
    sb.append(Modifier.toString(m_modifiers));
    sb.append(" ");
    sb.append(getReturnType());
    sb.append(" ");
    sb.append(m_name);
    sb.append("(");
    for( int i = 0; i < m_parameterTypes.length; ) {
      sb.append(m_parameterTypes[i]);
      if (++i < m_parameterTypes.length)
        sb.append(",");
    }
    sb.append(")");
    return sb.toString();
  } // toString()

  public void checkParameterClasses() throws ClassNotFoundException {
    Util.checkClass(m_returnType);
    for (int i=0; i<m_parameterTypes.length; i++)
      Util.checkClass(m_parameterTypes[i]);
    for (int i=0; i<m_throws.length; i++)
      Util.checkClass(m_throws[i]);
  } // checkParameterClasses()

  // convert java.lang.reflect.Methods -> oracle.jpub.genproxy.SMethod
  public static SMethod[] getMethods (Method[] methods) {
    if ((methods == null) || (methods.length == 0))
      return new SMethod[0];

    SMethod[] ret = new SMethod[methods.length];
    for( int i = 0; i < methods.length; i++)
      ret[i] = new SMethod(methods[i],null);
    return ret;
  }

  // sets the return and parameter types from a method descriptor
  protected void setParameterTypes(String descriptor) {
    // A descriptor such as "([I[[Ljava/lang/String;J)V" gives parameters int[],
    // java.lang.String[][] and long, with return type void. pos == 1 means "()", so there are no
    // parameters.
    int pos = descriptor.indexOf(")");
    m_returnType = getType(new String [] { descriptor.substring(pos+1) });
    if (pos == 1)
      m_parameterTypes = EMPTY_SIG;
    else {
      String[] sa = { descriptor.substring(1, pos) };
      Vector v = new Vector();
      String param;
      // getType consumes one type from sa[0] per call
      while ((param = getType(sa)) != null)
        v.addElement(param);
      m_parameterTypes = new String[v.size()];
      v.copyInto(m_parameterTypes);
    } // else
  }


  protected void setParameters(String name, String descriptor, File srcFile ) {
    setParameterTypes(descriptor);
    if (srcFile != null) {
      m_parameterNames = ParameterNameParser.getParameterNames(m_returnType,name,m_parameterTypes,srcFile);
    }
  }


  // parses the first type of the descriptor in sa[0] and leaves the rest in sa[0]
  protected static String getType(String[] sa) {
    // sa is a one-element holder, which lets the unparsed remainder be handed back to the caller.
    // An 'L' type with no ';' takes the rest and sets sa[0] to null, which ends the caller's loop
    // on the next call.
    if (sa[0] == null || sa[0].equals(""))
      return null;

    String type = null, suffix = "";

    // handle arrays: each "[" becomes "[]"
    while (sa[0].startsWith("[")) {
      suffix += "[]";
      sa[0] = sa[0].substring(1);
    }

    int pos = 0;
    // 'L' starts a reference type ending with ';'
    if (sa[0].startsWith("L")) {
      pos = sa[0].indexOf(";");
      if (pos < 0) {
        type = sa[0].substring(1).replace('/', '.');
        sa[0] = null;
      } else {
        type = sa[0].substring(1, pos).replace('/', '.');
        sa[0] = sa[0].substring(pos+1);
      }
    } else { // Java primitive types
      // Any letter not listed, including 'F', yields float.
      char ch = sa[0].charAt(0);
      type = (ch == 'V') ? "void" :     (ch == 'Z') ? "boolean" :
        (ch == 'B') ? "byte" :    (ch == 'C') ? "char" :
        (ch == 'S') ? "short" :
        (ch == 'I') ? "int" :     (ch == 'J') ? "long" :
        (ch == 'D') ? "double" :     "float";
      sa[0] = sa[0].substring(1);
    }
    return type + suffix;
  } // getType


  /**
   * Returns a name for this method that is not yet in methodGenerated, and records it. If the
   * plain name is taken, the initials of paramTypes are appended, so "foo" with java.lang.String
   * and int becomes "fooSi". If that is also taken, a counter starting at 0 is added: "fooSi0",
   * "fooSi1", and so on. All lookups and the stored entry are keyed by paramTargetTypes.
   */
  public String getName(String[] paramTypes, String[] paramTargetTypes,
                        Hashtable methodGenerated) {
    String methodName = getName();
    if (methodGenerated.get(this.getSignature(methodName, paramTargetTypes)) != null) {
      methodName = getNameAppended(methodName, paramTypes);

      if (methodGenerated.get(this.getSignature(methodName, paramTargetTypes)) != null) {
        int j = 0;

        // handle overloaded methods with the same input and javaType
        while (methodGenerated.get(this.getSignature(methodName + j,
                                                       paramTargetTypes)) != null) {
          j++;
        }
        methodName = methodName + j;
      }
    }
    methodGenerated.put(this.getSignature(methodName, paramTargetTypes),
                          methodName);
    return methodName;
  }


  // appends the first letter of each parameter's simple type name
  protected static String getNameAppended(String methodName, String[] paramTypes) {
    for( int i = 0; i < paramTypes.length; i++ ) {
      // Takes the first letter after the last '.', so "java.lang.String[]" gives 'S' and "int"
      // gives 'i'. With no parameters the name is unchanged.
      char ch = paramTypes[i].charAt(0);
      if (paramTypes[i].indexOf(".") > -1)
        ch = paramTypes[i].charAt(paramTypes[i].lastIndexOf(".")+1);
      methodName  += ch;
    }
    return methodName;
  }


  /**
   * For example "foo" with int and java.lang.String gives "foo,int,java.lang.String". When flag
   * 0x20 is set in JavaPublisher.getMethods(), the key is the bare name, so overloads share one
   * key and getName renames them.
   */
  protected static String getSignature(String methodName, String[] paramTypes) {
    // parameter types are part of the signature unless flag 0x20 is set
    if ((JavaPublisher.getMethods() & 0x20) == 0)
      for(int i = 0; i < paramTypes.length; i++)
        methodName += "," + paramTypes[i] ;
    return methodName;
  }

} // SMethod
