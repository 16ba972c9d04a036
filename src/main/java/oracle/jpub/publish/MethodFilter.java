package oracle.jpub.publish;

import java.sql.SQLException;

import oracle.jpub.sqlrefl.Method;

/**
 * Decides which methods of a type or package are published.
 */
public abstract class MethodFilter
{
  /**
   * @param preApprove	whether the method counts as accepted when the filter says nothing
   *		about it.
   */
  public abstract boolean acceptMethod(Method method, boolean preApprove) throws SQLException;
}
