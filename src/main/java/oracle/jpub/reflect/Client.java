package oracle.jpub.reflect;

/**
 * The client side of calls to Java classes in the database: the signature under which a method
 * is looked up there.
 */
public class Client
{
  /** The parameter part of a JVM method descriptor, such as (ILjava/lang/String;). */
  public static String getSignature(Class[] params)
  {
    String[] names = new String[params == null ? 0 : params.length];
    for (int i = 0; i < names.length; i++)
      names[i] = params[i].getName();
    return getSignature(names);
  }

  /**
   * @param params	class names as in Java source (int, java.lang.String[]) or as
   *		Class.getName gives them ([I, [Ljava.lang.String;).
   */
  public static String getSignature(String[] params)
  {
    StringBuffer sb = new StringBuffer("(");
    for (int i = 0; params != null && i < params.length; i++)
      sb.append(descriptor(params[i]));
    return sb.append(")").toString();
  }

  private static String descriptor(String name)
  {
    if (name.startsWith("["))
      return name.replace('.', '/');
    if (name.endsWith("[]"))
      return "[" + descriptor(name.substring(0, name.length() - 2));
    if (name.equals("int")) return "I";
    if (name.equals("long")) return "J";
    if (name.equals("short")) return "S";
    if (name.equals("byte")) return "B";
    if (name.equals("char")) return "C";
    if (name.equals("float")) return "F";
    if (name.equals("double")) return "D";
    if (name.equals("boolean")) return "Z";
    if (name.equals("void")) return "V";
    return "L" + name.replace('.', '/') + ";";
  }
}
