package oracle.jpub.j2j;

import oracle.jpub.javarefl.JavaMethod;

/**
 * One step of the chain that turns a method of a Java class into the method of its wrapper.
 */
public interface JavaMethodRewriter
{
  /**
   * Returns the method that the next step of the chain receives.
   */
  JavaMethod rewrite(JavaMethod method, boolean isConnScopeMethod);
}
