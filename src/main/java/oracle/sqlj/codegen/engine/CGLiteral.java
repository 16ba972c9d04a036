package oracle.sqlj.codegen.engine;

/**
 * Base class for literal nodes; every literal is constant.
 */
public class CGLiteral extends CGExpr
{
  /**
   * Check if a node is constant.
   */
  public boolean isConstant()
  {
    return true;
  }
}
