package oracle.jpub.j2j;

import oracle.jpub.javarefl.SqlJavaMethod;

/**
 * One step of the chain that turns the Java method for an SQL method into the published one.
 */
public interface SqlMethodRewriter
{
  /**
   * Returns the method that the next step of the chain receives.
   */
  SqlJavaMethod rewrite(SqlJavaMethod method, boolean isConnScopeMethod);
}
