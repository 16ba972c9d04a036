package oracle.jpub.reflect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import sqlj.runtime.ref.DefaultContext;

/**
 * The client side of calls to Java classes in the database: the signature under which a method
 * is looked up there, and the call itself, made through the connection by the database's
 * JPUB_INVOKE (Server.invoke), with the arguments and the result serialized.
 */
public class Client
{
  /**
   * Calls a method of a class in the database; with the class's name for the method, a
   * constructor, whose result is the handle of the new object.
   * @param handle	the object (a handle a constructor call gave) of an instance method, null
   *		for a static method or a constructor.
   * @param className	the class, name[@schema].
   * @param signature	the parameters, as getSignature gives them.
   * @return the result; an exception of the method is thrown here.
   */
  public static Object invoke(DefaultContext ctx, Object handle, String className, String methodName,
                              String signature, Object[] args) throws Throwable
  {
    // Prepared for each call and closed in the finally block, even when binding or execution
    // fails.
    PreparedStatement ps = ctx.getConnection().prepareStatement("SELECT JPUB_INVOKE(?, ?, ?, ?, ?) FROM DUAL");
    Object[] result;
    try
    {
      // A null handle goes as a BIGINT NULL, since setLong cannot carry null; a non-null handle
      // must be a Long.
      if (handle == null)
        ps.setNull(1, Types.BIGINT);
      else
        ps.setLong(1, ((Long) handle).longValue());
      ps.setString(2, className);
      ps.setString(3, methodName);
      ps.setString(4, signature);
      ps.setBytes(5, bytes(args));
      ResultSet rs = ps.executeQuery();
      rs.next();
      // The single row holds the serialized Object[2] of Server.invoke: the result, then the
      // exception thrown.
      result = (Object[]) object(rs.getBytes(1));
    }
    finally
    {
      ps.close();
    }
    // The method's own exception comes back serialized and is rethrown here, so callers see it as
    // if the call were local.
    if (result[1] != null)
      throw (Throwable) result[1];
    return result[0];
  }

  /** Calls a static method or constructor with parameters of the given classes. */
  public static Object invoke(DefaultContext ctx, String className, String methodName, Class[] params,
                              Object[] args) throws Throwable
  {
    return invoke(ctx, null, className, methodName, getSignature(params), args);
  }

  static byte[] bytes(Object o) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(o);
    out.close();
    return bytes.toByteArray();
  }

  /** The object of the bytes, its classes found through the thread's class loader. */
  static Object object(byte[] b) throws IOException, ClassNotFoundException
  {
    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b))
    {
      // The context class loader is tried first so that the application's classes resolve; the
      // default resolution covers the rest, including primitive names such as int, which
      // Class.forName rejects.
      protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
      {
        try
        {
          return Class.forName(desc.getName(), false, Thread.currentThread().getContextClassLoader());
        }
        catch (ClassNotFoundException e)
        {
          return super.resolveClass(desc);
        }
      }
    };
    return in.readObject();
  }

  /** The parameter part of a JVM method descriptor, such as (ILjava/lang/String;). */
  public static String getSignature(Class[] params)
  {
    // Null means no parameters, giving "()".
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
    // A Class.getName array name only changes its dots: "[Ljava.lang.String;" gives
    // "[Ljava/lang/String;" and "[I" stays "[I".
    if (name.startsWith("["))
      return name.replace('.', '/');
    // One "[" per bracket pair: "int[][]" gives "[[I".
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
    // Any other name is a class: "java.lang.String" gives "Ljava/lang/String;".
    return "L" + name.replace('.', '/') + ";";
  }
}
