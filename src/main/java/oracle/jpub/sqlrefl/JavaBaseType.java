package oracle.jpub.sqlrefl;

/**
 * An existing Java class (a built-in or user class named in a style map) standing for an SQL
 * type; no class is generated for it.
 */
public class JavaBaseType extends JavaType
{
  public JavaBaseType(String javaName, Field[] fields, Method[] methods, Type sqlType)
  {
    super(new JavaName(javaName), fields, methods, sqlType);
  }

  public boolean isPrimitive()
  {
    // Always true: the class already exists, so no class is generated for it.
    return true;
  }
}
