package oracle.jpub.sqlrefl;

/**
 * A stored procedure or function, top-level or in a package.
 */
public class PlsqlMethod extends Method
{
  public PlsqlMethod(String name, String[] paramNames, Type[] paramTypes, int[] paramModes,
                     Type returnType, boolean keepMethodName)
  {
    // Adds no state; the class alone marks a stored procedure or function.
    super(name, paramNames, paramTypes, paramModes, returnType, keepMethodName);
  }
}
