package oracle.jpub.genproxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

import oracle.jpub.reflect.Client;
import oracle.jpub.util.Util;

/** Describes a Java constructor. */
public class SConstructor extends SMethod {
  SConstructor (Constructor constructor) {
    m_modifiers = constructor.getModifiers();
    // Reflection supplies the fully qualified class name as the constructor name.
    m_name = constructor.getName();

    m_parameterTypes = Util.getClasses(constructor.getParameterTypes());
    m_throws = Util.getClasses(constructor.getExceptionTypes());
    m_signature = Client.getSignature(constructor.getParameterTypes());
  }


  /** Constructs an <tt>SConstructor</tt> instance from a string prefixed
      by the name of the constructor. */
  SConstructor (String def ) { // "name(arg,arg,...) throws exception,..."
    // name is before '('
    int start = def.indexOf("("),
    // the arguments are separated by ','
    end = def.indexOf(")"),
      space = def.indexOf(" "),
      // parse out throws, if there are any
      tpos = def.indexOf(" throws ");
    // def must contain both '(' and ')'. For example "Foo(int,java.lang.String) throws
    // java.io.IOException" gives name Foo, parameters int and java.lang.String, and one exception.
    // Constructors built this way are always public.
    String args = def.substring(start+1, end);
    String thr = (tpos < 0) ? "" : def.substring(tpos+" throws ".length());
    m_modifiers = Modifier.PUBLIC;
    m_name = def.substring(0, start);
    m_parameterTypes = Util.getClasses(args);
    m_throws = Util.getClasses(thr);
    m_signature = Client.getSignature(m_parameterTypes);
  }


  /** Constructs an <tt>SConstructor</tt> instance from modifiers, a name,
      a method descriptor and the exception types. */
  public SConstructor( int modifiers, String name, String descriptor,
               String[] exceptions ) {
    m_modifiers = modifiers;
    m_name = name;
    // This also sets m_returnType from the descriptor, but getReturnType always reports null.
    setParameterTypes(descriptor);
    m_throws = exceptions;
    m_signature = Client.getSignature(m_parameterTypes);
  }


  /** Returns null, since constructors never have a returnType. */
  public String getReturnType() { return null; }


  /** The modifiers, name and parameters, in the constructor
   *  signature style. */
  public String toString() {
    StringBuffer sb = new StringBuffer(6 + 2 * getParameterTypes().length);
    sb.append(Modifier.toString(m_modifiers));
    sb.append(" ");
    sb.append(m_name);
    sb.append("(");
    for (int i=0; i<m_parameterTypes.length; ) {
      sb.append(m_parameterTypes[i]);
      if (++i < m_parameterTypes.length)
        sb.append(",");
    }
    sb.append(")");
    return sb.toString();
  }

  public void checkParameterClasses() throws ClassNotFoundException{
    for (int i=0; i<m_parameterTypes.length; i++)
      Util.checkClass(m_parameterTypes[i]);
    for (int i=0; i<m_throws.length; i++)
      Util.checkClass(m_throws[i]);
  }


  // convert java.lang.reflect.Constructors -> oracle.jpub.genproxy.SConstructor
  public static SConstructor[] getConstructors(Constructor[] constructors) {
    // Null input and empty input both give a fresh empty array.
    if (constructors==null || constructors.length==0)
      return new SConstructor[0];

    SConstructor[] ret = new SConstructor[constructors.length];
    for (int i=0; i<constructors.length; i++)
      ret[i] = new SConstructor(constructors[i]);
    return ret;
  }
}
